// Stand-in for the AMap SDK (com.amap.api): the texture map view; the same plain view as MapView.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends PlainMapLayout {
    public TextureMapView(Context context) {
        super(context, null, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
