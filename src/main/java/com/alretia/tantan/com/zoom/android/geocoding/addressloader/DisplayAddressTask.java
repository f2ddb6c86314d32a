/*
 * Shows one geocoded address in a TextAware once a load finishes. The constructor copies request
 * data from AddressLoadingInfo and swaps a blank address for AddressLoader.ADDRESS_UNKNOWN. run
 * then cancels if the wrapped view was collected or now belongs to another cache key; otherwise it
 * sets the text, ends the engine's task for the view and reports completion to the listener.
 */
package com.alretia.tantan.com.zoom.android.geocoding.addressloader;

import com.alretia.tantan.com.zoom.android.geocoding.addressloader.listener.AddressLoadingListener;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.util.L;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.util.LoadedFrom;
import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;

/**
 * Displays a loaded address in {@link TextAware}.
 */
final class DisplayAddressTask implements Runnable {

    private static final String LOG_DISPLAY_IMAGE_IN_IMAGEAWARE = "Display image in ImageAware (loaded from %1$s) [%2$s]";
    private static final String LOG_TASK_CANCELLED_IMAGEAWARE_REUSED = "ImageAware is reused for another image. Task is cancelled. [%s]";
    private static final String LOG_TASK_CANCELLED_IMAGEAWARE_COLLECTED = "ImageAware was collected by GC. Task is cancelled. [%s]";

    private final String address;
    private final TextAware textAware;
    private final AddressLoaderEngine engine;
    private final LoadedFrom loadedFrom;
    private final AddressLoadingListener listener;
    private final String memoryCacheKey;
    private final double lat;
    private final double lng;
    private final CoordinateType coordinateType;

    public DisplayAddressTask(String address, AddressLoadingInfo info, AddressLoaderEngine engine,
                              LoadedFrom loadedFrom) {
        // Blank input is replaced so the view and the listener's onLoadingComplete always receive
        // some text; a completed synchronous load through AddressLoader therefore returns the
        // unknown marker rather than an empty string.
        if (MyTextUtils.isBlank(address)) {
            this.address = AddressLoader.ADDRESS_UNKNOWN;
        } else {
            this.address = address;
        }

        lat = info.lat;
        lng = info.lng;
        coordinateType = info.coordinateType;
        textAware = info.textAware;
        memoryCacheKey = info.memoryCacheKey;
        listener = info.listener;
        this.engine = engine;
        this.loadedFrom = loadedFrom;
    }

    @Override
    public void run() {
        // Collection is checked first, so a vanished view is reported as cancelled before the
        // engine is asked about it.
        if (textAware.isCollected()) {
            L.d(LOG_TASK_CANCELLED_IMAGEAWARE_COLLECTED, memoryCacheKey);
            listener.onLoadingCancelled(lat, lng, coordinateType, textAware);
        } else if (isViewWasReused()) {
            L.d(LOG_TASK_CANCELLED_IMAGEAWARE_REUSED, memoryCacheKey);
            listener.onLoadingCancelled(lat, lng, coordinateType, textAware);
        } else {
            L.d(LOG_DISPLAY_IMAGE_IN_IMAGEAWARE, loadedFrom, memoryCacheKey);
            Log.d(AddressLoader.TAG, "设置textView，地址:" + address);
            textAware.setText(address);
            engine.cancelDisplayTaskFor(textAware);
            listener.onLoadingComplete(lat, lng, coordinateType, textAware, address);
        }
    }

    /** Checks whether the memory cache key for current TextAware is still actual */
    private boolean isViewWasReused() {
        // If the engine now maps this view to a different key, or to none, equals fails and the
        // task counts as stale; e.g. a view re-requested for new coordinates gets a new key, so
        // this older task cancels instead of overwriting the newer text.
        String currentCacheKey = engine.getCacheKeyForView(textAware);
        return !memoryCacheKey.equals(currentCacheKey);
    }
}
