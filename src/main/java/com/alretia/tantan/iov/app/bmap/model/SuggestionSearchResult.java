/*
 * One entry of a keyword suggestion list, built by AMapSearch from a POI. It holds the city and
 * district names and the POI's toString text as the key string. Its location is taken from the
 * entrance, else the exit, else the POI point.
 */
package com.alretia.tantan.iov.app.bmap.model;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.io.Serializable;

public class SuggestionSearchResult implements Serializable {
    private GpsLatLng mLocation;
    private String mCity;
    private String mKeyString;
    private String mDistrict;

    public SuggestionSearchResult() {
    }

    public GpsLatLng getLocation() {
        return mLocation;
    }

    public void setLocation(GpsLatLng location) {
        this.mLocation = location;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public String getKeyString() {
        return mKeyString;
    }

    public void setKeyString(String keyString) {
        this.mKeyString = keyString;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        this.mDistrict = district;
    }
}
