// Stand-in for the AMap SDK (com.amap.api): the map's control and gesture switches, read by the stand-in map's touch handling.
package com.amap.api.maps;

public class UiSettings {
    private boolean mMyLocationButtonEnabled;
    private boolean mTiltGesturesEnabled = true;
    private boolean mZoomGesturesEnabled = true;
    private boolean mScrollGesturesEnabled = true;
    private boolean mRotateGesturesEnabled = true;
    private boolean mZoomControlsEnabled = true;
    private boolean mScaleControlsEnabled;
    private int mLogoPosition;
    private int mZoomPosition;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return mMyLocationButtonEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        mTiltGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return mTiltGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        mZoomGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return mZoomGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        mScrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return mScrollGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return mRotateGesturesEnabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mTiltGesturesEnabled = enabled;
        mZoomGesturesEnabled = enabled;
        mScrollGesturesEnabled = enabled;
        mRotateGesturesEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return mZoomControlsEnabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        mScaleControlsEnabled = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return mScaleControlsEnabled;
    }

    public void setLogoPosition(int position) {
        mLogoPosition = position;
    }

    public int getLogoPosition() {
        return mLogoPosition;
    }

    /** Where the zoom controls sit. */
    public int getZoomPosition() {
        return mZoomPosition;
    }
}
