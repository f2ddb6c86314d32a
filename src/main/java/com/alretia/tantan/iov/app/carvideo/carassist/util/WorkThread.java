package com.alretia.tantan.iov.app.carvideo.carassist.util;

import java.util.LinkedList;

/**
 * A thread that runs queued WorkReqs one at a time. Dispatch mode 0 runs them oldest first,
 * mode 1 newest first (a preview shows the latest frame). A queue over its size drops, and
 * cancels, its oldest request.
 */
public class WorkThread extends Thread {
    private final LinkedList<WorkReq> mReqs = new LinkedList<>();
    private int mDispatchMode = 0;
    private int mReqListSize = Integer.MAX_VALUE;

    public WorkThread(String name) {
        super(name);
        setDaemon(true);
    }

    public void setDispatchMode(int mode) {
        mDispatchMode = mode;
    }

    public void setReqListSize(int size) {
        mReqListSize = size;
    }

    public void addReqWithLimit(WorkReq req) {
        WorkReq dropped = null;
        synchronized (mReqs) {
            if (mReqs.size() >= mReqListSize) {
                dropped = mReqs.removeFirst();
            }
            mReqs.addLast(req);
            mReqs.notifyAll();
        }
        if (dropped != null) {
            dropped.cancel();
        }
    }

    public void cancelReqsList() {
        LinkedList<WorkReq> dropped;
        synchronized (mReqs) {
            dropped = new LinkedList<>(mReqs);
            mReqs.clear();
        }
        for (WorkReq req : dropped) {
            req.cancel();
        }
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            WorkReq req;
            synchronized (mReqs) {
                while (mReqs.isEmpty()) {
                    try {
                        mReqs.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                req = mDispatchMode == 1 ? mReqs.removeLast() : mReqs.removeFirst();
            }
            req.execute();
        }
    }
}
