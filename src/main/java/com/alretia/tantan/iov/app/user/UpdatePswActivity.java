/*
 * Sets a new login password in one of two modes. In modify mode the number comes from the
 * logged-in user; in forget mode, flagged by the intent, it is typed into a phone field. Either
 * way the number is passed into GetVerifyFragment, which uses request type 2. Submit reads the
 * code from that fragment and the password from mConfirmPwd, then calls uptPsw with number, code
 * and password. A watcher on the password field removes inserted characters outside printable
 * ASCII while typing, and a checkbox toggles whether the password is visible.
 */
package com.alretia.tantan.iov.app.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.setting.GetVerifyFragment;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptPswTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改登录密码:包含修改密码和忘记密码
 **/

public class UpdatePswActivity extends BaseActivity {


    /**
     * 新密码输入框
     */
    @BindView(R.id.update_password_confirm_new_pwd)
    EditText mConfirmPwd;
    /**
     * 手机号输入框
     */
    @BindView(R.id.phone_edit)
    EditText mPhoneEt;
    /**
     * Divider under the phone field. It is shown or hidden together with the field.
     */
    @BindView(R.id.phone_edit_line)
    View mPhoneEtLine;
    /**
     * 提交按钮
     */
    @BindView(R.id.update_password_submit)
    Button mSubmitBtn;



    /**
     * Looked up in initView. It receives the mobile number and supplies the entered code.
     */
    GetVerifyFragment mGetVerifyFragment;

    private UserInfoEntity mTempInfo;


    private String mVerifyCode;

    /**
     * Read from the intent. It chooses the titles, whether the phone field shows, and where
     * mMobileNo comes from.
     */
    private boolean isForgetActivity;



