// Stand-in for the AMap SDK (com.amap.api): the target handed to an outside navigation app.
package com.amap.api.maps.model;

public final class NaviPara {
    private LatLng mTarget;
    private int mStyle;

    public void setTargetPoint(LatLng target) {
        mTarget = target;
    }

    public LatLng getTargetPoint() {
        return mTarget;
    }

    public void setNaviStyle(int style) {
        mStyle = style;
    }

}
