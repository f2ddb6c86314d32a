/*
 * Draws the whole chart in one onDraw pass: background rings and spokes first, then vertex labels
 * and icons, then each RadarData polygon, and the empty hint last so it lies on top. The list
 * setters copy their input and invalidate. The vertex count is the larger of the label count and
 * the longest data list, and fewer than three vertices shows only the hint. animeValue drives
 * mAnimFraction, which scales every polygon's radius. mPath is shared by rings and polygons, so
 * each path is drawn before the next one is built.
 */
package com.alretia.tantan.iov.app.ui.radar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar chart: one axis per vertex starting at the top and going clockwise, rings filled with
 * the layer colours from the outside in, a label (and optional icon) at each vertex, and one
 * polygon per RadarData scaled against the max value (100 unless set). With no data, or only
 * zeros, the empty hint is written in the middle.
 */
public class RadarView extends View {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;

    private final List<RadarData> mData = new ArrayList<>();
    private List<Integer> mLayerColors = new ArrayList<>();
    private List<String> mVertexTexts = new ArrayList<>();
    private final List<Bitmap> mIconBitmaps = new ArrayList<>();
    private String mEmptyHint = "no data";
    private float mMaxValue = 100f;
    /**
     * Multiplies every data radius; 1 shows full values, and animeValue moves it from 0 to 1.
     */
    private float mAnimFraction = 1f;
    private ValueAnimator mAnimator;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(mDensity);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mFillPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setEmptyHint(String hint) {
        mEmptyHint = hint;
        invalidate();
    }

    /** One colour per ring, the first for the outermost ring. */
    public void setLayerColor(List<Integer> colors) {
        mLayerColors = new ArrayList<>(colors);
        invalidate();
    }

    public void setVertexText(List<String> texts) {
        mVertexTexts = new ArrayList<>(texts);
        invalidate();
    }

    /** One drawable resource per vertex, drawn above its label. */
    public void setVertexIconResid(List<Integer> resIds) {
        // Bitmaps are decoded once here rather than in onDraw. A null id keeps a null slot, so
        // later icons stay aligned with their vertex.
        mIconBitmaps.clear();
        for (Integer id : resIds) {
            mIconBitmaps.add(id == null ? null : BitmapFactory.decodeResource(getResources(), id));
        }
        invalidate();
    }

    /** The value drawn on the outer ring; larger values are drawn there too. */
    public void setMaxValue(float max) {
        mMaxValue = max;
        invalidate();
    }

    public void clearRadarData() {
        mData.clear();
        invalidate();
    }

    public void addData(RadarData data) {
        mData.add(data);
        invalidate();
    }

