// Stand-in for the AMap SDK (com.amap.api): moves a marker along a line at even speed over a set time, on the main looper.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private static final long STEP_MS = 40;

    public interface MoveListener {
        /** distance: metres still to go. */
        void move(double distance);
    }

    private final Marker mMarker;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<LatLng> mPoints = new ArrayList<>();
    private double[] mCumulative = new double[0];
    private long mTotalDurationMs = 10000;
    private long mStartTime;
    private long mElapsedBefore;
    private boolean mMoving;
    private MoveListener mMoveListener;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            if (!mMoving) {
                return;
            }
            long elapsed = mElapsedBefore + SystemClock.uptimeMillis() - mStartTime;
            double total = mCumulative.length == 0 ? 0 : mCumulative[mCumulative.length - 1];
            double fraction = mTotalDurationMs <= 0 ? 1 : Math.min(1.0, elapsed / (double) mTotalDurationMs);
            double done = total * fraction;
            mMarker.setPosition(positionAt(done));
            if (fraction >= 1.0) {
                mMoving = false;
            } else {
                mHandler.postDelayed(this, STEP_MS);
            }
            if (mMoveListener != null) {
                mMoveListener.move(total - done);
            }
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        mMarker = marker;
    }

    /** Total time of a move, in seconds. */
    public void setTotalDuration(int seconds) {
        mTotalDurationMs = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        mMoveListener = listener;
    }

    /** A new line to move along; the marker goes to its first point. */
    public void setPoints(List<LatLng> points) {
        stopMove();
        mPoints.clear();
        if (points != null) {
            for (LatLng p : points) {
                if (p != null) {
                    mPoints.add(p);
                }
            }
        }
        mCumulative = new double[mPoints.size()];
        for (int i = 1; i < mPoints.size(); i++) {
            mCumulative[i] = mCumulative[i - 1] + AMapUtils.calculateLineDistance(mPoints.get(i - 1), mPoints.get(i));
        }
        mElapsedBefore = 0;
        if (!mPoints.isEmpty()) {
            mMarker.setPosition(mPoints.get(0));
        }
    }

    private LatLng positionAt(double distance) {
        if (mPoints.isEmpty()) {
            return mMarker.getPosition();
        }
        for (int i = 1; i < mPoints.size(); i++) {
            if (distance <= mCumulative[i]) {
                double seg = mCumulative[i] - mCumulative[i - 1];
                double s = seg == 0 ? 1 : (distance - mCumulative[i - 1]) / seg;
                LatLng a = mPoints.get(i - 1);
                LatLng b = mPoints.get(i);
                return new LatLng(a.latitude + s * (b.latitude - a.latitude), a.longitude + s * (b.longitude - a.longitude));
            }
        }
        return mPoints.get(mPoints.size() - 1);
    }

    public void startSmoothMove() {
        if (mMoving || mPoints.size() < 2) {
            return;
        }
        mMoving = true;
        mStartTime = SystemClock.uptimeMillis();
        mHandler.post(mStep);
    }

    public void stopMove() {
        if (mMoving) {
            mElapsedBefore += SystemClock.uptimeMillis() - mStartTime;
            mMoving = false;
        }
        mHandler.removeCallbacks(mStep);
    }

    public LatLng getPosition() {
        return mMarker.getPosition();
    }

    public void setVisible(boolean visible) {
        mMarker.setVisible(visible);
    }

    public void destroy() {
        stopMove();
        mMarker.remove();
    }
}
