// Replacement for aspsine SwipeToLoadLayout: a container whose downward swipe (when its target, the child or sibling with id swipe_target, is at its top) or setRefreshing(true) starts a refresh and calls the listener; setRefreshing(false) ends it.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Its own text header stands in for the layout's swipe_refresh_header child, and it appears or
 * hides rather than following the finger.
 */
public class SwipeToLoadLayout extends LinearLayout {
    private final TextView header;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private boolean pulling;
    private final int touchSlop;
    private final int threshold;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 16, 0, 16);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh (the listener is called); false ends the one running. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing || (refreshing && !refreshEnabled)) {
            return;
        }
        this.refreshing = refreshing;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        header.setText(refreshing ? "正在刷新..." : "");
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** The swipe target: a child, else a sibling, with the id swipe_target. */
    private View target() {
        // The id is looked up by name at run time, so with no swipe_target id at all the target is
        // null and every downward swipe counts as starting at the top.
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        View inside = findViewById(id);
        if (inside != null) {
            return inside;
        }
        // Searching the parent's other children as well goes beyond the library, which takes the
        // target from its own child.
        return getParent() instanceof View ? ((View) getParent()).findViewById(id) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!refreshEnabled || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View target = target();
                boolean atTop = target == null || !target.canScrollVertically(-1);
                if (event.getY() - downY > touchSlop && atTop) {
                    pulling = true;
                }
                return pulling;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!refreshEnabled || refreshing) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getY() - downY;
                if (distance > touchSlop) {
                    header.setVisibility(VISIBLE);
                    header.setText(distance >= threshold ? "松开刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                if (event.getY() - downY >= threshold) {
                    setRefreshing(true);
                } else {
                    header.setVisibility(GONE);
                }
                return true;
            default:
                header.setVisibility(refreshing ? VISIBLE : GONE);
                return true;
        }
    }
}
