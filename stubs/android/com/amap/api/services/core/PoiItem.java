// Stand-in for the AMap SDK (com.amap.api): a place found by a search (made from an android.location.Address).
package com.amap.api.services.core;

import android.location.Address;

public class PoiItem {
    private final LatLonPoint mPoint;
    private final String mTitle;
    private final String mSnippet;
    private String mCityName;
    private String mAdName;
    private LatLonPoint mEnter;
    private LatLonPoint mExit;

    /**
     * poiId is dropped and there is no getPoiId here, unlike the AMap class, which keeps the id.
     */
    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        mPoint = point;
        mTitle = title;
        mSnippet = snippet;
    }

    /** A place from a Geocoder answer: its feature name as title, its address lines as snippet. */
    public static PoiItem fromAddress(String poiId, Address address) {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.append(address.getAddressLine(i));
        }
        String title = address.getFeatureName() != null ? address.getFeatureName() : lines.toString();
        PoiItem item = new PoiItem(poiId,
                address.hasLatitude() && address.hasLongitude()
                        ? new LatLonPoint(address.getLatitude(), address.getLongitude()) : null,
                title, lines.toString());
        item.mCityName = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
        item.mAdName = address.getSubLocality();
        return item;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getAdName() {
        return mAdName;
    }

    public LatLonPoint getEnter() {
        return mEnter;
    }

    public LatLonPoint getExit() {
        return mExit;
    }

    @Override
    public String toString() {
        return mTitle;
    }
}
