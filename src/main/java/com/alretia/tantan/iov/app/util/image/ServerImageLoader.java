/*
 * Singleton that returns server images from the Universal Image Loader disk cache, or fetches them
 * through ImageLoaderHelper and then reads them back from that cache. init must run with a Context
 * before getInstance. The instance keeps only the application context, which supplies the screen
 * density for decoding. A lookup checks the disk cache first: a hit is decoded and returned at
 * once, and a miss starts a server load and returns null. In every case the LoadListener is called
 * only with a non-null bitmap, so failures and cancellations produce no callback.
 */
package com.alretia.tantan.iov.app.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * 采用单例模式
 *
 * 服务器图片加载器
 *
 * 将图片缓存机制内部化，调用者只需要传入图片路径即可使用图片
 */
public class ServerImageLoader {
    /**
     * Log日志统一TAG定义
     */
    private static final String TAG = ServerImageLoader.class.getSimpleName();
    /**
     * 单例对象
     */
    private static ServerImageLoader ourInstance;

    /**
     * 检查图片地址是否有效
     */
    private static boolean isImageUrlValid(final String serverImageUrl) {
        final boolean serverImageUrlValid = MyTextUtils.isNotBlank(serverImageUrl);
        return serverImageUrlValid;
    }

    /**
     * 检查图片是否在本地缓存中存在
     */
    private static boolean isImageCacheExist(final String serverImageUrl) {
        // Checked first so an invalid URL never reaches the disk cache lookup.
        final boolean serverImageUrlValid = isImageUrlValid(serverImageUrl);
        if (!serverImageUrlValid) {
            //无效URL视为图片获取失败
            return false;
        }
        // Uses the global ImageLoader's disk cache, which needs that loader configured. A returned
        // file that no longer exists counts as a miss.
        File imageFile = DiskCacheUtils.findInCache(serverImageUrl, ImageLoader.getInstance().getDiskCache());
        boolean imageCacheExist = imageFile != null && imageFile.exists();
        return imageCacheExist;
    }

    /**
     * 应用上下文，由传入参数的getApplicationContext方法获取
     */
    private final Context mAppContext;

    /**
     * 服务器图片读取监听器
     */
    public interface LoadListener {
        /**
         * 加载完成后的回调
         */
        void onComplete(String uri, Bitmap bitmap);
    }

    /**
     * 采用异步方式，从服务器加载图片，并缓存到本地，没有回调
     *
     * @param serverImagePath     图片地址
     * @return 能取到缓存 直接返回 Bitmap，否则返回null
     */
    public Bitmap getImageFromCacheOrLoadFromServer(final String serverImagePath) {
        // With no listener, the only result is the returned cached bitmap; a miss just starts a
        // load.
        return getImageFromCacheOrLoadFromServer(serverImagePath, null);
    }

    public Bitmap getImageFromCacheOrLoadFromServer(final String serverImagePath, final LoadListener loadListener) {
        // Passing true selects the loadServerImage branch with loading callbacks in
        // loadImageFromServer.
        return getImageFromCacheOrLoadFromServer(true, serverImagePath, loadListener);
    }

    /**
     *
     * @param serverImagePath     图片地址
     * @param sync                加载方式标识，若为true则采用异步方式加载图片，否则采用同步方式加载图片
     * @param loadListener        图片加载监听器，调用者通过该监听器可以获取服务器图片是否成功加载
     * @return 有缓存，立即返回 Bitmap(其实就是把缓存直接读出来)
     * 回调 OnComplete 如果没有缓存，就从服务器读，然后才调用这里的回调
     */
    public Bitmap getImageFromCacheOrLoadFromServer(final boolean sync, final String serverImagePath, final LoadListener loadListener) {
        final String LOG_TAG = TAG;
        Log.i(LOG_TAG, "getImageFromCacheOrLoadFromServer start");

        // Cache hit: if decoding fails, null is returned and the server is not retried. The
        // failure call below is ignored by executeServerLoadListener.
        if (isImageCacheExist(serverImagePath)) {
            Bitmap cachedBitmap = getImageFromCache(serverImagePath);
            if (cachedBitmap != null) {
                Log.w(LOG_TAG, "getImageFromCache cachedBitmap found");
                executeServerLoadListener(LOG_TAG, serverImagePath, loadListener, true, cachedBitmap);
            } else {
                Log.w(LOG_TAG, "getImageFromCache cachedBitmap not found");
                executeServerLoadListener(LOG_TAG, serverImagePath, loadListener, false, null);
            }
            return cachedBitmap;
        } else {
            // Cache miss: null is returned even when sync is false, where the listener may already
            // have been called before this returns.
            loadImageFromServer(sync, LOG_TAG, serverImagePath, loadListener);
        }
        return null;
    }

