/*
 * Lets the user request a verification code and type it in, then hands the phone number and the
 * typed code back to the host through getPhone and getCode. The host calls setReqType, and for any
 * type but 4 it also calls setMobileNumber once the view exists. A click on the get-code button
 * checks the number and the network, shows a blocking dialog and calls UserWebService. On success
 * the button is swapped for a 60-second countdown that restores it at the end, and onDetach
 * cancels that timer.
 */
package com.alretia.tantan.iov.app.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyRegExUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.GetIdentifyingCodeTask;

public class GetVerifyCodeFragment extends BaseFragment {
    @BindView(R.id.phone_num)
    EditText mPhoneNum;
    @BindView(R.id.edit_clear_btn)
    ImageButton mCleanBtn;
    @BindView(R.id.verify_code_edit)
    EditText mVerifyCode;
    @BindView(R.id.get_verify_code_btn)
    Button mGetVerifyCodeBtn;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.time_tv)
    TextView mTimeTv;

    /**
     * Kept so onDetach can cancel it; it stays null until a request first succeeds.
     */
    CountDownTimer vcCountTimer;

    /**
     * This is the full number sent to the server. For type 4 it is re-read from the field on each
     * click; otherwise it comes from setMobileNumber and can differ from the masked text shown in
     * the field.
     */
    private String mMobileNum;
    /**
     * Passed unchanged to getIdentifyingCode; it is 0 until setReqType is called.
     */
    private int mReqType;

    private BlockDialog mBlockDialog;

    public GetVerifyCodeFragment() {
    }

    public void setReqType(int type) {
        mReqType = type;
    }

    public String getCode() {
        // Returned untrimmed, unlike the type-4 phone value.
        return mVerifyCode.getText().toString();
    }

    public String getPhone() {
        // request type 4: the phone number is typed in by the user
        if (mReqType == 4) {
            return mPhoneNum.getText().toString().trim();
        }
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
        View view = inflater.inflate(R.layout.get_verify_code_fragment, container, false);

        ButterKnife.bind(this, view);

        // Created once per view so the request below can block input until one of its callbacks
        // dismisses it.
        mBlockDialog = new BlockDialog(mActivity);

        mPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Whitespace-only input counts as empty, so typing only spaces keeps the clear
                // button hidden.
                if (MyTextUtils.isEmpty(s.toString().trim())) {
                    ViewUtils.gone(mCleanBtn);
                } else {
                    ViewUtils.visible(mCleanBtn);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    /**
     * Must run after onCreateView because it touches bound views. The field shows a masked form,
     * while mMobileNum keeps the full number used for requests.
     */
    public void setMobileNumber(String mobileNo) {
        mMobileNum = mobileNo;

        if (mobileNo != null) {
            mPhoneNum.setText(MyTextUtils.getHideMobileNo(mobileNo));
        }

        // Made non-focusable so the preset number can't be edited in place.
        mPhoneNum.setFocusable(false);

        // Runs after setText because the watcher has just made the clear button visible for the
        // new non-empty text.
        ViewUtils.gone(mCleanBtn);
    }

    @OnClick(R.id.edit_clear_btn)
    void onCleanClick() {
        mPhoneNum.setText("");
    }

    @OnClick(R.id.get_verify_code_btn)
    public void setGetVerifyCodeBtn() {
        // Type 4 re-reads the field on each click, so edits made since the last request are used.
        if (mReqType == 4) {
            mMobileNum = mPhoneNum.getText().toString().trim();
        }

        // Nothing is sent if the check fails; any message for that case comes from MyRegExUtils.
        if (MyRegExUtils.checkPhoneNum(mMobileNum, mActivity)) {
            // Checked before the dialog is shown, so an offline click leaves no dialog to dismiss.
            if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
                ToastUtils.showError(mActivity);
                return;
            }

            mBlockDialog.show();

            UserWebService.getInstance().getIdentifyingCode(true, mMobileNum, mReqType, new MyAppServerCallBack<GetIdentifyingCodeTask.ResJO>() {
                @Override
                public void onSucceed(GetIdentifyingCodeTask.ResJO resJO) {
                    // Each callback dismisses the dialog first, so it never stays up after a reply
                    // arrives.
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
        }
    }

    /**
     * Hiding the button blocks a second request until onFinish shows it again.
     */
    void verifyCodeGetCountdown() {
        ViewUtils.gone(mGetVerifyCodeBtn);
        ViewUtils.visible(mTimeLayout);

        vcCountTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: with 45,300 ms left this gives 45, shown as "45s".
                int s = (int) (millisUntilFinished / 1000);
                mTimeTv.setText(String.valueOf(s) + "s");
            }

            @Override
            public void onFinish() {
                ViewUtils.visible(mGetVerifyCodeBtn);
                ViewUtils.gone(mTimeLayout);
            }

        }.start();

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cancelling stops ticks from updating views after the fragment leaves its activity; a
        // null timer means no code was ever received.
        if (vcCountTimer != null) {
            vcCountTimer.cancel();
        }
    }
}
