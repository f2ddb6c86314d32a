package com.alretia.tantan.iov.app.carvideo.carassist.util;

/**
 * A piece of work queued on a WorkThread.
 */
public interface WorkReq {
    void execute();

    /**
     * Called instead of execute when the request is dropped from the queue.
     */
    void cancel();
}
