/*
 * Public-field result of a route plan: start and end points, time, distance and the path as a
 * coordinate list.
 */
package com.alretia.tantan.iov.app.bmap.model;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.List;

public class RoutePlanLine {
    public GpsLatLng start;
    public GpsLatLng end;
    public int time;
    public int distance;
    public List<GpsLatLng> line;
}
