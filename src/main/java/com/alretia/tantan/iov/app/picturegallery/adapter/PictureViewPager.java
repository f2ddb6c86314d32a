package com.alretia.tantan.iov.app.picturegallery.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of pictures that leaves a horizontal drag to the picture when the picture takes it
 * (a zoomed picture panning), as its OnInterceptTouchListener answers.
 */
public class PictureViewPager extends ViewPager {

    /**
     * Which horizontal drags the picture takes.
     */
    public enum InterceptType {
        NONE, LEFT, RIGHT, BOTH
    }

    public interface OnInterceptTouchListener {
        InterceptType onTouchIntercept(float origX, float origY);
    }

    private OnInterceptTouchListener mListener;
    private float mLastMotionX;
    private boolean mIgnoreLeft;
    private boolean mIgnoreRight;

    public PictureViewPager(Context context) {
        super(context);
    }

    public PictureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener l) {
        mListener = l;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = ev.getX();
                InterceptType type = mListener == null ? InterceptType.NONE
                        : mListener.onTouchIntercept(ev.getX(), ev.getY());
                mIgnoreLeft = type == InterceptType.BOTH || type == InterceptType.LEFT;
                mIgnoreRight = type == InterceptType.BOTH || type == InterceptType.RIGHT;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mLastMotionX;
                // A finger moving left drags the picture left; moving right drags it right.
                if ((mIgnoreLeft && dx < 0) || (mIgnoreRight && dx > 0)) {
                    return false;
                }
                break;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A multi-touch gesture can leave the pager without an active pointer.
            return false;
        }
    }
}
