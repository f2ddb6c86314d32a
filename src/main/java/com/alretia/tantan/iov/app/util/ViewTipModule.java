/*
 * Switches a screen between its data layout and a tip layout that it builds itself and adds to the
 * main layout. The tip shows a progress bar with text while loading, and plain text on no data or
 * failure. The public constructors all feed the private one, which builds the tip hidden. Each
 * show method then hides one of the two layouts and shows the other. Each new instance adds
 * another tip layout.
 */
package com.alretia.tantan.iov.app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading / no data / failed tip shown in a screen's main layout in place of its data layout.
 * A tap on the failed or no data tip asks the callback for the data again. Fail codes: "1001" no
 * data yet, "1002" the load failed.
 */
public class ViewTipModule {
    public static final String FAIL_NO_DATA = "1001";

    public interface Callback {
        void getData();
    }

    private final View mDataLayout;
    private final Callback mCallback;
    private final String mLoadingText;
    private final LinearLayout mTipLayout;
    private final ProgressBar mProgress;
    private final TextView mTipText;

    public ViewTipModule(Activity activity, ViewGroup mainLayout, View dataLayout, Callback callback) {
        this(activity, mainLayout, dataLayout, false, callback);
    }

    /** With showLoading the loading tip shows at once. */
    public ViewTipModule(Activity activity, ViewGroup mainLayout, View dataLayout, boolean showLoading, Callback callback) {
        // Builds with loading off and shows it afterwards, which ends in the same state as passing
        // showLoading through.
        this(activity, mainLayout, dataLayout, "正在加载...", false, callback);
        if (showLoading) {
            showLodingState();
        }
    }

    /** The loading tip shows at once with loadingText. */
    public ViewTipModule(Activity activity, ViewGroup mainLayout, View dataLayout, String loadingText, Callback callback) {
        // A null loadingText leaves the loading tip hidden at first, and later loading tips then
        // show no text.
        this(activity, mainLayout, dataLayout, loadingText, loadingText != null, callback);
    }

    private ViewTipModule(Activity activity, ViewGroup mainLayout, View dataLayout, String loadingText, boolean showLoading, Callback callback) {
        mDataLayout = dataLayout;
        mCallback = callback;
        mLoadingText = loadingText;
        mTipLayout = new LinearLayout(activity);
        mTipLayout.setOrientation(LinearLayout.VERTICAL);
        mTipLayout.setGravity(Gravity.CENTER);
        // The tip is clickable, so a tap on the full-size tip is taken here and does not reach the
        // views under it.
        mTipLayout.setClickable(true);
        mProgress = new ProgressBar(activity);
        mTipText = new TextView(activity);
        mTipText.setTextColor(Color.GRAY);
        mTipText.setGravity(Gravity.CENTER);
        mTipLayout.addView(mProgress);
        mTipLayout.addView(mTipText);
        mTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the progress bar shows, so a load in progress is not
                // started again.
                if (mCallback != null && mProgress.getVisibility() != View.VISIBLE) {
                    mCallback.getData();
                }
            }
        });
        ViewUtils.gone(mTipLayout);
        // Without a main layout the tip is never attached, yet the show methods still hide the
        // data layout.
        if (mainLayout != null) {
            mainLayout.addView(mTipLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (showLoading) {
            showLodingState();
        }
    }

    public void showLodingState() {
        show(true, mLoadingText);
    }

    public void showSuccessState() {
        ViewUtils.gone(mTipLayout);
        ViewUtils.visible(mDataLayout);
    }

    public void showNoDataState() {
        showNoDataState("暂无数据");
    }

    public void showNoDataState(String text) {
        show(false, text);
    }

    public void showFailState(String code) {
        // Any code other than "1001", null included, gives the failed text.
        show(false, FAIL_NO_DATA.equals(code) ? "暂无数据，点击重试" : "加载失败，点击重试");
    }

    private void show(boolean loading, String text) {
        ViewUtils.gone(mDataLayout);
        ViewUtils.visible(mTipLayout);
        mProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        mTipText.setText(text);
    }
}
