// Stand-in for the AMap SDK (com.amap.api): what a marker is made of.
package com.amap.api.maps.model;

import java.util.ArrayList;

public final class MarkerOptions {
    LatLng position;
    ArrayList<BitmapDescriptor> icons = new ArrayList<>();
    float anchorU = 0.5f;
    float anchorV = 1.0f;
    /**
     * draggable is stored but never read by Marker, and the SDK's MarkerOptions setters for title,
     * snippet, period and alpha are absent here.
     */
    boolean draggable;
    boolean visible = true;
    boolean flat;
    boolean perspective;
    float zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }



    public MarkerOptions icon(BitmapDescriptor icon) {
        icons.clear();
        if (icon != null) {
            icons.add(icon);
        }
        return this;
    }



    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }


    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }











}
