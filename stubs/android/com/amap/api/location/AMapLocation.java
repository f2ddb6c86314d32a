// Stand-in for the AMap SDK (com.amap.api): a position (an android.location.Location) with an error code (0: none).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int mErrorCode;
    private String mErrorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }


    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }


    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }
}
