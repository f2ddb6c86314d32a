/*
 * Holds one user's three notification switches, all on by default, plus the int codes that name
 * each switch when it is updated.
 */
package com.alretia.tantan.iov.app.setting;

public class PushNotification {
    public static final int NOTIFICATION_NEW = 0;
    public static final int NOTIFICATION_VOICE = 1;
    public static final int NOTIFICATION_VIBRATE = 2;

    // 声音提醒
    public boolean voiceNotify = true;
    // 震动提醒
    public boolean vibrateNotify = true;
    // 接收新消息通知
    public boolean newNotify = true;
}
