/*
 * Decides whether a pop-up ad may be shown and, when a new one arrives, downloads its HTML in the
 * background. savePopAd compares the incoming PopUp with the one stored per target id through
 * AppSharedPreferencesUtils. A new or changed ad starts httpGet and returns false. When the fetch
 * finishes, httpGet stores the page and posts the PopUp on the global event bus. Login token, car
 * and location headers are attached only when the ad URL starts with one of the environment's gate
 * prefixes.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;

import com.alretia.tantan.iov.app.config.EnvConfig;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.webserver.result.PopUp;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 广告弹窗的判断，放这里。
 */
public class AdUtils {

    /**
     * Type codes written into the PopUp: app launch or switching back to the app.
     */
    public static final int LAUNCH = 1;//启动
    public static final int RESUME = 2;//切换

    /**
     * 根据广告是否相同进行跟新
     *
     * @param popUp 广告的json
     * @return true:显示广告，fasle:禁止显示广告
     */
    public static boolean savePopAd(Context context, String targetId, final PopUp popUp, int type) {
        // Cases: incoming ad with nothing stored, or with a different stored id, starts a fetch
        // and returns false. Incoming ad with the same id, or a stored ad whose id is null,
        // returns true. No incoming ad but one stored returns true. Both absent returns false.
        final boolean[] result = {false};

        PopUp p = AppSharedPreferencesUtils.getPopUp(context, targetId);
        if (popUp != null) {
            if (p == null || (p.popUpId != null && !p.popUpId.equals(popUp.popUpId))) {
                // The fetch is asynchronous, so the caller gets false now and learns of the new ad
                // only through the event bus post.
                httpGet(context, targetId, popUp, type);
            } else {
                result[0] = true;
            }
        } else if (p != null) {
            result[0] = true;
        }
        return result[0];
    }

    private static void httpGet(final Context context, final String targetId, final PopUp popUp, final int type) {
        // Each call starts its own plain thread, so the network read stays off the caller's
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    String string = null;
                    URL url = new URL(popUp.url);// 创建URL对象
                    connection = (HttpURLConnection) url.openConnection();
                    // The login token, car and location go only to the app's own hosts.
                    if (isOwnHost(popUp.url)) {
                        // Location comes from the last coordinates saved in
                        // SharedPreferencesUtils, not from a live fix.
                        GpsLatLng latLng = SharedPreferencesUtils.getLastLatlng(context);
                        connection.setRequestProperty("x-access-token", AppHelper.getInstance().getLoginToken());
                        connection.setRequestProperty("z-car", AppHelper.getInstance().getChooseCarId());
                        connection.setRequestProperty("z-app", AppHelper.getInstance().getPackageName());
                        connection.setRequestProperty("z-lat", String.valueOf(latLng.latitude));
                        connection.setRequestProperty("z-lng", String.valueOf(latLng.longitude));
                        connection.setRequestProperty("z-sys", AppHelper.getInstance().getDeviceType());
                        connection.setRequestProperty("z-ver", AppHelper.getInstance().getVersionName());
                        connection.setRequestProperty("z-zone", AppHelper.getInstance().getTimeZone());
                    }
                    connection.setRequestMethod("GET");
                    // Both timeouts are 5000 ms; a slow or failing host ends in an IOException
                    // that is only logged, so nothing is saved or posted.
                    connection.setReadTimeout(5000);
                    connection.setConnectTimeout(5000);
                    InputStream in = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder response = new StringBuilder();
                    String line;
                    // readLine strips line endings, so a newline is added back after every line,
                    // including the last.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                        response.append("\n");
                    }
                    try {
                        string = new String(response.toString().getBytes(), "UTF-8");
                        // The PopUp is changed in place, with the HTML and the launch/resume type,
                        // before it is saved under the target id and posted.
                        popUp.html = string;
                        popUp.type = type;
                        AppSharedPreferencesUtils.savePopUp(context, targetId, popUp);
                        EventBusManager.global().post(popUp);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing the reader and disconnecting in finally releases the connection on
                    // success and on failure alike.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /** True when url is under the gateway, h5 or sale host of the current environment. */
    private static boolean isOwnHost(String url) {
        // Plain prefix match of the raw URL against each EnvConfig.getGate() entry; the first
        // match returns true, and an empty list gives false.
        for (String host : EnvConfig.getGate()) {
            if (url.startsWith(host)) {
                return true;
            }
        }
        return false;
    }
}
