// Stand-in for the AMap SDK (com.amap.api): a circle (radius in metres) kept by the stand-in map and drawn plainly.
package com.amap.api.maps.model;

public final class Circle {
    private static int sNextId;

    private final MapHost mHost;
    private final String mId;
    private LatLng mCenter;
    private double mRadius;
    private float mStrokeWidth;
    private int mStrokeColor;
    private int mFillColor;
    private float mZIndex;
    private boolean mVisible;
    private boolean mRemoved;

    public Circle(MapHost host, CircleOptions options) {
        mHost = host;
        mId = "Circle" + (sNextId++);
        mCenter = options.center;
        mRadius = options.radius;
        mStrokeWidth = options.strokeWidth;
        mStrokeColor = options.strokeColor;
        mFillColor = options.fillColor;
        mZIndex = options.zIndex;
        mVisible = options.visible;
    }

    private void changed() {
        if (!mRemoved) {
            mHost.invalidateMap();
        }
    }

    public String getId() {
        return mId;
    }

    public void remove() {
        if (!mRemoved) {
            mHost.removeOverlay(this);
            mRemoved = true;
        }
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public void setCenter(LatLng center) {
        mCenter = center;
        changed();
    }

    public double getRadius() {
        return mRadius;
    }

    public void setRadius(double radius) {
        mRadius = radius;
        changed();
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        changed();
    }

    /**
     * Stroke and fill colours can only come from CircleOptions here, since this Circle has no
     * setters for them, unlike the SDK's Circle, which has setStrokeColor and setFillColor.
     */
    public int getStrokeColor() {
        return mStrokeColor;
    }


    public int getFillColor() {
        return mFillColor;
    }


    public float getZIndex() {
        return mZIndex;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
        changed();
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        changed();
    }

}
