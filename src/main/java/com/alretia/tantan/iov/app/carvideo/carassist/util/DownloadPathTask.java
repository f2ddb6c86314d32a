/*
 * Polls the web service for the download address of a video clip or a photo until one arrives, the
 * task is cancelled, or time runs out, and reports start, progress and result to the listener.
 * run() starts a CountDownTimer that ticks every ONCE_TIME for mTotalTime; each tick updates
 * mProgress and sends one asynchronous request. The photo constructor sets mPicTime and a 60 s
 * window, which selects picture requests; the other constructors use 900 s for video. mCancel is
 * shared by the timer, the request callbacks and cancelDownload, and stops polling once it is set.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.util;

import android.os.CountDownTimer;

import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.GetPicDownloadPathTask;
import com.alretia.tantan.iov.app.webserver.task.GetVideoDownloadPathTask;

public class DownloadPathTask implements Runnable {
    private static final String TAG = "DownloadPathTask";
    private String mChanelId;
    private long mStartTime;
    private long mEndTime;
    /**
     * 15 * 60 = 900, the video polling length in seconds.
     */
    public static final float TOTAL_TIME_M = 15 * 60;
    /**
     * Static and shared by all tasks. Every constructor overwrites it; each task keeps its own run
     * length in mTotalTime.
     */
    public static long TOTAL_TIME;
    private long mTotalTime;
    /**
     * Poll interval in ms: a 900,000 ms window gives about 300 polls, and a 60,000 ms window about
     * 20.
     */
    public static final long ONCE_TIME = 3 * 1000;
    private DownloadPathManager.OnDownloadPathListener mListener;
    /**
     * Set by cancelDownload or after a successful response; once it is true, later responses are
     * ignored and the next tick stops the timer.
     */
    private boolean mCancel = false;
    private CountDownTimer countTimer;
    private boolean mDownloadSuccess = false;

    /**
     * 类型
     */
    private int mFileType;
    /**
     * 文件名称
     */
    private String mFileName;
    /**
     * 记录拍照时间
     */
    private Long mPicTime;
    /**
     * Percent of the polling window elapsed, recomputed on each tick.
     */
    private int mProgress = 0;
    /**
     * 下载地址
     */
    private String downloadPath;

    public String getFileName() {
        return mFileName;
    }

    public int getFileType() {
        return mFileType;
    }

    /**
     * The file type and name recorded here let the manager group tasks by type and list the names
     * of failed tasks.
     */
    public DownloadPathTask(int fileType, String fileName, String chanel, long startTime,
                            long endTime, DownloadPathManager.OnDownloadPathListener listener) {
        // 900 s times 1000 gives 900,000 ms.
        TOTAL_TIME = (int) (TOTAL_TIME_M * 1000);
        mTotalTime = TOTAL_TIME;
        mChanelId = chanel;
        mStartTime = startTime;
        mEndTime = endTime;
        mListener = listener;

        mFileType = fileType;
        mFileName = fileName;
    }


    /**
     * 拍照构造方法
     */
    public DownloadPathTask(long picTime, String videoIndex, DownloadPathManager.OnDownloadPathListener listener) {
        // mPicTime becomes non-null, so each tick asks for a picture address; videoIndex is later
        // parsed with Integer.parseInt, so it must be a decimal number.
        TOTAL_TIME = 60 * 1000;
        mTotalTime = TOTAL_TIME;
        mPicTime = picTime;
        mChanelId = videoIndex;
        mListener = listener;

    }

    /**
     * The file type stays 0 and the file name stays null.
     */
    public DownloadPathTask(String chanel, long startTime,
                            long endTime, DownloadPathManager.OnDownloadPathListener listener) {
        TOTAL_TIME = (int) (TOTAL_TIME_M * 1000);
        mTotalTime = TOTAL_TIME;
        mChanelId = chanel;
        mStartTime = startTime;
        mEndTime = endTime;
        mListener = listener;
    }

    /**
     * Only the first call sets the flag and cancels the timer; if run() has not created the timer
     * yet, the first tick sees the flag and stops it.
     */
    public void cancelDownload() {
        if (!mCancel) {
            mCancel = true;
            if (countTimer != null) {
                countTimer.cancel();
            }
        }
    }

    public Long getPicTime() {
        return mPicTime;
    }

    public String getChanelId() {
        return mChanelId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public int getProgress() {
        return mProgress;
    }

    public String getDownloadPath() {
        return downloadPath;
    }


    public void setListener(DownloadPathManager.OnDownloadPathListener listener) {
        mListener = listener;
    }


    @Override
    public void run() {
        // Start and 0% are reported before any request is sent.
        if (mListener != null) {
            mListener.onDownloadStart(this);
            mListener.onDownloadProgress(this, 0);
        }

        // 每隔ONCE_TIME询问一次下载地址,直到拿到地址、取消或超时
        countTimer = new CountDownTimer(mTotalTime, ONCE_TIME) {

            // The timer is built inside run(), so its callbacks arrive on the looper of the thread
            // that ran the task; the first tick comes right after start().
            @Override
            public void onTick(long millisUntilFinished) {
                // Cancelling from onTick also prevents onFinish, so no failure is reported after a
                // cancel or a success.
                if (mCancel) {
                    countTimer.cancel();
                    return;
                }
                // Whole seconds left, truncated; e.g. 899,990 ms gives 899.
                int s = (int) (millisUntilFinished / 1000);

                // Example: with the 900,000 ms timer, s = 450 gives 50. With the 60,000 ms timer,
                // s = 30 gives 50.
                mProgress = (int) ((((mTotalTime / 1000f - (s)) / (mTotalTime / 1000f))) * 100);
                mListener.onDownloadProgress(DownloadPathTask.this, mProgress);
                if (mPicTime != null) {
                    Log.e(TAG, mPicTime + "询问图片地址进度" + mProgress);
                    // Responses arrive asynchronously, so several requests can be outstanding at
                    // once; an error or failed response does nothing, and the next tick asks
                    // again.
                    CarWebService.getInstance().picDownloadPath(true, mPicTime, Integer.parseInt(mChanelId), new MyAppServerCallBack<GetPicDownloadPathTask.ResJO>() {


                        @Override
                        public void onError(int code, String msg) {

                        }

                        @Override
                        public void onSucceed(GetPicDownloadPathTask.ResJO resJO) {
                            if (mCancel) {
                                return;
                            }
                            // Only the first entry's url is used; if it is missing or empty,
                            // polling continues.
                            if (resJO != null && resJO.data != null && !resJO.data.isEmpty() && MyTextUtils.isNotEmpty(resJO.data.get(0).url)) {
                                Log.e(TAG, mPicTime + "去下载");
                                downloadPath = resJO.data.get(0).url;

                                Log.e(TAG, resJO.data.get(0).url + "开始下载");
                                mListener.onDownloadEnd(DownloadPathTask.this, true);
                                // The timer is not cancelled here; the next tick sees the flag and
                                // cancels it.
                                mCancel = true;
                            }
                        }

                        @Override
                        public void onFailed(Throwable error) {

                        }
                    });
                } else {
                    Log.e(TAG, mChanelId + "询问视频下载地址进度" + mProgress);
                    CarWebService.getInstance().videoDownloadPath(true, mChanelId, mStartTime, mEndTime, new MyAppServerCallBack<GetVideoDownloadPathTask.ResJO>() {

                        @Override
                        public void onError(int code, String msg) {

                        }

                        @Override
                        public void onSucceed(GetVideoDownloadPathTask.ResJO resJO) {
                            if (mCancel) {
                                return;
                            }
                            // The video response carries a single data object rather than a list.
                            if (resJO != null && resJO.data != null && MyTextUtils.isNotEmpty(resJO.data.url)) {
                                Log.e(TAG, mChanelId + "去下载");
                                downloadPath = resJO.data.url;
                                mListener.onDownloadEnd(DownloadPathTask.this, true);
                                mCancel = true;
                            }
                        }


                        @Override
                        public void onFailed(Throwable error) {

                        }
                    });
                }
            }

            // Called when the timer runs out; failure is reported only if no address was
            // received in time.
            @Override
            public void onFinish() {
                Log.e(TAG, "倒计时结束");
                if (mListener != null && !mCancel) {
                    mListener.onDownloadEnd(DownloadPathTask.this, false);
                }
            }

        }.start();
    }

}
