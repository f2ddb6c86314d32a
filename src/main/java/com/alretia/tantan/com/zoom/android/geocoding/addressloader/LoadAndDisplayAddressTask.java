package com.alretia.tantan.com.zoom.android.geocoding.addressloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alretia.tantan.com.zoom.android.geocoding.addressloader.assist.FailReason;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.util.L;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.util.LoadedFrom;
import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;
import com.alretia.tantan.iov.app.ZoomApplication;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.tantan.iov.app.bmap.search.ISearch;
import com.alretia.tantan.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Loads the address of one position, from memory, from SharedPreferences (where every address
 * is kept under its cache key) or from the map's reverse geocoder, then displays it through
 * DisplayAddressTask on the handler's thread.
 */
final class LoadAndDisplayAddressTask implements Runnable {
    private static final long GEOCODE_TIMEOUT_SECONDS = 20;

    private final AddressLoaderEngine engine;
    private final AddressLoadingInfo info;
    private final Handler handler;

    LoadAndDisplayAddressTask(AddressLoaderEngine engine, AddressLoadingInfo info, Handler handler) {
        this.engine = engine;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (info.options.shouldDelayBeforeLoading()) {
            try {
                Thread.sleep(info.options.getDelayBeforeLoading());
            } catch (InterruptedException e) {
                return;
            }
        }
        if (!engine.waitIfPaused()) {
            return;
        }
        GeoCodingAddressDO address;
        LoadedFrom loadedFrom;
        info.loadFromUriLock.lock();
        try {
            Context context = ZoomApplication.getInstance();
            address = engine.getFromMemory(info.memoryCacheKey);
            loadedFrom = LoadedFrom.MEMORY_CACHE;
            if (address == null && context != null) {
                address = SharedPreferencesUtils.getAddress(context, info.memoryCacheKey);
                loadedFrom = LoadedFrom.DISC_CACHE;
            }
            if (address == null) {
                if (engine.isNetworkDenied()) {
                    fail(new FailReason(FailReason.FailType.NETWORK_DENIED, null));
                    return;
                }
                address = geocode();
                loadedFrom = LoadedFrom.NETWORK;
                if (address == null) {
                    fail(new FailReason(FailReason.FailType.GEOCODING_ERROR, null));
                    return;
                }
                address.locationKey = info.memoryCacheKey;
                address.coordinateType = info.coordinateType.getName();
                if (context != null) {
                    SharedPreferencesUtils.addAddress(context, address);
                }
            }
            engine.putInMemory(info.memoryCacheKey, address);
        } finally {
            info.loadFromUriLock.unlock();
        }
        post(new DisplayAddressTask(format(address), info, engine, loadedFrom));
    }

    /** The address text: the units given as the options' extra, else the formatted address. */
    private String format(GeoCodingAddressDO address) {
        Object extra = info.options.getExtraForDownloader();
        if (extra instanceof GeoCodingAddressDO.FormatUnit[]) {
            return GeoCodingAddressDO.createAddress(address, (GeoCodingAddressDO.FormatUnit[]) extra);
        }
        return MyTextUtils.isNotBlank(address.addressFormatted) ? address.addressFormatted
                : GeoCodingAddressDO.createAddressByStreetDynamic(address);
    }

    /**
     * Asks the map's reverse geocoder (on the main thread, where the map search lives) and waits
     * for its answer; null when there is none in time.
     */
    private GeoCodingAddressDO geocode() {
        final double[] point = toAMap(info.lat, info.lng, info.coordinateType);
        final boolean needConvert = point == null;
        final double lat = needConvert ? info.lat : point[0];
        final double lng = needConvert ? info.lng : point[1];
        final RegeocodeAddress[] result = new RegeocodeAddress[1];
        final CountDownLatch latch = new CountDownLatch(1);
        final ISearch.OnReverseGeocodeListener listener = new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress address) {
                result[0] = address;
                latch.countDown();
            }

            @Override
            public void onFail() {
                latch.countDown();
            }
        };
        Runnable request = new Runnable() {
            @Override
            public void run() {
                try {
                    ZoomMapSearch.regeocodeAdd(needConvert, lat, lng, listener);
                } catch (RuntimeException e) {
                    L.e("regeocode failed: %s", e);
                    latch.countDown();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            request.run();
        } else {
            new Handler(Looper.getMainLooper()).post(request);
        }
        try {
            if (!latch.await(GEOCODE_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                L.w("no address in time for %s", info.memoryCacheKey);
            }
        } catch (InterruptedException e) {
            return null;
        }
        return result[0] == null ? null
                : GeoCodingAddressDO.createGeocodingAddressDO(info.lat, info.lng, result[0]);
    }

    /**
     * The position in AMap's (GCJ-02) coordinates, or null for GPS coordinates, which the map
     * search converts itself.
     */
    private static double[] toAMap(double lat, double lng, CoordinateType type) {
        switch (type) {
            case GCJ02_LL:
            case GCJ02_LL_STREET:
                return new double[]{lat, lng};
            case BD09_LL:
            case BD09_LL_STREET: {
                double x = lng - 0.0065;
                double y = lat - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
                return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
            }
            default:
                return null;
        }
    }

    private void fail(final FailReason reason) {
        post(new Runnable() {
            @Override
            public void run() {
                info.listener.onLoadingFailed(info.lat, info.lng, info.coordinateType, info.textAware, reason);
            }
        });
    }

    private void post(Runnable runnable) {
        if (handler == null) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
