/*
 * Animates a view's height from its height at construction to targetHeight by rewriting its layout
 * params on each frame.
 */
package com.alretia.tantan.iov.app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 折叠动画
 */
public class BackAnimimation extends Animation {


    View view;
    int targetHeight;
    int originalHeight;
    boolean down;
    int extraHeight;

    protected BackAnimimation(View view, int targetHeight, boolean down) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.down = down;
        originalHeight = view.getHeight();
        extraHeight = (this.targetHeight - originalHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // extraHeight is the target minus the start height, so time 0 gives the start and time 1
        // gives the target; e.g. start 100, target 300 and time 0.5 give 300 - 200 * 0.5 = 200.
        int newHeight = (int) (targetHeight - extraHeight * (1 - interpolatedTime));
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

}
