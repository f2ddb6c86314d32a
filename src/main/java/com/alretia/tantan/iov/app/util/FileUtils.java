/*
 * File-system helpers that report failure by a false return or a log line instead of throwing.
 * copyFile and writeBytes stream bytes into a file they create or truncate, and saveBitmapToFile
 * encodes a bitmap into one. Each of these three first creates the missing folders above its
 * target. The two delete methods walk a folder's direct entries, and deleteAllFileInPath also
 * recurses into subfolders.
 */
package com.alretia.tantan.iov.app.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: copy, write, save a bitmap, clear a folder.
 */
public final class FileUtils {
    private static final String TAG = "FileUtils";

    /** Copies srcPath to destDir/destName, replacing what is there. */
    public static boolean copyFile(String srcPath, String destDir, String destName) {
        File dir = new File(destDir);
        // A folder that can neither be found nor created ends the copy before any stream opens.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(srcPath);
             OutputStream out = new FileOutputStream(new File(dir, destName))) {
            // Copies in 8 KB chunks. read returns -1 only at end of file, and only the n bytes
            // just read are written, so a short last chunk adds no stale bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copyFile " + srcPath + ": " + e.getMessage());
            return false;
        }
    }

    /** Deletes every file and folder under path; the folder itself stays. */
    public static void deleteAllFileInPath(String path) {
        if (path == null) {
            return;
        }
        // listFiles gives null when path is not a folder or cannot be read, which ends the call
        // quietly.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A subfolder is emptied first because File.delete removes only an empty folder;
            // failed deletes are ignored.
            if (file.isDirectory()) {
                deleteAllFileInPath(file.getAbsolutePath());
            }
            file.delete();
        }
    }

    /** Deletes the files in path except the one named keepName. */
    public static void deleteOtherFiles(String path, String keepName) {
        File[] files = path == null ? null : new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !file.getName().equals(keepName)) {
                file.delete();
            }
        }
    }

    public static boolean writeBytes(File file, byte[] data) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder is still missing, opening the
            // stream throws and the method returns false.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writeBytes " + file + ": " + e.getMessage());
            return false;
        }
    }

    /** Saves the bitmap as a JPEG (PNG when the path ends in .png). */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality 90 matters for JPEG only, since PNG is lossless and ignores it; the
            // result is compress's own success flag.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "saveBitmapToFile " + path + ": " + e.getMessage());
            return false;
        }
    }
}
