// Replacement for yanxuwen MyRecyclerView: a RecyclerView whose load-more the app only turns off (it sets no load-more listener).
package com.yanxuwen.MyRecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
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
    }
}
