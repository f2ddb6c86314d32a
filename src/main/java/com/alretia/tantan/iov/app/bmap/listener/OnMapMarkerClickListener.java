/*
 * Single-method callback handed the ZoomMapMarker that was clicked.
 */
package com.alretia.tantan.iov.app.bmap.listener;

import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;

public interface OnMapMarkerClickListener {
    void onMapMarkerClick(ZoomMapMarker ZoomMapMarker);
}
