/*
 * Registers download-address tasks and schedules them. requestDownload queues a task on one shared
 * worker thread, so those tasks run one after another, while requestMultiDownload gives each task
 * its own thread. Both add the task to mTaskLists, which the lookups by channel, time range or
 * file type search. Failed tasks are kept separately in mFailLists so their names can be listed
 * and cleared per type. create() must be called before instance() returns anything but null.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载地址管理类
 */
public class DownloadPathManager {
    private static final String TAG = "DownloadPathManager";

    /**
     * Set only by create(); a second create() replaces the instance.
     */
    static private DownloadPathManager sIns;

    /**
     * Every access is synchronized on the list itself.
     */
    private List<DownloadPathTask> mTaskLists = new ArrayList<>();
    /**
     * 请求地址失败的任务,存起来方便通知app
     */
    private List<DownloadPathTask> mFailLists = new ArrayList<>();
    /**
     * 工作线程,按顺序执行投递的任务
     */
    private HandlerThread mWorkThread;
    /**
     * 工作线程handler
     */
    private Handler mWorkHandler;

    private DownloadPathManager() {
        mWorkThread = new HandlerThread("DownloadPath");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    static public void create() {
        sIns = new DownloadPathManager();
    }

    /**
     * Cancels every registered task, removes any still waiting in the worker queue, empties the
     * list and stops the worker thread; mFailLists is kept.
     */
    static public void destory() {
        synchronized (sIns.mTaskLists) {
            for (DownloadPathTask task : sIns.mTaskLists) {
                task.cancelDownload();
                sIns.mWorkHandler.removeCallbacks(task);
            }
            sIns.mTaskLists.clear();
        }
        sIns.mWorkThread.quit();
    }

    static public DownloadPathManager instance() {
        return sIns;
    }

    /**
     * 下载地址请求状态回调
     */
    public interface OnDownloadPathListener {

        void onDownloadStart(DownloadPathTask task);

        void onDownloadProgress(DownloadPathTask task, int progress);

        void onDownloadEnd(DownloadPathTask task, boolean result);
    }

    public void failDownload(DownloadPathTask task) {
        synchronized (mFailLists) {
            mFailLists.add(task);
        }
    }

    /**
     * 获取失败的下载地址请求任务
     */
    public String getFailTask(int fileType) {
        // Each matching name is followed by a comma, e.g. "a.mp4,b.mp4,"; the result is empty when
        // no failed task has the type.
        synchronized (sIns.mFailLists) {
            StringBuilder sb = new StringBuilder();
            for (DownloadPathTask task : mFailLists) {
                if (task.getFileType() == fileType) {
                    sb.append(task.getFileName());
                    sb.append(",");
                }
            }
            return sb.toString();
        }
    }

    /**
     * 清除失败的下载地址请求任务
     */
    public void clearFailTask(int fileType) {
        synchronized (sIns.mFailLists) {
            // Matches are collected first and removed afterwards, because removing from mFailLists
            // inside the for-each loop would throw ConcurrentModificationException.
            List<DownloadPathTask> removeLists = new ArrayList<>();
            for (DownloadPathTask task : mFailLists) {
                if (task.getFileType() == fileType) {
                    removeLists.add(task);
                }
            }
            if (!removeLists.isEmpty()) {
                for (DownloadPathTask task : removeLists) {
                    mFailLists.remove(task);
                }
            }
        }
    }

    /**
     * 获取地址,在工作线程中执行
     */
    public void requestDownload(DownloadPathTask task) {
        synchronized (mTaskLists) {
            mTaskLists.add(task);
        }
        // Tasks posted here run in posting order, one at a time.
        mWorkHandler.post(task);
    }

    /**
     * 获取地址,在新线程中执行
     */
    public void requestMultiDownload(DownloadPathTask task) {

        synchronized (mTaskLists) {
            mTaskLists.add(task);
        }
        HandlerThread thread = new HandlerThread("DownloadPath-multi");
        thread.start();
        new Handler(thread.getLooper()).post(task);
    }

    /**
     * 取消下载
     */
    public void cancelDownload(DownloadPathTask task) {
        synchronized (mTaskLists) {
            mTaskLists.remove(task);
        }
        // The cancel flag stops a task that is already polling; removeCallbacks drops it if it is
        // still queued on the worker.
        task.cancelDownload();
        mWorkHandler.removeCallbacks(task);
    }

    public DownloadPathTask getDownloadTask(String channelId, long startTime, long endTime) {
        synchronized (mTaskLists) {
            for (DownloadPathTask task : mTaskLists) {
                // Returns the first task matching the channel and the exact start and end times,
                // or null.
                if (task.getChanelId().equals(channelId) && task.getStartTime() == startTime && task.getEndTime() == endTime) {
                    return task;
                }
            }
            return null;
        }
    }

    /**
     * 判断指定类型的下载任务是否存在
     */
    public boolean hasDownloadingFile(int type) {
        synchronized (mTaskLists) {
            for (DownloadPathTask task : mTaskLists) {
                if (task.getFileType() == type) {
                    return true;
                }
            }
            return false;
        }
    }
}
