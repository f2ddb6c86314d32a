// Stand-in for the AMap SDK (com.amap.api): a fragment holding one plain MapView.
package com.amap.api.maps;

import android.content.Context;

public class MapFragment extends PlainMapFragment {
    public MapFragment() {
    }

    @Override
    PlainMapLayout newMapView(Context context) {
        return new MapView(context);
    }
}
