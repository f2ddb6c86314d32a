// Replacement for MPAndroidChart's bar/line chart base: axes, description, legend, marker, data, a horizontally dragged viewport, tap selection and the y animation.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A View base whose onDraw draws the left y axis, x labels, the subclass's bars and the marker,
 * and whose touch handling pans only horizontally and selects on tap; unlike the library's chart,
 * this base draws no legend, description or right axis.
 */
public abstract class BarLineChartBase<T extends BarData> extends View {
    protected T data;
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected MarkerView marker;
    protected OnChartValueSelectedListener selectionListener;
    protected Highlight highlighted;

    protected boolean touchEnabled = true;
    protected boolean dragEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean doubleTapToZoom = true;
    protected boolean pinchZoom;
    protected boolean drawGridBackground;
    protected int maxVisibleValueCount = 100;
    protected float visibleXRangeMaximum = Float.MAX_VALUE;
    /** Leftmost x value shown; changed by dragging. */
    protected float viewportStartX = Float.NaN;
    protected float animationPhaseY = 1f;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();

    private float downX;
    private float downViewportX;
    private boolean dragged;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        viewportStartX = Float.NaN;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { selectionListener = l; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    /**
     * Stored only and read nowhere in this base, so unlike the library there is no pinch or
     * double-tap zoom, grid background or cap on drawn values.
     */
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    /** Bars grow from 0 to full height over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationPhaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    // ---- geometry ----

    protected float xMin() {
        Float min = xAxis.getAxisMinimum();
        float dataMin = data == null ? 0 : data.getXMin() - 0.5f;
        // A set axis minimum here only widens the range, through Math.min with the data, while the
        // library uses a set minimum as given; xMax does the same with Math.max.
        return min != null ? Math.min(min, dataMin) : dataMin;
    }

    protected float xMax() {
        Float max = xAxis.getAxisMaximum();
        float dataMax = data == null ? 1 : data.getXMax() + 0.5f;
        return max != null ? Math.max(max, dataMax) : dataMax;
    }

    protected float visibleRange() {
        return Math.max(1f, Math.min(visibleXRangeMaximum, xMax() - xMin()));
    }

    protected float viewportStart() {
        if (Float.isNaN(viewportStartX)) {
            viewportStartX = xMin();
        }
        viewportStartX = Math.max(xMin(), Math.min(viewportStartX, xMax() - visibleRange()));
        return viewportStartX;
    }

    protected float yMin() {
        Float min = axisLeft.getAxisMinimum();
        // Without a set minimum the y range starts at 0, unlike the library, which fits negative
        // values.
        return min != null ? min : 0f;
    }

    protected float yMax() {
        Float max = axisLeft.getAxisMaximum();
        if (max != null) {
            return max;
        }
        float top = data == null ? 1 : data.getYMax();
        top = top * (1 + axisLeft.getSpaceTop() / 100f);
        return top <= yMin() ? yMin() + 1 : top;
    }

    protected void computeContentRect() {
        float density = getResources().getDisplayMetrics().density;
        float bottom = xAxis.isEnabled() ? (xAxis.getTextSize() + 8) * density : 4 * density;
        float left = axisLeft.isEnabled() && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART
                ? 40 * density : 4 * density;
        content.set(getPaddingLeft() + left, getPaddingTop() + 8 * density,
                getWidth() - getPaddingRight() - 4 * density, getHeight() - getPaddingBottom() - bottom);
    }

    protected float pixelX(float x) {
        return content.left + (x - viewportStart()) / visibleRange() * content.width();
    }

    protected float valueX(float px) {
        return viewportStart() + (px - content.left) / content.width() * visibleRange();
    }

    protected float pixelY(float y) {
        return content.bottom - (y - yMin()) / (yMax() - yMin()) * content.height();
    }

    /** Pixel position of an entry's top centre. */
    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        // The axis argument is ignored and the left axis scale is always used, while the library
        // maps the point with the chosen axis.
        computeContentRect();
        return MPPointF.getInstance(pixelX(e.getX()), pixelY(e.getY() * animationPhaseY));
    }

    // ---- touch ----

    /** The entry nearest to x within half a unit, or null. */
    protected abstract Highlight highlightAt(float valueX);

    protected abstract Entry entryFor(Highlight highlight);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                computeContentRect();
                downX = event.getX();
                downViewportX = viewportStart();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (dragEnabled && Math.abs(dx) > 10 * getResources().getDisplayMetrics().density) {
                    dragged = true;
                }
                if (dragged) {
                    viewportStartX = downViewportX - dx / content.width() * visibleRange();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // Tapping the already selected bar selects it again, whereas the library's
                    // touch listener clears a repeated highlight.
                    select(highlightAt(valueX(event.getX())));
                }
                return true;
            default:
                return true;
        }
    }

    private void select(Highlight highlight) {
        Entry entry = highlight == null ? null : entryFor(highlight);
        highlighted = entry == null ? null : highlight;
        if (selectionListener != null) {
            if (entry == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeContentRect();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (data == null) {
            paint.setColor(0xff888888);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            canvas.drawText("No chart data available.", content.left, content.centerY(), paint);
            return;
        }
        drawYAxis(canvas);
        int saved = canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        drawXAxis(canvas);
        drawData(canvas);
        canvas.restoreToCount(saved);
        drawMarker(canvas);
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        int count = axisLeft.getLabelCount();
        paint.setTextSize(axisLeft.getTextSize() * scaled);
        for (int i = 0; i < count; i++) {
            // The range is cut into equal steps, e.g. 0 to 110 with 6 labels gives 0, 22, 44, 66,
            // 88, 110, while the library rounds the step to a readable interval.
            float value = yMin() + (yMax() - yMin()) * i / (count - 1);
            float y = pixelY(value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                paint.setStrokeWidth(axisLeft.getGridLineWidth());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setColor(axisLeft.getTextColor());
            String label = axisLeft.getFormattedLabel(value);
            float x = axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART
                    ? content.left + 2 : content.left - paint.measureText(label) - 4;
            canvas.drawText(label, x, y - axisLeft.getYOffset(), paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(xAxis.getTextSize() * scaled);
        paint.setColor(xAxis.getAxisLineColor());
        paint.setStrokeWidth(xAxis.getAxisLineWidth());
        if (xAxis.getAxisLineWidth() > 0) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        // A granularity below 1 is raised to 1, unlike the library, where finer steps are allowed.
        float step = Math.max(xAxis.getGranularity(), 1f);
        for (float x = (float) Math.ceil(viewportStart()); x <= viewportStart() + visibleRange(); x += step) {
            String label = xAxis.getFormattedLabel(x);
            if (label == null || label.isEmpty()) {
                continue;
            }
            float px = pixelX(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(label, px - paint.measureText(label) / 2, content.bottom + paint.getTextSize() + 2, paint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    private void drawMarker(Canvas canvas) {
        if (marker == null || highlighted == null) {
            return;
        }
        Entry entry = entryFor(highlighted);
        if (entry == null) {
            return;
        }
        marker.refreshContent(entry, highlighted);
        MPPointF p = getPosition(entry, YAxis.AxisDependency.LEFT);
        marker.draw(canvas, p.x, p.y);
        MPPointF.recycleInstance(p);
    }
}
