/*
 * Click listener that forwards to onMultiClick only when at least 1000 ms have passed since the
 * last accepted click.
 */
package com.alretia.tantan.iov.app.util;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so every instance shares the interval: a click on one view also blocks clicks on the
     * others.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        if((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            onMultiClick(v);
        }
    }
    
    public abstract void onMultiClick(View v);
    
}
