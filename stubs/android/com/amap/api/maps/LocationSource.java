// Stand-in for the AMap SDK (com.amap.api): what feeds the map its own position (the map activates it when its location layer is on).
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
