/*
 * Draws the ADAS overlay on top of the camera preview. Results arrive through the view's own
 * main-thread Handler: message 1 stores a DrawInfo, message 2 drops it, and either one triggers a
 * redraw. onDraw scales every coordinate from the 1280x720 camera frame to the view's size. It
 * draws credible lanes as lines and each car as a box labelled with its distance, and adds a
 * crosshair while calibration is on.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.adas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.adasplus.data.AdasConfig;
import com.adasplus.data.CarInfo;
import com.adasplus.data.FcwInfo;
import com.adasplus.data.LaneInfo;
import com.adasplus.data.LdwInfo;
import com.adasplus.data.RectInt;

/**
 * The ADAS overlay over the preview: lanes, cars ahead with their distance, and while
 * calibrating the camera's calibration point. Results arrive as messages: 1 draws the DrawInfo,
 * 2 clears the overlay. Coordinates are those of the camera's 1280x720 frame.
 */
public class SVDraw extends View {
    /**
     * Scale base: onDraw multiplies frame coordinates by viewWidth/1280 and viewHeight/720. On a
     * 1920x1080 view both factors are 1.5, so a car at x=100 is drawn at x=150.
     */
    private static final float FRAME_WIDTH = 1280f;
    private static final float FRAME_HEIGHT = 720f;

    /**
     * True while an overlay is attached to a window and draws.
     */
    public static volatile boolean mIsDraw = false;

    private final Paint mLanePaint = new Paint();
    private final Paint mCarPaint = new Paint();
    private final Paint mCaliPaint = new Paint();
    private final Handler mHandler;
    /**
     * Only mHandler writes this, on the main thread; onDraw copies it to a local once per frame.
     */
    private DrawInfo mDrawInfo;
    private boolean mCalibration = false;

    public SVDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLanePaint.setColor(Color.GREEN);
        mLanePaint.setStrokeWidth(4);
        mCarPaint.setColor(Color.RED);
        mCarPaint.setStyle(Paint.Style.STROKE);
        mCarPaint.setStrokeWidth(3);
        mCarPaint.setTextSize(28);
        mCaliPaint.setColor(Color.YELLOW);
        mCaliPaint.setStrokeWidth(2);
        // Bound to the main looper, so results may be sent from any thread while mDrawInfo and
        // invalidate() are only touched on the UI thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any other what value keeps the current result but still redraws.
                if (msg.what == 1) {
                    mDrawInfo = (DrawInfo) msg.obj;
                } else if (msg.what == 2) {
                    mDrawInfo = null;
                }
                invalidate();
            }
        };
    }

    /**
     * Overridden so callers get mHandler even before the view is attached, when View.getHandler()
     * would return null.
     */
    @Override
    public Handler getHandler() {
        return mHandler;
    }

    public Handler getHandlerNoWait() {
        return mHandler;
    }

    /**
     * postInvalidate lets this be called off the main thread.
     */
    public void setAdasCalibration(boolean onOff) {
        mCalibration = onOff;
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mIsDraw is static, so with several overlays the latest attach or detach decides its
        // value.
        mIsDraw = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsDraw = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sx = getWidth() / FRAME_WIDTH;
        float sy = getHeight() / FRAME_HEIGHT;
        DrawInfo info = mDrawInfo;
        if (info != null) {
            LdwInfo ldw = info.getLdwResults();
            if (ldw != null) {
                drawLane(canvas, ldw.getLeft(), sx, sy);
                drawLane(canvas, ldw.getRight(), sx, sy);
            }
            FcwInfo fcw = info.getFcwResults();
            if (fcw != null && fcw.getCar() != null) {
                for (CarInfo car : fcw.getCar()) {
                    RectInt r = car.getCarRect();
                    // Missing boxes and boxes with zero or negative size are skipped.
                    if (r == null || r.getW() <= 0 || r.getH() <= 0) {
                        continue;
                    }
                    canvas.drawRect(r.getX() * sx, r.getY() * sy, (r.getX() + r.getW()) * sx, (r.getY() + r.getH()) * sy, mCarPaint);
                    // The label is the distance with "m" appended, drawn 6 view pixels above the
                    // box's top edge; that offset is not scaled.
                    canvas.drawText(car.getDis() + "m", r.getX() * sx, r.getY() * sy - 6, mCarPaint);
                }
            }
        }
        if (mCalibration) {
            // With no result or no config, the crosshair falls back to the frame centre (640,
            // 360).
            AdasConfig config = info != null ? info.getConfig() : null;
            float x = (config != null ? config.getX() : FRAME_WIDTH / 2) * sx;
            float y = (config != null ? config.getY() : FRAME_HEIGHT / 2) * sy;
            canvas.drawLine(0, y, getWidth(), y, mCaliPaint);
            canvas.drawLine(x, 0, x, getHeight(), mCaliPaint);
        }
    }

    private void drawLane(Canvas canvas, LaneInfo lane, float sx, float sy) {
        // Lanes not marked credible, or with fewer than two points, are skipped; only the first
        // two points are drawn, as one straight segment.
        if (lane == null || lane.getIsCredible() == 0 || lane.getPoints() == null || lane.getPoints().length < 2) {
            return;
        }
        Point a = lane.getPoints()[0];
        Point b = lane.getPoints()[1];
        canvas.drawLine(a.x * sx, a.y * sy, b.x * sx, b.y * sy, mLanePaint);
    }
}
