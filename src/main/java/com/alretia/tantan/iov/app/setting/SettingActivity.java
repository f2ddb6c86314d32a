/*
 * Drives the settings screen: button handlers open other screens through ActivityNav, clear cached
 * data in a background task, and sign the user out. Cache clearing runs CleanDataTask off the main
 * thread, which posts one of two result runnables to a main-looper handler after a delay;
 * onDestroy cancels the task and removes both runnables. Sign-out calls the logout web service
 * behind a block dialog and, on success, clears local login data before opening the login screen.
 * The cache-size hint is filled in onCreate and refreshed after each successful clean, while the
 * protection-status hint is re-read on every onResume.
 */
package com.alretia.tantan.iov.app.setting;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.config.LocalFliePathConfig;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.CacheUtil;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.FileUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.app.AppCacheUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UserLogoutTask;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.setting_clean_temp_data)
    FullListHorizontalButton mClearCache;

    @BindView(R.id.setting_protect)
    FullListHorizontalButton mSettingProtect;

    /**
     * Bound to the main looper so the result runnables, which touch views and show toasts, run on
     * the UI thread even though they are posted from doInBackground.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private CleanDataTask mCleanDataTask;

    /**
     * Re-reads the cache size so the hint reflects what is left after clearing, then dismisses the
     * block dialog and shows the success toast through setToast.
     */
    private final Runnable mCleanChatSuccRunnable = new Runnable() {
        @Override
        public void run() {
            mClearCache.setHintText(getTotalCacheSize());
            setToast(getString(R.string.cleaning_success));
        }
    };

    private final Runnable mCleanChatFailRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showFailure(mActivity, getString(R.string.cleaning_failure));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        bindHeaderView();
        // Binding must follow setContentView, since the binding searches the window's decor view;
        // mClearCache is used right after.
        ButterKnife.bind(mActivity);
        setLeftTitle();
        setPageInfoStatic();
        mClearCache.setHintText(getTotalCacheSize());
        mBlockDialog = new BlockDialog(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keyed by the logged-in user's id, so each account shows its own stored setting; read in
        // onResume so a change made on the protection screen shows on return.
        boolean isProtect = SharedPreferencesUtils.getIsProtect(mActivity, getLoginUserId());
        mSettingProtect.setHintText(isProtect ? "已开启" : "未开启");
    }

    /**
     * Returns whatever CacheUtil reports, falling back to 0M when it throws, so the hint always
     * gets a value.
     */
    private String getTotalCacheSize() {
        String totalCacheSize = "0M";
        try {
            totalCacheSize = CacheUtil.getTotalCacheSize(mActivity);
        } catch (Exception e) {
            Log.e(tag,"获取缓存出错");
            e.printStackTrace();
        }
        return totalCacheSize;
    }

    @OnClick(R.id.trance_protect)
    void tranceProtect() {
        ActivityNav.user().startTranceProtectActivity(mActivity, mPageInfo);
    }

    @OnClick(R.id.setting_push)
    void setPush() {
        ActivityNav.user().startMessageControlActivity(mActivity);
    }

    @OnClick(R.id.offline_map)
    void offlineMap() {
        ActivityNav.user().startOfflineMapActivity(mActivity, mPageInfo);
    }

    @OnClick(R.id.change_psw)
    void changePsw() {
        ActivityNav.user().startUpdateLoginPawActivity(mActivity, false, mPageInfo);
    }

    @OnClick(R.id.change_phone_num)
    void changPhoneNum() {
        ActivityNav.user().startUpdateMobileVerity(mActivity, mPageInfo);
    }

    @OnClick(R.id.setting_clean_temp_data)
    void cleanTempData() {
        DialogUtils.showTwoBtn(mActivity,
                getResources().getString(R.string.lovely_tip),
                "您要清除存在手机上的缓存信息么？",
                "暂不清除",
                "立即清除",
                true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only BUTTON_NEGATIVE starts a clean; BUTTON_POSITIVE just closes the
                        // dialog. The task is kept in mCleanDataTask so onDestroy can cancel it,
                        // and the false argument is not read by doInBackground.
                        switch (i) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialogInterface.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialogInterface.dismiss();
                                mCleanDataTask = new CleanDataTask();
                                mCleanDataTask.execute(false);
                                break;
                        }
                    }
                });
    }

    @OnClick(R.id.setting_protect)
    void setting_protect() {
        ActivityNav.user().startProtectActivity(mActivity, null);
    }

    @OnClick(R.id.setting_sign_out_btn)
    void onSignOutBtn() {
        // With no logged-in user there is no server session to end, so it goes straight to the
        // login screen.
        if (!getAppHelper().existLoginUser()) {
            logout();
            return;
        }
        // The dialog stays up until one of the three callbacks dismisses it, blocking further
        // input while the request is in flight.
        setBlockDialogText("");
        mBlockDialog.show();
        UserWebService.getInstance().logout(true, new MyAppServerCallBack<UserLogoutTask.ResJO>() {
            @Override
            public void onSucceed(UserLogoutTask.ResJO resJO) {
                logoutOnCallback();
            }

            // Both failure paths only dismiss the dialog and show a toast; the user stays signed
            // in and on this screen.
            @Override
            public void onError(int errCode, String errMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errMsg);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void logoutOnCallback() {
        mBlockDialog.dismiss();
        // If local login data can't be cleared, this throws rather than opening the login screen
        // while that data remains.
        if (!getAppHelper().logout()) {
            throw new RuntimeException("清除本地登录信息失败");
        }
        logout();
    }

    private void logout() {
        ActivityNav.user().startLoginClearTask(mActivity, null);
    }

    private void setBlockDialogText(String txt) {
        mBlockDialog.setText(txt);
        mBlockDialog.show();
    }

    private void setToast(String txt) {
        mBlockDialog.dismiss();
        ToastUtils.showSuccess(mActivity, txt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running clean and drops any result runnable still queued, so it does not run
        // against the destroyed activity.
        if (mCleanDataTask != null) {
            mCleanDataTask.cancel(true);
        }
        mMainHandler.removeCallbacks(mCleanChatSuccRunnable);
        mMainHandler.removeCallbacks(mCleanChatFailRunnable);
    }

    /**
     * Clears the image cache, the offline H5 files and the app caches in that order. Only the last
     * step is inside the try, so only its failure selects the failure runnable. The result is
     * delivered by posting to mMainHandler with an 800 ms delay rather than through onPostExecute.
     */
    private class CleanDataTask extends AsyncTask<Boolean, Void, Void> {
        @Override
        protected Void doInBackground(Boolean... params) {
            AppCacheUtils.clearAllImageCache();
            FileUtils.deleteAllFileInPath(LocalFliePathConfig.getOfflineH5Path());
            try {
                CacheUtil.clearAllCache(mActivity);
                mMainHandler.postDelayed(mCleanChatSuccRunnable, 800);
            } catch (Exception e) {
                Log.e(tag, "清除缓存出错");
                mMainHandler.postDelayed(mCleanChatFailRunnable, 800);
                e.printStackTrace();
            }
            return null;
        }
    }
}