    /**
     * Starts empty. In forget mode it stays empty until the user types into the phone field.
     */
    private String mMobileNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_psw_activity);
        bindHeaderView();
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(mActivity);
        initView();
    }

    /**
     * 修改密码进来只有新密码,忘记密码增加手机号输入
     */
    private void initView() {
        isForgetActivity = IntentExtra.isForgetActivity(getIntent());
        setLeftTitle();
        setHeaderTitle(isForgetActivity ? "忘记密码" : getString(R.string.password_modify));
        mSubmitBtn.setText(isForgetActivity ? "完成" : "确认修改");
        mBlockDialog = new BlockDialog(mActivity, getString(R.string.please_wait));
        // 忘记密码时才显示手机号输入框
        mPhoneEt.setVisibility(isForgetActivity ? View.VISIBLE : View.GONE);
        mPhoneEtLine.setVisibility(isForgetActivity ? View.VISIBLE : View.GONE);
        mGetVerifyFragment = (GetVerifyFragment) getFragmentManager().findFragmentById(R.id.verify_fragment);
        // Both modes use request type 2.
        mGetVerifyFragment.setReqType(2);
        if(!isForgetActivity) {
            mTempInfo = AppHelper.getInstance().getUserData().getLoginUserData();
            // In modify mode, a missing login closes the screen and returns before the password
            // watcher is added.
            if (mTempInfo == null) {
                finish();
                return;
            }
            mMobileNo = mTempInfo.getUserMobile();
            mGetVerifyFragment.setMobileNumber(mMobileNo);
        }else{
            // 监听手机文本输入,请求验证码
            mPhoneEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit copies the whole field, so mMobileNo and the fragment always
                    // match the current phone text.
                    mMobileNo = s.toString();
                    mGetVerifyFragment.setMobileNumber(mMobileNo);
                }
            });
        }

        // Added in both modes, so the character filter always applies to the password.
        addEditTextListener(mConfirmPwd);
    }



    /**
     * 监听内容是否合法
     *
     * @param editText
     */
    private void addEditTextListener(final EditText editText) {
        if (editText == null) return;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Pure deletions have count 0 and empty text needs no check, so both return early.
                int len = s.length();
                if (count <= 0 || len <= 0) {
                    return;
                }
                boolean isSafe = true;
                // Checks the count inserted characters from start against printable ASCII
                // 0x20–0x7E, space included. Typing "é" gives count 1 with a character above
                // 0x7E, so it is rejected.
                for (int i = start; i < start + count && i < len; i++) {
                    char ch = s.charAt(i);
                    if (ch < 0x20 || ch > 0x7e) {
                        isSafe = false;
                        break;
                    }
                }
                if (!isSafe) {
                    // Drops the inserted characters. The new setText runs this watcher again on
                    // text that passes, so it does not loop.
                    editText.setText(s.subSequence(0, start).toString()
                            + s.subSequence(Math.min(start + count, len), len).toString());
                    // setText puts the cursor at the start, so it is moved back to the edit point.
                    editText.setSelection(Math.min(start, editText.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 新密码的可见性验证
     *
     * @param isChecked
     */
    @OnCheckedChanged(R.id.update_password_confirm_visible)
    void confirmVisibleClick(CompoundButton compoundButton, boolean isChecked) {
        // A checked box shows the password as plain text and an unchecked box masks it.
        changeEditTextPasswordVisible(mConfirmPwd, isChecked);
    }


    /**
     * 改变输入密码的输入类型为可见密码还是不可见密码
     *
     * @param editText
     * @param isVisible
     */
    private void changeEditTextPasswordVisible(EditText editText, boolean isVisible) {
        if (editText == null) return;
        if (isVisible) {
            // The visible-password variation shows the characters as they are typed.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // After the input type changes, the cursor is put at the end of the text, so typing
        // continues from there.
        CharSequence cs = editText.getText();
        if (cs instanceof Spannable) {
            Spannable spanText = (Spannable) cs;
            Selection.setSelection(spanText, spanText.length());
        }
    }




    /** 点击提交修改或者忘记密码 **/
    @OnClick(R.id.update_password_submit)
    void onSubmitClick() {
        // The code is checked before the password, so a missing code is reported first.
        mVerifyCode = mGetVerifyFragment.getCode();
        if (mVerifyCode.isEmpty()) {
            ToastUtils.showFailure(mActivity, getString(R.string.input_confirm_num));
            return;
        }
        String userPwd = mConfirmPwd.getText().toString();
        // Only emptiness is checked here. The character range was already enforced while typing.
        if (userPwd.isEmpty()) {
            ToastUtils.showFailure(mActivity, getString(R.string.input_new_passw));
            return;
        }

        modificationLoginPaw(userPwd);
    }


    /**
     * 检测密码是否合格
     *
     * @param str
     * @return
     */
    private boolean checkPassword(String str) {
        // Null or empty input returns false.
        if (str == null || str.length() < 1) return false;

        boolean isSafe = true;
        char[] charArray = str.toCharArray();
        for (char ch : charArray) {
            // The range 0x21 to 0x7E leaves out space, unlike the watcher's 0x20 lower bound. For
            // example, "ab c" returns false here even though the watcher lets it through.
            if (ch < 0x21 || ch > 0x7e) {
                isSafe = false;
                break;
            }
        }
        return isSafe;
    }

    /**
     * 检测密码格式正确与否
     *
     * @param str
     * @return
     */
    private boolean checkPasswordReg(String str) {
        String regexp1 = "[a-z]+";
        String regexp2 = "[A-Z]+";
        String regexp3 = "[0-9]+";

        Pattern p1 = Pattern.compile(regexp1);
        Pattern p2 = Pattern.compile(regexp2);
        Pattern p3 = Pattern.compile(regexp3);

        // One matcher is reused: reset before each usePattern makes every search start at the
        // beginning. The result is true only if there is a lowercase letter, an uppercase letter
        // and a digit; for example, "abC1" is true and "abc1" is false.
        Matcher matcher = p1.matcher(str);
        if (matcher.find()) {
            if (matcher.reset().usePattern(p2).find()) {
                if (matcher.reset().usePattern(p3).find()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 修改密码操作（忘记密码或密码修改）
     */
    private void modificationLoginPaw(final String newPw) {
        mBlockDialog.show();
        // mMobileNo comes from login data or the phone field. In forget mode it is "" if nothing
        // was typed.
        UserWebService.getInstance().uptPsw(true,mMobileNo, mVerifyCode, newPw, new MyAppServerCallBack<UptPswTask.ResJO>() {
            @Override
            public void onSucceed(UptPswTask.ResJO response) {
                mBlockDialog.dismiss();
                // Both branches finish the screen; only the toast text differs.
                if(isForgetActivity){
                    ToastUtils.showSuccess(mActivity,"修改成功");
                    finish();
                }else {
                    ToastUtils.showSuccess(mActivity, getString(R.string.save_success));
                    finish();
                }
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                // The server's message is shown and the screen stays open for another try.
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }


}
