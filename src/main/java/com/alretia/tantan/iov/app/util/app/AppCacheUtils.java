/*
 * Empties the image loader's disc cache and then its memory cache through one static call.
 */
package com.alretia.tantan.iov.app.util.app;

import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;

public final class AppCacheUtils {

    public static void clearAllImageCache() {
        // clear image cache
        ImageLoaderHelper.clearDiscCache();
        ImageLoaderHelper.clearMemoryCache();
    }
}
