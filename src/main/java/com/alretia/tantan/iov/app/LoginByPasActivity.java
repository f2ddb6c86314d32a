/*
 * Runs password login for a mobile account. The account field is prefilled from the launching
 * intent. Two text watchers keep the enter button enabled only while the account passes
 * checkMobile and the trimmed password has at least six characters, and typing a non-empty value
 * in either field hides the error line. Tapping enter shows a blocking dialog and calls
 * UserWebService.loginByPassword. Its callback dismisses the dialog and then shows the server
 * message, shows a generic error toast, or saves the username and opens the home screen.
 */
package com.alretia.tantan.iov.app;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.ui.TextClickableSpan;
import com.alretia.tantan.iov.app.util.MyRegExUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UserLoginTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

public class LoginByPasActivity extends BaseActivity {

    @BindView(R.id.login_account_edit)
    EditText mAccountEdit;
    @BindView(R.id.login_password)
    EditText mPswEdit;
    @BindView(R.id.login_enter_btn)
    Button mEnterBtn;
    @BindView(R.id.error_tip)
    TextView mErrorTip;

    @BindView(R.id.service_argument)
    TextView mServiceArgument;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_pass);
        ButterKnife.bind(this);

        mBlockDialog = new BlockDialog(this, "登录中");

        argument();

        // The prefill runs before the watcher is attached, so on its own it does not enable the
        // enter button; the cursor is then moved past the prefilled text.
        mAccountEdit.setText(IntentExtra.getContent(getIntent()));
        mAccountEdit.setSelection(mAccountEdit.length());

        mAccountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String account = s.toString().trim();

                // Only a non-empty account hides the error, so clearing the field leaves an error
                // that is already shown visible.
                if (MyTextUtils.isNotEmpty(account)) {
                    ViewUtils.gone(mErrorTip);
                }

                // Each watcher fires only for edits to its own field, so it re-reads the other
                // field to apply the full rule. For example, a password of "  abc12  " trims to
                // five characters and keeps the button disabled, while "abc123" with a valid
                // account enables it.
                if (MyTextUtils.isNotEmpty(account) && MyRegExUtils.checkMobile(account)
                        && MyTextUtils.isNotEmpty(mPswEdit.getText().toString().trim())
                        && mPswEdit.getText().toString().trim().length() >= 6) {
                    mEnterBtn.setEnabled(true);
                } else {
                    mEnterBtn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPswEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String psw = s.toString().trim();

                if (MyTextUtils.isNotEmpty(psw)) {
                    ViewUtils.gone(mErrorTip);
                }

                // This applies the same rule from the password side; an empty password fails the
                // first test before the length is checked.
                if (MyTextUtils.isNotEmpty(psw) && psw.length() >= 6
                        && MyTextUtils.isNotEmpty(mAccountEdit.getText().toString().trim())
                        && MyRegExUtils.checkMobile(mAccountEdit.getText().toString().trim())) {
                    mEnterBtn.setEnabled(true);
                } else {
                    mEnterBtn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    /**
     * This is the same sentence and the same offsets as the code-login screen: 6–16 and 17–27
     * cover the two bracketed titles, and the comma at 16 stays plain. Any change to the text
     * needs new offsets.
     */
    private void argument() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("登录代表同意《驭路用户使用协议》,《驭路用户隐私政策》，并授权驭路使用您的账号信息（如昵称、头像、收货地址、发票抬头）为您提供服务");

        TextClickableSpan userAgreementSpan = new TextClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.USER_MENT, mPageInfo);
            }
        };

        TextClickableSpan privacySpan = new TextClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.YIN_SI_MENT, mPageInfo);
            }
        };

        builder.setSpan(userAgreementSpan, 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacySpan, 17, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#40C791")), 6, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#40C791")), 17, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mServiceArgument.setMovementMethod(LinkMovementMethod.getInstance());
        mServiceArgument.setText(builder);

        mServiceArgument.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @OnClick(R.id.forget_psw)
    void forgetPsw() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.FORGET_PSW, null);
    }

    @OnCheckedChanged(R.id.update_password_confirm_visible)
    void confirmVisibleClick(CompoundButton btn, boolean isChecked) {
        changeEditTextPasswordVisible(mPswEdit, isChecked);
    }

    private void changeEditTextPasswordVisible(EditText editText, boolean isVisible) {
        if (editText == null) return;

        if (isVisible) {
            // 显示密码
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // 隐藏密码
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // 定位光标
        CharSequence ss = editText.getText();
        // Changing the input type can move the cursor, so the selection is put back at the end of
        // the text; the instanceof test guards the cast.
        if (ss instanceof Spannable) {
            Spannable spanText = (Spannable) ss;
            Selection.setSelection(spanText, ss.length());
        }
    }

    /**
     * Only emptiness is checked here; the mobile format and the six-character minimum are enforced
     * through the watchers that enable the button, and the text is sent untrimmed.
     */
    @OnClick(R.id.login_enter_btn)
    public void login() {
        // 检验账号是否为空
        String account = mAccountEdit.getText().toString();

        if (MyTextUtils.isEmpty(account)) {
            ToastUtils.show(mActivity, getResources().getString(R.string.login_hint_input_mobile));
            return;
        }

        String psw = mPswEdit.getText().toString();

        if (TextUtils.isEmpty(psw)) {
            ToastUtils.show(mActivity, getResources().getString(R.string.login_hint_input_password));
            return;
        }

        login(account, psw);
    }

    /**
     * The dialog is shown before the request, and each of the three callbacks dismisses it first,
     * so no outcome leaves the screen blocked.
     */
    private void login(final String mobile, String psw) {
        mBlockDialog.show();

        UserWebService.getInstance().loginByPassword(true, mobile, psw, new MyAppServerCallBack<UserLoginTask.ResJO>() {

            @Override
            public void onSucceed(UserLoginTask.ResJO resJO) {
                mBlockDialog.dismiss();

                loginSuccess(resJO, mobile);
            }

            @Override
            public void onError(int ret, String msg) {
                mBlockDialog.dismiss();

                mErrorTip.setText(msg);
                ViewUtils.visible(mErrorTip);

                // For return code 631 both fields are cleared and focus goes back to the account
                // field; other codes keep the input. Because the cleared fields are empty, the
                // watchers disable the enter button but do not hide the error just shown.
                if (ret == 631) {
                    mAccountEdit.setText("");
                    mPswEdit.setText("");
                    mAccountEdit.requestFocus();
                }
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                // A transport failure shows only a generic toast and leaves the error line
                // unchanged.
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Values are stored only for a non-null response, but the static flag and the home navigation
     * run in either case.
     */
    private void loginSuccess(UserLoginTask.ResJO resJO, String mobile) {
        if (resJO != null) {
            SharedPreferencesUtils.setLastLoginUsername(mActivity, mobile);
            SharedPreferencesUtils.setPsw(mActivity, getLoginUserId());
        }

        ZoomApplication.isLoginByCodeOrPsw = true;
        ActivityNav.home().startHomeActivity(mActivity, true);
    }

    @OnClick(R.id.login_by_code_btn)
    void loginByCode() {
        onBackBtnClick();
    }

    @OnClick(R.id.has_question)
    void hasQuestion() {
        ActivityNav.home().startHasQuestionActivity(mActivity);
    }


}
