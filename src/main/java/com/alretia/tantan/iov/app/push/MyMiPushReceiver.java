/*
 * Handles Xiaomi push callbacks. A pass-through message forwards its "z-message" extra to
 * NotifyManager, while a notification arrival is only logged. Command results drive registration
 * in two steps: a successful register sets the alias to the stored app token, and the alias result
 * is saved under "key_xiaomi_push_info". Only a successful alias step reports the token to the
 * server, with channel code 0, so the server learns of Xiaomi only after both steps succeed.
 */
package com.alretia.tantan.iov.app.push;

import android.content.Context;

import com.alretia.tantan.iov.app.push.model.PushTokenInfo;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.RenewPushTaskCallback;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

public class MyMiPushReceiver extends PushMessageReceiver {
    private static final String TAG = "PushReceiver";
    public static final String Z_MESSAGE = "z-message";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        // The value is null when the extras lack the "z-message" key; NotifyManager then ignores it.
        String extra = message.getExtra().get(Z_MESSAGE);
        Log.e(TAG, "【小米】收到透传消息：" + extra);
        NotifyManager.getInstance().notifyMsg(context, NotifyManager.PushChannel.XM_PASS_THROUGH, extra);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        String content = message.getContent();
        Log.e(TAG, "【小米】收到通知消息：" + "notifyId(" + message.getNotifyId() + "); notifyType(" + message.getNotifyType()
                + "), content(" + content + ")");
        Map<String, String> extra = message.getExtra();
        String zMsg = extra.get(Z_MESSAGE);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        // The token is read up front because both the register and alias branches use it, and the
        // alias is that same token.
        String appToken = SharedPreferencesUtils.getAppToken(context);
        String command = message.getCommand();
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            // A result code of 0 means the command succeeded; any other code is logged together
            // with its reason.
            if (message.getResultCode() == 0L) {
                Log.e(TAG, "【小米】注册成功，开始设置别名");
                MiPushClient.setAlias(context, appToken, null);
            } else {
                Log.e(TAG, "【小米】注册失败：" + message.getReason());
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals((command))) {
            PushTokenInfo pushTokenInfo;
            if (message.getResultCode() == 0L) {
                Log.e(TAG, "【小米】设置别名 (" + appToken + ") 成功");
                // The app token fills both fields, since the alias set on Xiaomi equals it.
                pushTokenInfo = new PushTokenInfo(appToken, appToken);
                UserWebService.getInstance().renewPush(true, appToken, 0, new RenewPushTaskCallback());
            } else {
                Log.e(TAG, "【小米】设置别名 (" + appToken + ") 失败：" + message.getReason());
                // On failure only the reason is kept, so the saved info records why the alias
                // failed.
                pushTokenInfo = new PushTokenInfo(message.getReason());
            }
            // Saved on both success and failure, so the stored value always reflects the latest
            // alias attempt.
            SharedPreferencesUtils.savePushInfo(context, "key_xiaomi_push_info", pushTokenInfo);
        }
    }
}
