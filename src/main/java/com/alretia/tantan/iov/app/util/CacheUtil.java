/*
 * Measures and deletes the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. getFolderSize sums file lengths recursively, and getFormatSize
 * turns the total into a one-decimal MB, GB or TB string. Clearing removes each directory tree
 * depth-first through deleteDir.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {
    /**
     * 取得所有缓存的大小。
     *
     * @param context
     * @throws Exception
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /***
     * 清空所有缓存。
     *
     * @param context
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Depth-first: children go before the directory itself, because File.delete fails on a
     * non-empty directory. The first failure stops the walk and returns false, leaving the rest in
     * place. A plain file skips the loop and is deleted directly.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0L;
        try {
            // Any exception while listing or recursing is logged, and the sum reached so far is
            // returned, so the result can undercount.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getFormatSize(double size) {
        // Under 1024 bytes reports 0MB. Below 1 GB, megabytes are rounded half-up to one decimal,
        // and a result of 0.0 is raised to 0.1 so a cache of at least 1 KB never shows 0.0MB.
        // Example: 30,000 bytes is 0.0286 MB, which rounds to 0.0 and shows 0.1MB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0MB";
        }

        double megaByte = kiloByte / 1024;
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(megaByte));
            boolean aa = "0.0MB".equals((result3.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"));
            return aa ? "0.1MB" : (result3.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB");
        }

        // Below 1 TB the value is shown in gigabytes to one decimal; anything larger is shown in
        // terabytes.
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(gigaByte));
            return result2.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraByte);
        return result4.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
