package com.alretia.tantan.iov.app.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture pad: nine points in a 3 x 3 grid, numbered 1 to 9 row by row, joined by a line as
 * the finger passes over them. Passing straight over a point between two others joins it too.
 * When the finger lifts, the path (the point numbers in order, e.g. "1235") is either handed to
 * the callback as a new gesture or, in verify mode, compared with the stored one.
 */
public class GestureDrawline extends View {
    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED = Color.parseColor("#41B24E");
    private static final int COLOR_ERROR = Color.parseColor("#F5533D");

    public interface GestureCallBack {
        /** A new gesture was drawn (not in verify mode). */
        void onGestureCodeInput(String inputCode);

        /** The drawn gesture is the stored one. */
        void checkedSuccess();

        /** The drawn gesture, given as path, is not the stored one. */
        void checkedFail(String path);
    }

    private final boolean mIsVerify;
    private final String mPassWord;
    private final GestureCallBack mCallBack;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] mCenterX = new float[9];
    private final float[] mCenterY = new float[9];
    private final List<Integer> mPath = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private float mRadius;
    private float mFingerX;
    private float mFingerY;
    private boolean mDrawing;
    private boolean mError;
    private boolean mLocked;

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        mIsVerify = isVerify;
        mPassWord = passWord;
        mCallBack = callBack;
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cell = Math.min(w, h) / 3f;
        float left = (w - cell * 3) / 2;
        float top = (h - cell * 3) / 2;
        mRadius = cell / 4;
        for (int i = 0; i < 9; i++) {
            mCenterX[i] = left + cell * (i % 3) + cell / 2;
            mCenterY[i] = top + cell * (i / 3) + cell / 2;
        }
    }

    /** The point (0 to 8) under x, y, or -1. */
    private int pointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - mCenterX[i];
            float dy = y - mCenterY[i];
            if (dx * dx + dy * dy <= mRadius * mRadius * 1.5f) {
                return i;
            }
        }
        return -1;
    }

    private void select(int point) {
        if (mPath.contains(point)) {
            return;
        }
        if (!mPath.isEmpty()) {
            int last = mPath.get(mPath.size() - 1);
            // Points in a line with one between (same row, column or diagonal): the middle one.
            if ((last + point) % 2 == 0) {
                int middle = (last + point) / 2;
                boolean inLine = (last / 3 + point / 3) == 2 * (middle / 3) && (last % 3 + point % 3) == 2 * (middle % 3);
                if (inLine && middle != last && !mPath.contains(middle)) {
                    mPath.add(middle);
                }
            }
        }
        mPath.add(point);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLocked) {
            return true;
        }
        mFingerX = event.getX();
        mFingerY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.clear();
                mError = false;
                mDrawing = true;
                // fall through: the first point may be under the finger already
            case MotionEvent.ACTION_MOVE: {
                int point = pointAt(mFingerX, mFingerY);
                if (point >= 0) {
                    select(point);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                mDrawing = false;
                if (!mPath.isEmpty()) {
                    finish();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void finish() {
        StringBuilder code = new StringBuilder();
        for (int p : mPath) {
            code.append(p + 1);
        }
        String path = code.toString();
        if (mCallBack == null) {
            return;
        }
        if (!mIsVerify) {
            mCallBack.onGestureCodeInput(path);
        } else if (path.equals(mPassWord)) {
            mCallBack.checkedSuccess();
        } else {
            mError = true;
            // The wrong path stays on screen until clearDrawlineState.
            mLocked = true;
            mCallBack.checkedFail(path);
        }
    }

    /** Clears the drawn path after delayTime milliseconds; touches are ignored meanwhile. */
    public void clearDrawlineState(long delayTime) {
        mLocked = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPath.clear();
                mError = false;
                mLocked = false;
                invalidate();
            }
        }, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineColor = mError ? COLOR_ERROR : COLOR_SELECTED;
        mPaint.setStrokeWidth(mRadius / 5);
        mPaint.setColor(lineColor);
        for (int i = 1; i < mPath.size(); i++) {
            int a = mPath.get(i - 1);
            int b = mPath.get(i);
            canvas.drawLine(mCenterX[a], mCenterY[a], mCenterX[b], mCenterY[b], mPaint);
        }
        if (mDrawing && !mPath.isEmpty()) {
            int last = mPath.get(mPath.size() - 1);
            canvas.drawLine(mCenterX[last], mCenterY[last], mFingerX, mFingerY, mPaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean selected = mPath.contains(i);
            mPaint.setColor(selected ? lineColor : COLOR_NORMAL);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius / (selected ? 2.5f : 4f), mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
    }
}
