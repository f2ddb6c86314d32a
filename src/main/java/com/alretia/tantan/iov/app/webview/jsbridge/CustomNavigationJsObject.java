package com.alretia.tantan.iov.app.webview.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alretia.tantan.iov.app.bmap.ZoomMapNavigation;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

/**
 * 网页（"czb"）调起导航：网页给出目的地坐标，在主线程打开高德导航前往该点。
 */
public class CustomNavigationJsObject {

    private final Activity mActivity;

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
}
