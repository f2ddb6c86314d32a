/*
 * An image view whose constructors all pass their arguments to RoundedImageView and then call
 * init.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.alretia.tantan.com.makeramen.rounded.RoundedImageView;

public class CircularImage extends RoundedImageView {

    public CircularImage(Context context) {
        super(context);
        init();
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Sets the inherited isOval flag after the superclass constructor has run, so every instance
     * ends up with it true.
     */
    private void init() {
        isOval = true;
    }
}
