/*
 * A WebView set up for JavaScript pages that talk to the app through a JSBridge. Bridge calls
 * arrive in processTestApiCall, which records the parameters and callback names. It then either
 * asks for the ad to close or parses a page description. Both go through a Handler bound to the
 * creating thread, which calls MyWebCallback.closeAd, or opens the page with ActivityNav and then
 * closes. Close requests have an effect only once a callback is set with setMyWebCallback.
 */
package com.alretia.tantan.iov.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyJsonUtils;
import com.alretia.tantan.iov.app.webview.data.OpenHttpUrlData;
import com.alretia.tantan.iov.app.webview.jsbridge.JSBridge;
import com.alretia.tantan.iov.app.webview.jsbridge.JSBridgeListener;

import org.json.JSONObject;

public class MyWebView extends WebView {
    public void setMyWebCallback(MyWebCallback myWebCallback) {
        mMyWebCallback = myWebCallback;
    }

    private MyWebCallback mMyWebCallback;
    private final Context mContext;
    private JSBridge jsBridge;

    /** 本地API 调用参数集合*/
    private JSONObject mStartParams;
    /** 调用成功回调函数名*/
    private String mSuccess;
    /** 调用失败回调函数名*/
    private String mFail;
    /** 关闭广告*/
    private static final int MESSAGE_CLOSE = 10001;
    /** 打开指定h5页面*/
    private static final int MESSAGE_OPEN_H5_URL = 10002;

    /**
     * Built with the no-argument constructor, the Handler runs on the looper of the thread that
     * created the view, so bridge calls reach the callbacks and navigation on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CLOSE: // 关闭广告
                    if (mMyWebCallback != null) {
                        mMyWebCallback.closeAd();
                    }
                    break;
                case MESSAGE_OPEN_H5_URL: // 打开指定h5页面
                    // When parsing failed, obj is null, so the check fails and nothing opens or
                    // closes.
                    if (msg.obj instanceof OpenHttpUrlData) {
                        OpenHttpUrlData data = (OpenHttpUrlData)msg.obj;
                        ActivityNav.common().startCommonWebView(mContext, data, null);
                        if (mMyWebCallback != null) {
                            mMyWebCallback.closeAd();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint(value = {"SetJavaScriptEnabled"})
    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        initJsBridge();

        WebSettings settings = getSettings();
        //开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);

        // 宽度限定在容器内
        settings.setLoadWithOverviewMode(true);

        settings.setDatabaseEnabled(true);
        // The app-private directory named "database" is used as the geolocation database path.
        String cacheDirPath = mContext.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        // Replaces the whole user agent with the single word "Android".
        settings.setUserAgentString("Android");
        settings.setGeolocationDatabasePath(cacheDirPath);
        //开启DOM storage API 功能
        settings.setDomStorageEnabled(true);

        //关闭webview中缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 背景透明
        setBackgroundColor(0x00);
    }

    /**
     * 初始化jsbridge 插件
     */
    private void initJsBridge() {
        // The bridge listener rejects a null action and otherwise returns what processTestApiCall
        // gives, which is always null.
        jsBridge = new JSBridge(this, new JSBridgeListener() {
            @Override
            public JSONObject onApiCall(String action, JSONObject params, String success, String fail) {
                if (action == null) {
                    return null;
                }

                JSONObject result = processTestApiCall(action, params, success, fail);

                return result;
            }
        });
    }

    /**
     * 插件接口实现
     * @param action 调用action
     * @param params 调用参数
     * @param success 调用成功后回调函数
     * @param fail 调用失败后回调函数
     * @return 始终返回 null
     */
    private JSONObject processTestApiCall(String action, JSONObject params, String success, String fail) {
        if (action == null) {
            return null;
        }

        // These are stored before the action switch, so even unrecognised actions overwrite the
        // last params and callback names.
        mStartParams = params;
        mSuccess = success;
        mFail = fail;

        switch (action) {
            case "gozoom_close_ad": // 关闭广告
                Log.i("WebView", "===webview控件 关闭广告弹框===START: " + params);
                mHandler.sendEmptyMessage(MESSAGE_CLOSE);
                break;
            case "gozoom_open_h5_url": // 打开指定的h5页面
                Log.e("WebView", "===app打开h5，指定H5——id url===START: " + params);
                OpenHttpUrlData data = null;
                try {
                    // A null params throws inside this try and, like a parse error, leaves data
                    // null.
                    data = MyJsonUtils.jsonToBean(params.toString(), OpenHttpUrlData.class);
                } catch (Exception e) {
                    android.util.Log.e("WebViewController", "app打开h5解析错误");
                    e.printStackTrace();
                }

                // Sent even when data is null; the handler's instanceof check then drops it.
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OPEN_H5_URL, data));
                break;

        }

        return null;
    }

    private final class CustomJavaScriptInterface {

        @JavascriptInterface
        public void goZoomNavBack(int data) {
        }

        @JavascriptInterface
        public void refresh(int data) {
        }

        @JavascriptInterface
        public void gozoom_nav_js() {
        }
    }

    /**
     * closeAd runs both for an explicit close request and after a requested page is opened.
     */
    public interface MyWebCallback {
        void closeAd();
    }
}
