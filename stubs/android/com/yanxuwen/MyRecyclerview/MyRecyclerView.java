// Replacement for yanxuwen MyRecyclerView: a RecyclerView with the load-more switch (load-more asks the listener when the end is reached).
package com.yanxuwen.MyRecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    private boolean loadingMoreEnabled = true;
    private LoadingListener loadingListener;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && loadingListener != null && !canScrollVertically(1)) {
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onLoadMore();
    }
}
