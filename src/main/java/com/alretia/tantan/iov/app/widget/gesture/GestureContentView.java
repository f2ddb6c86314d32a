package com.alretia.tantan.iov.app.widget.gesture;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the gesture pad (GestureDrawline) as a square as wide as its parent.
 */
public class GestureContentView extends FrameLayout {
    private final GestureDrawline mDrawline;

    /**
     * @param isVerify true to check the drawn gesture against passWord, false to take a new one
     */
    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawline.GestureCallBack callBack) {
        super(context);
        mDrawline = new GestureDrawline(context, isVerify, passWord, callBack);
        addView(mDrawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts the pad into parent. */
    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int square = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(square, square);
    }

    /** Clears the drawn path after delayTime milliseconds. */
    public void clearDrawlineState(long delayTime) {
        mDrawline.clearDrawlineState(delayTime);
    }
}
