package com.alretia.tantan.iov.app.carvideo.carassist.map;

import android.content.Context;
import android.util.LruCache;

/**
 * The raw track (.gps) files already fetched, kept by their path; at most the number of KB given
 * to create().
 */
public class TraceCacheManager {
    private static TraceCacheManager sIns;

    private final LruCache<String, byte[]> mCache;

    private TraceCacheManager(int maxKb) {
        mCache = new LruCache<String, byte[]>(maxKb) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return Math.max(1, value.length / 1024);
            }
        };
    }

    public static void create(Context context, int maxKb) {
        sIns = new TraceCacheManager(maxKb);
    }
}
