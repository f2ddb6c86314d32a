/*
 * Enlarges its top view when the user drags down while already scrolled to the top, then eases it
 * back on release. onFinishInflate picks the zoom view from the inflated layout, so zooming only
 * happens when the content is a ViewGroup with at least one child. Without one, onTouchEvent
 * behaves like a plain ScrollView. onTouchEvent tracks the pull, setZoom scales the view, and
 * springBack animates mZoom back to 1. Every scroll change is also passed to an optional listener.
 */
package com.alretia.tantan.iov.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose top view (the first child of its content) grows when the list is pulled down
 * past its top, and springs back on release. It tells a listener each time it scrolls.
 */
public class DropZoomScrollView extends ScrollView {
    /**
     * Upper bound on the scale: a pull can enlarge the top view by at most half its size.
     */
    private static final float MAX_ZOOM = 1.5f;

    public interface OnScollChangedListener {
        void onScrollChanged(ScrollView who, int l, int y, int oldl, int oldy);
    }

    private OnScollChangedListener mListener;
    private View mZoomView;
    /**
     * Finger Y when the pull began; pull distances are measured from here.
     */
    private float mStartY;
    /**
     * Set on the first move seen at scroll 0, and cleared when the finger lifts or the gesture is
     * cancelled.
     */
    private boolean mPulling;
    private float mZoom = 1f;

    public DropZoomScrollView(Context context) {
        super(context);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScollChangedListener(OnScollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Turns off the platform's over-scroll effect, so the zoom is the only response at the top
        // edge.
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                mZoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!mPulling) {
                        if (getScrollY() == 0) {
                            mPulling = true;
                            mStartY = ev.getY();
                        }
                    } else {
                        // Only half the finger travel counts, so the stretch lags behind the
                        // finger.
                        float distance = (ev.getY() - mStartY) * 0.5f;
                        if (distance > 0) {
                            // The scale grows with distance relative to the view height and is
                            // capped at MAX_ZOOM. For example, a 200 px move gives distance 100,
                            // which on a 400 px tall view gives scale 1.25. Returning true stops
                            // ScrollView from also scrolling on this move.
                            setZoom(1f + Math.min(MAX_ZOOM - 1f, distance / Math.max(1, mZoomView.getHeight())));
                            return true;
                        }
                        // The finger is back above the start point, so the view returns to normal
                        // size and the move goes on to normal scrolling.
                        setZoom(1f);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mPulling = false;
                    springBack();
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(float zoom) {
        mZoom = zoom;
        // The pivot is at the top centre, so the view grows downward and evenly to both sides.
        mZoomView.setPivotY(0);
        mZoomView.setPivotX(mZoomView.getWidth() / 2f);
        mZoomView.setScaleX(zoom);
        mZoomView.setScaleY(zoom);
    }

    private void springBack() {
        // Nothing is animated when the view is not enlarged.
        if (mZoom <= 1f) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mZoom, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoom((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
