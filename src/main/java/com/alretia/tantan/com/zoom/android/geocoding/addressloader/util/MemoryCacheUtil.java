package com.alretia.tantan.com.zoom.android.geocoding.addressloader.util;

import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;

import java.util.Locale;

/**
 * The cache key of a position: its coordinates to six decimals (about 0.1 m) and their type, the
 * key the address is kept under in memory and in SharedPreferences.
 */
public final class MemoryCacheUtil {

    private MemoryCacheUtil() {
    }

    public static String generateKey(double lat, double lng, CoordinateType coordinateType) {
        return String.format(Locale.US, "address_%.6f_%.6f_%s", lat, lng,
                coordinateType == null ? CoordinateType.WGS84_LL.getName() : coordinateType.getName());
    }
}
