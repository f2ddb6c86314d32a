/*
 * Shares one Handler bound to the main looper, created when the class is first loaded.
 */
package com.alretia.tantan.iov.app.sys;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {

    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mMainHandler;
    }
}
