/*
 * Builder for a polyline to draw: each chaining method sets one field and returns this, and
 * hasPoint reports whether either point list has content. Points may come as GpsLatLng values or
 * as AMap LatLng values, each kept in its own list.
 */
package com.alretia.tantan.iov.app.bmap.model;

import android.graphics.Color;

import com.amap.api.maps.model.LatLng;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.List;

public class ZoomMapLineOptions {
    public List<GpsLatLng> points;
    public List<LatLng> aMapPoints;
    public boolean isDottedLine;
    /**
     * Default line colour is a mostly opaque blue: alpha 220 of 255, red 56, green 156, blue 255;
     * strokeColor starts with the same value.
     */
    public int color = Color.argb(220, 56, 156, 255);
    public int with = 10;
    public int strokeColor = Color.argb(220, 56, 156, 255);

    public ZoomMapLineOptions points(List<GpsLatLng> values) {
        points = values;
        return this;
    }

    public ZoomMapLineOptions aMapPoints(List<LatLng> points) {
        aMapPoints = points;
        return this;
    }

    public ZoomMapLineOptions with(int values) {
        with = values;
        return this;
    }

    public ZoomMapLineOptions color(int values) {
        color = values;
        return this;
    }

    public ZoomMapLineOptions isDottedLine(boolean values) {
        isDottedLine = values;
        return this;
    }

    public ZoomMapLineOptions strokeColor(int values) {
        strokeColor = values;
        return this;
    }

    /**
     * True when at least one list is non-null and non-empty; for example, an empty points list
     * with two entries in aMapPoints still gives true.
     */
    public boolean hasPoint() {
        return points() || aMapPoints();
    }

    public boolean aMapPoints() {
        return aMapPoints != null && !aMapPoints.isEmpty();
    }

    public boolean points() {
        return points != null && !points.isEmpty();
    }
}
