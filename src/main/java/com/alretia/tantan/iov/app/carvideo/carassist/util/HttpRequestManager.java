package com.alretia.tantan.iov.app.carvideo.carassist.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.alretia.tantan.iov.app.carvideo.carassist.CarWebSocketClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the app's requests to the camera: JSON over its control socket, or an HTTP GET whose
 * answer is handed back as text on a work thread.
 */
public class HttpRequestManager {
    private static final String TAG = "HttpRequestManager";
    private static final int TIMEOUT_MS = 5000;

    private static HttpRequestManager sIns;

    private final HandlerThread mWorkThread;
    private final Handler mWorkHandler;

    public interface OnHttpResponseListener {
        /**
         * The body, or null when the request failed.
         */
        void onHttpResponse(String result);
    }

    private HttpRequestManager() {
        mWorkThread = new HandlerThread("HttpRequest");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    public static void create() {
        sIns = new HttpRequestManager();
    }

    public static HttpRequestManager instance() {
        return sIns;
    }

    /**
     * Dropped, with a log line, while the control socket is not open.
     */
    public void requestWebSocket(String request) {
        CarWebSocketClient client = CarWebSocketClient.instance();
        if (client != null && client.isOpen()) {
            client.send(request);
        } else {
            Log.w(TAG, "control socket not open, dropped: " + request);
        }
    }

    public void requestHttp(final String url, final OnHttpResponseListener listener) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                String result = get(url);
                if (listener != null) {
                    listener.onHttpResponse(result);
                }
            }
        });
    }

    /**
     * A GET on this thread: the body, or null when it failed.
     */
    public static String get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.w(TAG, "request failed: " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
