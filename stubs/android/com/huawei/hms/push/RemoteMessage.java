// Stand-in for an HMS push message: its data payload and notification, read from the Bundle it arrives in.
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    public static final String KEY_DATA = "data";
    public static final String KEY_NOTIFICATION_BODY = "notification_body";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getData() {
        String data = bundle.getString(KEY_DATA);
        return data == null ? "" : data;
    }

    public Notification getNotification() {
        String body = bundle.getString(KEY_NOTIFICATION_BODY);
        return body == null ? null : new Notification(body);
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