    /**
     * 加载服务器图片
     * 如果服务器图片加载成功，执行回调
     */
    private void loadImageFromServer(boolean sync, final String LOG_TAG, final String serverImagePath, final LoadListener loadListener) {
        Log.i(LOG_TAG, "loadImageFromServer start");
        // True takes the callback-based loadServerImage path; false blocks on loadServerImageSync.
        if (sync) {
            Log.i(LOG_TAG, "async load");
            ImageLoaderHelper.loadServerImage(serverImagePath, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    Log.i(LOG_TAG, "loadImageFromServer started");
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Log.e(LOG_TAG, "loadImageFromServer failed, failReason:" + failReason.getType(), failReason.getCause());

                    onLoadImageFromServerResult(false, LOG_TAG, serverImagePath, loadListener);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Log.i(LOG_TAG, "loadImageFromServer complete, bitmap size:" + loadedImage.getByteCount());
                    /**
                     * 请求加载成功!
                     */
                    onLoadImageFromServerResult(true, LOG_TAG, serverImagePath, loadListener);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    // A cancellation is only logged, so the caller's listener is never told.
                    Log.i(LOG_TAG, "loadImageFromServer cancelled");
                }
            });
        } else {
            Log.i(LOG_TAG, "sync load");
            boolean loadSuccess = false;
            // The returned bitmap only marks success; the listener later gets a fresh decode from
            // the disk cache.
            final Bitmap bitmap = ImageLoaderHelper.loadServerImageSync(serverImagePath);
            if (bitmap != null) {
                loadSuccess = true;
            }
            onLoadImageFromServerResult(loadSuccess, LOG_TAG, serverImagePath, loadListener);
        }
    }

    /**
     * On success the image is read back from the disk cache instead of using the loaded bitmap, so
     * the callback depends on the file being stored there.
     */
    private void onLoadImageFromServerResult(boolean loadSuccess, final String LOG_TAG, final String serverImagePath, final LoadListener loadListener) {
        if (loadSuccess) {
            /**
             * 执行回调(在走到这个回调前，先从缓存中读图片)
             */
            if (loadListener != null) {
                // Decoding is skipped entirely when there is no listener.
                final Bitmap cachedBitmap = getImageFromCache(serverImagePath);
                if (cachedBitmap != null) {
                     /**
                     * 从缓存中获取bitmap成功
                     */
                    executeServerLoadListener(LOG_TAG, serverImagePath, loadListener, true, cachedBitmap);
                } else {
                    /**
                     * 从缓存中获取bitmap失败
                     */
                    Log.w(LOG_TAG, "loadImageFromServer complete, but getImageFromCache failed");
                    executeServerLoadListener(LOG_TAG, serverImagePath, loadListener, false, null);
                }
            } else {
                Log.i(LOG_TAG, "loadListener is null");
            }
        } else {
            executeServerLoadListener(LOG_TAG, serverImagePath, loadListener, false, null);
        }
    }

    private void executeServerLoadListener(final String LOG_TAG, final String serverImagePath, final LoadListener loadListener, boolean success, final Bitmap bitmap) {
        if (loadListener == null) {
            Log.i(LOG_TAG, "loadListener is null");
            return;
        }

        // Every failure path ends here without a callback.
        if (success && bitmap != null) {
            /**
             * 从缓存中获取bitmap成功，并且非空
             */
            Log.i(LOG_TAG, "loadListener call onComplete, bitmap size:" + bitmap.getByteCount());
            loadListener.onComplete(serverImagePath, bitmap);
        }
    }

    /**
     * 从缓存中获取服务器图片
     *
     * @param serverImagePath 图片URL
     * @return 成功找到，就创建一个图片 Bitmap返回
     */
    private Bitmap getImageFromCache(final String serverImagePath) {
        final String LOG_TAG = TAG;

        final Context mAppContext = this.mAppContext;

        /**
         * 在磁盘缓存中查找该地址对应的缓存文件
         */
        File cachedImageFile = DiskCacheUtils.findInCache(serverImagePath, ImageLoader.getInstance().getDiskCache());
        Bitmap cachedBitmap = null;
        if (cachedImageFile != null && cachedImageFile.exists()) {
            Log.i(LOG_TAG, "getImageFromCache cachedImageFile found:" + cachedImageFile.getPath());

            final BitmapFactory.Options ops = new BitmapFactory.Options();
            // Treats cached files as 320 dpi and scales them to the device density. On a 480 dpi
            // screen the ratio is 480/320 = 1.5, so a 100 x 100 image decodes to 150 x 150.
            ops.inDensity = 320;
            ops.inScreenDensity = ops.inTargetDensity = mAppContext.getResources().getDisplayMetrics().densityDpi;
            try {
                // Catching Throwable also covers OutOfMemoryError from a large image, which then
                // leaves the result null.
                cachedBitmap = BitmapFactory.decodeFile(cachedImageFile.getPath(), ops);
            } catch (Throwable e) {
                Log.e(LOG_TAG, "getImageFromCache create bitmap error", e);
            }

            if (cachedBitmap != null) {
                Log.i(LOG_TAG, "getImageFromCache create bitmap success, bitmap size:" + cachedBitmap.getByteCount());
                /**
                 *
                 * 创建bitmap成功
                 */
            } else {
                /**
                 * 创建bitmap失败
                 */
                Log.i(LOG_TAG, "getImageFromCache create bitmap failed");
            }
        } else {
            Log.i(LOG_TAG, "getImageFromCache cachedImageFile not found");
        }

        return cachedBitmap;
    }

    /**
     * 返回唯一实例对象
     */
    public static ServerImageLoader getInstance() {
        if (ourInstance == null) {
            throw new RuntimeException("必须先调用init方法");
        } else {
            return ourInstance;
        }
    }

    /**
     * 初始化服务器图片加载器实例，加载前必须调用，否则会抛出异常
     *
     * @param appContext 应用上下文，调用时初始化实例
     */
    public static void init(final Context appContext) {
        // Only the first call creates the instance; later calls, even with another Context, are
        // ignored.
        if (ourInstance == null) {
            ourInstance = new ServerImageLoader(appContext);
        }
    }

    /**
     * 私有构造方法
     * @param appContext 上下文
     */
    private ServerImageLoader(final Context appContext) {
        // Keeping the application context means a passed Activity is not held by the static
        // instance.
        mAppContext = appContext.getApplicationContext();
    }
}
