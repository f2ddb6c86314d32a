/*
 * Shows and edits one user's notification settings. Switch states are loaded from
 * SharedPreferencesUtils by login user id, and the voice and vibrate checkboxes write each change
 * straight back. The new-message switch is an ImageView whose state lives in its tag; it turns on
 * at once but turns off only after the user confirms in an action dialog. Do-not-disturb is saved
 * on the server through uptUsr, and the checkbox flips back if that call fails. A separate row
 * opens a web page for car message settings.
 */
package com.alretia.tantan.iov.app.setting;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ui.ActionDialogAdapter;
import com.alretia.tantan.iov.app.util.ui.CommonActionDialog;
import com.alretia.tantan.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptUsrTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

import java.util.ArrayList;
import java.util.List;

public class PushSettingActivity extends BaseActivity {

    /**
     * Tag values record the new-message switch state, since an ImageView has no checked state of
     * its own.
     */
    private static final String SWTICH_OPEN = "swtich_open";
    private static final String SWTICH_CLOSE = "swtich_close";

    @BindView(R.id.receive_news)
    ImageView mNewSwitchBtn;
    @BindView(R.id.voice_tip)
    CheckBox mVoiceSwitchBtn;
    @BindView(R.id.shock_tip)
    CheckBox mShockSwitchBtn;
    @BindView(R.id.do_not_disturb)
    CheckBox mDoNotDisturbBtn;

    /**
     * Reused each time the dialog opens; showDialog clears and refills it so entries don't pile
     * up.
     */
    private List<ActionDialogAdapter.FontColor> mColorStrList = new ArrayList<>();
    private CommonActionDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        bindHeaderView();

        // Bound before initView, so the setChecked calls there can fire the checked-change
        // handlers, which only store the value just loaded.
        ButterKnife.bind(this);

        setLeftTitle();

        setPageInfoStatic();

        initView();
    }

    private void initView() {
        // 消息推送
        mBlockDialog = new BlockDialog(this);

        PushNotification setting = SharedPreferencesUtils.getNotificationSetting(
                mActivity, getLoginUserId());
        setNewSwitchBtnChecked(setting.newNotify);
        mVoiceSwitchBtn.setChecked(setting.voiceNotify);
        mShockSwitchBtn.setChecked(setting.vibrateNotify);
        // Do-not-disturb comes from the logged-in user's data, not from preferences.
        mDoNotDisturbBtn.setChecked(getAppHelper().getUserData().getLoginUserData().isSwitchWarnFlag());
    }

    private void setNewSwitchBtnChecked(boolean checked) {
        if (checked) {
            mNewSwitchBtn.setImageResource(R.drawable.checkbox_open_bg);
            mNewSwitchBtn.setTag(SWTICH_OPEN);
        } else {
            mNewSwitchBtn.setImageResource(R.drawable.checkbox_close_bg);
            mNewSwitchBtn.setTag(SWTICH_CLOSE);
        }
    }

    private boolean isNewSwitchBtnChecked() {
        // A missing tag counts as off, because equals returns false for null.
        return SWTICH_OPEN.equals(mNewSwitchBtn.getTag());
    }

    /**
     * A CheckBox click toggles its state before this runs, so isChecked already holds the newly
     * requested value.
     */
    @OnClick(R.id.do_not_disturb)
    void updateSwitchWarnFlag() {
        mBlockDialog.show();

        UserInfoEntity userInfoEntity = UptUsrTask.switchWarnFlag(mDoNotDisturbBtn.isChecked());

        UserWebService.getInstance().uptUsr(true, userInfoEntity, new MyAppServerCallBack<UptUsrTask.ResJO>() {
            @Override
            public void onSucceed(UptUsrTask.ResJO resJO) {
                mBlockDialog.dismiss();
            }

            @Override
            public void onError(int errorCode, String errorDesc) {
                mBlockDialog.dismiss();

                ToastUtils.showFailure(mActivity, errorDesc);

                // Undoes the toggle so the box returns to its state before the click; onFailed
                // does the same.
                mDoNotDisturbBtn.setChecked(!mDoNotDisturbBtn.isChecked());
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();

                ToastUtils.showError(mActivity);

                mDoNotDisturbBtn.setChecked(!mDoNotDisturbBtn.isChecked());
            }
        });
    }

    @OnCheckedChanged(R.id.voice_tip)
    void voiceBtnClick(CompoundButton buttonView, boolean isChecked) {
        SharedPreferencesUtils.updateNotificationSetting(mActivity,
                getLoginUserId(), PushNotification.NOTIFICATION_VOICE, isChecked);
    }

    @OnCheckedChanged(R.id.shock_tip)
    void shockBtnClick(CompoundButton buttonView, boolean isChecked) {
        SharedPreferencesUtils.updateNotificationSetting(mActivity,
                getLoginUserId(), PushNotification.NOTIFICATION_VIBRATE, isChecked);
    }

    @OnClick(R.id.receive_news)
    void newBtnClick() {
        // Turning the switch off needs confirmation, while turning it on is saved immediately.
        if (isNewSwitchBtnChecked()) {
            showDialog();
        } else {
            setNewSwitchBtnChecked(true);
            SharedPreferencesUtils.updateNotificationSetting(mActivity,
                    getLoginUserId(), PushNotification.NOTIFICATION_NEW, true);
        }
    }

    private void showDialog() {
        mColorStrList.clear();
        // The dialog and its listener are built once; later openings only replace its content.
        if (mDialog == null) {
            mDialog = new CommonActionDialog(mActivity);
            mDialog.addOnClickListener(new RecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Any item click turns notifications off, since the only item added below is
                    // the confirm button.
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    setNewSwitchBtnChecked(false);
                    SharedPreferencesUtils.updateNotificationSetting(mActivity,
                            getLoginUserId(), PushNotification.NOTIFICATION_NEW, false);
                }
            });
        }

        mColorStrList.add(new ActionDialogAdapter.FontColor("确认关闭", R.color.white,
                R.drawable.page_footer_important_btn_bg_red));

        mDialog.addDialogContent(mColorStrList);
        mDialog.setTopPrompt(getString(R.string
                .tip), "关闭后，手机将不再接收新消息通知。");
        mDialog.show();
    }

    @OnClick(R.id.car_message_setting)
    void carMessageSetting() {
        // Opens the page at WebViewUrl.CAR_MESSAGE_SETTING, passing this page's info.
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.CAR_MESSAGE_SETTING, getPageInfo());
    }
}
