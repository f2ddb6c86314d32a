/*
 * Bundles a marker to move, the coordinates of its path and a flag marking a new trace; the
 * constructor stores the list reference without copying it.
 */
package com.alretia.tantan.iov.app.bmap.model;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.List;

public class MoveData {
    public ZoomMapMarker moveMarker;
    public boolean isNewTrace;
    public List<GpsLatLng> latLngList;

    public MoveData(ZoomMapMarker moveMarker, boolean isNewTrace, List<GpsLatLng> latLngList) {
        this.moveMarker = moveMarker;
        this.isNewTrace = isNewTrace;
        this.latLngList = latLngList;
    }
}
