// Stand-in for the camera stream player's listener: what GLMediaPlayer tells the screens playing through it.
package com.media.tool.interfaces;

public interface Callback {
    /** Playback can start: the file is prepared or the first stream frame arrived. */
    void onMediaPrepared();

    void onFirstFrame();

    void onPlaybackComplete();

    void onClick();

    void onDoubleClick();

    /** type 1: playing after a source change; 20: a GPS frame (obj = its bytes); 30: recording progress (arg1 = ms); 31: recording done. */
    void onInfo(int type, int arg1, int arg2, Object obj);

    void onMediaSeekComplete();

    void onBuffering(boolean start, int percent);
}
