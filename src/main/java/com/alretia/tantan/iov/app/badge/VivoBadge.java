/*
 * Sets the app icon's badge number on Vivo launchers by passing the count to ShortcutBadger; the
 * notification argument is ignored.
 */
package com.alretia.tantan.iov.app.badge;

import android.app.Notification;
import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Vivo launchers: ShortcutBadger knows their badge broadcast.
 */
public class VivoBadge extends BaseBadge {

    @Override
    public void setBadgeCount(Context context, Notification notification, int notificationCount) {
        ShortcutBadger.applyCount(context, notificationCount);
    }
}
