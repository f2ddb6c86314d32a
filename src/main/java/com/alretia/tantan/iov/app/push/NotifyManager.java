/*
 * Turns a push payload string into a MessageEntity and decides how to surface it. A system
 * notification is posted only when the new-message switch is on, a user is logged in and the app
 * is in the background. In the foreground, the entity goes on the global event bus and an in-app
 * sound is requested instead. On Android O and later, the message's sound name doubles as the
 * notification channel id; older versions put the sound and vibration on the notification itself.
 * Each posted notification is tagged by its subtitle under the fixed id 101, and its entity is
 * then saved through AppHelper. notifyMsg is synchronized, so messages arriving from different
 * push services are handled one at a time.
 */
package com.alretia.tantan.iov.app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.push.model.MessageEntity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyJsonUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ZoomNotificationManager;

import java.util.HashMap;
import java.util.regex.Pattern;

public class NotifyManager {
    public static final String TAG = "PushReceiver";
    public static final String MSG_EXTRA_DEFAULT = "default";
    public static final String MSG_EXTRA_NO_SOUND = "no_sound";
    public static final String PUSH_MESSAGE_DISPLAY_STATE_DISPLAY = "1";
    public static final String PUSH_MESSAGE_DISPLAY_STATE_NOTDISPLAY = "2";
    private static final int NOTIFY_ID_CHAT_MSG = 101;

    private static volatile NotifyManager mInstance;

    private NotifyManager() {

    }

    /**
     * Synchronized lazy creation keeps a single shared instance for all push receivers.
     */
    public static synchronized NotifyManager getInstance() {
        if (null == mInstance) {
            mInstance = new NotifyManager();
        }
        return mInstance;
    }

    public static void clearUnreadMsgNumber() {
        sNotifyNumbers.clear();
    }

