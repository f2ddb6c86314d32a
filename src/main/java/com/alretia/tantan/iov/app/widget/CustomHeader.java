/*
 * Shows a spinner and a text label side by side, centred, as a pull-to-refresh header built
 * entirely in code. The refresh view calls the four IHeaderCallBack methods as a pull moves
 * through its states. Each method sets the label and shows the spinner only while refreshing. The
 * constructor calls onStateNormal, so the header starts in the idle state before any callback
 * arrives.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * The pull-to-refresh header of the loop video list: it says what a pull will do and spins while
 * the list refreshes.
 */
public class CustomHeader extends LinearLayout implements IHeaderCallBack {
    private final ProgressBar mProgress;
    private final TextView mText;

    public CustomHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels, reused as the vertical padding and as the gap before the text;
        // at density 2.0 this is 24 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context);
        // The spinner is a square twice the padding, so 48 x 48 px at density 2.0.
        int size = padding * 2;
        addView(mProgress, new LayoutParams(size, size));
        mText = new TextView(context);
        mText.setTextColor(Color.parseColor("#999999"));
        mText.setPadding(padding, 0, 0, 0);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        mProgress.setVisibility(GONE);
        mText.setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        mProgress.setVisibility(GONE);
        mText.setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        mProgress.setVisibility(VISIBLE);
        mText.setText("正在刷新...");
    }

    @Override
    public void onStateFinish(boolean success) {
        mProgress.setVisibility(GONE);
        mText.setText(success ? "刷新成功" : "刷新失败");
    }
}
