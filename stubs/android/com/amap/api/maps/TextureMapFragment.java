// Stand-in for the AMap SDK (com.amap.api): a fragment holding one plain TextureMapView.
package com.amap.api.maps;

import android.content.Context;

public class TextureMapFragment extends PlainMapFragment {
    public TextureMapFragment() {
    }

    @Override
    PlainMapLayout newMapView(Context context) {
        return new TextureMapView(context);
    }
}
