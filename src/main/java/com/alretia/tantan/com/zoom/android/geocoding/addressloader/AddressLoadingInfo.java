/*
 * Carries one load request, built by AddressLoader.displayAddress and passed to
 * LoadAndDisplayAddressTask; DisplayAddressTask later copies the coordinates, target, cache key
 * and listener out of it. All fields are final and are assigned once in the constructor.
 */
package com.alretia.tantan.com.zoom.android.geocoding.addressloader;

import com.alretia.tantan.com.zoom.android.geocoding.addressloader.listener.AddressLoadingListener;
import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;

import java.util.concurrent.locks.ReentrantLock;

final class AddressLoadingInfo {

    final double lat;
    final double lng;
    final CoordinateType coordinateType;
    final TextAware textAware;
    final String memoryCacheKey;
    final DisplayAddressOptions options;
    final AddressLoadingListener listener;
    /**
     * Obtained from engine.getLockForCacheKey(memoryCacheKey) when the request is built, so it is
     * tied to the cache key rather than to the target view.
     */
    final ReentrantLock loadFromUriLock;

    public AddressLoadingInfo(double lat, double lng, CoordinateType coordinateType, TextAware textAware,
                              String memoryCacheKey,
                              DisplayAddressOptions options, AddressLoadingListener listener,
                              ReentrantLock loadFromUriLock) {
        this.lat = lat;
        this.lng = lng;
        this.coordinateType = coordinateType;
        this.textAware = textAware;
        this.options = options;
        this.listener = listener;
        this.loadFromUriLock = loadFromUriLock;
        this.memoryCacheKey = memoryCacheKey;
    }
}
