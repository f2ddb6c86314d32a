/*
 * Detects a vertical pull past either end of the list without consuming any touch. On ACTION_DOWN
 * the finger's y position is kept, and on ACTION_UP the distance moved is compared with a
 * threshold. If the list can no longer scroll that way, the matching listener method is called.
 * The listener is optional; with none set, touches pass through unchanged.
 */
package com.alretia.tantan.iov.app.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that tells when it is pulled past its ends: down() for a pull down at the top, up() for
 * a pull up at the bottom.
 */
public class TouchRecyclerView extends RecyclerView {

    /**
     * Callbacks for a finished pull past the list's end.
     */
    public interface TouchListener {
        void up();

        void down();
    }

    private TouchListener mTouchListener;
    /**
     * The y position of the last ACTION_DOWN, used as the start of the pull.
     */
    private float mDownY;
    private final int mPullDistance;

    public TouchRecyclerView(Context context) {
        this(context, null);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The pull must be four times the system touch slop, so a touch slop of 8 px needs a drag
        // longer than 32 px. Ordinary taps and small jitters therefore do not count as pulls.
        mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setTouchListener(TouchListener listener) {
        mTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A positive value means the finger moved down; a negative value means it moved
                // up.
                float dy = ev.getY() - mDownY;
                if (mTouchListener != null) {
                    // canScrollVertically(-1) is false only when the list is already at its top,
                    // so a downward drag there counts as pulling past the start.
                    if (dy > mPullDistance && !canScrollVertically(-1)) {
                        mTouchListener.down();
                    } else if (dy < -mPullDistance && !canScrollVertically(1)) {
                        mTouchListener.up();
                    }
                }
                break;
            default:
                break;
        }
        // Every event still goes to the normal handling, so scrolling and item taps keep working
        // while the pull is detected.
        return super.dispatchTouchEvent(ev);
    }
}
