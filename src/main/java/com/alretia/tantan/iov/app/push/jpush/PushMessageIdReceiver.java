/*
 * Handles the app's own notification-click broadcast by starting LaunchActivity in a new task. It
 * forwards the message type, which is 0 when absent, and, when the intent carries a MessageEntity,
 * that entity and its url as the message id. Broadcasts with any other action are ignored.
 */
package com.alretia.tantan.iov.app.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alretia.tantan.iov.app.LaunchActivity;
import com.alretia.tantan.iov.app.push.model.MessageEntity;
import com.alretia.tantan.iov.app.util.Log;

public class PushMessageIdReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE_ID = "cn.zoom.action.PUSH_MESSAGE_CLICK";
    public static final String KEY_MESSAGE_TYPE = "key_message_type";
    public static final String KEY_PUSH_CHANNEL = "key_push_channel";
    public static final String KEY_PUSH_URL = "key_push_url";

    private static final String TAG = "PushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (ACTION_PUSH_MESSAGE_ID.equals(intent.getAction())) {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            int messageType = intent.getIntExtra(KEY_MESSAGE_TYPE, 0);
            int pushChannel = intent.getIntExtra(KEY_PUSH_CHANNEL, -1);
            // The KEY_PUSH_URL extra carries a serialized MessageEntity. It is forwarded under the
            // key "click_notificationbar_url", and only when present, with its url (the message id)
            // under the id key LaunchActivity routes.
            MessageEntity messageEntity = (MessageEntity) intent.getSerializableExtra(KEY_PUSH_URL);
            Log.e(TAG, "推送点击");

            Intent i = new Intent(context, LaunchActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity
            // context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without a MessageEntity neither the entity nor a message id is forwarded, so
            // LaunchActivity sees only the message type.
            if (messageEntity != null) {
                i.putExtra("click_notificationbar_url", messageEntity);
                i.putExtra("click_notify_bar_message_id", messageEntity.url);
            }
            i.putExtra(KEY_MESSAGE_TYPE, messageType);
            context.startActivity(i);
        }
    }
}
