/*
 * Previews a gesture path as a small 3 x 3 dot grid. setPath stores the path string and a
 * right/wrong flag, then asks for a redraw. onDraw works out the grid from the current size each
 * time, so it needs no size callback. Only which digits appear in the path matters; their order
 * and any repeats are not drawn.
 */
package com.alretia.tantan.iov.app.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small 3 x 3 grid of dots that shows a gesture path: the dots whose numbers (1 to 9) are in
 * the path are filled, green for a right path and red for a wrong one.
 */
public class LockIndicator extends View {
    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_RIGHT = Color.parseColor("#41B24E");
    private static final int COLOR_WRONG = Color.parseColor("#F5533D");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mPath = "";
    private boolean mRight = true;

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPath(String path, boolean right) {
        // A null path shows an empty grid.
        mPath = path == null ? "" : path;
        mRight = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is a centred square of the smaller side. For example, a 90 x 120 view gets 30
        // px cells, a top offset of 15, dots of radius 10 and a stroke width of 2.5.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float left = (getWidth() - cell * 3) / 2;
        float top = (getHeight() - cell * 3) / 2;
        float radius = cell / 3;
        mPaint.setStrokeWidth(Math.max(1, radius / 4));
        for (int i = 0; i < 9; i++) {
            float cx = left + cell * (i % 3) + cell / 2;
            float cy = top + cell * (i / 3) + cell / 2;
            // Dot i stands for digit i + 1, so "159" fills the top-left, centre and bottom-right
            // dots.
            boolean inPath = mPath.indexOf((char) ('1' + i)) >= 0;
            mPaint.setColor(inPath ? (mRight ? COLOR_RIGHT : COLOR_WRONG) : COLOR_NORMAL);
            mPaint.setStyle(inPath ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, radius, mPaint);
        }
    }
}
