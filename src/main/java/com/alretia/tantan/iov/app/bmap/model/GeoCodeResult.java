/*
 * Carries one forward-geocoding answer: a formatted address and its coordinate. AMapSearch fills
 * both from the first match and leaves both null when nothing matched.
 */
package com.alretia.tantan.iov.app.bmap.model;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.io.Serializable;

public class GeoCodeResult implements Serializable {
    private String address;
    private GpsLatLng latLng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public GpsLatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(GpsLatLng latLng) {
        this.latLng = latLng;
    }
}
