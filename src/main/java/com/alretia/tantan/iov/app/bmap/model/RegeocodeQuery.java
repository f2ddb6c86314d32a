/*
 * Input for AMapSearch.requestRegeocode: the coordinate to turn into an address, which must be set
 * before that request is made.
 */
package com.alretia.tantan.iov.app.bmap.model;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

public class RegeocodeQuery {
    private GpsLatLng latLng;

    public GpsLatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(GpsLatLng latLng) {
        this.latLng = latLng;
    }
}
