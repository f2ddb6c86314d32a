/*
 * Callbacks for preview playback, camera switching, full screen, 4G live failure, and recording
 * start, finish and progress.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.jd;

public interface ViewCallback {
    void play();

    void stop();

    void switchCamera(boolean isBackCamera, String dvrResolution);

    void fullScreen(boolean full);

    void live4gFail();

    void recordStart();

    void recordDone();

    void recordProgress(int cur, int time);
}
