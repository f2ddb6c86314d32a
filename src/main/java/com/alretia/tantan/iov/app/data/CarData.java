/*
 * Draws round alarm markers as bitmaps and caches them by alarm id for the life of the process.
 * getInstance builds the one instance from the application context. getCarAction looks up or draws
 * the marker while holding the cache lock, then hands it to the listener outside the lock. Colour
 * comes from a fixed palette chosen by the id's hash, so two ids can share a colour.
 */
package com.alretia.tantan.iov.app.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;

/**
 * Marker images of driving actions (alarms) on a trace. Each alarm kind gets a round marker of
 * its own colour, drawn once and kept for the process.
 */
public final class CarData {

    /**
     * Receives the marker image of an alarm kind; called on the caller's thread.
     */
    public interface CarActionListener {
        void getAction(Bitmap bitmap);
    }

    private static final int[] COLORS = {
            0xFFFF5A5F, 0xFFFFA349, 0xFF00A0E9, 0xFF8BC34A, 0xFF9C27B0, 0xFF607D8B
    };

    private static volatile CarData sInstance;

    private final float mDensity;
    private final HashMap<String, Bitmap> mActionBitmaps = new HashMap<>();

    private CarData(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public static synchronized CarData getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CarData(context.getApplicationContext());
        }
        return sInstance;
    }

    public void getCarAction(String alarmId, CarActionListener listener) {
        String key = alarmId == null ? "" : alarmId;
        Bitmap bitmap;
        synchronized (mActionBitmaps) {
            bitmap = mActionBitmaps.get(key);
            if (bitmap == null) {
                // The remainder lies between -5 and 5 and Math.abs keeps the index in 0..5. For
                // example, a hash of -13 gives -13 % 6 = -1, so the index is 1.
                bitmap = drawMarker(COLORS[Math.abs(key.hashCode() % COLORS.length)]);
                mActionBitmaps.put(key, bitmap);
            }
        }
        if (listener != null) {
            listener.getAction(bitmap);
        }
    }

    private Bitmap drawMarker(int color) {
        // 24 dp in pixels, at least 1; at density 2.0 this is 48 px.
        int size = Math.max(1, Math.round(24 * mDensity));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float r = size / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(r, r, r, paint);
        paint.setColor(color);
        // A full-radius white disc under a coloured disc of three quarters the radius leaves a
        // white ring; at 48 px, r is 24, the inner radius is 18 and the ring is 6 px wide.
        canvas.drawCircle(r, r, r * 0.75f, paint);
        return bitmap;
    }
}
