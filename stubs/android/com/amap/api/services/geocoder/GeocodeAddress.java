// Stand-in for the AMap SDK (com.amap.api): one place found for a name (from an android.location.Address).
package com.amap.api.services.geocoder;

import android.location.Address;

import com.amap.api.services.core.LatLonPoint;

/**
 * Only the joined address lines and the point are kept. The AMap class also gives province, city,
 * district and more.
 */
public class GeocodeAddress {
    private final String mFormatAddress;
    private final LatLonPoint mPoint;

    GeocodeAddress(Address address) {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.append(address.getAddressLine(i));
        }
        mFormatAddress = lines.toString();
        mPoint = new LatLonPoint(address.getLatitude(), address.getLongitude());
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }
}
