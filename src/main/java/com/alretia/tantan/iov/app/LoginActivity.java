/*
 * Runs the code-login screen, where the user types a mobile number and the verify-code button is
 * enabled only while the trimmed text passes MyRegExUtils.checkMobile. Tapping that button hands
 * the number to the verify-code screen. Other buttons open password login with the typed number,
 * the environment switcher, or a help page. The agreement sentence below the form has two
 * tappable, coloured spans that open web pages. On creation, location permissions are requested
 * unless a value read from shared preferences is true.
 */
package com.alretia.tantan.iov.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavUser;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.ui.TextClickableSpan;
import com.alretia.tantan.iov.app.util.MyRegExUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_account_edit)
    EditText mAccountEdit;
    @BindView(R.id.login_code)
    EditText mCodeEdit;
    @BindView(R.id.get_verify_code_btn)
    Button mGetVerifyCodeBtn;
    @BindView(R.id.change_env)
    TextView envTxv;
    @BindView(R.id.service_argument)
    TextView mServiceArgument;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        mBlockDialog = new BlockDialog(this, "登录中");

        argument();

        mAccountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                String account = s.toString().trim();
                // The button state is recomputed on every edit, so it always follows the current
                // text; empty or whitespace-only input disables it before checkMobile is
                // consulted.
                if (MyTextUtils.isNotEmpty(account) && MyRegExUtils.checkMobile(account)) {
                    mGetVerifyCodeBtn.setEnabled(true);
                } else {
                    mGetVerifyCodeBtn.setEnabled(false);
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

        // The request is gated on a stored flag, so it is not repeated on every creation once that
        // flag reads true.
        if (!isCheckPermission()) {
            checkPermissions(locationPermissions);
            SharedPreferencesUtils.checkPermission(mActivity);
        }

    }

    /**
     * Span offsets are character indexes into the fixed sentence: 0–5 are the six leading
     * characters, 6–16 covers the first bracketed title including both brackets, 16 is the plain
     * comma, and 17–27 covers the second bracketed title. Changing the sentence without
     * recomputing these offsets misplaces both the links and the colour.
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
        // LinkMovementMethod is what routes touches to the TextClickableSpan onClick handlers;
        // without it the spans are drawn but never respond.
        mServiceArgument.setMovementMethod(LinkMovementMethod.getInstance());
        mServiceArgument.setText(builder);

        // A transparent highlight keeps a pressed link from showing the default selection
        // background.
        mServiceArgument.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private boolean isCheckPermission() {
        return SharedPreferencesUtils.isCheckPermission(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.change_env)
    public void changeEnvClick() {
        // 切换环境
        ActivityNav.user().startEnvConfig(mActivity, null);
    }

    @OnClick(R.id.get_verify_code_btn)
    public void setGetVerifyCodeBtn() {
        // The button is enabled only by the watcher, so the trimmed number passed here passed
        // checkMobile at the last edit.
        ActivityNav.home().startEditVerifyCodeActivity(mActivity, mAccountEdit.getText().toString().trim(), 1,
                2201);
    }

    @OnClick(R.id.login_by_pas_btn)
    public void setRegBtn() {
        // This button is not gated by the watcher, so the number passed may be empty or not a
        // valid mobile.
        ActivityNavUser.getInstance().startLoginByPass(mActivity, mAccountEdit.getText().toString().trim(),getPageInfo());
    }

    @OnClick(R.id.has_question)
    void hasQuestion() {
        ActivityNav.home().startHasQuestionActivity(mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
