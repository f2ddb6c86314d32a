/*
 * Runs one phone-number screen shared by three flows, chosen by the intent type. Each entered
 * number is sent to the verify-code screen, and that screen's result decides the next step. For
 * forgetting or setting a password, a verified code opens the password screen. For changing the
 * phone, the first verification turns this same screen into entry of a new number; its verified
 * code goes to the server in updateMobile before the success page opens. mNewPhoneStep and mMobile
 * carry state between the two rounds, and any next screen returning RESULT_OK under REQUEST_NEXT
 * ends this one with RESULT_OK.
 */
package com.alretia.tantan.iov.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyRegExUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UptMobileTask;

/**
 * 输入手机号并经短信验证码验证后进入下一步。
 * type 1 忘记密码：输入手机号，验证后重设密码；
 * type 2 设置密码：验证当前登录手机，验证后设置密码；
 * type 3 更换手机号：先验证当前登录手机，再输入新手机号并验证，提交后显示修改成功。
 * 下一步成功返回后本页以 RESULT_OK 结束。
 */
public class ForgetPswEditPhoneActivity extends BaseActivity {

    public static final int TYPE_FORGET_PSW = 1;
    public static final int TYPE_SETTING_PSW = 2;
    public static final int TYPE_CHANGE_PHONE = 3;

    /**
     * reqType of the SMS code: 2 is a change of personal information.
     */
    private static final int CODE_REQ_TYPE = 2;

    /**
     * Separate request codes let onActivityResult tell the two verification rounds apart;
     * REQUEST_NEXT covers both the password screen and the success page.
     */
    private static final int REQUEST_VERIFY_PHONE = 2301;
    private static final int REQUEST_VERIFY_NEW_PHONE = 2302;
    private static final int REQUEST_NEXT = 2303;

    private TextView mTip;
    private EditText mPhoneEdit;
    private Button mNextBtn;

    private int mType;
    private String mMobile;
    /**
     * Type 3 only: true once the current phone is verified and the new one is being entered.
     */
    private boolean mNewPhoneStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_psw_edit_phone_activity);
        bindHeaderView();
        mBlockDialog = new BlockDialog(mActivity);

        mTip = (TextView) findViewById(R.id.forget_psw_tip);
        mPhoneEdit = (EditText) findViewById(R.id.forget_psw_phone);
        mNextBtn = (Button) findViewById(R.id.forget_psw_next);

        // Any type other than 2 or 3 falls to the default branch below and is handled as a
        // forgotten password.
        mType = IntentExtra.getType(getIntent());
        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled only when the trimmed text is exactly 11 characters; the full
                // format check waits for next().
                mNextBtn.setEnabled(s.toString().trim().length() == 11);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        switch (mType) {
            case TYPE_SETTING_PSW:
                setHeaderTitle("设置密码");
                showLoginPhone("设置登录密码，需要对当前手机号码进行验证");
                break;
            case TYPE_CHANGE_PHONE:
                setHeaderTitle("更换手机号");
                showLoginPhone("修改登录手机，需要对原手机号码进行验证");
                break;
            default:
                setHeaderTitle("忘记密码");
                mTip.setText("请输入注册时使用的手机号");
                break;
        }
    }

    /**
     * Shows the logged-in user's number, fixed.
     */
    private void showLoginPhone(String tip) {
        String mobile = getAppHelper().getUserData().getLoginUserData().getUserMobile();
        mTip.setText(tip);
        mPhoneEdit.setText(mobile == null ? "" : mobile);
        // The TextWatcher is already attached, so the setText above also enables Next when the
        // stored number has 11 characters; a null number leaves the field empty and Next disabled.
        mPhoneEdit.setEnabled(false);
    }

    private void next() {
        String phone = mPhoneEdit.getText().toString().trim();
        // A failed format check stops here, before any verification screen opens.
        if (!MyRegExUtils.checkPhoneNum(phone, mActivity)) {
            return;
        }
        // In the second round mMobile holds the number verified first, so entering that same
        // number again is refused here.
        if (mNewPhoneStep && phone.equals(mMobile)) {
            ToastUtils.show(mActivity, "新手机号与原手机号相同");
            return;
        }
        // The request code records which round this is, so the result can be routed to the
        // matching branch.
        ActivityNav.home().startEditVerifyCodeActivity(mActivity, phone, CODE_REQ_TYPE,
                mNewPhoneStep ? REQUEST_VERIFY_NEW_PHONE : REQUEST_VERIFY_PHONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves this page unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_VERIFY_PHONE: {
                // A missing intent and an empty code both count as failed verification.
                String code = data == null ? null : IntentExtra.getVerifyCode(data);
                if (MyTextUtils.isEmpty(code)) {
                    ToastUtils.showFailure(mActivity, "验证失败，请重试");
                    return;
                }
                String phone = mPhoneEdit.getText().toString().trim();
                if (mType == TYPE_CHANGE_PHONE) {
                    // 原手机验证通过，输入新手机号
                    mMobile = phone;
                    mNewPhoneStep = true;
                    mTip.setText("请输入新的手机号");
                    mPhoneEdit.setEnabled(true);
                    // Clearing the field fires the TextWatcher, so Next stays disabled until a new
                    // 11-character number is typed.
                    mPhoneEdit.setText("");
                } else {
                    // The verified code and number go to the password screen, along with mType so
                    // it knows which flow it serves.
                    ActivityNav.home().startSettingPswActivity(mActivity, mType, code, phone, REQUEST_NEXT);
                }
                break;
            }
            case REQUEST_VERIFY_NEW_PHONE: {
                String code = data == null ? null : IntentExtra.getVerifyCode(data);
                if (MyTextUtils.isEmpty(code)) {
                    ToastUtils.showFailure(mActivity, "验证失败，请重试");
                    return;
                }
                // The number is read again from the field, which holds the number just verified in
                // the second round.
                updateMobile(mPhoneEdit.getText().toString().trim(), code);
                break;
            }
            // Reached when the password screen or the success page returns RESULT_OK.
            case REQUEST_NEXT:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void updateMobile(final String newMobile, String code) {
        // The blocking dialog shows with no text until one of the three callbacks dismisses it.
        mBlockDialog.setText("");
        mBlockDialog.show();
        UserWebService.getInstance().uptMobile(true, newMobile, code, new MyAppServerCallBack<UptMobileTask.ResJO>() {
            @Override
            public void onSucceed(UptMobileTask.ResJO result) {
                mBlockDialog.dismiss();
                // The success page's RESULT_OK comes back under REQUEST_NEXT, which finishes this
                // page too.
                ActivityNav.home().startUserPhoneActivityForResult(mActivity, newMobile,
                        UserPhoneActivity.SUCCESS_PHONE, REQUEST_NEXT);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                mBlockDialog.dismiss();
                // On a server error its message is shown, and the page stays on the new-number
                // step so the user can try again.
                ToastUtils.showFailure(mActivity, errorMessage);
            }

            @Override
            public void onFailed(Throwable obj) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }
}
