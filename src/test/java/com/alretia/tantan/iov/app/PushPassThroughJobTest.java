/*
 * Fetches a car-start message from the server's type-3 message list and wraps it as the JSON the
 * push receivers read under z-message. It delivers that message three times, in turn by a JPush
 * broadcast, a MiPush broadcast and an HMS messaging service start, while the app's process is
 * marked cached. After each delivery, tapOpensOnItsMap expects exactly one notification, clears it
 * and follows its PendingIntent through launch and home to the map detail screen. The test then
 * checks JPush's notification-opened path with the app in front. Finally it switches new-message
 * notifications off in push settings and expects a JPush message to post nothing.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.ListView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.MessageDetailMapActivity;
import com.alretia.tantan.iov.app.homepage.HomeActivity;
import com.alretia.tantan.iov.app.push.HwPushReceiver;
import com.alretia.tantan.iov.app.setting.PushSettingActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.MessageListDto;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.tantan.iov.app.webserver.task.MessageListTask;
import com.alretia.tantan.iov.app.webview.CommonWebViewActivity;
import com.huawei.hms.push.RemoteMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/**
 * The car's start, pushed as a pass-through message through JPush, MiPush and HMS while the app is in the
 * background, posts one notification whose tap opens that message on its map; with new-message notifications
 * switched off it posts none.
 */
public class PushPassThroughJobTest extends CarOwnerJobBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Test
    public void carStartPassThroughPostsANotificationThatOpensItOnItsMap() throws Exception {
        MessageListEntity start = carStartMessage();
        // The url field carries the message id, and every opened map screen is asserted to hold
        // this same id.
        String message = new JSONObject().put("title", start.msgContent.title).put("subtitle", start.msgContent.subTitle)
                .put("message", start.msgContent.content).put("url", start.msgId).toString();
        // Listing the app's own process as IMPORTANCE_CACHED makes ActivityManager report the app
        // as in the background. This is the state the deliveries below are tested in.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));

        jPush(message);
        tapOpensOnItsMap(start);

        MiPushMessage mi = new MiPushMessage();
        // Pass-through is set to 1 so MiPush hands the message over as data, with the payload
        // under the same z-message key that JPush uses.
        mi.setPassThrough(1);
        mi.setExtra(Collections.singletonMap("z-message", message));
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, mi));
        tapOpensOnItsMap(start);

        // HMS delivery is a service start for the messaging-event action. create() then
        // startCommand() runs the service with the message as its data extra.
        Robolectric.buildService(HwPushReceiver.class, new Intent("com.huawei.push.action.MESSAGING_EVENT")
                .putExtra(RemoteMessage.KEY_DATA, message)).create().startCommand(0, 1);
        tapOpensOnItsMap(start);

        // a notification tapped while the app is in front opens the message on its map from the receiver
        ZoomApplication.isAppOnForeground = true;
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("messageId", start.msgId).toString()));
        assertEquals(start.msgId, IntentExtra.getMessageListEntity(next(MessageDetailMapActivity.class).getIntent()).msgId);
        ZoomApplication.isAppOnForeground = false;

        PushSettingActivity settings = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        click(settings, R.id.car_message_setting);
        started(CommonWebViewActivity.class); // the car's message settings page
        click(settings, R.id.receive_news);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        choices.getAdapter().getView(0, null, choices).performClick(); // 确认关闭
        jPush(message);
        // Runs queued main-thread work, so anything the receiver posted is in place before the
        // count of zero is taken.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    /**
     * Fetches the first type-3 message through the real web service, and await blocks until
     * onSucceed stores it. The error and failure callbacks store nothing, so a failed fetch leaves
     * await waiting.
     */
    private MessageListEntity carStartMessage() throws InterruptedException {
        MessageListDto carStarts = new MessageListDto();
        carStarts.msgType = 3;
        // A one-slot array lets the anonymous callback write a value that the enclosing method
        // then reads.
        MessageListEntity[] start = new MessageListEntity[1];
        UserWebService.getInstance().messageList(false, carStarts, new MyAppServerCallBack<MessageListTask.ResJO>() {
            public void onSucceed(MessageListTask.ResJO list) { start[0] = list.lst.get(0); }
            public void onError(int code, String msg) { }
            public void onFailed(Throwable t) { }
        });
        await(() -> start[0] != null);
        return start[0];
    }

    private void jPush(String message) throws Exception {
        // The payload is nested: the z-message JSON is turned into a string inside the JSON sent
        // as EXTRA_EXTRA.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("z-message", message).toString()));
    }

    /** One notification; its tap goes through the launch screen and home to the message on the map. */
    private void tapOpensOnItsMap(MessageListEntity start) throws Exception {
        // Runs queued main-thread work so the notification is posted before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        notifications.cancelAll(); // the tap takes it away (auto-cancel)
        // Sending the content intent starts the launch screen. idleFor(3 s) lets its delayed
        // hand-off to home run, and home in turn opens the map screen.
        shown.contentIntent.send();
        next(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(HomeActivity.class);
        MessageDetailMapActivity map = next(MessageDetailMapActivity.class);
        assertEquals(start.msgId, IntentExtra.getMessageListEntity(map.getIntent()).msgId);
        // The map screen's header must read 车辆启动, the car-start title.
        assertEquals("车辆启动", ((TextView) map.findViewById(R.id.header_center_title)).getText().toString());
    }
}
