/*
 * A settings panel for the logged-in user, built in a centered dialog. The do-not-disturb flag
 * comes from the login user data, music and sound come from per-user shared preferences, and
 * notifications come from the notification manager. Four rows open other screens or dialogs.
 * Do-not-disturb is saved on the server and flips back if the request fails. The other three
 * toggles are written to preferences as soon as they change, and the music toggle also restarts or
 * stops background music.
 */
package com.alretia.tantan.iov.app.util.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.service.BackgroundMusic;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ZoomNotificationManager;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptUsrTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

public class SettingDialog extends BaseCenterDialog {
    /**
     * The data protection dialog opened most recently from this panel, exposed through the getter;
     * it stays null until that row is clicked.
     */
    private CarDataProtectDialog mCarDataProtectDialog;

    public CarDataProtectDialog getCarDataProtectDialog() {
        return mCarDataProtectDialog;
    }

    public SettingDialog(Context context) {
        super(context);
    }
    /**
     * Reads the logged-in user's mobile number and shows it in formatted form through the dialog's
     * findViewById, so the content must already be in the dialog.
     */
    public void setPhoneNum(){
        String userMobile = AppHelper.getInstance().getUserData().getLoginUserData().getUserMobile();
        TextView phoneNum = (TextView) findViewById(R.id.phone_num);
        phoneNum.setText(MyTextUtils.formatMobileNo(userMobile));
    }

    @Override
    protected View getContent() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.setting_dialog, null);
        final CheckBox doNotDisturb = (CheckBox) view.findViewById(R.id.do_not_disturb);
        CheckBox music = (CheckBox) view.findViewById(R.id.music);
        CheckBox sound = (CheckBox) view.findViewById(R.id.sound);
        CheckBox notification = (CheckBox) view.findViewById(R.id.notification);

        // The user id is read once, so every preference the toggles write is keyed to the user who
        // was logged in when the content was built.
        final String userId = AppHelper.getInstance().getUserId();

        // Initial states are set before any listener is attached further down, so these setChecked
        // calls do not write preferences or call the server.
        doNotDisturb.setChecked(AppHelper.getInstance().getUserData().getLoginUserData().isSwitchWarnFlag());
        music.setChecked(SharedPreferencesUtils.getMusicEffect(mContext, userId));
        sound.setChecked(SharedPreferencesUtils.getSoundEffect(mContext, userId));
        notification.setChecked(ZoomNotificationManager.getInstance(mContext).hasNewSwitch());

        view.findViewById(R.id.change_phone_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNav.user().startUpdateMobileVerity(mContext, null);
            }
        });

        view.findViewById(R.id.change_psw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNav.common().startCommonWebView(mContext, WebViewUrl.LOGIN_PSW, null);
            }
        });

        view.findViewById(R.id.car_data_protect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click makes a new dialog and replaces the stored reference.
                mCarDataProtectDialog = new CarDataProtectDialog(mContext);
                mCarDataProtectDialog.show();
            }
        });
        view.findViewById(R.id.offline_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNav.user().startOfflineMapActivity(mContext, null);
            }
        });

        // A click listener is used here instead of a checked-change listener, so only user taps
        // send a request and the programmatic revert in the callbacks does not start another one.
        // When the click fires, the box already shows the new state, so isChecked is the value
        // being requested.
        doNotDisturb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoEntity entity = UptUsrTask.switchWarnFlag(doNotDisturb.isChecked());
                UserWebService.getInstance().uptUsr(true, entity, new MyAppServerCallBack<UptUsrTask.ResJO>() {

                    // No work is needed on success because the checkbox already shows the accepted
                    // state.
                    @Override
                    public void onSucceed(UptUsrTask.ResJO item) {
                    }

                    @Override
                    public void onError(int error, String msg) {
                        ToastUtils.showFailure(getContext(), msg);

                        // revert the toggle since the server did not accept it
                        doNotDisturb.setChecked(!doNotDisturb.isChecked());
                    }

                    @Override
                    public void onFailed(Throwable thr) {
                        ToastUtils.showError(getContext());

                        // Same revert as in onError: the box returns to the state it had before
                        // the tap.
                        doNotDisturb.setChecked(!doNotDisturb.isChecked());
                    }
                });
            }
        });
        music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the choice first, then restarts or stops the background music to match it.
                SharedPreferencesUtils.setMusicEffect(mContext, userId, isChecked);
                BackgroundMusic.getInstance(mContext).resetMusic(isChecked);
            }
        });
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtils.setSoundEffect(mContext, userId, isChecked);
            }
        });
        notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the notification choice for this user with a fixed 0 as the third
                // argument.
                SharedPreferencesUtils.updateNotificationSetting(mContext, userId, 0, isChecked);
            }
        });

        return view;
    }
}
