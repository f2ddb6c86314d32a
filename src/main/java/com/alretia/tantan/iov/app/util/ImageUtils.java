/*
 * Decodes, scales, rotates, compresses and composites Android bitmaps, and converts them to and
 * from files, byte arrays, Base64 strings, drawables and views. Chat images start from a file
 * whose dimensions BitmapBoundsInfo reads without decoding pixels. From there, list thumbnails go
 * through computeChatListImageThumbnailSize and ThumbnailUtils, while outgoing images go through
 * getResizedImageData. That method reads the EXIF rotation, decodes with growing sample sizes,
 * rotates, then rescales and re-encodes JPEG until the data fits a byte limit. Share and quote
 * images are written to paths from TempFileProvider, and the matching getters return those same
 * lookups so callers can read the files back. Every method is static; the constants are the only
 * shared state.
 */
package com.alretia.tantan.iov.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.config.LocalFliePathConfig;
import com.alretia.tantan.iov.app.data.TempFileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * This class contains several methods to process images.
 */
public final class ImageUtils {

    /**
     * Lowest JPEG quality getResizedImageData will drop to when shrinking output to fit the byte
     * limit; encoding always starts at IMAGE_COMPRESSION_QUALITY.
     */
    private final static int MINIMUM_IMAGE_COMPRESSION_QUALITY = 75;
    /**
     * Starting JPEG quality for each compression pass in getResizedImageData.
     */
    private final static int IMAGE_COMPRESSION_QUALITY = 95;
    // attempts for decoding and for compressing the image
    private final static int NUMBER_OF_RESIZE_ATTEMPTS = 4;
    // image short side size not > 1440
    private final static int CHAT_IMAGE_SHORT_SIDE_SIZE_LIMIT = 1440;
    // output size limit in bytes (160 KB)
    private final static int CHAT_IMAGE_BYTE_LIMIT = 163840;

    /**
     * Results of classifying one image dimension against a [min, max] range in
     * computeChatListImageThumbnailSize: LESS means below the minimum, GREATER above the maximum,
     * IN within the range inclusive.
     */
    private final static int SIZE_COMPARE_RESULT_LESS = -1;
    private final static int SIZE_COMPARE_RESULT_GREATER = 1;
    private final static int SIZE_COMPARE_RESULT_IN = 0;

    // chat list thumbnail size
    private final static int CHAT_IMAGE_THUMBNAIL_WIDTH_MAX_DP = 161; // must >= WIDTH_MIN_DP
    private final static int CHAT_IMAGE_THUMBNAIL_HEIGHT_MAX_DP = 155; // must >= HEIGHT_MIN_DP
    /**
     * The dp bounds are converted to pixels with dip2px in getChatListImageThumbnail;
     * computeChatListImageThumbnailSize throws if a converted maximum ends up below its minimum.
     */
    private final static int CHAT_IMAGE_THUMBNAIL_WIDTH_MIN_DP = 46;
    private final static int CHAT_IMAGE_THUMBNAIL_HEIGHT_MIN_DP = 40;


