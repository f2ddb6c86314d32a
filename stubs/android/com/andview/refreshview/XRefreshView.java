// Replacement for andview XRefreshView: a container that shows a header (custom or plain), starts a refresh on a pull-down, calls the listener, and ends it on stopRefresh (pull-up load-more is off, as the app leaves it).
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * The header is only made visible or gone and never slides with the finger as the library's does,
 * and the default header is a plain text line, not the library's header with arrow and last
 * refresh time.
 */
public class XRefreshView extends LinearLayout {
    private View header;
    private XRefreshViewListener listener;
    private boolean refreshing;
    private float downY;
    private int pullDirection;
    private final int touchSlop;
    private final int threshold;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        TextView plain = new TextView(context);
        plain.setGravity(Gravity.CENTER);
        plain.setPadding(0, 16, 0, 16);
        setHeader(plain);
    }

    private void setHeader(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setCustomHeaderView(View view) {
        setHeader(view);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        state(2, true);
        if (listener != null) {
            listener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        state(3, true);
        // The finish state is set and the header hidden straight away in the same call.
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
    }

    private void state(int state, boolean success) {
        if (header instanceof IHeaderCallBack) {
            IHeaderCallBack callBack = (IHeaderCallBack) header;
            switch (state) {
                case 0: callBack.onStateNormal(); break;
                case 1: callBack.onStateReady(); break;
                case 2: callBack.onStateRefreshing(); break;
                default: callBack.onStateFinish(success); break;
            }
        } else if (header instanceof TextView) {
            String[] texts = {"下拉刷新", "松开刷新", "正在刷新...", "刷新完成"};
            ((TextView) header).setText(texts[state]);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                View content = content();
                float dy = event.getY() - downY;
                if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                    pullDirection = 1;
                }
                return pullDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullDirection == 0) {
            return super.onTouchEvent(event);
        }
        float distance = (event.getY() - downY) * pullDirection;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                header.setVisibility(VISIBLE);
                state(distance >= threshold ? 1 : 0, true);
                return true;
            case MotionEvent.ACTION_UP:
                if (distance >= threshold) {
                    startRefresh();
                } else {
                    header.setVisibility(GONE);
                }
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                header.setVisibility(GONE);
                pullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