    /** Grows the polygons from the centre over duration milliseconds; 0 shows them at once. */
    public void animeValue(int duration) {
        // Cancelling the running animator keeps two animators from writing mAnimFraction at the
        // same time.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (duration <= 0) {
            mAnimFraction = 1f;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private int getVertexCount() {
        int n = mVertexTexts.size();
        for (RadarData d : mData) {
            n = Math.max(n, d.values.size());
        }
        return n;
    }

    private boolean isEmpty() {
        for (RadarData d : mData) {
            for (Float v : d.values) {
                // Any single non-zero value, even a negative one, makes the chart count as
                // non-empty.
                if (v != null && v != 0f) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Angle 0 points straight up and grows clockwise because screen y points down. With n = 4 and
     * r = 10, vertex 1 lies at (cx + 10, cy) and vertex 2 at (cx, cy + 10).
     */
    private float pointX(float cx, float r, int i, int n) {
        return (float) (cx + r * Math.sin(2 * Math.PI * i / n));
    }

    private float pointY(float cy, float r, int i, int n) {
        return (float) (cy - r * Math.cos(2 * Math.PI * i / n));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = getVertexCount();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Room for labels outside the outer ring is 2.5 text heights, and it is taken from the
        // half-size to get the radius.
        float labelSpace = mTextPaint.getTextSize() * 2.5f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - labelSpace;
        if (n < 3 || radius <= 0) {
            drawHint(canvas, cx, cy);
            return;
        }

        // Rings, from the outside in.
        int layers = Math.max(1, mLayerColors.size());
        // With no layer colours, one outline ring is still drawn. Ring l has radius radius *
        // (layers - l) / layers, so three colours on a radius of 90 give rings of 90, 60 and 30.
        // Drawing the outermost ring first lets each inner fill paint over the middle of the
        // previous one.
        for (int l = 0; l < layers; l++) {
            float r = radius * (layers - l) / layers;
            polygon(cx, cy, r, n);
            if (l < mLayerColors.size()) {
                mFillPaint.setColor(mLayerColors.get(l));
                canvas.drawPath(mPath, mFillPaint);
            }
            canvas.drawPath(mPath, mLinePaint);
        }
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, pointX(cx, radius, i, n), pointY(cy, radius, i, n), mLinePaint);
        }

        // Labels and icons.
        Rect iconRect = new Rect();
        for (int i = 0; i < n; i++) {
            // Labels sit halfway into the label space; adding a third of the text size moves the
            // baseline down so the text looks centred on that point.
            float x = pointX(cx, radius + labelSpace / 2, i, n);
            float y = pointY(cy, radius + labelSpace / 2, i, n) + mTextPaint.getTextSize() / 3;
            if (i < mVertexTexts.size() && mVertexTexts.get(i) != null) {
                canvas.drawText(mVertexTexts.get(i), x, y, mTextPaint);
            }
            Bitmap icon = i < mIconBitmaps.size() ? mIconBitmaps.get(i) : null;
            if (icon != null) {
                int s = (int) mTextPaint.getTextSize();
                // The icon is a square as wide as the text size, ending one text size above the
                // baseline, which places it just over the label.
                iconRect.set((int) x - s / 2, (int) (y - mTextPaint.getTextSize() - s), (int) x + s / 2, (int) (y - mTextPaint.getTextSize()));
                canvas.drawBitmap(icon, null, iconRect, null);
            }
        }

        // Data polygons.
        for (RadarData d : mData) {
            mPath.reset();
            for (int i = 0; i < n; i++) {
                Float v = i < d.values.size() ? d.values.get(i) : null;
                // Values are clamped to 0..mMaxValue, and missing ones count as 0. For example,
                // max 100, radius 90, value 50 and fraction 0.5 give r = 22.5.
                float value = v == null ? 0f : Math.max(0f, Math.min(v, mMaxValue));
                // A non-positive max collapses the polygon to the centre instead of dividing by
                // it.
                float r = mMaxValue > 0 ? radius * value / mMaxValue * mAnimFraction : 0;
                if (i == 0) {
                    mPath.moveTo(pointX(cx, r, i, n), pointY(cy, r, i, n));
                } else {
                    mPath.lineTo(pointX(cx, r, i, n), pointY(cy, r, i, n));
                }
            }
            mPath.close();
            // The fill keeps the data colour's RGB but forces alpha 0x66 so the rings show
            // through; the outline uses the full colour.
            mFillPaint.setColor((d.color & 0x00FFFFFF) | 0x66000000);
            canvas.drawPath(mPath, mFillPaint);
            mLinePaint.setColor(d.color);
            canvas.drawPath(mPath, mLinePaint);
            // mLinePaint is shared with the rings and spokes, so its grey is restored for the next
            // polygon and the next onDraw.
            mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        }

        if (isEmpty()) {
            drawHint(canvas, cx, cy);
        }
    }

    /**
     * Builds a closed regular n-gon of radius r into the shared mPath, replacing whatever it held.
     */
    private void polygon(float cx, float cy, float r, int n) {
        mPath.reset();
        for (int i = 0; i < n; i++) {
            if (i == 0) {
                mPath.moveTo(pointX(cx, r, i, n), pointY(cy, r, i, n));
            } else {
                mPath.lineTo(pointX(cx, r, i, n), pointY(cy, r, i, n));
            }
        }
        mPath.close();
    }

    private void drawHint(Canvas canvas, float cx, float cy) {
        // A null or empty hint draws nothing.
        if (mEmptyHint != null && mEmptyHint.length() > 0) {
            canvas.drawText(mEmptyHint, cx, cy, mTextPaint);
        }
    }
}
