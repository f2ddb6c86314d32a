package com.alretia.tantan.iov.app.webview.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alretia.tantan.iov.app.bmap.ZoomMapNavigation;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

/**
 * 网页（"czb"）的调用：调起导航（网页给出目的地坐标，在主线程打开高德导航前往该点）；
 * 给出下一次打开链接时要带的请求头（一对键值，用过即清）。
 */
public class CustomNavigationJsObject {

    private final Activity mActivity;
    private String mKey;
    private String mValue;

    public CustomNavigationJsObject(Activity activity) {
        mActivity = activity;
    }

    /**
     * Coordinates come as text from the page; a start point is not needed, navigation starts from
     * the phone's position. Values that are not numbers are ignored.
     */
    @JavascriptInterface
    public void startNavigate(String startLat, String startLng, String endLat, String endLng) {
        final GpsLatLng destination;
        try {
            destination = new GpsLatLng(Double.parseDouble(endLat), Double.parseDouble(endLng));
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mActivity.isFinishing()) {
                    ZoomMapNavigation.openAMapNavi(mActivity, destination);
                }
            }
        });
    }

    /**
     * The header the page wants on the next link it opens.
     */
    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
