/*
 * Screen that shows whether a login password is set and lets the user toggle fingerprint
 * protection, stored per user in shared preferences. The password state is read from the user data
 * in onCreate and again in onResume, and drives the psw row hint. Turning fingerprint on without a
 * password opens a prompt that unchecks the box and can start the password flow with request code
 * 2200. A successful result marks the password as set, and saves fingerprint protection if the box
 * is still checked.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class ProtectTypeActivity extends BaseActivity {
    @BindView(R.id.psw)
    FullListHorizontalButton mPsw;
    @BindView(R.id.check_btn)
    CheckBox mCheckBox;

    private boolean isSettingPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_protect_type);
        bindHeaderView();
        ButterKnife.bind(this);

        // Read before setChecked below, because that call can fire voiceBtnClick, which depends on
        // this value.
        isSettingPsw = AppHelper.getInstance().getUserData().isUserSettingPsw();
        mPsw.setHintText(isSettingPsw ? "已设置" : "未设置");

        boolean checked = SharedPreferencesUtils.getIsFingerProtect(mActivity, getLoginUserId());
        // When the stored value is true the listener runs: with a password set it saves true
        // again, and without one it opens the set-password prompt.
        mCheckBox.setChecked(checked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 返回时密码设置状态可能已变更
        isSettingPsw = AppHelper.getInstance().getUserData().isUserSettingPsw();
        mPsw.setHintText(isSettingPsw ? "已设置" : "未设置");
    }

    @OnCheckedChanged(R.id.check_btn)
    void voiceBtnClick(CompoundButton button, boolean checked) {
        // Turning off always saves false. Turning on saves true only when a password is set;
        // otherwise the prompt decides what happens next.
        if(checked) {
            if(isSettingPsw) {
                SharedPreferencesUtils.saveFingerProtect(mActivity, AppHelper.getInstance().getUserId(), true);
            } else {
                // 没有设置密码，先弹框提示设置
                DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "开启指纹保护前，需要先设定登录密码",
                        "不设置", "设置密码", true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE: { // 去设置
                                        // setChecked(false) re-enters voiceBtnClick with false,
                                        // which saves fingerprint protection as off before psw
                                        // starts the password flow.
                                        mCheckBox.setChecked(false);
                                        dialog.dismiss();
                                        psw();
                                        break;
                                    }
                                    case DialogInterface.BUTTON_POSITIVE: { // 不设置
                                        // Takes the same unchecking path, which saves the flag as
                                        // off, but does not start the password flow.
                                        mCheckBox.setChecked(false);
                                        dialog.dismiss();
                                        break;
                                    }
                                }
                            }
                        });
            }
        } else {
            SharedPreferencesUtils.saveFingerProtect(mActivity, AppHelper.getInstance().getUserId(), false);
        }
    }

    @OnClick(R.id.psw)
    void psw() {
        // 2200 is the request code that onActivityResult matches.
        ActivityNav.home().startForgetPswEditPhoneActivity(mActivity, 2, 2200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 2200 is handled; a cancelled or unknown result leaves every
        // state unchanged.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2200: { // 设置密码成功
                    // Updates the shared user data, not just this field, so onResume and other
                    // screens also see the password as set.
                    AppHelper.getInstance().getUserData().userSettingPsw();
                    isSettingPsw = true;
                    mPsw.setHintText("已设置");
                    // 选中的状态下保存指纹保护状态
                    if(mCheckBox.isChecked()) {
                        SharedPreferencesUtils.saveFingerProtect(mActivity, AppHelper.getInstance().getUserId(), true);
                    }
                    break;
                }
            }
        }
    }
}
