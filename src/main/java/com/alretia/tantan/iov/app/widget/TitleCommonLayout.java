/*
 * Title bar container that relies on three children, left at index 0, center at 1 and right at 2,
 * and places them itself instead of stacking them linearly. onMeasure lets LinearLayout measure
 * first, then re-measures the side children from their own layout params and gives the center
 * child only the width they leave. onLayout pins the left child to the start and the right child
 * to the end, then layoutCenterView centers the middle child across the full width.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TitleCommonLayout extends LinearLayout {
    /**
     * Child references reassigned on each measure pass; onLayout reads the children by index
     * instead.
     */
    private View viewLeft;
    private View viewRight;
    private View viewCenter;

    public TitleCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View left = getChildAt(0);
        int leftWidth = 0;
        int leftHeight = 0;

        // A GONE side child is not placed and counts as zero width when the center is positioned.
        if (left.getVisibility() != View.GONE) {
            leftWidth = left.getMeasuredWidth();
            leftHeight = left.getMeasuredHeight();
            // Side children sit at top 0 with their measured size; margins and gravity are not
            // applied to them.
            left.layout(0, 0, leftWidth, 0 + leftHeight);
        }

        View right = getChildAt(2);
        int rightWidth = 0;

        if (right.getVisibility() != View.GONE) {
            rightWidth = right.getMeasuredWidth();
            // r - l is this view's own width, so the right child ends flush with its right edge in
            // local coordinates.
            right.layout(r - rightWidth - l, 0, r - l, 0 + right.getMeasuredHeight());
        }

        layoutCenterView(l, r, b, rightWidth, leftWidth);
    }

    // Centers the middle child, pushing it aside when it would overlap the left or right child
    private void layoutCenterView(int l, int r, int b, int rightWidth, int leftWidth) {
        // Example with width 400, left 120, right 40 and center 200: the centered start is 100,
        // but marginleft = 200 - 120 - 100 = -20, so the center moves to 120..320, while
        // marginRight = 60 needs no change. When both margins are negative the right-side shift
        // runs last and wins.
        View center = getChildAt(1);

        if (center.getVisibility() == View.GONE) {
            return;
        }

        int centerWidth = center.getMeasuredWidth();
        int centerHeight = center.getMeasuredHeight();

        LayoutParams centerLayoutParams = (LayoutParams) center.getLayoutParams();
        int width = (r - l);
        int centerLeft = width / 2;
        centerLeft -= centerWidth / 2;
        int centerRight = centerLeft + centerWidth;

        // Only topMargin from the center's params is honored; the bottom is clamped to b.
        int top = centerLayoutParams.topMargin;
        int bottom = Math.min(top + centerHeight, b);

        int marginleft = width / 2 - leftWidth - centerWidth / 2;
        int marginRight = width / 2 - rightWidth - centerWidth / 2;

        if (marginleft < 0) {
            centerLeft = leftWidth;
            centerRight = centerLeft + centerWidth;
        }

        if (marginRight < 0) {
            centerRight = width - rightWidth;
            centerLeft = centerRight - centerWidth;
        }

        center.layout(centerLeft, top, centerRight, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewLeft = getChildAt(0);
        viewCenter = getChildAt(1);
        viewRight = getChildAt(2);

        LayoutParams paramsLeft = (LayoutParams) viewLeft.getLayoutParams();
        // MATCH_PARENT side children get exactly the size LinearLayout just measured for this
        // view; other values go through getChildMeasureSpec with no padding subtracted.
        int widthSize = paramsLeft.width == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY)
                : getChildMeasureSpec(widthMeasureSpec, 0, paramsLeft.width);
        int heightSize = paramsLeft.height == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                : getChildMeasureSpec(heightMeasureSpec, 0, paramsLeft.height);

        viewLeft.measure(widthSize, heightSize);

        LayoutParams paramsRight = (LayoutParams) viewRight.getLayoutParams();
        int widthSize2 = paramsRight.width == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY)
                : getChildMeasureSpec(widthMeasureSpec, 0, paramsRight.width);
        int heightSize2 = paramsRight.height == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                : getChildMeasureSpec(heightMeasureSpec, 0, paramsRight.height);

        viewRight.measure(widthSize2, heightSize2);

        LayoutParams params = (LayoutParams) viewCenter.getLayoutParams();

        // The center's width limit is what the side children leave, exact for MATCH_PARENT and an
        // upper bound otherwise; their measured widths are subtracted even when they are GONE.
        int widthSize3 = params.width == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(getMeasuredWidth() - viewLeft.getMeasuredWidth() - viewRight.getMeasuredWidth(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getMeasuredWidth() - viewLeft.getMeasuredWidth() - viewRight.getMeasuredWidth(), MeasureSpec.AT_MOST);

        int heightSize3 = params.height == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                : getChildMeasureSpec(heightMeasureSpec, 0, params.height);

        viewCenter.measure(widthSize3, heightSize3);
    }
}
