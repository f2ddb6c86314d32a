/*
 * Holds the system notification service behind a lazily created singleton built from the
 * application context. It exposes a single action that clears every notification the app has
 * posted. A SecurityException from the system call is logged and not rethrown, so callers never
 * see it.
 */
package com.alretia.tantan.iov.app.sys;

import android.app.NotificationManager;
import android.content.Context;

import com.alretia.tantan.iov.app.util.Log;

/**
 * Wraps Android's notification manager to control pushed notifications.
 */
public final class NotificationController {

    private static volatile NotificationController sInstance;
    private final NotificationManager mNotificationManager;

    /**
     * Cancels all notifications shown by the app.
     */
    public void cancelAllNotifications() {
        try {
            mNotificationManager.cancelAll();
        } catch (SecurityException e) {
            Log.e("NotificationController", "cancelAllNotifications() " + e.getMessage());
        }
    }

    private NotificationController(Context context) {
        mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The first caller's context decides which application context is used; later arguments are
     * ignored.
     */
    public static synchronized NotificationController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationController(context.getApplicationContext());
        }
        return sInstance;
    }
}
