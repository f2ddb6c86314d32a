/*
 * A plain view that paints a grey track over its whole area and, from the left edge, a green bar
 * as wide as the stored percentage; setProgress clamps the value and redraws.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.browser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat bar filled from the left to the download progress (0 to 100).
 */
public class SquareProgressBar extends View {
    private final Paint mTrackPaint = new Paint();
    private final Paint mProgressPaint = new Paint();
    private int mProgress;

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.LTGRAY);
        mProgressPaint.setColor(Color.rgb(0x40, 0xC7, 0x91));
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, mTrackPaint);
        // Float division keeps partial pixels: with w=200 and progress 37 the bar ends at 74.
        canvas.drawRect(0, 0, w * mProgress / 100f, h, mProgressPaint);
    }
}
