/*
 * Sets up the shared universal-image-loader singleton and offers static display and load calls,
 * each using one of several option presets. Every preset starts from cached(), so images are kept
 * in memory and on disk, follow EXIF orientation and are decoded as RGB_565. The presets differ
 * only in the coloured box shown while loading, for an empty URI and on failure. init must run
 * first, because every other method goes through ImageLoader.getInstance(), which needs a
 * configuration before use.
 */
package com.alretia.tantan.com.zoom.android.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The app's image loading, handed on to universal-image-loader: pictures are kept in memory and
 * on disk; avatars and icons show a plain grey box until loaded or when they fail.
 */
public final class ImageLoaderHelper {

    /** A light grey background while a rounded picture loads or when it cannot be had. */
    public static final DisplayImageOptions OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG = cached()
            .showImageOnLoading(new ColorDrawable(Color.rgb(0xE6, 0xE6, 0xE6)))
            .showImageForEmptyUri(new ColorDrawable(Color.rgb(0xE6, 0xE6, 0xE6)))
            .showImageOnFail(new ColorDrawable(Color.rgb(0xE6, 0xE6, 0xE6)))
            .build();

    /**
     * Avatars get a grey-green box in all three placeholder cases.
     */
    private static final DisplayImageOptions OPTIONS_AVATAR = cached()
            .showImageOnLoading(new ColorDrawable(Color.rgb(0xC4, 0xCC, 0xC9)))
            .showImageForEmptyUri(new ColorDrawable(Color.rgb(0xC4, 0xCC, 0xC9)))
            .showImageOnFail(new ColorDrawable(Color.rgb(0xC4, 0xCC, 0xC9)))
            .build();

    /**
     * Icons get a mid grey box in the same three cases.
     */
    private static final DisplayImageOptions OPTIONS_ICON = cached()
            .showImageOnLoading(new ColorDrawable(Color.rgb(0xBB, 0xBB, 0xBB)))
            .showImageForEmptyUri(new ColorDrawable(Color.rgb(0xBB, 0xBB, 0xBB)))
            .showImageOnFail(new ColorDrawable(Color.rgb(0xBB, 0xBB, 0xBB)))
            .build();

    /**
     * Cached options with no placeholders; init also makes them the loader's default for any call
     * that passes no options.
     */
    private static final DisplayImageOptions OPTIONS_LOAD = cached().build();

    private ImageLoaderHelper() {
    }

    /**
     * RGB_565 stores two bytes per pixel instead of four, halving bitmap memory but dropping
     * transparency.
     */
    private static DisplayImageOptions.Builder cached() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    public static void init(Context context) {
        // The application context keeps the configuration from holding an activity. The loader
        // gets three threads and one decoded size per image in memory, and the disk cache holds 50
        // * 1024 * 1024 = 52,428,800 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(OPTIONS_LOAD)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static void displayAvatar(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView, OPTIONS_AVATAR);
    }

    public static void displayIcon(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView, OPTIONS_ICON);
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    /**
     * Stops any pending load bound to this view, so a late result cannot land in a view that now
     * shows something else.
     */
    public static void cancelDisplayTask(ImageView imageView) {
        ImageLoader.getInstance().cancelDisplayTask(imageView);
    }

    public static void loadImage(String uri, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(uri, OPTIONS_LOAD, listener);
    }

    /** Loads a picture of the server into the caches (ServerImageLoader reads the disk cache). */
    public static void loadServerImage(String uri, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(uri, OPTIONS_LOAD, listener);
    }

    /**
     * Blocks the calling thread until the bitmap is loaded and decoded, so it belongs on a
     * background thread.
     */
    public static Bitmap loadServerImageSync(String uri) {
        return ImageLoader.getInstance().loadImageSync(uri, OPTIONS_LOAD);
    }

    public static void clearMemoryCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    public static void clearDiscCache() {
        ImageLoader.getInstance().clearDiskCache();
    }
}
