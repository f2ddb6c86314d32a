package com.alretia.tantan.iov.app.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Frames and length of one local video. A path that cannot be opened gives no frames and a
 * length of 0.
 */
public class ExtractVideoInfoUtil {

    private final MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
    private boolean mOpened;

    public ExtractVideoInfoUtil(String path) {
        try {
            mRetriever.setDataSource(path);
            mOpened = true;
        } catch (RuntimeException e) {
            mOpened = false;
        }
    }

    /**
     * The first frame, null when there is none.
     */
    public Bitmap extractFrame() {
        return extractFrame(0);
    }

    /**
     * The key frame nearest to timeMs.
     */
    public Bitmap extractFrame(long timeMs) {
        if (!mOpened) {
            return null;
        }
        try {
            return mRetriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Length in milliseconds.
     */
    public long getVideoLength() {
        if (!mOpened) {
            return 0;
        }
        try {
            String duration = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void release() {
        try {
            mRetriever.release();
        } catch (Exception e) {
            // already released
        }
    }
}
