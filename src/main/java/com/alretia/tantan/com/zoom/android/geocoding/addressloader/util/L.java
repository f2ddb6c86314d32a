/*
 * Thin static wrappers over the app's Log, all under one fixed tag. Each level runs String.format
 * only when arguments are passed.
 */
package com.alretia.tantan.com.zoom.android.geocoding.addressloader.util;

import com.alretia.tantan.iov.app.util.Log;

/**
 * The address loader's log (tag "AddressLoader"); messages may be formats with arguments.
 */
public final class L {
    private static final String TAG = "AddressLoader";

    private L() {
    }

    public static void d(String message, Object... args) {
        // Without arguments the message is logged as it is, so a plain message containing '%' is
        // never read as a format pattern.
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, args.length == 0 ? message : String.format(message, args));
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
