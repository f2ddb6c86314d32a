package com.alretia.tantan.iov.app.share.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 分享用的工具方法
 */
public class Util {

    /**
     * WeChat refuses a thumbnail larger than 32 KB.
     */
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    /**
     * The bitmap as JPEG bytes, at a lower quality and then a smaller size until it fits a
     * WeChat thumbnail. needRecycle recycles the given bitmap afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        Bitmap current = bmp;
        byte[] result;
        int quality = 90;
        while (true) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            current.compress(Bitmap.CompressFormat.JPEG, quality, output);
            result = output.toByteArray();
            if (result.length <= MAX_THUMB_BYTES || current.getWidth() <= 16 || current.getHeight() <= 16) {
                break;
            }
            if (quality > 50) {
                quality -= 20;
            } else {
                Bitmap smaller = Bitmap.createScaledBitmap(current, current.getWidth() / 2, current.getHeight() / 2, true);
                if (current != bmp) {
                    current.recycle();
                }
                current = smaller;
            }
        }
        if (current != bmp) {
            current.recycle();
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return result;
    }
}
