/*
 * Collects an SMS verification code for a mobile number passed in the Intent, then either logs in
 * with it or checks it and returns it to the caller. onCreate requests a code right away. On
 * success, a 60-second countdown runs in the time label, after which the label offers a resend and
 * a voice-code option appears. Once the code input is complete, sure chooses between login and
 * verify from the code type and request code. The block dialog is shown for each request and
 * dismissed in its callbacks, and the countdown is cancelled in onDestroy.
 */
package com.alretia.tantan.iov.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.ZoomApplication;
import com.alretia.tantan.iov.app.event.ProtectCodeErrorEvent;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyRegExUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.GetIdentifyingCodeTask;
import com.alretia.tantan.iov.app.webserver.task.UserLoginTask;
import com.alretia.tantan.iov.app.webserver.task.ValidCodeTask;
import com.alretia.tantan.iov.app.widget.VerificationCodeView;

public class EditVerifyCodeActivity extends BaseActivity {

    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.error_tip)
    TextView mErrorTip;
    @BindView(R.id.phone_tip)
    TextView mPhoneTip;
    @BindView(R.id.verificationcodeview)
    VerificationCodeView mVerificationCodeView;
    @BindView(R.id.voice_code_layout)
    View mVoiceView;

    private String mMobileNum;
    private String mContent;
    private int CODE_TYPE;
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_verify_code);
        bindHeaderView();
        ButterKnife.bind(this);

        // The dialog must exist before verifyCode below, which shows it.
        mBlockDialog = new BlockDialog(mActivity, "正在进行验证");
        mMobileNum = IntentExtra.getContent(getIntent());
        CODE_TYPE = IntentExtra.getType(getIntent());
        requestCode = IntentExtra.getRequestCode(getIntent());
        // substring(7, 11) needs at least 11 characters in the number or it throws; for an
        // 11-character number it shows the last four characters.
        mPhoneTip.setText(String.format("已经向您尾号 %s 的手机发送验证码",
                mMobileNum.substring(7, 11)));
        verifyCode();
        mVerificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                Log.e("====ver==onComplete===", content);
                // mContent is stored before sure because both verify and login read the field
                // rather than taking a parameter.
                mContent = content;
                sure();
            }

            @Override
            public void onTextChanged(String content) {
                // The error tip from a rejected code is hidden as soon as input starts again.
                if (content.length() > 0) {
                    ViewUtils.gone(mErrorTip);
                }
            }

            @Override
            public void onDelete() {

            }
        });
    }

    @OnClick(R.id.time_tv)
    void time_tv() {
        // Resending happens only when the label holds GET_CODE, which onFinish and both failure
        // callbacks set; during the countdown the label holds the seconds text, so taps do
        // nothing.
        if (GET_CODE.equals(mTimeTv.getText())) {
            verifyCode();
        }
    }

    private void verifyCode() {
        // Without a network the request is skipped, no dialog is shown and the label keeps its
        // current text.
        if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
            ToastUtils.showError(mActivity);
            return;
        }
        mBlockDialog.setText("发送中");
        mBlockDialog.show();
        UserWebService.getInstance().getIdentifyingCode(true, mMobileNum, CODE_TYPE,
                new MyAppServerCallBack<GetIdentifyingCodeTask.ResJO>() {
                    @Override
                    public void onSucceed(GetIdentifyingCodeTask.ResJO result) {
                        mBlockDialog.dismiss();
                        // The countdown starts only after a code has been sent; on failure the
                        // label shows GET_CODE at once so the user can retry.
                        verifyCodeGetCountdown();
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, error);
                        mTimeTv.setText(GET_CODE);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                        mTimeTv.setText(GET_CODE);
                    }
                });
    }

    private static final String GET_CODE = "重新发送验证码";
    private CountDownTimer vcCountTimer;

    void verifyCodeGetCountdown() {
        vcCountTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59 400 ms left shows 59.
                int secondsFilFinished = (int) (millisUntilFinished / 1000);
                mTimeTv.setText(Html.fromHtml("<font color=#40C791>" + String.valueOf(secondsFilFinished) +
                        "秒</font>" + "后重新获取验证码"));
            }

            @Override
            public void onFinish() {
                mTimeTv.setText(GET_CODE);
                // The voice-code option appears only after a full countdown has run.
                ViewUtils.visible(mVoiceView);
            }
        }.start();
    }

    private void sure() {
        // Login happens only for CODE_TYPE 1 with a request code other than 2203; type 1 with
        // 2203, or any other type, goes to verify.
        if (CODE_TYPE == 1 && requestCode != 2203) {
            login();
        } else {
            verify();
        }
    }

    private void verify() {
        mBlockDialog.setText("正在进行验证");
        mBlockDialog.show();
        UserWebService.getInstance().validCode(true, mMobileNum, mContent, CODE_TYPE,
                new MyAppServerCallBack<ValidCodeTask.ResJO>() {

                    @Override
                    public void onSucceed(ValidCodeTask.ResJO result) {
                        mBlockDialog.dismiss();
                        // RESULT_OK is returned either way, and the caller tells a passed check
                        // apart by the verify-code extra, which is set only when result.result is
                        // true.
                        if (result != null && result.result) {
                            Intent i = new Intent();
                            IntentExtra.setVerifyCode(i, result.code);
                            setResult(Activity.RESULT_OK, i);
                            finish();
                        } else {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        mBlockDialog.dismiss();
                        // A rejected code shows the tip and empties the input for the next
                        // attempt, while a network failure in onFailed leaves the input as typed.
                        ViewUtils.visible(mErrorTip);
                        mVerificationCodeView.clear();
                        // Only for request code 2203 is the rejection also posted as a
                        // ProtectCodeErrorEvent on the global event bus.
                        if (requestCode == 2203) {
                            EventBusManager.global().post(new ProtectCodeErrorEvent());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    private void login() {
        mBlockDialog.setText("登陆中");
        mBlockDialog.show();
        UserWebService.getInstance().loginByCode(true, mMobileNum, mContent, new MyAppServerCallBack<UserLoginTask.ResJO>() {
            @Override
            public void onSucceed(UserLoginTask.ResJO result) {
                mBlockDialog.dismiss();
                // A null result dismisses the dialog and does nothing else, so the screen stays
                // open.
                if (result != null) {
                    // 初始化密码
                    SharedPreferencesUtils.setPsw(mActivity, getLoginUserId());
                    ZoomApplication.isLoginByCodeOrPsw = true;

                    // New users go to the no-car tip screen and others go home; this activity does
                    // not call finish here.
                    if (result.isNewUser()) {
                        ActivityNav.home().startNewUserNoCarTipActivity(mActivity, 1);
                    } else {
                        ActivityNav.home().startHomeActivity(mActivity, true);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                mBlockDialog.dismiss();
                ViewUtils.visible(mErrorTip);
                mVerificationCodeView.clear();
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.voice_code_layout)
    public void voiceCode() {
        // The number is checked with MyRegExUtils first; if the check fails, nothing is sent.
        if (MyRegExUtils.checkPhoneNum(mMobileNum, mActivity)) {
            if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
                ToastUtils.showError(mActivity);
                return;
            }
            mBlockDialog.setText("发送中");
            mBlockDialog.show();
            UserWebService.getInstance().getVoiceIdentifyingCode(true, mMobileNum, CODE_TYPE, new MyAppServerCallBack<GetIdentifyingCodeTask.ResJO>() {
                @Override
                public void onSucceed(GetIdentifyingCodeTask.ResJO result) {
                    // A voice code does not restart the countdown; success only dismisses the
                    // dialog and shows a toast.
                    mBlockDialog.dismiss();
                    ToastUtils.show(mActivity, "发送成功");
                }

                @Override
                public void onError(int errorCode, String error) {
                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, error);
                }

                @Override
                public void onFailed(Throwable e) {
                    mBlockDialog.dismiss();
                    ToastUtils.showError(mActivity);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null until a code has been sent; cancelling it stops ticks from updating
        // the label after the activity is destroyed.
        if (vcCountTimer != null) {
            vcCountTimer.cancel();
        }
    }
}
