/*
 * Downloads one file over HTTP to a phone path and reports to an
 * HttpDownloadManager.OnDownloadListener. HttpDownloadManager.requestDownload posts the task to
 * its work thread, where run calls download. download streams the body into the path plus ".tmp"
 * and renames that over the target only once the whole body has arrived. run then takes the task
 * out of the manager's list, can ask the camera to delete its copy, and reports the result.
 * cancelDownload sets a flag that run and the read loop check, so a cancelled task reports no end.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.util;

import android.util.Log;

import com.alretia.tantan.iov.app.carvideo.carassist.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * One file download over HTTP: a file of the camera (by its path there) or any url, written to a
 * phone path through a ".tmp" file that is renamed once complete.
 */
public class DownloadTask implements Runnable {
    private static final String TAG = "DownloadTask";
    private static final int TIMEOUT_MS = 10000;

    /**
     * The file's path on the camera; "" for a download from a url.
     */
    private final String mFilePath;
    private HttpDownloadManager.OnDownloadListener mListener;
    private final String mUrl;
    private final String mDownloadPath;
    /**
     * 1 loop recordings, 2 capture videos, 3 capture pictures, 0 none.
     */
    private int mFileType;
    private String mFileName;
    /**
     * Written on the work thread and read by getProgress from other threads, hence volatile.
     */
    private volatile int mProgress = 0;
    /**
     * Set from any thread by cancelDownload and polled by run and by the read loop.
     */
    private volatile boolean mCancel = false;
    private boolean mDeleteAfterDownload = false;

    public DownloadTask(String filePath, HttpDownloadManager.OnDownloadListener listener) {
        this(filePath, listener, null, null);
    }

    /**
     * A null url fetches filePath from the camera; a null downloadPath puts the file under
     * Config.CARDVR_PATH at its camera path, a ".ts" recording named ".mp4".
     */
    public DownloadTask(String filePath, HttpDownloadManager.OnDownloadListener listener, String url,
                        String downloadPath) {
        // A null path becomes "", so getFilePath never returns null; an empty path marks a url
        // download and skips the camera delete in run.
        mFilePath = filePath == null ? "" : filePath;
        mListener = listener;
        mUrl = url;
        if (downloadPath == null) {
            // Example: path "/SD/a.ts" gives Config.CARDVR_PATH + "/SD/a.ts", and the ".ts" tail
            // is cut at its last occurrence so the name ends in ".mp4".
            downloadPath = Config.CARDVR_PATH + mFilePath;
            if (downloadPath.endsWith(".ts")) {
                downloadPath = downloadPath.substring(0, downloadPath.lastIndexOf(".ts")) + ".mp4";
            }
        }
        mDownloadPath = downloadPath;
        // The name defaults to the last part of the phone path, e.g. "a.mp4"; the six-argument
        // constructors replace it with their fileName.
        mFileName = new File(mDownloadPath).getName();
    }

    public DownloadTask(String filePath, HttpDownloadManager.OnDownloadListener listener, String url,
                        String downloadPath, int fileType, String fileName) {
        this(filePath, listener, url, downloadPath);
        mFileType = fileType;
        mFileName = fileName;
    }

    public DownloadTask(int fileType, String fileName, String filePath,
                        HttpDownloadManager.OnDownloadListener listener, String url, String downloadPath) {
        this(filePath, listener, url, downloadPath, fileType, fileName);
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDownloadPath() {
        return mDownloadPath;
    }

    public int getFileType() {
        return mFileType;
    }

    public String getFileName() {
        return mFileName;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setListener(HttpDownloadManager.OnDownloadListener listener) {
        mListener = listener;
    }

    /**
     * When set, the camera is asked to delete its copy once the download is complete.
     */
    public void setDeleteAfterDownload(boolean delete) {
        mDeleteAfterDownload = delete;
    }

    public void cancelDownload() {
        mCancel = true;
    }

    private String cameraUrl(String action) throws UnsupportedEncodingException {
        // The path is URL-encoded as UTF-8, so "/SD/a b.ts" is sent as "%2FSD%2Fa+b.ts".
        return "http://" + Config.CAMERA_HOST + ":" + Config.CAMERA_HTTP_PORT
                + "/cgi-bin/Config.cgi?action=" + action + "&property=path&value=" + URLEncoder.encode(mFilePath, "UTF-8");
    }

    @Override
    public void run() {
        // A task cancelled before its turn ends here with no callback at all.
        if (mCancel) {
            return;
        }
        // The listener is read once into a local, so the null check and the call use the same
        // object even if setListener runs meanwhile.
        HttpDownloadManager.OnDownloadListener listener = mListener;
        if (listener != null) {
            listener.onDownloadStart(this);
        }
        boolean ok = download();
        // The task leaves the manager's list before onDownloadEnd, so getDownloadTask no longer
        // finds it from inside that callback.
        HttpDownloadManager.instance().finishDownload(this);
        if (mCancel) {
            return;
        }
        // Only a successful download of a camera file asks for the delete; the request is queued
        // on HttpRequestManager's thread and its answer is ignored.
        if (ok && mDeleteAfterDownload && mFilePath.length() > 0) {
            try {
                HttpRequestManager.instance().requestHttp(cameraUrl("delete"), null);
            } catch (UnsupportedEncodingException e) {
                Log.w(TAG, e);
            }
        }
        listener = mListener;
        if (listener != null) {
            listener.onDownloadEnd(this, ok);
        }
    }

    private boolean download() {
        File target = new File(mDownloadPath);
        File tmp = new File(mDownloadPath + ".tmp");
        HttpURLConnection conn = null;
        try {
            // A null or empty url falls back to the camera's download action for mFilePath.
            String url = mUrl != null && mUrl.length() > 0 ? mUrl : cameraUrl("download");
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // A status other than 200 fails before the ".tmp" file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "download " + url + ": HTTP " + conn.getResponseCode());
                return false;
            }
            // This is -1 when the server sends no length; then no progress is reported and the
            // size check below is skipped.
            long total = conn.getContentLengthLong();
            long done = 0;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buf = new byte[64 * 1024];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    if (mCancel) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // Example: 32768 of 65536 bytes gives 50; the listener hears only when the
                        // whole percent changes, not on every 64 KB chunk.
                        int progress = (int) (done * 100 / total);
                        if (progress != mProgress) {
                            mProgress = progress;
                            HttpDownloadManager.OnDownloadListener listener = mListener;
                            if (listener != null) {
                                listener.onDownloadProgress(this, progress);
                            }
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A cancel, or a body shorter than the announced length, removes the partial ".tmp",
            // so the target never holds a truncated file.
            if (mCancel || (total > 0 && done != total)) {
                tmp.delete();
                return false;
            }
            // The old target is removed first; the result is whether the rename of ".tmp" onto it
            // succeeded.
            target.delete();
            return tmp.renameTo(target);
        } catch (IOException e) {
            Log.w(TAG, "download failed: " + mFilePath + " " + mUrl, e);
            // On any I/O failure the partial ".tmp" is removed.
            tmp.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
