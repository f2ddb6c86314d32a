// Replacement for haibin calendarview's month view: a 7-column grid of one month (or one week when shrunk) with marked days, a selectable range, swipe to change month, and the month-change and day-select callbacks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private Calendar rangeStart = Calendar.of(1971, 1, 1);
    private Calendar rangeEnd = Calendar.of(2055, 12, 31);
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private boolean weekMode;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * Only the View's own attributes are read, unlike the library, whose styleable options such as
     * theme colors and the first day of the week are ignored here, so weeks always start on Sunday
     * and the colors are fixed.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        shownYear = now.get(java.util.Calendar.YEAR);
        shownMonth = now.get(java.util.Calendar.MONTH) + 1;
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    select(day, true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > Math.abs(vy)) {
                    showMonth(shownYear, shownMonth + (vx < 0 ? 1 : -1));
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    /** Days outside start..end cannot be selected. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        rangeStart = Calendar.of(minYear, minMonth, minDay);
        rangeEnd = Calendar.of(maxYear, maxMonth, maxDay);
        invalidate();
    }

    /** Marks, keyed by each day's toString(). */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) {
            schemes.putAll(map);
        }
        invalidate();
    }

    /** Shows today's month and selects today (not a click). */
    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        showMonth(today.getYear(), today.getMonth());
        select(today, false);
    }

    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        requestLayout();
        invalidate();
    }

    private void showMonth(int year, int month) {
        while (month > 12) { month -= 12; year++; }
        while (month < 1) { month += 12; year--; }
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar day, boolean isClick) {
        Calendar marked = schemes.get(day.toString());
        if (marked != null) {
            day.setScheme(marked.getScheme());
            day.setSchemeColor(marked.getSchemeColor());
        }
        if (day.compareTo(rangeStart) < 0 || day.compareTo(rangeEnd) > 0) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        if (day.getYear() != shownYear || day.getMonth() != shownMonth) {
            showMonth(day.getYear(), day.getMonth());
        }
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    private java.util.Calendar firstOfMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c;
    }

    private int firstRow() {
        if (!weekMode || selected == null || selected.getYear() != shownYear || selected.getMonth() != shownMonth) {
            return 0;
        }
        int offset = firstOfMonth().get(java.util.Calendar.DAY_OF_WEEK) - 1;
        return (offset + selected.getDay() - 1) / 7;
    }

    private int rows() {
        return weekMode ? 1 : 6;
    }

    private float cellHeight() {
        return 44 * getResources().getDisplayMetrics().density;
    }

    /** The day in the cell at (x, y), or null for the header or an empty cell. */
    private Calendar dayAt(float x, float y) {
        float cellW = getWidth() / 7f;
        int row = (int) ((y - cellHeight()) / cellHeight());
        int col = (int) (x / cellW);
        if (y < cellHeight() || row >= rows() || col < 0 || col > 6) {
            return null;
        }
        java.util.Calendar first = firstOfMonth();
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int day = (firstRow() + row) * 7 + col - offset + 1;
        if (day < 1 || day > first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
            return null;
        }
        return Calendar.of(shownYear, shownMonth, day);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (cellHeight() * (rows() + 1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 7f;
        float cellH = cellHeight();
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * i + cellW / 2, cellH * 0.65f, paint);
        }
        java.util.Calendar first = firstOfMonth();
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int row = 0; row < rows(); row++) {
            for (int col = 0; col < 7; col++) {
                int day = (firstRow() + row) * 7 + col - offset + 1;
                if (day < 1 || day > days) {
                    continue;
                }
                Calendar c = Calendar.of(shownYear, shownMonth, day);
                float cx = cellW * col + cellW / 2;
                float cy = cellH * (row + 1) + cellH / 2;
                Calendar marked = schemes.get(c.toString());
                if (c.equals(selected)) {
                    paint.setColor(0xFF2DC589);
                    canvas.drawCircle(cx, cy, cellH * 0.4f, paint);
                } else if (marked != null && marked.getSchemeColor() != 0) {
                    paint.setColor(marked.getSchemeColor());
                    canvas.drawCircle(cx, cy + cellH * 0.32f, cellH * 0.06f, paint);
                }
                boolean inRange = c.compareTo(rangeStart) >= 0 && c.compareTo(rangeEnd) <= 0;
                paint.setColor(c.equals(selected) ? Color.WHITE : inRange ? Color.BLACK : Color.LTGRAY);
                canvas.drawText(String.valueOf(day), cx, cy + paint.getTextSize() / 3, paint);
            }
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
