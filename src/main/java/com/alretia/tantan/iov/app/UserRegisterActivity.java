/*
 * The registration screen checks the phone number, verification code and password, registers
 * through UserWebService, and on success logs in at once with the same phone and password before
 * opening the home screen. Every edit of the phone field is copied into the embedded
 * GetVerifyFragment, which also supplies the code that register reads. The agreement checkbox
 * turns the register button on and off. One blocking dialog is shown when the register request
 * starts and stays up until the login finishes or either request fails.
 */
package com.alretia.tantan.iov.app;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.setting.GetVerifyFragment;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyRegExUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UserLoginTask;
import com.alretia.tantan.iov.app.webserver.task.UserRegisterTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

/**
 * 注册
 */
public class UserRegisterActivity extends BaseActivity {
    @BindView(R.id.phone_edit)
    EditText mPhone;
    @BindView(R.id.password_edit)
    EditText mPsw;
    @BindView(R.id.register_btn)
    Button mRegisterBtn;

    /**
     * Looked up from the layout in onCreate; register reads the entered code from it, and the
     * phone watcher keeps its number current.
     */
    GetVerifyFragment mGetVerifyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_regiter);
        bindHeaderView();
        // Binding has to follow setContentView, since it looks up views in the window's decor
        // view; before this line mPhone, mPsw and mRegisterBtn are null.
        ButterKnife.bind(this);

        setLeftTitle();

        // The inherited dialog is shared by the register and login requests, so both sets of
        // callbacks must dismiss it on every path that ends the flow.
        mBlockDialog = new BlockDialog(mActivity);
        mGetVerifyFragment = (GetVerifyFragment) getFragmentManager().findFragmentById(R.id.verify_fragment);
        mGetVerifyFragment.setReqType(1);

        // 输入的手机号同步给验证码组件
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full untrimmed text is passed on each change, while register trims the
                // number before checking it.
                mGetVerifyFragment.setMobileNumber(s.toString());
            }
        });
    }

    @OnCheckedChanged(R.id.agree_check)
    void agree(CompoundButton button, boolean isChecked) {
        // The button's enabled state always follows the checkbox, so a click reaches register only
        // while the box is ticked.
        mRegisterBtn.setEnabled(isChecked);
    }

    @OnClick(R.id.login_zoom_agreement)
    void toZoomAgree() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.AGREE_MENT, mPageInfo);
    }

    @OnClick(R.id.register_btn)
    void register() {
        String phone = mPhone.getText().toString().trim();
        // If the phone check fails, the method returns without sending a request.
        if (!MyRegExUtils.checkPhoneNum(phone, mActivity)) {
            return;
        }

        String verifyCode = mGetVerifyFragment.getCode();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(mActivity, "请输入验证码");
            return;
        }

        String psw = mPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.show(mActivity, "请输入密码");
            return;
        }
        // The length is checked after trimming: "  abc12  " becomes 5 characters and is rejected,
        // 30 characters pass, and 31 are rejected.
        if (psw.length() > 30 || psw.length() < 6) {
            ToastUtils.show(mActivity, "密码为6-30位字符，请重试");
            return;
        }

        toRegister(verifyCode, phone, psw);
    }

    private void toRegister(final String verifyCode, final String phone, final String psw) {
        // Shown here and not dismissed on register success, so it stays up without a break while
        // login runs.
        mBlockDialog.show();
        UserWebService.getInstance().registerUser(true, verifyCode, phone, psw, new MyAppServerCallBack<UserRegisterTask.ResJO>() {
            @Override
            public void onSucceed(UserRegisterTask.ResJO resJO) {
                // 注册成功直接登录
                login(phone, psw);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void login(final String mobile, final String psw) {
        UserWebService.getInstance().loginByPassword(true, mobile, psw, new MyAppServerCallBack<UserLoginTask.ResJO>() {
            @Override
            public void onSucceed(UserLoginTask.ResJO resJO) {
                mBlockDialog.dismiss();
                // The dialog is dismissed before navigation, so it is closed before the home
                // screen starts.
                loginSuccess(resJO, mobile);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void loginSuccess(UserLoginTask.ResJO resJO, String username) {
        // The username is stored only when the login response body is non-null; the home screen
        // opens in either case, as after a login by password.
        if (resJO != null) {
            SharedPreferencesUtils.setLastLoginUsername(mActivity, username);
        }
        // Sets the process-wide flag on ZoomApplication before the home screen is opened.
        ZoomApplication.isLoginByCodeOrPsw = true;
        ActivityNav.home().startHomeActivity(mActivity, true);
    }

}
