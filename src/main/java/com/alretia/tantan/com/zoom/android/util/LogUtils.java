/*
 * Appends timestamped debug messages to text files on external storage, doing nothing in release
 * builds. writeServicesLog builds the folder, a per-ten-minute file name and the message text,
 * then hands them to writeStringToFile, which creates the folder and file if needed and writes
 * through a RandomAccessFile, dropping every failure silently.
 */
package com.alretia.tantan.com.zoom.android.util;

import android.os.Environment;

import com.alretia.tantan.iov.app.config.EnvConfig;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {

    /**
     * 写入服务日志
     */
    public static void writeServicesLog(String logFileName, String msg) {
        if (EnvConfig.getEnvType() == EnvConfig.RELEASE) {
            return;
        }
        if (logFileName == null || logFileName.isEmpty() || msg == null || msg.isEmpty()) {
            return;
        }
        // logFileName becomes a subfolder of a_carter_service_log, not a file name.
        String path = Environment.getExternalStorageDirectory().getPath() + "/a_carter_service_log/" + logFileName;
        // The formatted text has 11 characters; keeping 10 drops the last minute digit, so at
        // 09:37 the name ends "09-3x.txt", shared by every message from 09:30 to 09:39.
        String fileName = new SimpleDateFormat("MM-dd HH-mm", Locale.CHINA).format(new Date())
                .substring(0, 10) + "x.txt";
        String time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
        msg = "*TIME*:" + time + "\n*MSG*:" + msg + "\n";
        writeStringToFile(path, fileName, msg, true);

    }

    public static void writeStringToFile(String path, String fileName, String content, boolean append) {
        File dir = new File(path);//若定义的目录不存在，则新建目录
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return;
            }
        }
        File file = new File(path + File.separator + fileName);
        if (!file.exists()) {//若定义的文件不存在，则新建文件
            try {
                if (!file.createNewFile()) {
                    return;
                }
            } catch (IOException e) {
                return;
            }
        }
        RandomAccessFile ra = null;
        try {
            ra = new RandomAccessFile(file, "rw");
            // Append seeks to the current length; otherwise the file is truncated to zero first,
            // so old content is never partly kept. getBytes uses the platform default charset.
            if (append) {
                ra.seek(file.length());
            } else {
                ra.setLength(0);
            }
            ra.write(content.getBytes());
        } catch (Exception e) {
        } finally {
            try {
                if (ra != null) ra.close();
            } catch (IOException e) {
            }
        }
    }
}
