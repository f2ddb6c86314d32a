/*
 * Runs FTP work off the main thread and delivers each result on the main thread. Each public
 * method queues a task on one single-thread executor, so the tasks of one instance run one at a
 * time in the order given. A task calls the action's onAction, turns any exception into a result
 * code through codeOf, and posts onSuccess to a main-looper handler. Failure and success therefore
 * reach the caller through the same callback.
 */
package com.alretia.tantan.iov.app.util.ftp;

import android.os.Handler;
import android.os.Looper;

import org.apache.commons.net.ftp.FTPFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行FTP操作，结果回到主线程。操作以IOException的消息（FTPCode）报告失败，失败码同样经onSuccess交给调用者。
 */
public class FTPService {

    /**
     * 后台执行的操作，onAction的结果在主线程交给onSuccess
     */
    public interface Action<R> {
        R onAction() throws Exception;

        void onSuccess(R r);
    }

    /**
     * 后台执行的操作，onAction的结果转换后连同结果码交给onSuccess；失败时结果为null
     */
    public interface Action2<T, R> {
        T onAction() throws Exception;

        void onSuccess(String code, R r);
    }

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".bmp", ".gif"};

    /**
     * With one worker thread, a slow listing delays every task queued after it.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 列出pathname下的图片文件（按扩展名），目录和其他文件不在其中
     */
    public void getImagesFrom(final String pathname, final Action2<FTPFile[], List<FileBean>> action) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String code = FTPCode.CODE_SUCCESS;
                List<FileBean> images = null;
                try {
                    FTPFile[] files = action.onAction();
                    images = new ArrayList<>();
                    // A null listing gives an empty list, while a failure gives null, so the
                    // caller can tell the two apart.
                    if (files != null) {
                        for (FTPFile file : files) {
                            if (file != null && file.isFile() && isImage(file.getName())) {
                                // A file with no timestamp is given time 0.
                                long time = file.getTimestamp() == null ? 0 : file.getTimestamp().getTimeInMillis();
                                // Each image is passed its name, its path joined to pathname, its
                                // size and its time.
                                images.add(new FileBean(file.getName(), join(pathname, file.getName()), file.getSize(), time));
                            }
                        }
                    }
                } catch (Exception e) {
                    code = codeOf(e);
                    images = null;
                }
                final String resultCode = code;
                final List<FileBean> result = images;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        action.onSuccess(resultCode, result);
                    }
                });
            }
        });
    }

    /**
     * action返回结果码；失败时其IOException的消息作为结果码
     */
    public void copyFileToMobile(final Action<String> action) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String code;
                try {
                    code = action.onAction();
                } catch (Exception e) {
                    code = codeOf(e);
                }
                // A null code from the action is reported as ERROR_OTHER, so onSuccess never gets
                // null.
                final String resultCode = code == null ? FTPCode.ERROR_OTHER : code;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        action.onSuccess(resultCode);
                    }
                });
            }
        });
    }

    private static String codeOf(Exception e) {
        String msg = e.getMessage();
        // The exception message becomes the result code; a missing or empty message becomes
        // ERROR_OTHER.
        return msg == null || msg.isEmpty() ? FTPCode.ERROR_OTHER : msg;
    }

    private static boolean isImage(String name) {
        if (name == null) {
            return false;
        }
        // Locale.US keeps the lower-casing independent of the device language, and only the end of
        // the name is matched.
        String lower = name.toLowerCase(Locale.US);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private static String join(String dir, String name) {
        if (dir == null || dir.isEmpty()) {
            return name;
        }
        // Adds a slash only when dir lacks one, so ("/pics", "a.jpg") and ("/pics/", "a.jpg") both
        // give "/pics/a.jpg".
        return dir.endsWith("/") ? dir + name : dir + "/" + name;
    }
}
