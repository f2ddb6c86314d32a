// Stand-in for the AMap SDK (com.amap.api): the map view; a plain view that draws what its AMap keeps.
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

public class MapView extends PlainMapLayout {
    public MapView(Context context) {
        super(context, null, 0);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
