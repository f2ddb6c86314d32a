// Stand-in for the AMap SDK (com.amap.api): a marker animation, run by an android.view.animation.Animation.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    /** The Android animation that does the work; the stand-in map reads its transformation. */
    public final android.view.animation.Animation glAnimation;

    protected Animation(android.view.animation.Animation glAnimation) {
        this.glAnimation = glAnimation;
    }

    public void setDuration(long duration) {
        glAnimation.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        glAnimation.setInterpolator(interpolator);
    }

}
