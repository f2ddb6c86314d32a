// Stand-in for the AMap SDK (com.amap.api): hears positions from AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
