/*
 * Relays driver-assist drawing data to an attached SVDraw view and sends ADAS settings to the
 * device as JSON over the websocket through HttpRequestManager. One shared instance holds the
 * current view under a lock, along with the last local calibration flag. That flag is reapplied
 * whenever a view is attached, so a caller may set calibration before or after setSVDrawView.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.adas;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ADAS {

    private static final String TAG = "ADAS";
    Context mContext;
    private static ADAS mADASInstance;
    private final Object mLock = new Object();
    boolean mCalibration = false;

    private ADAS(Context context) {
        mContext = context;
    }

    /**
     * Returns null if no instance exists yet and context is null. After release, the next call
     * with a context builds a fresh instance.
     */
    public static ADAS getInstance(Context context) {
        if (mADASInstance == null) {
            if (context != null) {
                mADASInstance = new ADAS(context);
            }
        }
        return mADASInstance;
    }

    public void release() {
        mADASInstance = null;
    }

    private SVDraw mSVDraw = null;

    /**
     * The cast fails with ClassCastException for any view that is not an SVDraw. The last cached
     * calibration flag is pushed to each newly attached view.
     */
    public void setSVDrawView(View v) {
        synchronized (mLock) {
            mSVDraw = ((SVDraw) v);
        }

        setAdasCalibration(mCalibration);

        Log.i(TAG, "SetSVDrawView mSVDraw = " + mSVDraw);
    }

    /**
     * Without a view or handler the data is silently dropped. Holding the lock keeps the view from
     * being swapped while the message is queued.
     */
    public void setDrawInfo(final DrawInfo dInfo) {
        synchronized (mLock) {
            if (mSVDraw == null) {
                return;
            } else if (mSVDraw.getHandlerNoWait() == null) {
                Log.d(TAG, "SVDraw's handler is null, do nothing");
                return;
            } else {
                if (mSVDraw != null) {
                    // message 2 when drawing is off, 1 when it is on
                    if (!SVDraw.mIsDraw) {
                        Message message = mSVDraw.getHandler().obtainMessage();
                        message.what = 2;
                        message.obj = dInfo;
                        mSVDraw.getHandler().sendMessage(message);
                    } else {
                        Message message = mSVDraw.getHandler().obtainMessage();
                        message.what = 1;
                        message.obj = dInfo;
                        mSVDraw.getHandler().sendMessage(message);
                    }
                }
            }
        }
    }

    public void setAdasCalibration(boolean onOff) {
        SVDraw svDraw = mSVDraw;
        // Stored even without a view, so setSVDrawView applies it to the view attached later.
        mCalibration = onOff;
        if (svDraw != null) {
            svDraw.setAdasCalibration(onOff);
        }
    }

    /**
     * Sends {"f":"set","adas":{"adas_calibration":true}} for true. On JSONException nothing is
     * sent.
     */
    public void setCalibration(boolean onOff) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("f", "set");
            JSONObject query = new JSONObject();
            query.put("adas_calibration", onOff);
            obj.put("adas", query);
            HttpRequestManager.instance().requestWebSocket(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The casts truncate toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
     */
    public void setConfigPoint(float x, float y) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("f", "set");
            JSONObject query = new JSONObject();
            query.put("adas_config_x", (int)x);
            query.put("adas_config_y", (int)y);
            obj.put("adas", query);
            HttpRequestManager.instance().requestWebSocket(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
