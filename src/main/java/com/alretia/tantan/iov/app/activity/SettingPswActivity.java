/*
 * Lets the user set a new password after verification, using the mobile number, verification code
 * and type taken from the launching Intent. Type 1 shows forgot-password texts and type 2 shows
 * set-password texts; other values keep the layout's texts. One TextWatcher on both password
 * fields enables the submit button when the fields match and are 6 to 32 characters long. Tapping
 * the button sends the new password through UserWebService behind a blocking dialog. On success
 * the confirmation screen is started with 2200, and when that screen returns RESULT_OK this
 * activity also finishes with RESULT_OK.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UptPswTask;

public class SettingPswActivity extends BaseActivity {

    @BindView(R.id.tip)
    TextView  mTip;
    @BindView(R.id.update_psw)
    Button    mUpdatePsw;
    @BindView(R.id.psw)
    EditText  mPsw;
    @BindView(R.id.psw_again)
    EditText  mPswAgain;
    @BindView(R.id.no_match)
    TextView  mNoMatchTip;
    /**
     * onCreate replaces a missing extra with an empty string, so the update call receives ""
     * rather than null for this field and for code.
     */
    private   String  moblie;
    private   String  code;
    /**
     * Chooses the texts here, on the success screen and in the error dialog; only 1 and 2 have
     * their own handling.
     */
    private   int     type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_psw);
        bindHeaderView();

        ButterKnife.bind(this);
        // Created before any request can run, because modificationLoginPaw shows this dialog and
        // each of its three callbacks dismisses it.
        mBlockDialog = new BlockDialog(mActivity);

        moblie = IntentExtra.getMobile(getIntent());
        if (MyTextUtils.isEmpty(moblie)) {
            moblie = "";
        }

        code = IntentExtra.getVerifyCode(getIntent());
        if (MyTextUtils.isEmpty(code)) {
            code = "";
        }

        type = IntentExtra.getType(getIntent());
        switch (type) {
            case 1:
                setHeaderTitle("忘记密码");
                mTip.setText("请重新输入一个新的密码");
                mUpdatePsw.setText("重置密码");
                break;
            case 2:
                setHeaderTitle("设置密码");
                mTip.setText("请重新输入一个新的密码");
                mUpdatePsw.setText("重置密码");
                break;
        }
        // Both fields share one watcher, so editing either one re-checks the pair. Until the first
        // edit, the button keeps whatever state the layout gives it.
        mPsw.addTextChangedListener(mTextWatcher);
        mPswAgain.addTextChangedListener(mTextWatcher);
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The mismatch tip is visible whenever isEquals is false, and that includes either
            // field being empty after trimming.
            mNoMatchTip.setVisibility(isEquals() ? View.GONE : View.VISIBLE);
            // The length is checked on the edited field's trimmed text. When isEquals holds, both
            // trimmed texts are equal, so one check covers both fields. Example: "abc123" in both
            // fields has length 6 and enables the button, while "abc12" keeps it disabled.
            if (isEquals() && checkPsw(s.toString().trim())) {
                mUpdatePsw.setEnabled(true);
            } else {
                mUpdatePsw.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private boolean isEquals() {
        String psw = mPsw.getText().toString().trim();
        String pswAgain = mPswAgain.getText().toString().trim();
        // Because of trimming, " abc123" and "abc123 " count as equal. Empty values never match,
        // so two blank fields keep the button disabled.
        return MyTextUtils.isNotEmpty(psw) && MyTextUtils.isNotEmpty(pswAgain) && psw.equals(pswAgain);
    }

    private boolean checkPsw(String psw) {
        // Both bounds are inclusive: 6 and 32 characters are accepted, 5 and 33 are not.
        return psw.length() >= 6 && psw.length() <= 32;
    }

    @OnClick(R.id.update_psw)
    void update_psw() {
        // Sends the trimmed confirmation field, which the watcher requires to equal the first
        // field before it enables the button.
        modificationLoginPaw(mPswAgain.getText().toString().trim());
    }

    private void modificationLoginPaw(String newPsw) {
        mBlockDialog.show();
        UserWebService.getInstance().uptPsw(true, moblie, code, newPsw, new MyAppServerCallBack<UptPswTask.ResJO>() {

            @Override
            public void onSucceed(final UptPswTask.ResJO response) {
                mBlockDialog.dismiss();
                // 2200 is the same request code that onActivityResult waits for, which ties the
                // success screen's result back to this activity.
                ActivityNav.home().startSettingPswSuccessActivity(mActivity, type, 2200);
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                // Errors reported by the service get a dialog worded for the flow in type; any
                // other type falls back to a generic error toast. The code parameter here hides
                // the verification-code field.
                switch (type) {
                    case 1:
                        DialogUtils.showOneBtn(mActivity, "密码重置失败", "系统发生错误，密码重置失败！", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    case 2:
                        DialogUtils.showOneBtn(mActivity, "密码设置失败", "系统发生错误，密码设置失败！", "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    default:
                        ToastUtils.showError(mActivity);
                        break;
                }
            }

            @Override
            public void onFailed(Throwable t) {
                // Failures reported as a Throwable show only the generic toast, whatever the type.
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The success screen returns RESULT_OK from both its button and the back key. This passes
        // the result on and closes, so the user also leaves the password form.
        if (resultCode == RESULT_OK && requestCode == 2200) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
