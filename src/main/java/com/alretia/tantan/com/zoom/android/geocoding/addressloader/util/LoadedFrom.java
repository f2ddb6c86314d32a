package com.alretia.tantan.com.zoom.android.geocoding.addressloader.util;

/**
 * Where a displayed address came from.
 */
public enum LoadedFrom {
    NETWORK, DISC_CACHE, MEMORY_CACHE
}
