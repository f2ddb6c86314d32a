// Stand-in for the AMap SDK (com.amap.api): fades a marker from one alpha to another.
package com.amap.api.maps.model.animation;

public class AlphaAnimation extends Animation {
    public AlphaAnimation(float fromAlpha, float toAlpha) {
        super(new android.view.animation.AlphaAnimation(fromAlpha, toAlpha));
    }
}
