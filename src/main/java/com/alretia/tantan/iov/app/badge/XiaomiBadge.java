package com.alretia.tantan.iov.app.badge;

import android.app.Notification;
import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Xiaomi's launcher reads the count from the notification itself; ShortcutBadger writes it there.
 */
public class XiaomiBadge extends BaseBadge {

    @Override
    public void setBadgeCount(Context context, Notification notification, int notificationCount) {
        if (notification != null) {
            ShortcutBadger.applyNotification(context, notification, notificationCount);
        } else {
            ShortcutBadger.applyCount(context, notificationCount);
        }
    }
}
