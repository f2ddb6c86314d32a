/*
 * Rectangular map bounds given by a southwest and a northeast corner, held in public fields that
 * the getters and setters also read and write.
 */
package com.alretia.tantan.iov.app.bmap.model;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

public class ZoomLatLngBounds {
    public GpsLatLng southwest;
    public GpsLatLng northeast;

    public GpsLatLng getNortheast() {
        return northeast;
    }

    public void setNortheast(GpsLatLng northeast) {
        this.northeast = northeast;
    }

    public GpsLatLng getSouthwest() {
        return southwest;
    }

    public void setSouthwest(GpsLatLng southwest) {
        this.southwest = southwest;
    }

    public boolean contains(GpsLatLng gps) {
        return false;
    }

    public GpsLatLng getCenter() {
        return null;
    }
}
