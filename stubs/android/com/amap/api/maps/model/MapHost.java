// Stand-in for the AMap SDK (com.amap.api): what an overlay asks of the map it is on (redraw, removal, info window).
package com.amap.api.maps.model;

public interface MapHost {
    void invalidateMap();

    void removeOverlay(Object overlay);

    void bringToTop(Object overlay);

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);

    boolean isInfoWindowShown(Marker marker);
}
