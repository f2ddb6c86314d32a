/*
 * Holds the parameters of a keyword search around a point as a Serializable bean filled through
 * setters. The centre, keyword and radius can be read back, while the page size can only be set.
 */
package com.alretia.tantan.iov.app.bmap.model;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.io.Serializable;

/**
 * POI search by keyword around a point, within a radius in metres.
 */
public class PoiNearbyOption implements Serializable {
    /**
     * The search centre, in the app's own GpsLatLng type.
     */
    private GpsLatLng location;
    private String keyword;
    /**
     * Number of results per page; this class has no getter for it.
     */
    private int pageCapacity;
    private int radius;

    public GpsLatLng getLocation() {
        return location;
    }

    public void setLocation(GpsLatLng location) {
        this.location = location;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
