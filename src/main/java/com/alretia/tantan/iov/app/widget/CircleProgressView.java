/*
 * Draws a 3 dp ring centred in the view's square: a faint grey full circle, then an arc in the
 * current colour that sweeps progress/max of 360 degrees, then the percentage as text a quarter of
 * the ring's size. setMax keeps max at 1 or more and setProgress clamps progress to 0..max, so the
 * divisions in onDraw never divide by zero. Every setter calls invalidate to redraw.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max (100 by default), with
 * the percentage written in the middle. setProgressWithColor also colours the ring by how much is
 * left: red up to 20%, orange up to 50%, green above.
 */
public class CircleProgressView extends View {
    private static final int COLOR_GOOD = Color.parseColor("#41B24E");
    private static final int COLOR_WARN = Color.parseColor("#F8BE03");
    private static final int COLOR_LOW = Color.parseColor("#F5533D");

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStrokeWidth;
    private int mMax = 100;
    private int mProgress;
    /**
     * Green until setProgressWithColor picks another colour. Plain setProgress never changes it.
     */
    private int mProgressColor = COLOR_GOOD;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    /** Sets the progress (a percentage) and picks the ring colour from it. */
    public void setProgressWithColor(int progress) {
        // The colour comes from the raw argument before clamping, so it matches a percentage only
        // when max is 100. For example, 20 gives red, 21 gives orange and 51 gives green.
        if (progress <= 20) {
            mProgressColor = COLOR_LOW;
        } else if (progress <= 50) {
            mProgressColor = COLOR_WARN;
        } else {
            mProgressColor = COLOR_GOOD;
        }
        setProgress(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Taking off the stroke width keeps the half of the stroke that lies outside the oval
        // inside the view. For a 100 px view with a 6 px stroke, the oval is 94 px wide, starting
        // at 3.
        float size = Math.min(getWidth(), getHeight()) - mStrokeWidth;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mOval.set(left, top, left + size, top + size);
        mRingPaint.setColor(0x33999999);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(mProgressColor);
        // The arc starts at -90 degrees, which is 12 o'clock. For example, 25 of 100 sweeps 90
        // degrees.
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mRingPaint);
        mTextPaint.setColor(mProgressColor);
        mTextPaint.setTextSize(size / 4);
        // Integer division truncates, so 2 of 3 shows 66%. Moving the baseline down by a third of
        // the text size roughly centres the digits vertically.
        canvas.drawText(mProgress * 100 / mMax + "%", getWidth() / 2f, getHeight() / 2f + mTextPaint.getTextSize() / 3, mTextPaint);
    }
}
