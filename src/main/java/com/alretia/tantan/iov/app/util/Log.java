/*
 * Gates every logging call on one static flag, so init with debug false silences all of them at
 * once. The flag starts true, so lines logged before init are printed.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;

/**
 * The app's log: hands each line on to android.util.Log while debug output is on (Log.init).
 */
public final class Log {
    private static boolean sDebug = true;

    public static void init(Context context, boolean debug) {
        sDebug = debug;
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches
        // android.util.Log.
        if (sDebug) android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (sDebug) android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (sDebug) android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (sDebug) android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (sDebug) android.util.Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        if (sDebug) android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (sDebug) android.util.Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * Unlike the logging methods, this one ignores the debug flag and always returns the trace
     * text.
     */
    public static String getStackTraceString(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }
}
