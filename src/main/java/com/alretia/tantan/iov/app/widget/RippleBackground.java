/*
 * Paints fading rings that spread from the centre behind the children of a RelativeLayout.
 * startRippleAnimation runs an endless linear animator whose 0-to-1 value is stored in mPhase and
 * redraws on every frame. onDraw turns that phase into RIPPLE_COUNT rings. stopRippleAnimation
 * cancels and drops the animator, and because onDraw paints only while an animator exists, the
 * rings disappear. Detaching from the window stops the animation as well.
 */
package com.alretia.tantan.iov.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * Rings that spread from the centre and fade, behind the children, while the animation runs.
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION = 3000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mPhase;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Layouts skip onDraw by default; without this call the rings would never be painted.
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#41B24E"));
    }

    public void startRippleAnimation() {
        // A second start while running is ignored, so animators never pile up.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopRippleAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAnimator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Each ring is offset by a third of the cycle. At phase 0.5 the rings are at 0.5, 0.83
            // and 0.17 of the full radius.
            float t = (mPhase + (float) i / RIPPLE_COUNT) % 1f;
            // Alpha falls from 0x60 (96) at the centre to 0 at the edge, so a ring at t 0.5 gets
            // 48.
            mPaint.setAlpha((int) (0x60 * (1f - t)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * t, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
