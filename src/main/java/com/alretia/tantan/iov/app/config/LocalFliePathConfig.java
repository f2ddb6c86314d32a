package com.alretia.tantan.iov.app.config;

import android.content.Context;
import android.os.Environment;

import com.alretia.tantan.iov.app.ZoomApplication;

import java.io.File;

/**
 * Where the app keeps its files: start ads and offline h5 pages in its own storage, saved pictures
 * in a folder of the phone's pictures.
 */
public final class LocalFliePathConfig {
    private static final String CHAT_IMAGE_DIR = "TanTan";

    private LocalFliePathConfig() {
    }

    private static File appDir(String name) {
        Context context = ZoomApplication.getInstance();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The folder of the downloaded start ads. */
    public static String getADSavePath() {
        return appDir("ad").getAbsolutePath();
    }

    /** The folder of the offline h5 pages. */
    public static String getOfflineH5Path() {
        return appDir("h5").getAbsolutePath();
    }

    /** The name of the pictures folder where saved pictures go. */
    public static String getChatImageSavePath() {
        return CHAT_IMAGE_DIR;
    }

    /** The path of a picture named name (".jpg" added) in the pictures folder. */
    public static String getImageSaveFilePath(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), CHAT_IMAGE_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            dir = appDir(CHAT_IMAGE_DIR);
        }
        return new File(dir, name + ".jpg").getAbsolutePath();
    }
}
