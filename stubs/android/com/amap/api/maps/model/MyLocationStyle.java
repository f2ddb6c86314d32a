// Stand-in for the AMap SDK (com.amap.api): how the stand-in map draws the device's own position.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private BitmapDescriptor mIcon;
    private int mStrokeColor = 0xff0080ff;
    private float mStrokeWidth = 1f;
    private int mFillColor = 0x300080ff;
    private boolean mShowMyLocation = true;
    /**
     * The type is stored but nothing here reads it back, unlike the SDK's MyLocationStyle, which
     * has getMyLocationType.
     */
    private int mType;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mFillColor = color;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        mShowMyLocation = show;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return mIcon;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public int getRadiusFillColor() {
        return mFillColor;
    }

    public boolean isMyLocationShowing() {
        return mShowMyLocation;
    }

}
