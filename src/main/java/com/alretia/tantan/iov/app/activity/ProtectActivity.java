/*
 * Screen for turning app protection on or off and choosing when it applies, stored per user in
 * shared preferences. onCreate restores the switch and the stored type from preferences. The
 * checkbox listener and onResume write the enabled flag, and they only write true when the user
 * data reports that a password is set. The level row opens a dialog that stores one of the two
 * TYPE_ constants, and the type row opens the protection type screen. Back, from the header button
 * or the hardware key, asks for confirmation when no password is set.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class ProtectActivity extends BaseActivity {
    @BindView(R.id.check_btn)
    CheckBox mCheckBox;
    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.level)
    FullListHorizontalButton mLevel;

    /**
     * These texts are shown as the level hint and also saved as the stored protection type, so
     * onCreate can show the saved value unchanged.
     */
    public static final String TYPE_INTO_APP = "进入应用时";
    public static final String TYPE_RESTART = "应用重启";

    /**
     * Copied from the user data in onResume, so it is still false during onCreate, and listener
     * calls made there never save anything.
     */
    private boolean isSettingPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_protect);
        bindHeaderView();
        // Binding installs the checked-change listener, so the setChecked(true) below already runs
        // voiceBtnClick. With isSettingPsw still false at that point, the call only makes the
        // layout visible and leaves the restored hint alone. setChecked(false) on a box that is
        // already unchecked does not fire the listener.
        ButterKnife.bind(this);

        boolean isProtect = SharedPreferencesUtils.getIsProtect(mActivity, getLoginUserId());
        String protectType = SharedPreferencesUtils.getProtectType(mActivity, getLoginUserId());
        if (isProtect) {
            mCheckBox.setChecked(true);
            ViewUtils.visible(layout);
            mLevel.setHintText(protectType);
        } else {
            mCheckBox.setChecked(false);
            ViewUtils.gone(layout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read every time the screen comes back, for example from the type screen, where a
        // password may have been set meanwhile.
        isSettingPsw = AppHelper.getInstance().getUserData().isUserSettingPsw();
        // 设置好应用保护
        if (isSettingPsw && mCheckBox.isChecked()) {
            // Covers a switch that was turned on before a password existed: once a password is set
            // and the screen resumes, the enabled flag is saved here.
            SharedPreferencesUtils.saveProtect(mActivity, AppHelper.getInstance().getUserId(), true);
        }
    }

    @OnCheckedChanged(R.id.check_btn)
    void voiceBtnClick(CompoundButton button, boolean checked) {
        // Turning on saves enabled and resets the type to TYPE_RESTART, but only if a password is
        // set; otherwise only the layout visibility changes, and saving waits for onResume.
        // Turning off always saves disabled.
        if (checked) {
            // 已经设置密码了
            if(isSettingPsw) {
                SharedPreferencesUtils.saveProtect(mActivity, AppHelper.getInstance().getUserId(), true);
                mLevel.setHintText(TYPE_RESTART);
                SharedPreferencesUtils.saveProtectType(mActivity, AppHelper.getInstance().getUserId(), TYPE_RESTART);
            }
        } else {
            SharedPreferencesUtils.saveProtect(mActivity, AppHelper.getInstance().getUserId(), false);
        }
        layout.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.level)
    void level() {
        // The negative button selects TYPE_INTO_APP and the positive button selects TYPE_RESTART.
        // Any other button value leaves the dialog open and saves nothing.
        DialogUtils.showProtectDialog(mActivity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE: { // 进入应用时
                        dialog.dismiss();
                        mLevel.setHintText(TYPE_INTO_APP);
                        SharedPreferencesUtils.saveProtectType(mActivity, AppHelper.getInstance().getUserId(), TYPE_INTO_APP);
                        break;
                    }
                    case DialogInterface.BUTTON_POSITIVE: { // 应用重启时
                        dialog.dismiss();
                        mLevel.setHintText(TYPE_RESTART);
                        SharedPreferencesUtils.saveProtectType(mActivity, AppHelper.getInstance().getUserId(), TYPE_RESTART);
                        break;
                    }
                }
            }
        });
    }

    @OnClick(R.id.type)
    void type() {
        ActivityNav.user().startProtectTypeActivity(mActivity, null);
    }

    /**
     * With a password set, back behaves as in the base class. Otherwise a two-button dialog asks
     * first: positive finishes with a right-slide transition, and negative only dismisses, so the
     * user stays on the screen.
     */
    @Override
    protected void onBackBtnClick() {
        // 设置了密码返回不提示
        if (isSettingPsw) {
            super.onBackBtnClick();
        } else {
            DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip),
                    "应用保护未设置完成，现在返回应用保护将自动关闭", "不设置", "继续设置", true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE: { // 确定
                                    dialog.dismiss();
                                    finish();
                                    // Hides the keyboard and overrides the transition right after
                                    // finish, so the slide animation replaces the default exit
                                    // animation.
                                    ViewUtils.hideSoftInput(mActivity);
                                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                    break;
                                }
                                case DialogInterface.BUTTON_NEGATIVE: { // 取消
                                    dialog.dismiss();
                                    break;
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the hardware back key through the same confirmation and consumes it, so the base
        // class never finishes the activity directly on back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackBtnClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
