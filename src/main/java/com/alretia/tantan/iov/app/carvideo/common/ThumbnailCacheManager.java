/*
 * Holds a memory cache of bitmaps, weighed in KB, and a disk folder "thumbnail" under the app's
 * cache directory.
 */
package com.alretia.tantan.iov.app.carvideo.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;

/**
 * Video thumbnails kept in memory (an eighth of the heap) and in the app's cache folder.
 */
public class ThumbnailCacheManager {
    private static ThumbnailCacheManager sIns;

    private final LruCache<String, Bitmap> mMemoryCache;
    private final File mDiskDir;

    private ThumbnailCacheManager(Context context) {
        // Example: a 256 MB heap limit gives 262144 KB, so the cap is 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mMemoryCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are weighed in whole KB, so a bitmap under 1 KB counts as 0.
                return value.getByteCount() / 1024;
            }
        };
        mDiskDir = new File(context.getCacheDir(), "thumbnail");
        mDiskDir.mkdirs();
    }

    public static void initialize(Context context) {
        // Only the first call builds the instance.
        if (sIns == null) {
            sIns = new ThumbnailCacheManager(context.getApplicationContext());
        }
    }
}
