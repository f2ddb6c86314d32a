// Stand-in for the AMap SDK (com.amap.api): a per-frame hook; the stand-in map calls onDrawFrame (with no GL) each time it draws.
package com.amap.api.maps;

import android.opengl.GLSurfaceView;

public interface CustomRenderer extends GLSurfaceView.Renderer {
    void OnMapReferencechanged();
}
