// Stand-in for the AMap SDK (com.amap.api): what a line on the map is made of.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * zIndex, visible and dottedLine have no setters in this stub, unlike the AMap class, so they keep
 * their defaults.
 */
public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10f;
    int color = 0xff000000;
    float zIndex;
    boolean visible = true;
    boolean dottedLine;

    public PolylineOptions add(LatLng point) {
        if (point != null) {
            points.add(point);
        }
        return this;
    }

    public PolylineOptions add(LatLng... points) {
        for (LatLng p : points) {
            add(p);
        }
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        if (points != null) {
            for (LatLng p : points) {
                add(p);
            }
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }







}
