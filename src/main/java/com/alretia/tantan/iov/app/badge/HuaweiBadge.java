/*
 * Sets the badge number on Huawei launchers by calling the launcher's badge content provider with
 * the launcher class and package name, after checking that the installed launcher's version code
 * is high enough.
 */
package com.alretia.tantan.iov.app.badge;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.alretia.tantan.iov.app.util.Log;

public class HuaweiBadge extends BaseBadge {
    public static final String TAG = "HuaweiBadge";

    @Override
    public void setBadgeCount(Context context, Notification notification, int notificationCount) {
        // Exceptions from the version check or the provider call are caught and logged, so a
        // failed badge update does not reach BadgeManager.
        try {
            if (!isSupportByVersion(context)) {
                Log.v(TAG, "this hua wei phone not support badge");
                return;
            }
            Bundle localBundle = new Bundle();
            localBundle.putString("class", getLauncherClassName(context));
            localBundle.putString("package", context.getPackageName());
            localBundle.putInt("badgenumber", notificationCount);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);
        } catch (Exception localException) {
            localException.printStackTrace();
            Log.e(TAG, "华为角标异常");
        }
    }

    public boolean isSupportByVersion(Context context) {
        PackageManager vPackageManager = context.getPackageManager();
        try {
            // If the launcher package is not installed, the NameNotFoundException is logged and
            // false is returned, so no badge is set.
            PackageInfo mPackageInfo = vPackageManager.getPackageInfo("com.huawei.android.launcher", 0);
            int currentVersionCode = mPackageInfo.versionCode;
            // Only version codes of 63029 and above count as supported; 63028 returns false.
            if (currentVersionCode >= 63029) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }
        return false;
    }
}