    /**
     * The methods retrieves the thumbnail with a specific width and a specific height.
     *
     * @param context
     * @param imagePath
     * @param minThumbnailWidthPx
     * @param minThumbnailHeightPx
     * @param maxThumbnailWidthPx
     * @param maxThumbnailHeightPx
     * @return
     */
    public static Bitmap getImageThumbnail(Context context, String imagePath, int minThumbnailWidthPx,
                                           int minThumbnailHeightPx, int maxThumbnailWidthPx, int maxThumbnailHeightPx) {
        // Stays null when the file is missing, has no readable bounds, or decoding runs out of
        // memory.
        Bitmap thumbnail = null;
        try {
            File imageFile = new File(imagePath);
            // A missing file returns null before any stream is opened or any decoding is
            // attempted.
            if (!imageFile.exists()) {
                return null;
            }
            Uri imageFileUri = Uri.fromFile(imageFile);

            // Reads only the image header; an unreadable file leaves width and height below 1,
            // which the next check turns into a null result.
            BitmapBoundsInfo boundsInfo = new BitmapBoundsInfo(context, imageFileUri);
            int fullImageWidth = boundsInfo.getWidth();
            int fullImageHeight = boundsInfo.getHeight();

            if (fullImageWidth < 1 || fullImageHeight < 1) {
                return null;
            }

            // IllegalArgumentException from an inverted min/max pair is not caught here, since
            // only OutOfMemoryError is handled, so it reaches the caller.
            Size thumbnailSize = ImageUtils.computeChatListImageThumbnailSize(fullImageWidth, fullImageHeight,
                    maxThumbnailWidthPx, maxThumbnailHeightPx, minThumbnailWidthPx, minThumbnailHeightPx);
            if (null == thumbnailSize || thumbnailSize.getWidth() < 1 || thumbnailSize.getHeight() < 1) {
                return null;
            }
            double thumbnailWidth = thumbnailSize.getWidth();
            double thumbnailHeight = thumbnailSize.getHeight();

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // The sample size is the integer ratio of full width to thumbnail width, truncated.
            // For example, a 4000 px wide image with a 483 px thumbnail gives 8, so the decoder
            // produces roughly 500 px instead of 4000 px. When the thumbnail is wider than the
            // image the ratio is 0, which BitmapFactory treats as 1.
            bitmapOptions.inSampleSize = (int) (fullImageWidth / thumbnailWidth);
            Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions);
            // extractThumbnail center-crops the decoded bitmap to exactly the computed size;
            // OPTIONS_RECYCLE_INPUT recycles the intermediate decoded bitmap so only the thumbnail
            // survives.
            thumbnail = ThumbnailUtils.extractThumbnail(imageBitmap,
                    (int) (thumbnailWidth), (int) thumbnailHeight,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (OutOfMemoryError e) {
            // Memory exhaustion while decoding is absorbed: the method returns null and requests a
            // garbage collection.
            e.printStackTrace();
            thumbnail = null;
            System.gc();
        }


        return thumbnail;
    }

    /**
     * The methods retrieves the thumbnail of the image for chat list with a specific width and a specific height.
     * because of the ui design, the layout size of chat list image not the same with cell image,
     * so the method is different with others, can only used for thumbnail image for chat list
     *
     * @param context
     * @param imagePath
     * @return
     */
    public static Bitmap getChatListImageThumbnail(Context context, String imagePath) {
        // Converts the dp bounds to pixels for the current screen density. At density 3 this gives
        // widths 138 to 483 px and heights 120 to 465 px.
        int maxThumbnailWidthPx = dip2px(context, CHAT_IMAGE_THUMBNAIL_WIDTH_MAX_DP);
        int maxThumbnailHeightPx = dip2px(context, CHAT_IMAGE_THUMBNAIL_HEIGHT_MAX_DP);
        int minThumbnailHeightPx = dip2px(context, CHAT_IMAGE_THUMBNAIL_HEIGHT_MIN_DP);
        int minThumbnailWidthPx = dip2px(context, CHAT_IMAGE_THUMBNAIL_WIDTH_MIN_DP);

        return getImageThumbnail(context, imagePath, minThumbnailWidthPx, minThumbnailHeightPx, maxThumbnailWidthPx, maxThumbnailHeightPx);
    }

    /**
     * get image thumbnail size for chat list
     *
     * @param imageRealWidth
     * @param imageRealHeight
     * @param maxWidth
     * @param maxHeight
     * @param minWidth
     * @param minHeight
     * @return
     */
    private static Size computeChatListImageThumbnailSize(int imageRealWidth, int imageRealHeight,
                                                          int maxWidth, int maxHeight, int minWidth, int minHeight) {
        // Preconditions: each maximum must be at least its minimum, and every size must be at
        // least 1; violations throw IllegalArgumentException.
        if (maxWidth < minWidth) {
            throw new IllegalArgumentException("maxWidth:" + maxWidth + " must >= minWidth:" + minWidth);
        }
        if (maxHeight < minHeight) {
            throw new IllegalArgumentException("maxHeight:" + maxHeight + " must >= minHeight:" + minHeight);
        }

        if (imageRealWidth < 1 || imageRealHeight < 1 || maxWidth < 1 || maxHeight < 1 || minWidth < 1 || minHeight < 1) {
            throw new IllegalArgumentException("every size must > 0");
        }

        // Width is classified GREATER when wider than maxWidth, LESS when narrower than minWidth,
        // otherwise IN. Height below is classified the same way against its own bounds.
        int compareToMaxWidthResult;
        if ((imageRealWidth - maxWidth) > 0) {
            compareToMaxWidthResult = SIZE_COMPARE_RESULT_GREATER;
        } else if ((minWidth - imageRealWidth) > 0) {
            compareToMaxWidthResult = SIZE_COMPARE_RESULT_LESS;
        } else {
            compareToMaxWidthResult = SIZE_COMPARE_RESULT_IN;
        }

        int compareToMaxHeightResult;
        if ((imageRealHeight - maxHeight) > 0) {
            compareToMaxHeightResult = SIZE_COMPARE_RESULT_GREATER;
        } else if ((minHeight - imageRealHeight) > 0) {
            compareToMaxHeightResult = SIZE_COMPARE_RESULT_LESS;
        } else {
            compareToMaxHeightResult = SIZE_COMPARE_RESULT_IN;
        }

        // Starts from the real size. The LESS case falls to the default branches and keeps it
        // unchanged; for example, a 100x50 image with minWidth 138 stays 100x50.
        float thumbnailSizeWidth = imageRealWidth;
        float thumbnailSizeHeight = imageRealHeight;
        // fix the size
        if ((imageRealWidth - imageRealHeight) >= 0) {
            // the width of image >= height of image
            switch (compareToMaxWidthResult) {
                // Landscape or square image inside the width range: the width shrinks to minWidth
                // and the height follows the aspect ratio, capped at maxHeight. Example: 300x200
                // with minWidth 138 gives 138x92.
                case SIZE_COMPARE_RESULT_IN:
                    // use the min width
                    thumbnailSizeWidth = minWidth;
                    thumbnailSizeHeight = thumbnailSizeWidth * (imageRealHeight / (float) imageRealWidth);
                    // the height must not exceed maxHeight
                    thumbnailSizeHeight = Math.min(thumbnailSizeHeight, maxHeight);
                    break;
                // Landscape or square image wider than maxWidth: the width becomes maxWidth and
                // the height follows the aspect ratio with no cap. Example: 4000x3000 with
                // maxWidth 483 gives 483x362.25, rounded to 483x362.
                case SIZE_COMPARE_RESULT_GREATER:
                    // use the max width
                    thumbnailSizeWidth = maxWidth;
                    thumbnailSizeHeight = thumbnailSizeWidth * (imageRealHeight / (float) imageRealWidth);
                    break;
                default:
                    break;
            }
        } else {
            // the width of image < height of image
            switch (compareToMaxHeightResult) {
                // Portrait image inside the height range: the height becomes minHeight and the
                // width follows the aspect ratio, then is raised to at least minWidth, which can
                // widen the box. Example: 200x400 with minHeight 120 and minWidth 138 gives width
                // 60, raised to 138, for 138x120.
                case SIZE_COMPARE_RESULT_IN:
                    // use the min height
                    thumbnailSizeHeight = minHeight;
                    thumbnailSizeWidth = thumbnailSizeHeight * (imageRealWidth / (float) imageRealHeight);
                    // the width less than minWidth
                    thumbnailSizeWidth = Math.max(thumbnailSizeWidth, minWidth);
                    break;
                // Portrait image taller than maxHeight: the height becomes maxHeight and the width
                // follows the aspect ratio. Example: 3000x4000 with maxHeight 465 gives
                // 348.75x465, rounded to 349x465.
                case SIZE_COMPARE_RESULT_GREATER:
                    // use the max height
                    thumbnailSizeHeight = maxHeight;
                    thumbnailSizeWidth = thumbnailSizeHeight * (imageRealWidth / (float) imageRealHeight);
                    break;
                default:
                    break;
            }
        }

        // Adding 0.5 before the int cast rounds each positive dimension to the nearest integer.
        Size imageThumbnailSize = new Size((int) (thumbnailSizeWidth + 0.5f), (int) (thumbnailSizeHeight + 0.5f));

        return imageThumbnailSize;
    }


    /**
     * Retrieves the orientation of the image specified.
     *
     * @param imagePath the path of the image.
     * @return the degree of rotation to apply (0, 90, 180 or 270).
     */
    public static int getExifOrientation(String imagePath) {
        // An unreadable file makes the constructor throw IOException, which is logged and turned
        // into a rotation of 0.
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            Log.e("getExifOrientation", "cannot read exif", e);
            exif = null;
        }

        if (exif == null) {
            return 0;
        }

        int result = 0;
        // -1 marks a missing tag. Only the three pure rotation values map to nonzero degrees;
        // normal, mirrored and transposed orientations all yield 0.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

        if (orientation != -1) {
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    /**
     * Creates a new bitmap instance from the specified one with the desired orientation.
     *
     * @param bitmap the original bitmap.
     * @param degree the rotation
     * @return the rotated bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // A zero rotation returns the same instance with no allocation.
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            try {
                // On success the source bitmap is recycled, so callers must use only the returned
                // instance. On OutOfMemoryError the source is returned unrotated and still valid.
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                bitmap.recycle();
                return rotatedBitmap;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                return bitmap;
            }
        }
        return bitmap;
    }


    /**
     * Scale the image if its size are bigger than limits and save the result image
     *
     * @param imagePath       image path
     * @param outputFilePath  output image path
     * @return true if scale is ok
     */
    public static boolean scaleImageByShortSide(Context context, String imagePath, String outputFilePath) {
        // Empty paths, a missing file or unreadable bounds all give false before any pixels are
        // decoded.
        if (TextUtils.isEmpty(imagePath) || TextUtils.isEmpty(outputFilePath)) {
            return false;
        }
        File imageFile = new File(imagePath);
        if (!imageFile.exists()) {
            return false;
        }
        Uri imageFileUri = Uri.fromFile(imageFile);

        BitmapBoundsInfo boundsInfo = new BitmapBoundsInfo(context, imageFileUri);
        if (boundsInfo.getWidth() < 1 || boundsInfo.getHeight() < 1) {
            return false;
        }

        // by default limit the width, which is the short side of a portrait image
        int limitWidth = CHAT_IMAGE_SHORT_SIDE_SIZE_LIMIT;
        // Only the short side is limited to 1440 px and the long side is unbounded. A square image
        // counts as not landscape, so its width is the limited side.
        int limitheight = Integer.MAX_VALUE;
        boolean isLandscape = boundsInfo.getWidth() > boundsInfo.getHeight();
        if (isLandscape) {
            limitWidth = Integer.MAX_VALUE;
            limitheight = CHAT_IMAGE_SHORT_SIDE_SIZE_LIMIT;
        }

        // Passes the raw stored dimensions; getResizedImageData swaps them itself when EXIF says
        // the image is turned 90 or 270 degrees.
        byte[] imageDataToWrite = getResizedImageData(boundsInfo.getWidth(), boundsInfo.getHeight(),
                limitWidth, limitheight,
                CHAT_IMAGE_BYTE_LIMIT,  imageFileUri, context, imagePath);
        if (imageDataToWrite == null) {
            return false;
        }
        File mediaFileToWrite = new File(outputFilePath);
        // The output file is written only after resizing produced data; a failed write gives
        // false.
        if (!FileUtils.writeBytes(mediaFileToWrite, imageDataToWrite)) {
            return false;
        }

        return true;
    }

    /**
     * Resamples and compresses the image so that it fits the given limits.
     *
     * @param fullImageWidth
     * @param fullImageHeight
     * @param limitWidth
     * @param limitheight
     * @param limitBytes
     * @param imageFileUri
     * @param context
     * @param imagePath
     * @return the JPEG data, or null on failure
     */
    private static byte[] getResizedImageData(int fullImageWidth, int fullImageHeight,
                                      int limitWidth, int limitheight,
                                      int limitBytes, Uri imageFileUri, Context context, String imagePath) {
        int originalWidth = fullImageWidth;
        int originalHeight = fullImageHeight;
        // need to take care of an eventual portrait image orientation

        int imageOrientation = getExifOrientation(imagePath);
        // For 90 or 270 degree EXIF rotation the stored pixels lie sideways. Both the dimensions
        // and the limits are swapped so they describe the upright image and the short-side limit
        // stays on the short side.
        if (imageOrientation == 90 || imageOrientation == 270) {
            originalWidth = fullImageHeight;
            originalHeight = fullImageWidth;
            int swappedLimit = limitWidth;
            limitWidth = limitheight;
            limitheight = swappedLimit;
        }

        // The ratio shrinks in 25% steps until both scaled sides fit. Example: 4000x3000 with a
        // height limit of 1440 goes 0.75, 0.5625, 0.421875, giving about 1687x1265.
        float resampleRatio = 1.0f;
        // scale the image to fit in the expected large size
        while (originalWidth * resampleRatio > limitWidth || originalHeight * resampleRatio > limitheight) {
            // reduce by 25%
            resampleRatio *= 0.75f;
        }

        byte[] resizedData = null;
        try {
            BitmapFactory.Options bfo = new BitmapFactory.Options();
            Bitmap bitmap = null;
            // attemptIndex starts at 1 and the loop runs while it is below
            // NUMBER_OF_RESIZE_ATTEMPTS, so there are at most three decodes, with sample sizes 1,
            // 2 and 4.
            int attemptIndex = 1;
            int sampleSize = 1;
            // search the sampling size which ensures no memory limit issue
            do {
                // The stream is reopened on every attempt because a decode consumes it. A
                // FileNotFoundException here is caught by the outer handler and yields null.
                InputStream contentInputStream = context.getContentResolver().openInputStream(imageFileUri);
                bfo.inSampleSize = sampleSize;
                try {
                    bitmap = BitmapFactory.decodeStream(contentInputStream, null, bfo);
                    // A null decode means the data is not a decodable image, so the method returns
                    // immediately instead of retrying with a larger sample size.
                    if (bitmap == null) {
                        return null;
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // Doubling the sample size halves each decoded side, quartering the memory the
                    // next attempt needs.
                    sampleSize *= 2;
                    attemptIndex++;
                } finally {
                    if (contentInputStream != null) {
                        try {
                            contentInputStream.close();
                        } catch (IOException e2) {
                        }
                    }
                }
            } while (bitmap == null && attemptIndex < NUMBER_OF_RESIZE_ATTEMPTS);

            if (bitmap == null) {
                return null;
            }

            // Rotates to the upright orientation; rotateBitmap recycles the decoded bitmap when it
            // makes a rotated copy.
            bitmap = ImageUtils.rotateBitmap(bitmap, imageOrientation);

            ByteArrayOutputStream bos = null;
            // Each pass optionally rescales, then encodes as JPEG. The loop ends once the output
            // fits limitBytes or after three passes.
            int imageQuality = IMAGE_COMPRESSION_QUALITY;
            attemptIndex = 1;
            // check that the bitmap size fulfills the expected limits
            do {
                try {
                    // Rescales when the decoded size reported in bfo exceeds a limit, or when the
                    // previous pass produced more than limitBytes. The first pass uses the ratio
                    // computed above, and each later pass uses a ratio 25% smaller.
                    if (bfo.outWidth > limitWidth || bfo.outHeight > limitheight
                            || bos != null && bos.size() > limitBytes) {
                        // The target size is computed from the upright full-resolution dimensions,
                        // not from the current bitmap, so the result does not depend on the sample
                        // size used for decoding.
                        bitmap = Bitmap.createScaledBitmap(bitmap,
                                (int) (originalWidth * resampleRatio),
                                (int) (originalHeight * resampleRatio), false);
                        if (bitmap == null) {
                            return null;
                        }

                    }

                    bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, bos);
                    int streamSize = bos.size();
                    if (streamSize > limitBytes) {
                        // reduce again the jpg quality
                        imageQuality = (imageQuality * limitBytes) / streamSize;
                        // too small JPG quality is not acceptable
                        if (imageQuality < MINIMUM_IMAGE_COMPRESSION_QUALITY) {
                            imageQuality = MINIMUM_IMAGE_COMPRESSION_QUALITY;
                        }

                        // Re-encodes at the reduced quality; if this is still too large, the loop
                        // condition sends control to another pass at a smaller scale.
                        bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, bos);
                    }
                } catch (OutOfMemoryError e) {
                    // Memory exhaustion inside a pass is absorbed; bos keeps the previous pass's
                    // data, or null, and the next pass tries a smaller ratio.
                    e.printStackTrace();
                }

                // reduce by 25%
                resampleRatio *= 0.75f;
                // When the passes run out, whatever bos holds is returned even if it is still
                // above limitBytes.
                attemptIndex++;
            } while (((bos == null) || (bos.size() > limitBytes)) && (attemptIndex < NUMBER_OF_RESIZE_ATTEMPTS));

            // The pixels are already encoded into bos, so the bitmap can be released before the
            // bytes are copied out.
            bitmap.recycle();

            if (bos != null) {
                resizedData = bos.toByteArray();
            }
        } catch (FileNotFoundException e) {
            // Reached when the content resolver cannot open the URI; the method then returns null.
            e.printStackTrace();

            resizedData = null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();

            resizedData = null;
        }

        return resizedData;
    }


    /**
     * 把dip 值转为实际像素值
     *
     * @param context
     * @param dpValue
     * @return int
     */
    public static int dip2px(Context context, float dpValue) {
        // Scales by the display density and adds 0.5 to round to the nearest pixel. Example: 46 dp
        // at density 2.75 is 126.5, and adding 0.5 gives 127.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 把实际像素值转为 dip值
     *
     * @param context
     * @param pxValue
     * @return int
     */
    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px with the same rounding. Example: 483 px at density 3 gives 161.5,
        // truncated to 161 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * 根据角度旋转图片
     *
     * @param res
     * @param id
     * @param angle
     * @return Drawable
     */
    public static Drawable rotateImage(Resources res, int id, float angle) {
        // Delegates with a scale of 1, so the drawable is rotated only.
        return rotateImage(res, id, angle, 1.0f);
    }

    /***
     * 作用:      根据角度调整图片,产生特效
     * 修改
     *
     * @param res   Resources
     * @param scale float 图片缩放的比例
     * @param id    int 图片ID
     * @param angle float 旋转角度
     * @return Drawable
     */
    public static Drawable rotateImage(Resources res, int id, float angle, float scale) {
        Drawable drawable = null;
        try {
            // Any angle below 1, including negative angles, returns the plain resource drawable
            // and ignores scale.
            if (angle < 1) {
                return res.getDrawable(id);
            }

            Bitmap map = BitmapFactory.decodeResource(res, id);
            int width = map.getWidth();
            int height = map.getHeight();
            Matrix matrix = new Matrix();
            // Rotation is applied before scaling. Any exception, including a missing resource, is
            // printed and leaves the result null.
            matrix.postRotate(angle);
            matrix.postScale(scale, scale);
            Bitmap rotated = Bitmap.createBitmap(map, 0, 0, width, height, matrix, true);
            drawable = new BitmapDrawable(res, rotated);
            // The decoded source is recycled only after the rotated copy has been wrapped.
            map.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static BitmapDrawable rotateImage(Context context, Bitmap map, float angle) {
        return rotateImage(context, map, angle, 1.0f);
    }

    public static BitmapDrawable rotateImage(Context context, Bitmap map, float angle, float scale) {
        // Angles below 1 wrap the given bitmap as-is, ignoring scale.
        if (angle < 1) {
            return new BitmapDrawable(context.getResources(), map);
        }

        BitmapDrawable drawable = null;
        try {
            int width = map.getWidth();
            int height = map.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            matrix.postScale(scale, scale);
            // The caller's bitmap is not recycled; only the local reference moves to the rotated
            // copy. Only OutOfMemoryError is caught, which gives null.
            map = Bitmap.createBitmap(map, 0, 0, width, height, matrix, true);
            drawable = new BitmapDrawable(context.getResources(), map);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            drawable = null;
        }
        return drawable;

    }

    /**
     * 字节数组转图片
     *
     * @param byteArr
     * @return
     */
    public static Bitmap bytes2Bimap(byte[] byteArr) {
        // An empty array gives null; undecodable bytes also give null from BitmapFactory.
        if (byteArr.length != 0) {
            return BitmapFactory.decodeByteArray(byteArr, 0, byteArr.length);
        }
        return null;
    }

    /**
     * 图片转byts数组
     *
     * @param bitmap
     * @param format
     * @return
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality is fixed at 95, which lossless formats such as PNG ignore.
        bitmap.compress(format, 95, baos);
        return baos.toByteArray();
    }

    /**
     * 图片转byts数组
     *
     * @param if_recycle 是否需要回收图片
     * @param bmp
     * @return byte[]
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean if_recycle) {
        int height;
        int width;
        // Takes a square whose side is the shorter bitmap side, copied 1:1 from the top-left
        // corner. Example: 800x600 gives the left 600x600 region.
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }
        // RGB_565 drops alpha and halves memory compared with ARGB_8888; the crop is then encoded
        // as JPEG at quality 50.
        Bitmap temp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(temp);
        canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(
                0, 0, width, height), null);
        // The source may be recycled only after it has been drawn into the temporary bitmap.
        if (if_recycle)
            bmp.recycle();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        temp.compress(Bitmap.CompressFormat.JPEG, 50, output);
        temp.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {

        }
        return result;
    }

    public static byte[] base64ToByteArray(String base64) {
        // DEFAULT accepts padded input with line breaks; malformed Base64 throws
        // IllegalArgumentException to the caller.
        return Base64.decode(base64, android.util.Base64.DEFAULT);
    }

    /**
     * 获取分享Layout
     *
     * @param view
     * @param needShareView
     * @return correct content
     */
    private static Bitmap getShareViewBitmap(View view, View needShareView) {
        Bitmap content = null;
        try {
            // Hides view and redraws before capturing needShareView, so view is left out of the
            // shot, then makes it visible again.
            view.setVisibility(View.INVISIBLE);
            view.invalidate();
            content = ScreenshotUtils.takeShot(needShareView);
            view.setVisibility(View.VISIBLE);
            view.invalidate();
        } catch (Exception ignored) {
        }
        return content;
    }

    /**
     * 分享Layout转成bitmap
     *
     * @param context
     * @param view
     * @param needShareView
     * @return read result
     */
    public static boolean getShareView(Context context, View view, View needShareView) {
        boolean result = false;
        try {
            Bitmap bitmap = getShareViewBitmap(view, needShareView);
            // Returns false when capture yields null or saving fails; the image goes to the share
            // temp path.
            result = saveShareImageToTempFile(context, bitmap);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 保存分享图
     *
     * @param context
     * @param bitmap
     * @return save is ok
     */
    public static boolean saveShareImageToTempFile(Context context, Bitmap bitmap){
        boolean result = false;
        try {
            // Writes to the same TempFileProvider lookup that getShareImageTempFilePath returns,
            // so readers find the image there.
            if (null != bitmap && FileUtils.saveBitmapToFile(bitmap, TempFileProvider.getTempFilePath(context, TempFileProvider.CODE_SHARE_IMAGE))) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取 分享图片文件 路径
     * @param context
     * @return file path
     */
    public static String getShareImageTempFilePath(Context context){
        return TempFileProvider.getTempFilePath(context, TempFileProvider.CODE_SHARE_IMAGE);
    }

    /**
     * 保存引用用的图片到临时文件
     *
     * @param context
     * @param bitmap
     * @return result
     */
    public static boolean saveQuoteImageTempFilePath(Context context, Bitmap bitmap){
        boolean result = false;
        try {
            // Uses the quote lookup that getQuoteImageTempFilePath returns.
            if (null != bitmap && FileUtils.saveBitmapToFile(bitmap, TempFileProvider.getTempFilePath(context, TempFileProvider.CODE_QUOTE_IMAGE))) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取 引用图片文件 路径
     * @param context
     * @return file path
     */
    public static String getQuoteImageTempFilePath(Context context){
        return TempFileProvider.getTempFilePath(context, TempFileProvider.CODE_QUOTE_IMAGE);
    }

    /*****
     *
     * 作用: 根据角度调整图片,产生车身代入特效
     * 修改
     *
     * @param context
     * @param carResId
     * @param compareId
     * @param angle
     *
     * @return BitmapDrawable the new map
     */
    public static BitmapDrawable carOverLay(Context context, int carResId, int compareId, float angle) {
        Resources res = context.getResources();
        // Decodes the carResId resource and hands the bitmap to the overload that takes a Bitmap.
        Bitmap icon = BitmapFactory.decodeResource(res, carResId);

        return carOverLay(context, icon, compareId, angle);
    }

    /*****
     *
     * 作用: 根据角度调整图片,产生车身代入特效
     * 修改
     *
     * @param context
     * @param carResId
     * @param compareId
     * @param angle
     * @param scale
     *
     * @return BitmapDrawable the new map
     */
    public static BitmapDrawable carOverLay(Context context, int carResId, int compareId,
                                            float angle, float scale) {
        Resources res = context.getResources();
        Bitmap icon = BitmapFactory.decodeResource(res, carResId);

        return carOverLay(context, icon, compareId, angle, scale);
    }

	/*****
     *
	 * 作用: 根据角度调整图片,产生车身代入特效
	 * 修改
	 * 
	 * @param context
	 * @param carResBitmap
	 * @param compareId
	 * @param angle
     *
     * @return BitmapDrawable the new map
	 */
    public static BitmapDrawable carOverLay(Context context, Bitmap carResBitmap, int compareId, float angle) {
        Resources res = context.getResources();
        Bitmap icon1 = carResBitmap;
        // The compareId image is passed as carBmp, so it becomes the base that sets the output
        // size, and carResBitmap is drawn behind it.
        Bitmap icon2 = BitmapFactory.decodeResource(res, compareId);

        Bitmap newBitmap = carOverLay(icon1, icon2, angle);

        return new BitmapDrawable(res, newBitmap);

    }

    /*****
     *
     * 作用: 根据角度调整图片,产生车身代入特效
     * 修改
     *
     * @param context
     * @param carResBitmap
     * @param compareId
     * @param angle
     * @param scale
     *
     * @return BitmapDrawable the new map
     */
    public static BitmapDrawable carOverLay(Context context, Bitmap carResBitmap, int compareId, float angle, float scale) {
        Resources res = context.getResources();
        Bitmap icon1 = carResBitmap;
        // Same pairing as the overload above, with a scale applied after rotation.
        Bitmap icon2 = BitmapFactory.decodeResource(res, compareId);

        Bitmap newBitmap = carOverLay(icon1, icon2, angle, scale);

        return new BitmapDrawable(res, newBitmap);

    }

    /**
     * 车身代入特效
     *
     * @param ogiBmp
     * @param carBmp
     * @param angle
     * @return
     */
    public static Bitmap carOverLay(Bitmap ogiBmp, Bitmap carBmp, float angle) {
        // Delegates with a scale of 1.
        return carOverLay(ogiBmp, carBmp, angle, 1.0f);
    }


	/*****
	 * 
	 * 作用: 根据角度调整图片,产生车身代入特效
	 * 修改
	 * 
	 * @param ogiBmp the original bitmap
	 * @param carBmp car bitmap
	 * @param angle
	 * 
	 * @return Bitmap the new map
	 */
    public static Bitmap carOverLay(Bitmap ogiBmp, Bitmap carBmp, float angle, float scale) {
        // A mutable ARGB_8888 copy of carBmp is needed because Canvas can draw only into a mutable
        // bitmap; its size becomes the composite's size.
        Bitmap bitmap = Bitmap.createBitmap(carBmp).copy(Bitmap.Config.ARGB_8888, true);

        // 根据原图添加图层
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);

        // With DST_OVER, ogiBmp shows only where the carBmp copy is transparent or translucent.
        // Parts of ogiBmp outside carBmp's bounds are clipped.
        Paint paint = new Paint();

        // 在自己的基础上绘制新图，上下的概念
        paint.setXfermode(porterDuffXfermode);
        Canvas cv = new Canvas(bitmap);
        // 绘制图层
        cv.drawBitmap(ogiBmp, 0f, 0f, paint);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // CreateAMatrixForTheManipulation
        Matrix matrix = new Matrix();
        // RotateTheBitmap
        matrix.postRotate(angle);
        matrix.postScale(scale, scale);
        // Rotates and then scales the whole composite; with a non-right angle the output grows to
        // the bounding box of the rotated image.
        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return bmp;
    }

    /*****
     * 作用: 将Drawable转化为Bitmap. 修改
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Uses the drawable's intrinsic size; a drawable without one reports -1, and createBitmap
        // rejects non-positive sizes with IllegalArgumentException.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

	/**
	 * Decodes the image file at the given path as an ARGB_8888 bitmap.
	 *
	 * @param path
	 * @return bitmap
	 */
	public static Bitmap getBitmapByPath(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// decodeFile gives null for a missing or undecodable file, so the result may be null.
		return new WeakReference<Bitmap>(BitmapFactory.decodeFile(path, options)).get();
	}

    /**
     * 截屏 保存到分享临时文件
     *
     * @param activity
     * @param height
     */
    public static boolean shotActivity(Activity activity, int height) {


        View cv = activity.getWindow().getDecorView();
        // Builds the decor view's drawing cache so the whole window, including the status bar
        // region, is available as a bitmap.
        cv.setDrawingCacheEnabled(true);
		cv.buildDrawingCache();
        Bitmap bm = cv.getDrawingCache();

        Rect rect = new Rect();
        // The visible frame's top edge is the status bar height in window coordinates.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int top = rect.top;
        // Logs the status bar offset under a fixed tag.
        Log.i("TAG", top + "");

        // 减去状态栏 要不然截屏出来会多出一两中状态栏的颜色,这是一个全屏的截图
        Bitmap screenBitmap = Bitmap.createBitmap(bm, 0, top, activity.getWindowManager().getDefaultDisplay().getWidth(), height - top);

        // 要不然重复截
        cv.destroyDrawingCache();

        // Saves to the share temp path; returns false if writing fails.
        return saveShareImageToTempFile(activity, screenBitmap);
    }


    // 在图片底部加上广告图
    public static Bitmap newBitmap(Activity activity, Bitmap bit) {
        int headHeight = 0;

        // The bottom banner comes from a drawable resource and is scaled to the width of bit.
        Bitmap head = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_advertising);

        int screenWidth = bit.getWidth();
        Bitmap newb;
        if (head.getWidth() != screenWidth) {

            // Keeps the banner's aspect ratio using integer math, multiplying before dividing.
            // Example: a 750x200 banner on a 1080 px image gives 200*1080/750 = 288.
            headHeight = head.getHeight() * screenWidth / (head.getWidth());

            // 创建一个空的Bitmap(内存区域),宽度等于第一张图片的宽度
            newb = Bitmap.createBitmap(screenWidth, bit.getHeight() + headHeight, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(newb);
            // Stretches the banner to exactly screenWidth by headHeight before drawing it under
            // the source.
            head = getNewSizeBitmap(head, screenWidth, headHeight);
            cv.drawBitmap(bit, 0, 0, null);// 在 0，0坐标开始画入src
            cv.drawBitmap(head, 0, bit.getHeight(), null);// 在src的下方画入广告图
        } else {
            // The widths already match, so the banner is drawn unscaled below the source.
            newb = Bitmap.createBitmap(screenWidth, bit.getHeight() + head.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(newb);

            cv.drawBitmap(bit, 0, 0, null);// 在 0，0坐标开始画入src
            cv.drawBitmap(head, 0, bit.getHeight(), null);// 在src的下方画入广告图
        }
        return newb;
    }

    /*****
     * 作用: 得到需要的图片大小
     * 修改
     *
     * @param wallpaper
     * @param width
     * @param height
     * @return
     */
    private static Bitmap getNewSizeBitmap(Bitmap wallpaper, int width, int height) {
        // Scales x and y independently, so the aspect ratio changes unless the target matches it.
        float scaleWidth = ((float) width) / wallpaper.getWidth();
        float scaleHeight = ((float) height) / wallpaper.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(wallpaper, 0, 0, wallpaper.getWidth(), wallpaper.getHeight(), matrix, true);
    }

    /**
     * 讲一个view 对应到bitmap 上面
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Measuring with UNSPECIFIED lets the view take its preferred size regardless of any
        // parent, and layout at the origin fixes that size before the cache is built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 通知媒体扫描器扫描指定文件
     *
     * @param context
     */
    public static void scanMedia(Context context, String savePath, String saveDirectory) {
        // 保存路径的图片
        MediaScannerConnection.scanFile(context, new String[]{savePath}, new String[]{saveDirectory}, null);
    }

    /**
     * save calls success after the file is written, and fail when the bitmap is null or the write
     * fails; without a callback, a toast is shown instead.
     */
    public interface SaveImgCallback {
        void success();

        void fail();
    }

    /**
     * 保存图片成功后会有回调
     *
     * @param context
     * @param bitmap
     * @param saveDirectory
     * @param callback
     */
    public static void save(Context context, Bitmap bitmap, String saveDirectory, SaveImgCallback callback) {
        if (bitmap != null) {
            /* 保存图片 */
            String filePath = LocalFliePathConfig.getImageSaveFilePath(saveDirectory);
            if (FileUtils.saveBitmapToFile(bitmap, filePath)) {
                if (null != callback) {
                    callback.success();
                } else {
                    ToastUtils.showToast(context, "图片已保存至相册 ", true);
                }
            } else {
                if (null != callback) {
                    callback.fail();
                } else {
                    ToastUtils.showToast(context, "图片保存失败", false);
                }
                // A failed write returns early, so the gallery broadcast is sent only for files
                // that were saved.
                return;
            }
            /* 最后通知图库更新 */
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setData(uri);
            // Broadcasts a media-scan request for the file so media browsers can list it.
            context.sendBroadcast(intent);
        } else {
            if (null != callback) {
                callback.fail();
            } else {
                ToastUtils.showToast(context, "图片保存失败", false);
            }
        }
    }

    // base64编码 转bitmap
    public static Bitmap base64ToBitmap(String base64String) {
        Bitmap bitmap = null;
        // A null string gives null before decoding is attempted.
        if (base64String == null) {
            return bitmap;
        }
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught and gives null;
            // bytes that are not an image also give null from decodeByteArray.
            byte[] bitmapArray = Base64.decode(base64String, android.util.Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    // 图片转base64编码
    public static String imageToBase64(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        String base64Str = null;
        InputStream is = null;
        byte[] bytes = null;

        try {
            is = new FileInputStream(filePath);
            // The buffer is sized from available() and filled with a single read call.
            int len = is.available();
            bytes = new byte[len];

            is.read(bytes);

            // NO_CLOSE applies only to Base64 streams and lacks NO_WRAP, so the encoded string
            // contains line breaks.
            base64Str = Base64.encodeToString(bytes, Base64.NO_CLOSE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return base64Str;
    }

    /**
     * helper class to get the bounds info of the image file
     */
    public final static class BitmapBoundsInfo {

        /**
         * Stays 0 when the stream cannot be opened; BitmapFactory sets it to -1 when the header
         * cannot be parsed. Callers treat any value below 1 as unreadable.
         */
        private int mWidth;

        private int mHeight;

        /**
         * The bounds are decoded once in the constructor and never change afterward.
         */
        public BitmapBoundsInfo(Context aContext, Uri aImageFileUri) {
            decodeBoundsInfo(aContext, aImageFileUri);
        }

        public int getWidth(){
            return this.mWidth;
        }

        public int getHeight(){
            return this.mHeight;
        }

        private void decodeBoundsInfo(Context aContext, Uri aImageFileUri) {
            InputStream contentInputStream = null;

            try {
                BitmapFactory.Options bfoDecodeBounds = null;

                contentInputStream = aContext.getContentResolver().openInputStream(aImageFileUri);
                bfoDecodeBounds = new BitmapFactory.Options();
                // inJustDecodeBounds makes BitmapFactory read only the header and fill outWidth
                // and outHeight without allocating pixels; decodeStream then returns null by
                // design.
                bfoDecodeBounds.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(contentInputStream, null, bfoDecodeBounds);
                mWidth = bfoDecodeBounds.outWidth;
                mHeight = bfoDecodeBounds.outHeight;
            } catch (FileNotFoundException nfe) {
                nfe.printStackTrace();
            } finally {
                if (contentInputStream != null) {
                    try {
                        contentInputStream.close();
                    } catch (IOException e2) {
                    }
                }
            }
        }
    }
}
