// Stand-in for the AMap SDK (com.amap.api): a change of camera, worked out against the map's current camera and size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** Whether the change needs the map's size (bounds framing waits until the map is laid out). */
    boolean needsSize() {
        return false;
    }

    abstract CameraPosition apply(CameraPosition current, int width, int height, float density);
}
