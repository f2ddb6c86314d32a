/*
 * Draws a filled pie wedge whose angle is set from outside, and redraws after each setValue call.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alretia.tantan.iov.app.util.ViewUtils;

public class LogicView extends View {
    private Paint paint;
    /**
     * A fixed 55dp square at the view's top-left; field initializers run after super(), so
     * getContext() is already set.
     */
    private RectF rectF = new RectF(0, 0, ViewUtils.dip2px(getContext(), 55), ViewUtils.dip2px(getContext(), 55));
    private int sweepAngle = 0;

    public LogicView(Context context) {
        super(context);
        init();
    }

    public LogicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        paint = new Paint();
        paint.setTextSize(1);

        paint.setARGB(255, 0,210,226);

        sweepAngle = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starts at 180 degrees (the left edge) and sweeps clockwise, so setValue(180) fills the
        // top half and 360 a full disc.
        canvas.drawArc(rectF, 180, sweepAngle, true, paint);
    }

    public void setValue(int sweepAngle){
        this.sweepAngle = sweepAngle;
        // postInvalidate lets callers on any thread request the redraw.
        postInvalidate();
    }
}
