/*
 * Logs the signed-in user out when an invalid checksum is reported, and answers simple
 * network-type queries. onChecksumInvalid runs a chain of guards: the app must be in the
 * foreground, a user must be logged in, the top activity must not be LaunchActivity, and no
 * kick-out may already be running. It then sets a handling flag and posts the work to the main
 * looper. A blank notice logs out at once; otherwise a one-button dialog shows the notice and its
 * button triggers the logout. The flag is cleared when kickOut finishes or when any later step
 * bails out early.
 */
package com.alretia.tantan.iov.app.sys;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.alretia.tantan.iov.app.LaunchActivity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.NetworkUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ui.dialog.BaseStringDialog;

import java.lang.ref.WeakReference;

public final class NetworkManager {

    private static volatile NetworkManager sInstance;
    private final Context mContext;

    /**
     * Held weakly so the manager does not keep a finished activity alive; the referent can be
     * cleared at any time, so readers must null-check get().
     */
    private volatile WeakReference<Activity> mTopActivityRef;

    /**
     * A null activity is ignored, so the previously stored reference stays in place.
     */
    public synchronized void setTopActivity(Activity activity) {
        if (activity != null) {
            mTopActivityRef = new WeakReference<Activity>(activity);
        }
    }

    private NetworkManager(Context appContext) {
        mContext = appContext;
    }

    /**
     * The flag is reached through these synchronized accessors, so reads and writes share the
     * instance lock with onChecksumInvalid.
     */
    private synchronized boolean isChecksumInvalidHandling() {
        return mIsChecksumInvalidHandling;
    }

    private synchronized void setChecksumInvalidHandling(boolean checksumInvalidHandling) {
        mIsChecksumInvalidHandling = checksumInvalidHandling;
    }

    /**
     * True from the moment a kick-out starts until it completes or is abandoned, so repeated
     * reports show only one dialog.
     */
    private volatile boolean mIsChecksumInvalidHandling = false;

    private static final String ChecksumInvalidTAG = "ChecksumInvalid";

    public synchronized void onChecksumInvalid(final String notice) {
        AppHelper appHelper = AppHelper.getInstance();
        if (!appHelper.isAppOnTop()) {
            Log.i(ChecksumInvalidTAG, "onChecksumInvalid App不在前台，不做处理");
            return;
        }

        if (!appHelper.existLoginUser()) {
            Log.i(ChecksumInvalidTAG, "no existLoginUser，不做处理");
            return;
        }

        // Either the reference was never set or its activity has been collected; in both cases
        // topActivity is null and the check below passes.
        final Activity topActivity = mTopActivityRef == null ? null : mTopActivityRef.get();
        if (topActivity instanceof LaunchActivity) {
            Log.i(ChecksumInvalidTAG, "on launch activity，不做处理");
            return;
        }

        // The check and the set below happen inside this synchronized method, so two concurrent
        // calls cannot both get past here.
        if (isChecksumInvalidHandling()) {
            Log.i(ChecksumInvalidTAG, "on Handling，不做处理");
            return;
        }

        setChecksumInvalidHandling(true);

        onGetOfflineNoticeResult(notice);
    }

    private void onGetOfflineNoticeResult(final String notice) {
        if (!AppHelper.getInstance().isAppOnTop()) {
            setChecksumInvalidHandling(false);
            Log.i(ChecksumInvalidTAG, "onGetOfflineNoticeResult App不在前台，不做处理");
            return;
        }
        try {
            // Posting to the main looper runs the dialog and navigation on the UI thread;
            // doKickOut runs later, after onChecksumInvalid has returned.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    doKickOut(notice);
                }
            });
        } catch (Throwable e1) {
            Log.i(ChecksumInvalidTAG, "onGetOfflineNoticeResult error:" + e1);
            e1.printStackTrace();
            setChecksumInvalidHandling(false);
        }
    }

    private void doKickOut(String notice) {
        // With no text to show, the user is logged out directly, without any dialog.
        if (MyTextUtils.isBlank(notice)) {
            kickOut(true);
        } else {
            try {
                showKickOutDialog(notice);
            } catch (Exception e) {
                Log.i(ChecksumInvalidTAG, "显示踢下线提示框出错" + e.getMessage());
                setChecksumInvalidHandling(false);
            }
        }
    }

    private BaseStringDialog mBaseStringDialog;

    private void showKickOutDialog(final String notice) {
        Log.i(ChecksumInvalidTAG, "showKickOutDialog notice:" + notice);
        // The activity may have gone since onChecksumInvalid ran, so the flag is released and
        // nothing is shown.
        if(mTopActivityRef == null || mTopActivityRef.get() == null) {
            setChecksumInvalidHandling(false);
            return;
        }

        Log.i(ChecksumInvalidTAG, "showKickOutDialog");
        final Activity activity = mTopActivityRef.get();

        DialogUtils.showOneBtn(activity, "温馨提示", notice, "我知道了", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // If logout fails, the dialog stays open and the user can tap again; kickOut has
                // already cleared the flag by then.
                if (!kickOut(false)) {
                    ToastUtils.showFailure(activity, "发生错误，请重试");
                } else {
                    dialogInterface.dismiss();
                }
            }
        });
    }

    /**
     * Returns true only when logout succeeded and the login screen was started; any Throwable
     * yields false, and the finally block clears the flag in both cases.
     */
    private boolean kickOut(boolean showToast) {
        Log.i(ChecksumInvalidTAG, "kickOut");
        final AppHelper app = AppHelper.getInstance();

        try {
            boolean succFlag = app.logout();

            if (!succFlag) {
                // Turns a false result from logout into the catch path, so the method reports
                // failure.
                throw new RuntimeException("登出失败");
            }

            //踢人之后，马上进入登录页面
            ActivityNav.user().startLoginClearTask(mContext, null);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        } finally {
            setChecksumInvalidHandling(false);
        }
        return true;
    }

    /**
     * 判断当前连接的类型
     */
    public boolean isNetworkConnected() {
        // A type of 0 is treated as having no connection.
        int networkType = NetworkUtils.getInstance().getNetworkType();
        return networkType != 0;
    }

    /**
     * 判断当前连接的类型
     */
    public boolean isWifi() {
        int networkType = NetworkUtils.getInstance().getNetworkType();
        return networkType == 1;
    }

    /**
     * Created lazily under the class lock and keeps only the application context; the context
     * passed on later calls is ignored.
     */
    public static synchronized NetworkManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NetworkManager(context.getApplicationContext());
        }
        return sInstance;
    }

}
