/*
 * Plays a short vibration and a notification sound for an incoming push, gated both by the current
 * user's stored push settings and by the device's ringer mode. A lazily created singleton keeps
 * the most recent Context in a static field, and every check reads through that context, so
 * getInstance must be called before any other method. The user's settings are reloaded through
 * SharedPreferencesUtils on each check rather than cached.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationManagerCompat;

import com.alretia.tantan.iov.app.manager.SoundPoolManager;
import com.alretia.tantan.iov.app.setting.PushNotification;
import com.alretia.tantan.iov.app.sys.AppHelper;

public class ZoomNotificationManager {

    private static volatile ZoomNotificationManager instance = null;
    private static Context mContext;

    public static synchronized ZoomNotificationManager getInstance(Context context) {
        // The context is replaced on every call, even when the instance already exists, so later
        // checks use the caller's latest context.
        mContext = context;
        if (instance == null) {
            instance = new ZoomNotificationManager();
        }
        return instance;
    }

    private ZoomNotificationManager() {
        // Don't let anyone else instantiate this class
    }

    public boolean hasSystemNotify() {
        return NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }

    public boolean hasNewSwitch() {
        return obtainNotification().newNotify;
    }

    private boolean hasSoundSwitch() {
        return obtainNotification().voiceNotify;
    }

    private boolean hasVibrateSwitch() {
        return obtainNotification().vibrateNotify;
    }

    private PushNotification obtainNotification() {
        String userId = AppHelper.getInstance().getUserId();
        return SharedPreferencesUtils.getNotificationSetting(mContext, userId);
    }

    private boolean hasSysSoundSwitch() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Vibration is allowed in both vibrate and normal ringer modes, whereas sound needs normal
     * mode, so silent mode blocks both.
     */
    private boolean hasSysVibrateSwitch() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        return (ringerMode == AudioManager.RINGER_MODE_VIBRATE
                || ringerMode == AudioManager.RINGER_MODE_NORMAL);
    }

    /**
     * 判断是否是小米设备
     */
    private static boolean isXiaoMiDevice() {
        return (android.os.Build.MANUFACTURER.toLowerCase().contains("xiaomi"));
    }

    public void sendNotification(String soundName) {
        // 新推送总开关
        if(hasNewSwitch()){

            if (hasSysVibrateSwitch() && hasVibrateSwitch()){
                // An empty sound name skips the 200 ms vibration.
                if (!"".equals(soundName)) {
                    // 获取系统震动服务
                    Vibrator vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    vib.vibrate(200);
                }
            }

            if (hasSysSoundSwitch() && hasSoundSwitch()){
                // "default" plays the system's default notification ringtone; any other name,
                // including an empty one, is passed to SoundPoolManager.
                if("default".equals(soundName)){
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone r = RingtoneManager.getRingtone(mContext, uri);
                    r.play();
                }else{
                    SoundPoolManager.getInstance().playSound(soundName);
                }
            }
        }
    }
}
