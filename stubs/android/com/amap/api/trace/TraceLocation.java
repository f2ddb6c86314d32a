// Stand-in for the AMap SDK (com.amap.api): one recorded point of a trace (position, speed, bearing, time).
package com.amap.api.trace;

public class TraceLocation {
    private double mLatitude;
    private double mLongitude;
    private float mSpeed;
    private float mBearing;
    private long mTime;

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }


    public void setSpeed(float speed) {
        mSpeed = speed;
    }


    public void setBearing(float bearing) {
        mBearing = bearing;
    }


    public void setTime(long time) {
        mTime = time;
    }
}
