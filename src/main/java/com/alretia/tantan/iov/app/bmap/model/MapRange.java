/*
 * Plain holder for a map area given by its southwest, northeast and center coordinates.
 */
package com.alretia.tantan.iov.app.bmap.model;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

public class MapRange {
    public GpsLatLng southwestLatLng;
    public GpsLatLng northeastLatLng;
    public GpsLatLng centerLatLng;
}
