/*
 * Handles taps on Huawei push notifications that open this activity, reading the "messageId" extra
 * both on creation and on every later intent delivered to it. If the app is not in the foreground,
 * it starts LaunchActivity in a new task carrying the id and a type of 2; otherwise it hands the
 * id to PushManager, which fetches and opens the message. It finishes itself after either route,
 * but stays open when the id is missing or empty.
 */
package com.alretia.tantan.iov.app.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alretia.tantan.iov.app.LaunchActivity;
import com.alretia.tantan.iov.app.ZoomApplication;
import com.alretia.tantan.iov.app.util.MyTextUtils;

public class HwPushCustomActivity extends Activity {
    private static final String TAG = "HwPushCustomActivity";

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // An already running instance gets later taps here instead of through onCreate, so both
        // paths share the same handling.
        getIntentData(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData(getIntent());
    }

    private void getIntentData(Intent intent) {
        if (intent != null) {
            String huaweiExtras = intent.getStringExtra("messageId");
            if (MyTextUtils.isNotEmpty(huaweiExtras)) {
                if (!ZoomApplication.isAppOnForeground) {
                    Intent launchIntent = new Intent(this, LaunchActivity.class);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.putExtra("click_notify_bar_message_id", huaweiExtras);
                    // Type 2 is the same channel number HwPushReceiver passes to renewPush for a
                    // Huawei token.
                    launchIntent.putExtra("click_notify_bar_message_type", 2);
                    startActivity(launchIntent);
                    finish();
                } else {
                    PushManager.pushNotifyClick(this, huaweiExtras);
                    finish();
                }
            }
        } else {
            Log.i(TAG, "intent = null");
        }
    }
}
