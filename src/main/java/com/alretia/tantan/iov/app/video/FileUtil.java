package com.alretia.tantan.iov.app.video;

import android.media.MediaMetadataRetriever;

import com.alretia.tantan.iov.app.util.MyTextUtils;

import java.io.File;

/**
 * 本地视频文件的信息
 */
public class FileUtil {

    /**
     * The video's length in milliseconds, 0 when the file cannot be read.
     */
    public static int getLocalVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
    }

    /**
     * The file's size as text, e.g. "12.30MB"; "0B" for a missing file.
     */
    public static String fileSize(File file) {
        return MyTextUtils.getSize(file == null ? 0 : file.length());
    }
}
