/*
 * Requests a verification code for a number set by the host and holds the code the user types,
 * handing both back through getPhone and getCode. The number is never edited on this screen:
 * setMobileNumber only stores it. A click sends it with mReqType when it is non-empty and the
 * device is online. Success hides the button behind a 60-second countdown shown in mTimeTv, and
 * onDetach cancels that timer.
 */
package com.alretia.tantan.iov.app.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.GetIdentifyingCodeTask;

public class GetVerifyFragment extends BaseFragment {
    @BindView(R.id.verify_code_edit)
    EditText mVerifyCode;
    @BindView(R.id.get_verify_code_btn)
    Button mGetVerifyCodeBtn;
    @BindView(R.id.time_tv)
    TextView mTimeTv;

    /**
     * Kept so onDetach can cancel it; it stays null until a request succeeds.
     */
    CountDownTimer vcCountTimer;

    private String mMobileNum;
    private int mReqType;

    private BlockDialog mBlockDialog;

    public GetVerifyFragment() {
    }

    public void setReqType(int type) {
        mReqType = type;
    }

    public String getCode() {
        return mVerifyCode.getText().toString();
    }

    public String getPhone() {
        return mMobileNum;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.get_verify_fragment, container, false);

        ButterKnife.bind(this, view);

        mBlockDialog = new BlockDialog(mActivity);

        return view;
    }

    /**
     * Only stores the value, so unlike the fragment with a phone field, it can be called before
     * the view is created.
     */
    public void setMobileNumber(String mobileNo) {
        mMobileNum = mobileNo;
    }

    @OnClick(R.id.get_verify_code_btn)
    public void setGetVerifyCodeBtn() {
        // Only emptiness, as judged by MyTextUtils, is checked here, not the number's format; an
        // empty number shows the prompt in the else branch.
        if (!MyTextUtils.isEmpty(mMobileNum)) {
            if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
                ToastUtils.showError(mActivity);
                return;
            }

            // Shown only after the connectivity check, and every callback below dismisses it.
            mBlockDialog.show();

            UserWebService.getInstance().getIdentifyingCode(true, mMobileNum, mReqType, new MyAppServerCallBack<GetIdentifyingCodeTask.ResJO>() {
                @Override
                public void onSucceed(GetIdentifyingCodeTask.ResJO resJO) {
                    mBlockDialog.dismiss();

                    verifyCodeGetCountdown();
                }

                @Override
                public void onError(int errorCode, String errorDesc) {
                    mBlockDialog.dismiss();

                    ToastUtils.showFailure(mActivity, errorDesc);
                }

                @Override
                public void onFailed(Throwable throwable) {
                    mBlockDialog.dismiss();

                    ToastUtils.showError(mActivity);
                }
            });
        } else {
            ToastUtils.show(mActivity, "请输入手机号");
        }
    }

    /**
     * The button stays hidden for 60 seconds, blocking a second request until onFinish shows it
     * again.
     */
    void verifyCodeGetCountdown() {
        ViewUtils.gone(mGetVerifyCodeBtn);
        ViewUtils.visible(mTimeTv);

        vcCountTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Truncating division: with 12,900 ms left this gives 12, shown as "12s".
                int s = (int) (millisUntilFinished / 1000);
                mTimeTv.setText(String.valueOf(s) + "s");
            }

            @Override
            public void onFinish() {
                ViewUtils.visible(mGetVerifyCodeBtn);
                ViewUtils.gone(mTimeTv);
            }

        }.start();

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Stops the timer from writing to views once the fragment is detached.
        if (vcCountTimer != null) {
            vcCountTimer.cancel();
        }
    }
}
