/*
 * A centered dialog that checks an SMS code sent to the logged-in user's mobile number. Tapping
 * the button requests a code; once that succeeds, a 60-second countdown replaces the button. When
 * the code view reports a complete code, the code is validated once for each distinct value
 * entered, with a blocking dialog shown during the request. On success, the forget-password type
 * opens gesture editing, while the password-error type clears the error count and turns the
 * gesture off. In both cases the dialog then closes and the host activity finishes with RESULT_OK.
 * dismiss also cancels the countdown.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.GetIdentifyingCodeTask;
import com.alretia.tantan.iov.app.webserver.task.ValidCodeTask;
import com.alretia.tantan.iov.app.widget.VerificationCodeView;

public class VerificationCodeDialog extends BaseCenterDialog {
    /**
     * Values for mType that choose what happens after a code is validated; any other value skips
     * both branches but still closes the dialog and finishes the activity.
     */
    public static final int TYPE_FORGET_PSW = 0;
    public static final int TYPE_PSW_ERROR = 1;

    private final Activity mActivity;
    private int mType;
    private final PageInfo mPageInfo;
    /**
     * Shown while validation is in progress and dismissed first in each callback.
     */
    private final BlockDialog mBlockDialog;

    VerificationCodeView mVerificationCodeView;

    TextView mUserMobile;

    Button mGetVerifyCodeBtn;

    TextView mTimeTv;

    /**
     * The last code sent for validation. Because it is set before the request, a code that failed
     * is not sent again until different digits are entered.
     */
    private String mContent;
    private String mMobileNum;
    private CountDownTimer vcCountTimer;

    public VerificationCodeDialog(Activity activity, int type, PageInfo pageInfo) {
        super(activity);
        this.mActivity = activity;
        this.mType = type;
        this.mPageInfo = pageInfo;
        this.mBlockDialog = new BlockDialog(mActivity);
    }

    @Override
    public View getContent() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.verification_code_dialog, null);
        mVerificationCodeView = (VerificationCodeView) view.findViewById(R.id.verificationcodeview);
        mUserMobile = (TextView) view.findViewById(R.id.uer_mobile);
        mGetVerifyCodeBtn = (Button) view.findViewById(R.id.get_verify_code_btn);
        mTimeTv = (TextView) view.findViewById(R.id.time_tv);

        // The mobile number is read when the content is built and used for both the code request
        // and the validation.
        mMobileNum = AppHelper.getInstance().getUserData().getLoginUserData().getUserMobile();
        mUserMobile.setText(MyTextUtils.formatMobileNo(mMobileNum));

        mVerificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onTextChanged(String content) {
            }

            @Override
            public void onComplete(String content) {
                Log.e("====ver==onComplete===", "code complete");

                // skip re-validating the same code
                if (content.equals(mContent)) {
                    return;
                }

                mContent = content;
                sure();
            }

            @Override
            public void onDelete() {
            }
        });

        mGetVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyCode();
            }
        });
        return view;
    }


    private void verifyCode() {
        // When offline, a generic error toast is shown and no request or countdown starts.
        if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
            ToastUtils.showError(mActivity);
            return;
        }

        // Asks for a code for the stored number with the fixed value 5, which is also passed to
        // validation.
        UserWebService.getInstance().getIdentifyingCode(true, mMobileNum, 5, new
                MyAppServerCallBack<GetIdentifyingCodeTask.ResJO>() {

                    @Override
                    public void onSucceed(GetIdentifyingCodeTask.ResJO item) {
                        // The countdown starts only after the server accepts the request, so the
                        // button stays available when the request errors or fails.
                        verifyCodeGetCountdown();
                    }

                    @Override
                    public void onError(int error, String msg) {
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable thr) {
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    /**
     * Hides the request button while the countdown runs, which keeps a second timer from being
     * started on top of the first. Each call replaces vcCountTimer.
     */
    void verifyCodeGetCountdown() {
        ViewUtils.gone(mGetVerifyCodeBtn);
        ViewUtils.visible(mTimeTv);

        vcCountTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 45300 ms left is shown as "45s".
                int seconds = (int) (millisUntilFinished / 1000);
                mTimeTv.setText(String.valueOf(seconds) + "s");
            }

            @Override
            public void onFinish() {
                // When time runs out the button comes back and the countdown text is hidden.
                ViewUtils.visible(mGetVerifyCodeBtn);
                ViewUtils.gone(mTimeTv);
            }
        }.start();
    }


    /**
     * Validates mContent against the stored number; the blocking dialog stays up until one of the
     * callbacks dismisses it.
     */
    private void sure() {
        mBlockDialog.show();
        UserWebService.getInstance().validCode(true, mMobileNum, mContent, 5, new
                MyAppServerCallBack<ValidCodeTask.ResJO>() {

                    @Override
                    public void onSucceed(ValidCodeTask.ResJO item) {
                        mBlockDialog.dismiss();
                        if (mType == TYPE_FORGET_PSW) {
                            ActivityNav.user().startGestureEditActivity(mActivity, mPageInfo);
                        } else if (mType == TYPE_PSW_ERROR) {

                            // After a password error, the stored error count is cleared and the
                            // gesture lock is turned off for the current user.
                            SharedPreferencesUtils.clearErrorTimes(mActivity, AppHelper
                                    .getInstance()
                                    .getUserId());
                            SharedPreferencesUtils.setOpenGesture(mActivity, AppHelper
                                    .getInstance()
                                    .getUserId(), false);
                        }

                        // Shared by both types: close this dialog, then report RESULT_OK and
                        // finish the host activity.
                        dismiss();
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }

                    @Override
                    public void onError(int error, String msg) {
                        mBlockDialog.dismiss();

                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable thr) {
                        mBlockDialog.dismiss();

                        ToastUtils.showError(mActivity);
                    }
                });
    }


    @Override
    public void dismiss() {
        // Cancelling the timer keeps onTick and onFinish from updating views after the dialog has
        // closed.
        super.dismiss();

        if (vcCountTimer != null) {
            vcCountTimer.cancel();
        }
    }
}
