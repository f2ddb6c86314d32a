/*
 * Callback receiving a device position; LocationClient passes null when no valid fix arrives.
 */
package com.alretia.tantan.iov.app.bmap.listener;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

public interface OnDeviceLocationLoadedListener {
    void onDeviceLocationLoaded(GpsLatLng location);
}
