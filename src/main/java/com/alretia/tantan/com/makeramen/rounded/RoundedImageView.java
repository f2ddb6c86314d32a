package com.alretia.tantan.com.makeramen.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * The app's rounded image view, handed on to com.makeramen's RoundedImageView (corners, borders,
 * ovals, read from its riv_* attributes). isOval may also be set directly by subclasses; it is
 * applied before the next draw. setOval keeps it in step.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    protected boolean isOval;

    public RoundedImageView(Context context) {
        super(context);
        isOval = isOval();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isOval = isOval();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isOval = isOval();
    }

    @Override
    public void setOval(boolean oval) {
        isOval = oval;
        super.setOval(oval);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isOval != isOval()) {
            setOval(isOval);
        }
        super.onDraw(canvas);
    }
}
