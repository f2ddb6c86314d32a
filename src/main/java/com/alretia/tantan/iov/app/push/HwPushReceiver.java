/*
 * Receives Huawei HMS callbacks. A non-empty new token is sent to the server through renewPush
 * with channel code 2. A data string of any non-zero length is forwarded as-is to NotifyManager
 * under HW_PASS_THROUGH, where it is parsed as a JSON MessageEntity. A notification payload is
 * only logged.
 */
package com.alretia.tantan.iov.app.push;

import android.text.TextUtils;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.RenewPushTaskCallback;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * Huawei HMS entry point: sends new push tokens to the server and hands incoming data messages to
 * NotifyManager.
 */
public class HwPushReceiver extends HmsMessageService {
    private static final String TAG = "HwPushReceiver";
    public static final String appid = "YOUR_HUAWEI_APP_ID";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Null and empty tokens are skipped, so the server is never sent a blank token.
        if (!TextUtils.isEmpty(token)) {
            Log.e(TAG, "【华为】获取token成功，token = " + token);
            UserWebService.getInstance().renewPush(true, token, 2, new RenewPushTaskCallback());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        Log.e(TAG, "onMessageReceived is called");

        // Check if message contains a data payload
        if (message.getData().length() > 0) {
            Log.e(TAG, "Message data payload: " + message.getData());

            // The raw data string goes on unparsed, and NotifyManager catches JSON and posting
            // errors, so a malformed payload drops only that message.
            processNow(message);
        }

        // Check if message contains a notification payload
        if (message.getNotification() != null) {
            Log.e(TAG, "Message Notification Body: " + message.getNotification().getBody());
        }
    }

    private void startNewJobProcess() {
        Log.e(TAG, "Start new job processing.");
    }

    private void processNow(RemoteMessage message) {
        Log.e(TAG, "Processing now.");

        // The application context from AppHelper is used rather than this service instance.
        NotifyManager.getInstance().notifyMsg(AppHelper.getInstance().getContext(),
                NotifyManager.PushChannel.HW_PASS_THROUGH, message.getData());
    }
}
