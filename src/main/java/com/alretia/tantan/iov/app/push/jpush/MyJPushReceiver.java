/*
 * Receives JPush broadcasts and routes them by action. A connection change registers the stored
 * app token as the JPush alias through TagAliasOperatorHelper. A custom message is unpacked from
 * its extras JSON and handed to NotifyManager, then the badge is set, while a received
 * notification only sets the badge. An opened notification either starts LaunchActivity with the
 * message id when the app is in the background, or reports the click to PushManager when it is in
 * the foreground. Extras arrive as a JSON string under JPushInterface.EXTRA_EXTRA, and each
 * message handler parses that string itself.
 */
package com.alretia.tantan.iov.app.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alretia.tantan.iov.app.LaunchActivity;
import com.alretia.tantan.iov.app.ZoomApplication;
import com.alretia.tantan.iov.app.badge.BadgeManager;
import com.alretia.tantan.iov.app.push.NotifyManager;
import com.alretia.tantan.iov.app.push.PushManager;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public final class MyJPushReceiver extends BroadcastReceiver {
    private static final String TAG = "PushReceiver";

    /**
     * Key inside the extras JSON for the inner message string passed to NotifyManager; when the
     * key is missing, optString yields an empty string.
     */
    public static final String Z_MESSAGE = "z-message";

    private static final String MSG_EXTRA_KEY_MSG_TYPE = "msg_type";
    private static final String MSG_EXTRA_KEY_SOUND = "sound";
    private static final String MSG_EXTRA_KEY_SOUND_TIMEOUT = "sound_timeout";
    private static final String MSG_EXTRA_KEY_DISTURB = "disturb";
    private static final String MSG_EXTRA_KEY_ID = "id";
    private static final String MSG_EXTRA_KEY_CAR_ID = "car_id";
    private static final String MSG_EXTRA_KEY_CHAT_ID = "chat_id";
    private static final String MSG_EXTRA_KEY_CAR_SPECIAL = "car_special";
    private static final String MSG_EXTRA_KEY_BADGE = "badge";
    private static final String MSG_EXTRA_KEY_URL = "url";
    private static final String MSG_EXTRA_KEY_IS_TEST = "is_test";
    private static final String MSG_EXTRA_KEY_SEND_TIME = "send_time";

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        Log.e(TAG, "【极光】收到消息：" + intent.toString());

        final String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.e(TAG, "【极光】收到extras消息：" + extras);

        // This check sits outside the chain below, so the alias is set on every connection-change
        // broadcast; that action matches none of the later branches.
        if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            Log.e(TAG, "【极光】设置别名");
            setJPushAlias(context);
        }

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.e(TAG, "JPush 用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.e(TAG, "JPush 收到了自定义消息");
            // 自定义消息，实时到达，不经过通知栏
            processCustomMessage(context, bundle);
            BadgeManager.setBadgeCount(context, null, 1);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.e(TAG, "JPush 通知");
            BadgeManager.setBadgeCount(context, null, 1);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.e(TAG, "【极光】用户点击打开了通知" + extras);
            openNotification(context, bundle);
        }
    }

    private void setJPushAlias(Context context) {
        // The alias is the app token read from shared preferences. The current static sequence is
        // the key under which the helper caches this bean until JPush reports the result.
        String alias = SharedPreferencesUtils.getAppToken(context);
        TagAliasBean bean = new TagAliasBean();
        bean.alias = alias;
        bean.isAliasAction = true;
        Log.e(TAG, "【极光】handleAction");
        TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, bean);
    }

    /**
     * 打开通知
     */
    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject extrasJson = new JSONObject(extras);
            // getString throws JSONException when messageId is absent, which sends control to the
            // catch block below, the same as unparseable extras.
            String messageId = extrasJson.getString("messageId");

            // In the background, LaunchActivity starts in a new task, as starting an activity from
            // a receiver context requires, and gets the id and the fixed type value 2. In the
            // foreground, the click goes straight to PushManager instead.
            if (!ZoomApplication.isAppOnForeground) {
                Intent i = new Intent(context, LaunchActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("click_notify_bar_message_id", messageId);
                i.putExtra("click_notify_bar_message_type", 2);
                context.startActivity(i);
            } else {
                PushManager.pushNotifyClick(context, messageId);
            }
        } catch (Exception e) {
            Log.e(TAG, "Unexpected: extras is not a valid json", e);
            // On a parse failure only the background case acts, launching with an empty message
            // id; in the foreground the click is dropped after logging.
            if (!ZoomApplication.isAppOnForeground) {
                Intent i = new Intent(context, LaunchActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("click_notify_bar_message_id", "");
                i.putExtra("click_notify_bar_message_type", 2);
                context.startActivity(i);
            }
        }
    }

    // send msg to NotifyManager
    private void processCustomMessage(Context context, Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.v(TAG, "【极光】收到自定义消息：" + extra);
        try {
            // A null extra becomes an empty string, for which the JSONObject constructor throws
            // JSONException. Missing extras are therefore logged, and no message reaches
            // NotifyManager.
            JSONObject extrasJson = new JSONObject(extra != null ? extra : "");
            String msg = extrasJson.optString(Z_MESSAGE);
            NotifyManager.getInstance().notifyMsg(context, NotifyManager.PushChannel.XM_PASS_THROUGH, msg);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.v(TAG, "【极光】收到自定义消息：extras 解析错误");
        }
    }

    // send msg to NotifyManager
    private void processNotificationMessage(Context context, Bundle bundle) {
        // Same hand-off as processCustomMessage, also tagged with the XM_PASS_THROUGH channel, but
        // without the null guard on the extras string.
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.v(TAG, "【极光】收到通知消息：" + extra);
        try {
            JSONObject extrasJson = new JSONObject(extra);
            String msg = extrasJson.optString(Z_MESSAGE);
            NotifyManager.getInstance().notifyMsg(context, NotifyManager.PushChannel.XM_PASS_THROUGH, msg);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.v(TAG, "【极光】收到通知消息：extras 解析错误");
        }
    }
}
