/*
 * Lets a user set a login password for the first time, using the mobile number and verification
 * code passed in through the launching intent. onCreate binds the password field and reads both
 * extras. The done button validates the trimmed input and sends all three values to the
 * password-update service. The callback saves login data on success and shows a message and closes
 * the screen on an error or a failure.
 */
package com.alretia.tantan.iov.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UptPswTask;

public class FirstSetPasswordActivity extends BaseActivity {
    /**
     * Filled from the intent in onCreate; done() sends these values to the service and does not
     * check them.
     */
    private String mMobile;
    private String mVerifyCode;
    @BindView(R.id.login_password)
    EditText mLoginPas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_set_password);
        // Must follow setContentView, or the bound field and click handler cannot find their
        // views.
        ButterKnife.bind(this);
        setLeftTitle();
        Intent i = getIntent();
        mMobile = IntentExtra.getMobile(i);
        mVerifyCode = IntentExtra.getVerifyCode(i);
    }

    @OnClick(R.id.done_btn)
    void done() {
        // Trimmed first, so input of only spaces counts as empty and leading or trailing spaces
        // are not stored.
        String psw = mLoginPas.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.show(mActivity, "请输入密码");
            return;
        }

        // Length is checked after trimming: "abc" (3) and a 31-character input are both rejected,
        // while 6 to 30 characters pass.
        if (psw.length() > 30 || psw.length() < 6) {
            ToastUtils.show(mActivity, "密码为6-30位字符，请重试");
            return;
        }
        UserWebService.getInstance().uptPsw(true, mMobile, mVerifyCode, psw,
                new MyAppServerCallBack<UptPswTask.ResJO>() {
                    @Override
                    public void onSucceed(UptPswTask.ResJO responseJo) {
                        SharedPreferencesUtils.setLastLoginUsername(mActivity, mMobile);
                        SharedPreferencesUtils.setPsw(mActivity, getLoginUserId());
                    }

                    @Override
                    public void onError(int code, String info) {
                        ToastUtils.showFailure(mActivity, info);
                        finish();
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        ToastUtils.showError(mActivity);
                        finish();
                    }
                });
    }
}
