/*
 * Draws a progress gauge as a grey 270-degree track with a green arc over it, both starting at the
 * same angle. setProgress clamps its value into 0..mMax and invalidates. onDraw recomputes the
 * square bounds from the current size and padding on every call, so no layout hook is needed.
 */
package com.alretia.tantan.iov.app.ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The driver score gauge: an open arc of 270 degrees whose green part grows with the progress
 * (0 to max, 100 by default; values past max fill it).
 */
public class ArcProgress extends View {
    private static final float ARC_ANGLE = 270f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mStrokeWidth;
    private final int mMax = 100;
    private int mProgress;
    private final int mUnfinishedColor = Color.parseColor("#E9E9E9");
    private final int mFinishedColor = Color.parseColor("#41B24E");

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    public void setProgress(int progress) {
        // Clamping keeps the sweep within the track: setProgress(150) stores 100, and
        // setProgress(-5) stores 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square uses the smaller content side, centred horizontally but aligned to the top
        // padding. It is inset by half the stroke so the round-capped stroke stays inside the
        // bounds.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + mStrokeWidth / 2;
        float top = getPaddingTop() + mStrokeWidth / 2;
        mRect.set(left, top, left + size - mStrokeWidth, top + size - mStrokeWidth);
        // Canvas angles run clockwise from 3 o'clock, so 135 degrees is lower left and a
        // 270-degree sweep ends at 45, leaving the gap at the bottom.
        float start = 270 - ARC_ANGLE / 2;
        mPaint.setColor(mUnfinishedColor);
        canvas.drawArc(mRect, start, ARC_ANGLE, false, mPaint);
        // Example: progress 60 gives 270 * 60 / 100 = 162 degrees; progress 0 draws no green arc
        // at all.
        float sweep = mMax > 0 ? ARC_ANGLE * mProgress / mMax : 0;
        if (sweep > 0) {
            mPaint.setColor(mFinishedColor);
            canvas.drawArc(mRect, start, sweep, false, mPaint);
        }
    }
}
