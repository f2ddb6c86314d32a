/*
 * Drives the two push receivers as their SDKs would, then follows the started activities to where
 * the app lands. A Mi push is shown as a notification, and its tap is replayed. A JPush tap
 * broadcast starts the launch screen directly. A JPush custom message with no extras must leave no
 * notification. The launch screen is then asked which screen it starts next.
 */
package com.alretia.tantan.iov.app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.alretia.tantan.iov.app.LaunchActivity;
import com.alretia.tantan.iov.app.homepage.HomeActivity;
import com.alretia.tantan.iov.app.push.jpush.MyJPushReceiver;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/** A push that arrives, tapped in the notification bar, opens home with that message. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTapTest {
    private Application app;

    @Before
    public void loggedInWithPermissions() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts with these permissions granted and a user logged in, which is the state
        // the routing is checked under.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoEntity user = new UserInfoEntity();
        user.setUserId("u1");
        AppHelper.getInstance().login(user);
    }

    /** The launch screen, started by the tap, moves on to the screen it routes the message to. */
    private Intent routedFrom(Intent tap) {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, tap).setup().get();
        // Runs main-looper work posted with delays of up to 3 s, so the launch screen has moved on
        // before its next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void miPushNotificationTapOpensHomeWithTheMessage() throws Exception {
        MiPushMessage message = new MiPushMessage();
        message.setNotifyId(3);
        message.setContent("行程结束");
        // The message id travels in the z-message extra as JSON; its url field comes out as the
        // push message id on the home intent.
        message.setExtra(Collections.singletonMap("z-message", "{\"url\":\"msg-42\"}"));
        new MyMiPushReceiver().onReceive(app, new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("key_message", message));

        // The notification is looked up under the notify id set above.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3);
        assertNotNull(shown);
        // Firing the tap's PendingIntent records the activity it starts on the shadow application,
        // and routedFrom then launches that activity.
        shown.contentIntent.send();
        Intent home = routedFrom(shadowOf(app).getNextStartedActivity());

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("msg-42", IntentExtra.getPushMessageId(home));
    }

    @Test
    public void jPushNotificationTapOpensHomeWithTheMessage() {
        new MyJPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageId\":\"msg-7\"}"));
        Intent home = routedFrom(shadowOf(app).getNextStartedActivity());

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("msg-7", IntentExtra.getPushMessageId(home));
        assertEquals(2, IntentExtra.getPushMessageType(home));
    }

    @Test
    public void jPushCustomMessageWithoutExtrasIsDroppedWithoutACrash() {
        // Only the message text is sent, with no EXTRA_EXTRA.
        new MyJPushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra("cn.jpush.android.MESSAGE", "行程结束"));

        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }
}
