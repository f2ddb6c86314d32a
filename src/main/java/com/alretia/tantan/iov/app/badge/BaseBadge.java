package com.alretia.tantan.iov.app.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * Puts the unread count on the app's launcher icon, in the way of one maker's launcher.
 */
public abstract class BaseBadge {

    public abstract void setBadgeCount(Context context, Notification notification, int notificationCount);

    /** The class name of the app's launcher activity, or null when it has none. */
    protected String getLauncherClassName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null : info.activityInfo.name;
    }
}
