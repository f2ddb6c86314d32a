// Stand-in for MiPush's client (no Xiaomi push server here): the alias is kept on this device and its result is sent back to the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";

    private static String alias;

    public static void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
        Intent result = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        result.setPackage(context.getPackageName());
        result.putExtra(PushMessageReceiver.KEY_COMMAND, new MiPushCommandMessage(COMMAND_SET_ALIAS,
                newAlias == null || newAlias.isEmpty() ? 1L : 0L, newAlias == null || newAlias.isEmpty() ? "empty alias" : null));
        context.sendBroadcast(result);
    }
}
