/*
 * Gives the loading pipeline a target with no view, used by AddressLoader.loadAddress when only
 * the listener needs the result: it is never collected, setText discards the text yet reports
 * success, and getId uses Object.hashCode, so the id follows the instance rather than the
 * coordinates.
 */
package com.alretia.tantan.com.zoom.android.geocoding.addressloader;

import android.view.View;

import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;

public class NonViewAware implements TextAware {

    protected final double lat;
    protected final double lng;
    protected final CoordinateType coordinateType;


    public NonViewAware(double lat, double lng, CoordinateType coordinateType) {
        this.lat = lat;
        this.lng = lng;
        this.coordinateType = coordinateType;
    }

    @Override
    public int getId() {
        return hashCode();
    }

    @Override
    public View getWrappedView() {
        return null;
    }

    @Override
    public boolean isCollected() {
        return false;
    }

    @Override
    public boolean setText(CharSequence text) {
        return true;
    }
}
