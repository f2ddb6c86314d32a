/*
 * Reports the current connection as one of three codes. It reads the system's active network on
 * each call, and the shared instance holds no state.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alretia.tantan.iov.app.ZoomApplication;

/**
 * The phone's connection: 0 none, 1 Wi-Fi, 2 mobile data (or any other connection).
 */
public final class NetworkUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private static final NetworkUtils INSTANCE = new NetworkUtils();

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public int getNetworkType() {
        Context context = ZoomApplication.getInstance();
        if (context == null) {
            // With no application context there is nothing to ask, so the phone counts as offline.
            return NETWORK_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, counts as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