    /**
     * 通知消息
     */
    public synchronized void notifyMsg(Context context, PushChannel pushChannel, String message) {
        // Null and empty payloads return early, which covers the null MyMiPushReceiver passes when
        // its extras lack "z-message".
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            // The try also wraps doPush, so any exception from parsing or posting is printed and
            // only this message is dropped.
            MessageEntity messageEntity = (MessageEntity) MyJsonUtils.jsonToBean(message, MessageEntity.class);
            doPush(context, pushChannel, messageEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doPush(Context context, PushChannel pushChannel, MessageEntity messageEntity) {
        if (messageEntity == null) {
            return;
        }
        ZoomNotificationManager zoomNotificationManager = ZoomNotificationManager.getInstance(context);
        // With the switch off, nothing is shown and the entity is not saved either.
        if (!zoomNotificationManager.hasNewSwitch()) {
            // 通知开关未打开
            return;
        }
        // isPushDisplay has side effects: in the foreground it posts the entity on the event bus
        // and plays a sound before returning false.
        boolean isDisplay = isPushDisplay(context, messageEntity);
        if (!isDisplay) {
            // 不做系统通知
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notifyManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PushUtil.deleteNoNumberNotification(notifyManager, messageEntity.sound);
            // For example, a sound of "alert.mp3" becomes channel "alert.mp3", "default" becomes
            // channel "default", and null or "" becomes channel "no_sound".
            String channelId = MyTextUtils.isEmpty(messageEntity.sound) ? MSG_EXTRA_NO_SOUND : messageEntity.sound;
            boolean existChannel = PushUtil.isExistChannel(notifyManager, messageEntity.sound);
            // An Android channel keeps its sound and vibration once created, so the settings below
            // apply only the first time a given channel id is made.
            if (!existChannel) {
                NotificationChannel channel =
                        new NotificationChannel(channelId, pushChannel.getValue(), NotificationManager.IMPORTANCE_HIGH);
                String sound = messageEntity.sound;
                if (TextUtils.isEmpty(sound) || MSG_EXTRA_DEFAULT.equals(sound)) {
                    // Only the empty string mutes the channel; null and "default" leave the
                    // platform's default sound in place.
                    if ("".equals(sound)) {
                        Log.e(TAG, "8.0通知铃声：null");
                        channel.setSound(null, null);
                    } else if (MSG_EXTRA_DEFAULT.equals(sound)) {

                    }
                } else {
                    Log.e(TAG, "8.0通知铃声：" + sound);
                    // Split takes a regex, so the dot is quoted. For example, "ding.mp3" becomes
                    // "ding" and is looked up as a raw resource.
                    sound = sound.split(Pattern.quote("."))[0];
                    int id = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
                    // An id of 0 means no such raw resource exists, so the channel keeps the
                    // default sound.
                    if (id != 0) {
                        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
                        if (uri != null) {
                            String path = uri.getPath();
                            Log.e(TAG, "8.0通知铃声：" + path);
                            channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                        }
                    }
                }
                channel.enableLights(true);
                // Only an exact empty string turns vibration off; null and any named sound
                // vibrate.
                if (!"".equals(sound)) {
                    channel.enableVibration(true);
                    // The values alternate off and on durations in milliseconds, starting with a
                    // 100 ms delay.
                    channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                } else {
                    //静音
                    channel.enableVibration(false);
                    channel.setVibrationPattern(new long[]{0});
                }
                notifyManager.createNotificationChannel(channel);
            }
            // Binding the builder to channelId lets the notification take its sound and vibration
            // from that channel.
            Notification.Builder builder = new Notification.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.app_launcher)
                    .setContentTitle(messageEntity.title)
                    .setContentText(messageEntity.subtitle)
                    .setVisibility(Notification.VISIBILITY_PRIVATE)
                    .setAutoCancel(true);
            // The click broadcast carries the app package as its category, along with the push
            // channel label and the whole entity. That entity must be Serializable or Parcelable
            // for putExtra to accept it.
            Intent buttonIntent = new Intent("cn.zoom.action.PUSH_MESSAGE_CLICK");
            buttonIntent.addCategory(AppHelper.getInstance().getPackageName());
            buttonIntent.putExtra("key_push_channel", pushChannel.getValue());
            buttonIntent.putExtra("key_push_url", messageEntity);
            // The request code follows the subtitle, like the notification tag, so each stacked
            // notification keeps its own extras.
            PendingIntent intent = PendingIntent.getBroadcast(context, String.valueOf(messageEntity.subtitle).hashCode(),
                    buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(intent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent fullScreen = new Intent();
                // Request code 1 and an empty intent keep this PendingIntent separate from the click intent.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, fullScreen,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // Passing true marks the notification as high priority for the full-screen intent.
                builder.setFullScreenIntent(pendingIntent, true);
            }
            Notification notification = builder.build();
            // A later message with the same subtitle replaces the earlier one, while different
            // subtitles stack. All messages with a null subtitle share one null tag.
            notifyManager.notify(messageEntity.subtitle, NOTIFY_ID_CHAT_MSG, notification);
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(messageEntity.title)
                    .setContentText(messageEntity.subtitle)
                    .setSmallIcon(R.drawable.app_launcher)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    .setAutoCancel(true);
            // This becomes true only when a matching raw resource is found and attached as the
            // sound.
            boolean isSound = false;
            String sound = messageEntity.sound;
            if (TextUtils.isEmpty(sound) || MSG_EXTRA_DEFAULT.equals(sound)) {
                if ("".equals(sound)) {
                    isSound = false;
                } else if (MSG_EXTRA_DEFAULT.equals(sound)) {
                    isSound = false;
                }
            } else {
                sound = sound.split(Pattern.quote("."))[0];
                int id = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
                if (id != 0) {
                    Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
                    if (uri != null) {
                        builder.setSound(uri, AudioManager.STREAM_NOTIFICATION);
                        isSound = true;
                    }
                }
            }
            Intent buttonIntent = new Intent("cn.zoom.action.PUSH_MESSAGE_CLICK");
            buttonIntent.addCategory(AppHelper.getInstance().getPackageName());
            buttonIntent.putExtra("key_push_channel", pushChannel.getValue());
            buttonIntent.putExtra("key_push_url", messageEntity);
            PendingIntent intent = PendingIntent.getBroadcast(context, String.valueOf(messageEntity.subtitle).hashCode(), buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(intent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent i = new Intent();
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, i, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setFullScreenIntent(pendingIntent, true);
            }
            Notification notification = builder.build();
            // Vibration is added unless the sound is exactly "", so a null sound still vibrates.
            if (!"".equals(sound)) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            }
            // For example, "beep.wav" with no raw resource leaves isSound false and is not
            // "default", so that message only vibrates; "default" gets the system sound.
            if (!isSound) {
                if (MSG_EXTRA_DEFAULT.equals(sound)) {
                    // 震动和default铃声
                    notification.defaults |= Notification.DEFAULT_SOUND;
                }
            }
            NotificationManager notifyManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notifyManager.notify(messageEntity.subtitle, NOTIFY_ID_CHAT_MSG, notification);
        }
        // Reached on both platform paths, but skipped by every early return above.
        AppHelper.getInstance().savePushEntity(messageEntity);
    }

    /**
     * Returns true only when a user is logged in and the app is in the background. In the
     * foreground, a custom sound with no raw resource is replaced by "default", so "chime.mp3"
     * without a resource plays "default". A value such as ".mp3" trims to "" and stays silent.
     */
    private boolean isPushDisplay(Context context, MessageEntity messageEntity) {
        if (AppHelper.getInstance().existLoginUser()) {
            if (!AppHelper.getInstance().isAppInBackground()) {
                Log.d(TAG, "notifyMsg()  但是app处于前台  ");
                EventBusManager.global().post(messageEntity);
                String sound = messageEntity.sound;
                if (!TextUtils.isEmpty(sound) && !MSG_EXTRA_DEFAULT.equals(sound)) {
                    // 是自定义声音
                    sound = sound.split(Pattern.quote("."))[0];
                    int id = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
                    if (id == 0) {
                        // 资源文件中没有该声音
                        if ("".equals(sound)) {
                            // 无声
                        } else {
                            // 用默认的
                            sound = MSG_EXTRA_DEFAULT;
                        }
                    } else {
                        // 有该声音
                    }
                }
                // null, "", "default" or a trimmed resource name reaches ZoomNotificationManager
                // here.
                ZoomNotificationManager.getInstance(context).sendNotification(sound);
                return false;
            } else {
                Log.d(TAG, "notifyMsg() 但是app处于非前台 ");
            }
            return true;
        }
        // With no logged-in user, nothing is shown and nothing is posted on the bus.
        return false;
    }

    /**
     * Each constant's value equals its own name and serves as the channel name and the click extra
     * "key_push_channel".
     */
    public enum PushChannel {
        JG_PASS_THROUGH("JG_PASS_THROUGH"),//极光透传
        JG_NOTIFICATION("JG_NOTIFICATION"),
        XM_PASS_THROUGH("XM_PASS_THROUGH"),//小米透传
        XM_NOTIFICATION("XM_NOTIFICATION"),
        HW_PASS_THROUGH("HW_PASS_THROUGH"),//华为透传
        HW_NOTIFICATION("HW_NOTIFICATION");

        PushChannel(String value) {
            this.value = value;
        }

        public String value;

        public String getValue() {
            return value;
        }
    }

    private static final int NO_LIMIT = -1;
    /**
     * 消息通知数量
     */
    private static HashMap<String, Integer> sNotifyNumbers = new HashMap<>();
}
