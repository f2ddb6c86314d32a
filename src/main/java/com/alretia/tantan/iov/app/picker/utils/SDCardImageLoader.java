/*
 * Decodes local image files on a pool of three worker threads, scaled down toward a requested
 * size, and caches the bitmaps in memory keyed by file path. loadImage checks the path, then
 * loadDrawable answers from the cache at once or decodes on a worker, stores the result and posts
 * the callback to the main thread through mHandler. The cache is shared by all requests to one
 * loader and is emptied only by clearCache or LRU eviction.
 */
package com.alretia.tantan.iov.app.picker.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ZoomApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDCard图片异步加载
 */
public class SDCardImageLoader {
    private Handler mHandler;
    private LruCache<String, Bitmap> mImageCache;
    private int mTargetWidth;
    private int mTargetHeight;
    private ExecutorService mExecutorService;
    private Bitmap.Config mScaleType;

    public SDCardImageLoader(Bitmap.Config scaleType, int reqWidth, int reqHeight) {
        this.mExecutorService = Executors.newFixedThreadPool(3);
        this.mHandler = new Handler(Looper.getMainLooper());

        this.mScaleType = scaleType;
        this.mTargetWidth = reqWidth;
        this.mTargetHeight = reqHeight;

        Context context = ZoomApplication.getInstance().getApplicationContext();
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // getMemoryClass is in megabytes; when the manifest sets the large-heap flag, the larger
        // class is used instead.
        int mMaxMemory = am.getMemoryClass();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
            mMaxMemory = am.getLargeMemoryClass();
        }
        //取该应用所占内存的1/8作为最大缓存使用空间
        int maxSize = 1024*1024*mMaxMemory/8;
        // The limit is in bytes, so sizeOf must return bytes too: a memory class of 128 MB gives
        // 16,777,216 bytes, room for four 1024x1024 ARGB_8888 bitmaps of 4,194,304 bytes each.
        mImageCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    private void loadDrawable(final String filePath, final  ImageCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("回调方法不能为空");
        }
        //1.从缓存中读取图片
        Bitmap bitmap = mImageCache.get(filePath);
        if (bitmap != null) { //缓存中有数据
            callback.imageLoaded(bitmap, filePath);
            return ;
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    //1.读取图片信息
                    final Bitmap bitmap1;
                    final BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, opts);
                    int width = opts.outWidth;
                    int height = opts.outHeight;
                    if (width == 0 || height == 0) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.imageLoaded(null, filePath);
                            }
                        });
                        return ;
                    }
                    // Takes the smaller ratio so neither side drops far below its target: a
                    // 4000x3000 file with a 200x200 target gives min(20, 15) = 15.
                    opts.inSampleSize = (int) Math.min((float)width/mTargetWidth, (float)height/mTargetHeight);
                    if (opts.inSampleSize < 1) {
                        opts.inSampleSize = 1;
                    }
                    // With any other config, such as RGB_565, the factor of 15 from the example
                    // above becomes 30.
                    if (!Bitmap.Config.ARGB_8888.equals(mScaleType)) opts.inSampleSize *= 2; //非ARGB8888类型图片再缩小为1/2来加载
                    opts.inJustDecodeBounds = false;
                    opts.inPreferredConfig = mScaleType;
                    bitmap1 = BitmapFactory.decodeFile(filePath, opts);
                    //存入缓存
                    mImageCache.put(filePath, bitmap1);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.imageLoaded(bitmap1, filePath);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.imageLoaded(null, filePath);
                        }
                    });
                }
            }
        });
    }

    public void loadImage(final String filePath, final ImageView imageView) {
        // The placeholder shows until a bitmap arrives, and stays when the path is empty, since
        // that returns without loading.
        imageView.setImageResource(R.drawable.bg_load_placeholder_default);
        if (TextUtils.isEmpty(filePath)) return ;
        loadDrawable(filePath, new ImageCallback() {
            @Override
            public void imageLoaded(Bitmap bitmap, String imageUrl) {
                // The caller must set the view's tag to filePath first; the comparison drops
                // results for a view since rebound to another path, as happens when list rows are
                // reused.
                if (imageView.getTag().equals(imageUrl)) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageResource(R.drawable.bg_load_placeholder_default);
                    }
                }
            }
        });
    }

    /**
     * Unlike the ImageView variant, an empty path returns without ever invoking callback.
     */
    public void loadImage(final String filePath, final ImageCallback callback) {
        if (TextUtils.isEmpty(filePath)) return ;
        loadDrawable(filePath, callback);
    }

    public void clearCache() {
        if (mImageCache != null) {
            mImageCache.evictAll();
        }
    }

    public interface ImageCallback {
        public void imageLoaded(Bitmap bitmap, String imageUrl);
    }
}
