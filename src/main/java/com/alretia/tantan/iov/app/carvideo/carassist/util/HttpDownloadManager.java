/*
 * Queues DownloadTasks on one HandlerThread, so they run one at a time in the order requested. It
 * keeps a list of queued and running tasks for lookup by camera path, url or file type. A task
 * enters that list in requestDownload and leaves it in cancelDownload or in finishDownload, which
 * DownloadTask.run calls when the transfer ends. A separate list keeps failed tasks by type until
 * clearFailTask, and each list is guarded by its own lock.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件下载管理类: runs DownloadTasks one after another on a work thread.
 */
public class HttpDownloadManager {
    private static final String TAG = "HttpDownloadManager";

    static private HttpDownloadManager sIns;

    /**
     * Queued and running tasks; a task leaves when it ends or is cancelled.
     */
    private final List<DownloadTask> mTaskLists = new ArrayList<>();
    /**
     * 下载失败的任务,存起来方便通知app
     */
    private final List<DownloadTask> mFailLists = new ArrayList<>();
    private final HandlerThread mWorkThread;
    private final Handler mWorkHandler;

    private HttpDownloadManager() {
        mWorkThread = new HandlerThread("HttpDownload");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    static public void create() {
        sIns = new HttpDownloadManager();
    }

    /**
     * Null until create has been called; each create starts a new work thread.
     */
    static public HttpDownloadManager instance() {
        return sIns;
    }

    /**
     * 下载状态回调, called on the work thread.
     */
    public interface OnDownloadListener {

        void onDownloadStart(DownloadTask task);

        void onDownloadProgress(DownloadTask task, int progress);

        void onDownloadEnd(DownloadTask task, boolean result);
    }

    /**
     * The task is listed before it is posted, so getDownloadTask finds it while it still waits in
     * the queue.
     */
    public void requestDownload(DownloadTask task) {
        synchronized (mTaskLists) {
            mTaskLists.add(task);
        }
        mWorkHandler.post(task);
    }

    public void cancelDownload(DownloadTask task) {
        synchronized (mTaskLists) {
            mTaskLists.remove(task);
        }
        task.cancelDownload();
        // A task not yet started is taken off the queue; a running one stops at its next read
        // through the cancel flag.
        mWorkHandler.removeCallbacks(task);
    }

    void finishDownload(DownloadTask task) {
        synchronized (mTaskLists) {
            mTaskLists.remove(task);
        }
    }

    /**
     * The task for a camera path or a url, or null.
     */
    public DownloadTask getDownloadTask(String key) {
        // Url downloads have "" as their camera path, so an empty key would match them; it returns
        // null instead.
        if (key == null || key.length() == 0) {
            return null;
        }
        synchronized (mTaskLists) {
            for (DownloadTask task : mTaskLists) {
                if (key.equals(task.getFilePath()) || key.equals(task.getUrl())) {
                    return task;
                }
            }
            return null;
        }
    }

    public boolean hasDownloadingFile(int type) {
        synchronized (mTaskLists) {
            for (DownloadTask task : mTaskLists) {
                if (task.getFileType() == type) {
                    return true;
                }
            }
            return false;
        }
    }

    public void failDownload(DownloadTask task) {
        synchronized (mFailLists) {
            mFailLists.add(task);
        }
    }

    /**
     * The names of the failed downloads of a type, each followed by ",".
     */
    public String getFailTask(int fileType) {
        synchronized (mFailLists) {
            // Example: failed type-2 tasks named a.mp4 and b.mp4 give "a.mp4,b.mp4,"; no match
            // gives "".
            StringBuilder sb = new StringBuilder();
            for (DownloadTask task : mFailLists) {
                if (task.getFileType() == fileType) {
                    sb.append(task.getFileName());
                    sb.append(",");
                }
            }
            return sb.toString();
        }
    }

    public void clearFailTask(int fileType) {
        synchronized (mFailLists) {
            // Matches are gathered first and removed afterwards, since removing inside the
            // for-each would throw ConcurrentModificationException.
            List<DownloadTask> removeLists = new ArrayList<>();
            for (DownloadTask task : mFailLists) {
                if (task.getFileType() == fileType) {
                    removeLists.add(task);
                }
            }
            mFailLists.removeAll(removeLists);
        }
    }
}
