/*
 * Sets the app icon badge count by choosing a vendor badge class from the lower-cased
 * Build.MANUFACTURER and passing it the context, notification and count. The checks run in a fixed
 * order, Sony, Samsung, Huawei, Xiaomi, Vivo, and the first match wins; any other maker falls
 * through to ShortcutBadger.applyCount with the count alone.
 */
package com.alretia.tantan.iov.app.badge;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import com.alretia.tantan.iov.app.util.Log;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeManager {
    public static final String TAG = "BadgeManager";

    public static void setBadgeCount(Context context, Notification notification, int notificationCount) {
        BaseBadge baseBadge = null;
        if (isSonyDevice()) {
            baseBadge = new SonyBadge();
        } else if (isSamsungDevice()) {
            baseBadge = new SamsungBadge();
        } else if (isHuaWeiDevice()) {
            baseBadge = new HuaweiBadge();
        } else if (isXiaoMiDevice()) {
            baseBadge = new XiaomiBadge();
        } else if (isVivoDevice()) {
            baseBadge = new VivoBadge();
        } else {
            Log.v(TAG, "no support badge");
        }

        if (baseBadge != null) {
            baseBadge.setBadgeCount(context, notification, notificationCount);
        } else {
            ShortcutBadger.applyCount(context, notificationCount);
        }
    }

    private static boolean isSonyDevice() {
        return Build.MANUFACTURER.toLowerCase().contains("sony");
    }

    private static boolean isSamsungDevice() {
        return Build.MANUFACTURER.toLowerCase().contains("samsung");
    }

    private static boolean isHuaWeiDevice() {
        return Build.MANUFACTURER.toLowerCase().contains("huawei");
    }

    private static boolean isXiaoMiDevice() {
        return Build.MANUFACTURER.toLowerCase().contains("xiaomi");
    }

    private static boolean isVivoDevice() {
        // Unlike the other checks this needs an exact case-insensitive match, so a maker string
        // such as "vivo mobile" does not count as Vivo.
        return Build.MANUFACTURER.equalsIgnoreCase("VIVO");
    }
}
