// Stand-in for JPush's client API (no JPush server here): the broadcast actions and extra key its receivers read, init and alias kept locally.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static Context appContext;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Keeps the application context; there is no push server to connect to. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The alias is kept on this device only: no server learns it, so no result comes back. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    static String getAlias() {
        return alias;
    }
}
