/*
 * Builds Intents for picking an image, taking a photo and cropping an image, which the caller
 * launches for a result. The capture Intent writes the photo to a fixed content Uri from
 * TempFileProvider. The crop Intents target CropImageActivity, with extras that name the output
 * Uri, the JPEG format and the target size. The avatar variant fixes that size to a 640 by 640
 * square.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alretia.tantan.com.zoom.android.cropimage.CropImageActivity;
import com.alretia.tantan.iov.app.data.TempFileProvider;

public final class ActivityIntentHelper {
    public static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * 从相册选取图片。
     *
     * @param context
     */
    public static Intent getSelectImageIntent(Context context) {
        // ACTION_GET_CONTENT with a wildcard image MIME type lets any app that serves images
        // respond; the chooser with a null title shows the system picker on every call.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(IMAGE_UNSPECIFIED);
        return Intent.createChooser(intent, null);
    }

    /**
     * 从相机拍照。
     *
     * @param context
     */
    public static Intent getCaptureImageIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the photo to this shared Uri, so the caller reads
        // the image back from the same Uri after the result arrives.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                TempFileProvider.CONTENT_URI_CAPTURE_IMAGE);
        return Intent.createChooser(intent, null);
    }

    private static final int CONFIG_CROPIMAGE_USER_AVATAR_WIDTH = 640;

    private static final int CONFIG_CROPIMAGE_USER_AVATAR_HEIGHT = 640;

    /**
     * 裁切图片。
     *
     * @param context
     * @param imageUri 待裁切图片的Uri。
     * @param outUri   裁切后图片的Uri。
     * @return 裁切图片操作Intent。
     */
    public static Intent getCropUserAvatarIntent(Context context,
                                                 Uri imageUri,
                                                 Uri outUri) {
        // Passing equal width and height gives a square avatar crop at 640 by 640 pixels.
        int width = CONFIG_CROPIMAGE_USER_AVATAR_WIDTH;
        int height = CONFIG_CROPIMAGE_USER_AVATAR_HEIGHT;
        return getCropImageIntent(context, imageUri, outUri, width, height);
    }

    /**
     * 裁切图片。
     *
     * @param context
     * @param imageUri 待裁切图片的Uri。
     * @param outUri   裁切后图片的Uri。
     * @return 裁切图片操作Intent。
     */
    public static Intent getCropImageIntent(Context context,
                                            Uri imageUri,
                                            Uri outUri,
                                            int outputX,
                                            int outputY) {
        // Explicit Intent to the in-app cropper; the image to crop travels as the Intent data
        // rather than as an extra.
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.setData(imageUri);

        intent.putExtra("output", outUri);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.name());
        intent.putExtra("noFaceDetection", true);

        // The aspect extras reuse the output size, so the crop frame has the same proportions as
        // the output, e.g. 640 by 640 gives a 1:1 frame.
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);

        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // The scaleUp flag can be set to true to
        // allow the image to be scaled up if it is
        // smaller than
        // the requested aspect ratio.
        intent.putExtra("scaleUpIfNeeded", true);
        return intent;
    }
}
