/*
 * Returns one fixed pic.jpg path in the app's internal files folder, so each new picture replaces
 * the last.
 */
package com.alretia.tantan.iov.app.ocr.util;

import android.content.Context;

import java.io.File;

/**
 * 证件识别用的图片文件：拍照、裁剪和识别都用同一个文件
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
