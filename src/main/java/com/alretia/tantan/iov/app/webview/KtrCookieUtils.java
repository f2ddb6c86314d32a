/*
 * Writes session, car, location and device values into the WebView cookie store for the root of a
 * given URL, and can wipe the whole store. refreshCookie works out the root, reads the values from
 * AppHelper and the saved location, and writes each name=value pair through syncCookie;
 * removeAllCookies clears everything using the API that matches the OS level.
 */
package com.alretia.tantan.iov.app.webview;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import anetwork.channel.http.NetworkSdkSetting;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.OsUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.net.MalformedURLException;
import java.net.URL;

public final class KtrCookieUtils {
    private static final String TAG = KtrCookieUtils.class.getSimpleName();

    /**
     * 刷新Cookie
     * 将所需字段放置到Cookie并存储
     */
    public static void refreshCookie(String url) {
        // A null or empty URL writes nothing.
        if (url == null || url.isEmpty()) {
            return;
        }
        String domainName = "";
        try {
            URL ur = new URL(new URL(url), "/");
            domainName = ur.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        AppHelper  app = AppHelper.getInstance();
        GpsLatLng gpsLatLng = SharedPreferencesUtils.getLastLatlng(app.getContext());

        // Eight cookies, one per call, each a single name=value pair; setCookie replaces a cookie
        // of the same name, so each refresh overwrites the earlier values.
        syncCookie(domainName, "x-access-token=" + app.getLoginToken());
        syncCookie(domainName, "z-car=" + app.getChooseCarId());    //当前爱车
        syncCookie(domainName, "z-app=" + app.getPackageName());    //应用唯一标识
        syncCookie(domainName, "z-lat=" + String.valueOf(gpsLatLng.latitude));    //纬度
        syncCookie(domainName, "z-lng=" + String.valueOf(gpsLatLng.longitude));     //经度
        syncCookie(domainName, "z-sys=" + app.getDeviceType());    //系统
        syncCookie(domainName, "z-ver=" + app.getVersionName());    //app版本
        syncCookie(domainName, "z-zone=" + app.getTimeZone());     //系统时区
    }

    /**
     * webView cookie存储cookie到缓存
     */
    private static boolean syncCookie(String domainName, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();//android.webkit.CookieManager
        cookieManager.setCookie(domainName, cookie);
        String newCookie = cookieManager.getCookie(domainName);

        // Before Lollipop cookies reach storage only through CookieSyncManager.sync; later
        // versions persist them by themselves.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(NetworkSdkSetting.context).sync();
        }
        // True when the domain has any cookie after the write, not only the one just set.
        return MyTextUtils.isNotEmpty(newCookie);
    }

    /**
     * 清除cookie
     */
    public static void removeAllCookies() {
        try {
            // From API 21 the removal runs without a callback and flush writes the result to
            // storage; older versions use the older removeAllCookie with sync. Any exception is
            // printed and the log line is still written.
            if (OsUtils.isSdkVersionNoLessThan(21)) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            } else {
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.d(TAG, "removeAllCookies");
    }
}
