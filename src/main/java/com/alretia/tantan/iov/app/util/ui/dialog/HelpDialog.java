/*
 * Presents a help menu whose rows open a settings dialog, the feedback and about web pages, or
 * sign the user out. The settings dialog is created on the first tap and reused afterward;
 * getSettingDialog returns null before that. When no user is logged in, signing out goes to the
 * login screen at once. Otherwise it first asks the server, then clears the local login data, and
 * only then navigates.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UserLogoutTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

public class HelpDialog extends BaseCenterDialog {

    private SettingDialog mSettingDialog;

    public SettingDialog getSettingDialog(){
        return  mSettingDialog;
    }

    public HelpDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.help_dialog, null);
        view.findViewById(R.id.setting).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Created once on first use; setPhoneNum is called before every show.
                        if (mSettingDialog == null) {
                            mSettingDialog = new SettingDialog(mContext);
                        }
                        mSettingDialog.setPhoneNum();
                        mSettingDialog.show();
                    }
                });
        view.findViewById(R.id.custom_service).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNav.common().startCommonWebView(mContext, WebViewUrl.FEEDBACK, null);
                    }
                });

        view.findViewById(R.id.about).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNav.common().startCommonWebView(mContext, WebViewUrl.ABOUT, null);
                    }
                });

        view.findViewById(R.id.exit).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Without a logged-in user there is no server session to end, so
                        // navigation happens directly.
                        if (!AppHelper.getInstance().existLoginUser()) {
                            logout();
                            return;
                        }
                        UserWebService.getInstance().logout(
                                true, new MyAppServerCallBack<UserLogoutTask.ResJO>() {

                                    @Override
                                    public void onSucceed(UserLogoutTask.ResJO result) {
                                        logoutOnCallback();
                                    }

                                    // On a server error or a network failure only a message is
                                    // shown; the user stays logged in and on this dialog.
                                    @Override
                                    public void onError(int errorCode, String errorMsg) {
                                        ToastUtils.showFailure(mContext, errorMsg);
                                    }

                                    @Override
                                    public void onFailed(Throwable errorInfo) {
                                        ToastUtils.showError(mContext);
                                    }
                                });
                    }

                });
        return view;
    }

    /**
     * Throws if the local login data cannot be cleared, so the app stops instead of opening the
     * login screen with the old login still stored.
     */
    private void logoutOnCallback() {
        if (!AppHelper.getInstance().logout()) {
            throw new RuntimeException("清除本地登录信息失败");
        }

        logout();
    }

    /**
     * Opens the login screen through startLoginClearTask, the common exit for both the logged-in
     * and logged-out cases.
     */
    private void logout() {
        ActivityNav.user().startLoginClearTask(mContext, null);
    }

}
