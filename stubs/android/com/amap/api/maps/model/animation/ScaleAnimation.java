// Stand-in for the AMap SDK (com.amap.api): scales a marker about its anchor.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        super(new android.view.animation.ScaleAnimation(fromX, toX, fromY, toY));
    }
}
