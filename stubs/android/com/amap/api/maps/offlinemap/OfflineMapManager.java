// Stand-in for the AMap SDK (com.amap.api): offline maps with no server: lists the cities asked about (province from Geocoder); downloads finish at once.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import com.amap.api.maps.AMapException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OfflineMapManager {
    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    public interface OfflineLoadedListener {
        void onVerifyComplete();
    }

    // The catalogue, shared by all managers of the process like the data on a device: province name -> province.
    private static final Map<String, OfflineMapProvince> CATALOGUE = new LinkedHashMap<>();

    private final Context mContext;
    private final OfflineMapDownloadListener mDownloadListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mPaused;
    private boolean mDestroyed;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        mContext = context.getApplicationContext();
        mDownloadListener = listener;
    }

    /**
     * The listener hears onVerifyComplete once the catalogue is ready: it is in memory, so that is
     * after the next frame (the screen asking is laid out by then).
     */
    public void setOnOfflineLoadedListener(final OfflineLoadedListener listener) {
        if (listener == null) {
            return;
        }
        final Runnable verified = new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed) {
                    listener.onVerifyComplete();
                }
            }
        };
        if (Looper.myLooper() == null) {
            mHandler.post(verified);
            return;
        }
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                mHandler.post(verified);
            }
        });
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        // Only provinces created through getItemByCityName are listed here, not the full AMap
        // catalogue. Each province's state and complete code are recomputed from its cities on
        // every call: SUCCESS and 100 only when it has at least one city and all are SUCCESS,
        // otherwise CHECKUPDATES and 0.
        synchronized (CATALOGUE) {
            for (OfflineMapProvince p : CATALOGUE.values()) {
                boolean all = !p.getCityList().isEmpty();
                for (OfflineMapCity c : p.getCityList()) {
                    all &= c.getState() == OfflineMapStatus.SUCCESS;
                }
                p.setState(all ? OfflineMapStatus.SUCCESS : OfflineMapStatus.CHECKUPDATES);
                p.setCompleteCode(all ? 100 : 0);
            }
            // Provinces of several cities first, then those of one city.
            ArrayList<OfflineMapProvince> result = new ArrayList<>();
            for (OfflineMapProvince p : CATALOGUE.values()) {
                if (p.getCityList().size() > 1) {
                    result.add(p);
                }
            }
            for (OfflineMapProvince p : CATALOGUE.values()) {
                if (p.getCityList().size() <= 1) {
                    result.add(p);
                }
            }
            return result;
        }
    }

    private List<OfflineMapCity> citiesIn(int... states) {
        List<OfflineMapCity> result = new ArrayList<>();
        synchronized (CATALOGUE) {
            for (OfflineMapProvince p : CATALOGUE.values()) {
                for (OfflineMapCity c : p.getCityList()) {
                    for (int s : states) {
                        if (c.getState() == s) {
                            result.add(c);
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    public ArrayList<OfflineMapCity> getDownloadingCityList() {
        return new ArrayList<>(citiesIn(OfflineMapStatus.LOADING, OfflineMapStatus.UNZIP,
                OfflineMapStatus.WAITING, OfflineMapStatus.PAUSE));
    }

    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        return new ArrayList<>(citiesIn(OfflineMapStatus.SUCCESS, OfflineMapStatus.NEW_VERSION));
    }

    private static OfflineMapCity findCity(String name) {
        for (OfflineMapProvince p : CATALOGUE.values()) {
            for (OfflineMapCity c : p.getCityList()) {
                if (c.getCity().equals(name)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The province of a city, from Geocoder's admin area; the city's own name when Geocoder knows none. */
    private String provinceOf(String city) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(mContext, Locale.getDefault()).getFromLocationName(city, 1);
                if (found != null && !found.isEmpty() && found.get(0).getAdminArea() != null) {
                    return found.get(0).getAdminArea();
                }
            } catch (IOException | IllegalArgumentException e) {
                // no answer: fall through
            }
        }
        return city;
    }

    /** The entry for a city, added to the catalogue the first time it is asked about; null for no name. */
    public OfflineMapCity getItemByCityName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        synchronized (CATALOGUE) {
            OfflineMapCity city = findCity(name);
            if (city != null) {
                return city;
            }
        }
        // The AMap class finds only cities already in its catalogue. This stub adds any non-blank
        // name it has not seen, filed under Geocoder's admin area or under the name itself. The
        // lookup is repeated inside the second lock because the Geocoder call runs outside it, and
        // another caller may have added the same name meanwhile.
        String provinceName = provinceOf(name);
        synchronized (CATALOGUE) {
            OfflineMapCity city = findCity(name);
            if (city == null) {
                OfflineMapProvince province = CATALOGUE.get(provinceName);
                if (province == null) {
                    province = new OfflineMapProvince();
                    province.setProvinceName(provinceName);
                    CATALOGUE.put(provinceName, province);
                }
                city = new OfflineMapCity();
                city.setCity(name);
                province.getCityList().add(city);
            }
            return city;
        }
    }

    public void downloadByCityName(String name) throws AMapException {
        OfflineMapCity city = getItemByCityName(name);
        if (city == null) {
            throw new AMapException("no such city: " + name);
        }
        download(city);
    }

    public void downloadByProvinceName(String name) throws AMapException {
        OfflineMapProvince province;
        synchronized (CATALOGUE) {
            province = name == null ? null : CATALOGUE.get(name);
        }
        // Any name that is not yet a catalogued province, including one the AMap catalogue would
        // reject, becomes a single new city through getItemByCityName. For a null name,
        // downloadByCityName then throws AMapException.
        if (province == null) {
            // A name not yet catalogued as a province is taken as a city.
            downloadByCityName(name);
            return;
        }
        // The city list is copied before iterating.
        for (OfflineMapCity city : new ArrayList<>(province.getCityList())) {
            download(city);
        }
    }

    private void notifyDownload(OfflineMapCity city, int state, int completeCode) {
        city.setState(state);
        city.setCompleteCode(completeCode);
        if (mDownloadListener != null) {
            mDownloadListener.onDownload(state, completeCode, city.getCity());
        }
    }

    /** Waiting, then loading and done: the stand-in has no map data to fetch. */
    private void download(final OfflineMapCity city) {
        if (city.getState() == OfflineMapStatus.SUCCESS) {
            return;
        }
        mPaused = false;
        notifyDownload(city, OfflineMapStatus.WAITING, city.getcompleteCode());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPaused || city.getState() != OfflineMapStatus.WAITING) {
                    return;
                }
                notifyDownload(city, OfflineMapStatus.LOADING, 100);
                notifyDownload(city, OfflineMapStatus.SUCCESS, 100);
            }
        });
    }

    public void updateOfflineCityByName(String name) throws AMapException {
        OfflineMapCity city;
        synchronized (CATALOGUE) {
            city = name == null ? null : findCity(name);
        }
        if (city == null) {
            throw new AMapException("no such city: " + name);
        }
        if (mDownloadListener != null) {
            // Nothing newer than what is here.
            mDownloadListener.onCheckUpdate(false, name);
        }
    }

    public void remove(String name) {
        OfflineMapCity city;
        synchronized (CATALOGUE) {
            city = name == null ? null : findCity(name);
        }
        boolean removed = city != null && city.getState() != OfflineMapStatus.CHECKUPDATES;
        if (removed) {
            city.setState(OfflineMapStatus.CHECKUPDATES);
            city.setCompleteCode(0);
        }
        if (mDownloadListener != null) {
            mDownloadListener.onRemove(removed, name, removed ? "" : "not downloaded");
        }
    }

    /** Pauses what is waiting or loading. */
    public void pause() {
        mPaused = true;
        for (OfflineMapCity city : citiesIn(OfflineMapStatus.WAITING, OfflineMapStatus.LOADING)) {
            notifyDownload(city, OfflineMapStatus.PAUSE, city.getcompleteCode());
        }
    }

    /** Goes on with paused downloads. */
    public void restart() {
        for (OfflineMapCity city : citiesIn(OfflineMapStatus.PAUSE)) {
            download(city);
        }
    }

    public void stop() {
        pause();
    }

    public void destroy() {
        // Clearing the main-looper handler drops pending download steps and pending
        // onVerifyComplete posts. mDestroyed also blocks an onVerifyComplete whose frame callback
        // runs after destroy.
        mDestroyed = true;
        mPaused = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
