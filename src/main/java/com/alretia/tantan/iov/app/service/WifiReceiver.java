/*
 * Watches Wi‑Fi and connectivity broadcasts and translates them into callbacks on one process-wide
 * listener. Activities register the single shared receiver and listener with setConnectionReceiver
 * and remove the receiver with unregisterReceiver. On each broadcast the listener first gets the
 * raw intent. It then gets a no-network or mobile-network callback based on NetworkUtils, followed
 * by SSID or Wi‑Fi on/off callbacks decided by the intent action.
 */
package com.alretia.tantan.iov.app.service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.NetworkUtils;

/**
 *  功能：wifi连接状态监听.
 */

public class WifiReceiver extends BroadcastReceiver {

    /**
     * Several callbacks can fire for one broadcast. For example, a connectivity change with no
     * network triggers both onReceive and noNet.
     */
    public interface WifiReceiverListener {
        void onReceive(Context context, Intent intent);

        void noNet(); // 没有网络

        void connect4g(); // 连接到4g网络

        void wifiTurnOn(); //开启wifi

        void wifiTurnOff(); // 关闭wifi

        void connectionSSID(String SSID); // 返回连接到的wifi的ssid名
    }

    /**
     * Both static fields are shared by every activity, so registrations from different activities
     * use the same receiver and listener.
     */
    private static WifiReceiver mWifiReceiver;

    private static WifiReceiverListener mListener;

    private static final String TAG = "wifiReceiver";

    /**
     * The receiver is created once and shared by every activity that registers it. The listener is
     * static, so the most recent call replaces it for the whole process. A failed registration is
     * only printed.
     */
    public static void setConnectionReceiver(Activity activity, WifiReceiverListener listener) {
        if (mWifiReceiver == null) {
            mWifiReceiver = new WifiReceiver();
        }
        mListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            activity.registerReceiver(mWifiReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the receiver is unregistered; the static listener stays set and keeps being called if
     * the receiver is registered again. An exception, for example from unregistering twice, is
     * only printed.
     */
    public static void unregisterReceiver(Activity activity) {
        if (mWifiReceiver != null) {
            try {
                activity.unregisterReceiver(mWifiReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.e(TAG, "1  " + intent.getAction());
        if (mListener != null) {
            mListener.onReceive(context, intent);
        }

        // 判断手机网络情况
        if (NetworkUtils.getInstance().getNetworkType() == 0) {
            Log.e(TAG, "2.1  无网络");
            if (mListener != null) {
                mListener.noNet();
            }
        }
        // Any type other than 0 and 1 triggers connect4g; type 1 triggers neither noNet nor
        // connect4g.
        if (NetworkUtils.getInstance().getNetworkType() != 0 &&
                NetworkUtils.getInstance().getNetworkType() != 1) {
            Log.e(TAG, "2  4g连接");
            if (mListener != null) {
                mListener.connect4g();
            }
        }

        if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
            Log.e(TAG, "3  wifi信号强度变化");
        }

        // 判断是不是wifi状态和断开情况
        if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // A disconnect is only logged and produces no callback.
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                Log.e(TAG, "4  wifi断开");
            } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                //获取当前wifi名称
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();

                Log.e(TAG, "5  连接到网络 " + connectionInfo.getSSID());
                if (mListener != null) {
                    String ssid = connectionInfo.getSSID();
                    if (MyTextUtils.isNotEmpty(ssid)) {
                        // The system reports SSIDs wrapped in double quotes. Stripping them turns
                        // "\"Home\"" into "Home", while a null or empty SSID is passed through
                        // unchanged.
                        ssid = ssid.replace("\"", "");
                    }
                    mListener.connectionSSID(ssid);
                }
            }
        }

        if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing extra defaults to 1, which is then treated as Wi‑Fi turned off.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 1);
            // 1 and 3 match WifiManager.WIFI_STATE_DISABLED and WIFI_STATE_ENABLED. The enabling,
            // disabling and unknown states produce no callback.
            if (wifiState == 1) {
                Log.e(TAG, "6  系统关闭wifi");
                if (mListener != null) {
                    mListener.wifiTurnOff();
                }
            } else if (wifiState == 3) {
                Log.e(TAG, "7  系统开启wifi");
                if (mListener != null) {
                    mListener.wifiTurnOn();
                }
            }
        }
    }
}
