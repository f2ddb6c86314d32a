// Stand-in for the AMap SDK (com.amap.api): the map's control and gesture switches, read by the stand-in map's touch handling.
package com.amap.api.maps;

/**
 * Each switch is kept as a plain field, and only isScrollGesturesEnabled and getZoomPosition read
 * one back. getZoomPosition always returns 0 because nothing here sets it, whereas the SDK's
 * UiSettings has setZoomPosition and getters such as isZoomGesturesEnabled.
 */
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


    public void setTiltGesturesEnabled(boolean enabled) {
        mTiltGesturesEnabled = enabled;
    }


    public void setZoomGesturesEnabled(boolean enabled) {
        mZoomGesturesEnabled = enabled;
    }



    public boolean isScrollGesturesEnabled() {
        return mScrollGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGesturesEnabled = enabled;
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


    public void setScaleControlsEnabled(boolean enabled) {
        mScaleControlsEnabled = enabled;
    }


    public void setLogoPosition(int position) {
        mLogoPosition = position;
    }


    /** Where the zoom controls sit. */
    public int getZoomPosition() {
        return mZoomPosition;
    }
}
