// Stand-in for the AMap SDK (com.amap.api): the address found for a point (from an android.location.Address).
package com.amap.api.services.geocoder;

import android.location.Address;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field comes from one android.location.Address, and the POI list holds a single item built
 * from that same address, where AMap's reverse geocode lists POIs near the point.
 */
public class RegeocodeAddress {
    private final String mFormatAddress;
    private final String mProvince;
    private final String mCity;
    private final String mDistrict;
    private final StreetNumber mStreetNumber;
    private final String mBuilding;
    private final List<PoiItem> mPois = new ArrayList<>();

    RegeocodeAddress(Address address) {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.append(address.getAddressLine(i));
        }
        mFormatAddress = lines.toString();
        mProvince = address.getAdminArea();
        mCity = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
        mDistrict = address.getSubLocality();
        mStreetNumber = new StreetNumber(address.getThoroughfare(), address.getSubThoroughfare());
        mBuilding = address.getPremises();
        mPois.add(PoiItem.fromAddress("", address));
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public StreetNumber getStreetNumber() {
        return mStreetNumber;
    }

    public String getBuilding() {
        return mBuilding;
    }

    public List<PoiItem> getPois() {
        return mPois;
    }
}
