/*
 * Cleans up Android notification channels that have no notifications showing, and checks whether a
 * channel with a given id exists. On Android O and later, deleteNoNumberNotification goes through
 * each channel the manager reports. It skips the channel whose id matches the protected id, which
 * defaults to "no_sound". For each remaining channel it asks getNotificationNumbers how many
 * active notifications post to it, and it deletes the channels with a count of zero. Below Android
 * O both public methods do nothing, and isExistChannel returns false.
 */
package com.alretia.tantan.iov.app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;

import java.util.List;

public class PushUtil {
    private static final String TAG = "PushUtil";

    public static void deleteNoNumberNotification(NotificationManager notifyManager, String noSoundNotificationId) {
        // An empty or null id falls back to "no_sound", so that channel is skipped even when the
        // caller passes nothing.
        if (MyTextUtils.isEmpty(noSoundNotificationId)) {
            noSoundNotificationId = "no_sound";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> notificationChannels = notifyManager.getNotificationChannels();
            if (notificationChannels.isEmpty()) {
                return;
            }
            for (NotificationChannel notificationChannel : notificationChannels) {
                if (notificationChannel.getId() == null || notificationChannel.getId().equals(noSoundNotificationId)) {
                    continue;
                }
                int notificationNumbers = getNotificationNumbers(notifyManager, notificationChannel.getId());
                Log.i(TAG, "notificationNumbers: " + notificationNumbers + " channelId:" + notificationChannel.getId());
                // Only an exact count of zero deletes a channel; getNotificationNumbers returns -1
                // for an empty id, which keeps it. Example: with channels "no_sound", "chat" and
                // "alarm", and two active notifications on "chat", only "alarm" is deleted.
                if (notificationNumbers == 0) {
                    Log.i(TAG, "deleteNoNumberNotification: " + notificationChannel.getId());
                    notifyManager.deleteNotificationChannel(notificationChannel.getId());
                }
            }
        }
    }

    public static boolean isExistChannel(NotificationManager notifyManager, String noSoundNotificationId) {
        if (MyTextUtils.isEmpty(noSoundNotificationId)) {
            noSoundNotificationId = "no_sound";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> notificationChannels = notifyManager.getNotificationChannels();
            if (notificationChannels.isEmpty()) {
                return false;
            }
            for (NotificationChannel notificationChannel : notificationChannels) {
                // Returns true as soon as any channel has a null id or the requested id; an empty
                // channel list or no match yields false.
                if (notificationChannel.getId() == null || notificationChannel.getId().equals(noSoundNotificationId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts active notifications whose channel id equals mChannelId by scanning every status bar
     * notification, skipping entries that have no Notification. A null manager or an empty id
     * gives -1 rather than zero.
     */
    private static int getNotificationNumbers(NotificationManager notifyManager, String mChannelId) {
        if (notifyManager != null && !TextUtils.isEmpty(mChannelId)) {
            int length = 0;
            StatusBarNotification[] activeNotifications = notifyManager.getActiveNotifications();
            for (StatusBarNotification activeNotification : activeNotifications) {
                Notification notification = activeNotification.getNotification();
                if (notification == null) {
                    continue;
                }
                if (mChannelId.equals(notification.getChannelId())) {
                    length++;
                }
            }
            return length;
        }
        return -1;
    }
}
