package com.alretia.tantan.iov.app.badge;

import android.app.Notification;
import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Sony launchers: ShortcutBadger knows their badge provider and broadcast.
 */
public class SonyBadge extends BaseBadge {

    @Override
    public void setBadgeCount(Context context, Notification notification, int notificationCount) {
        ShortcutBadger.applyCount(context, notificationCount);
    }
}
