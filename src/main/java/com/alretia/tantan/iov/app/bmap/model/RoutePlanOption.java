/*
 * Endpoints for a route-plan request, both null until set. The bean setters and the chaining
 * from/to methods write the same fields, so either style builds the same option.
 */
package com.alretia.tantan.iov.app.bmap.model;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

public class RoutePlanOption {
    private GpsLatLng from = null;
    private GpsLatLng to = null;

    public GpsLatLng getFrom() {
        return from;
    }

    public void setFrom(GpsLatLng from) {
        this.from = from;
    }

    public GpsLatLng getTo() {
        return to;
    }

    public void setTo(GpsLatLng to) {
        this.to = to;
    }

    public RoutePlanOption from(GpsLatLng from) {
        this.from = from;
        return this;
    }

    public RoutePlanOption to(GpsLatLng to) {
        this.to = to;
        return this;
    }
}
