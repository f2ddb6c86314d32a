/*
 * Carries one search hit as a Serializable bean, with a getter and a setter for each of its four
 * fields.
 */
package com.alretia.tantan.iov.app.bmap.model;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.io.Serializable;

/**
 * One POI found by a search: its name, address, city and location.
 */
public class PoiSearchResult implements Serializable {
    private String name;
    private String address;
    private String city;
    /**
     * Where the place is, in the app's GpsLatLng type rather than a map SDK type.
     */
    private GpsLatLng location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public GpsLatLng getLocation() {
        return location;
    }

    public void setLocation(GpsLatLng location) {
        this.location = location;
    }
}
