/*
 * Edit box that draws an X at its right end while it has focus and holds text, and empties itself
 * when a touch ends over that area. updateMark runs at construction, on every text change and on
 * every focus change. It flips mMarkShown and adds or removes the mark's width in the right
 * padding. onDraw paints the X in that extra padding, and onTouchEvent uses the same padding edge
 * as its hit area.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit box with a clear mark at its right end, shown while it has focus and text; a tap on the
 * mark empties the box.
 */
public class ClearEditText extends AppCompatEditText {
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMarkSize;
    private boolean mMarkShown;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 18 dp in pixels. It is both the padding added for the mark and the width of the area the
        // X is centred in.
        mMarkSize = 18 * getResources().getDisplayMetrics().density;
        mMarkPaint.setColor(Color.parseColor("#BBBBBB"));
        mMarkPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateMark();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateMark();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateMark();
    }

    private void updateMark() {
        boolean show = hasFocus() && length() > 0;
        // Acting only on a change keeps the padding from growing by mMarkSize on every keystroke.
        // Adding on show and taking away on hide keep the original padding intact.
        if (show != mMarkShown) {
            mMarkShown = show;
            // Room for the mark, so text never runs under it.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) (show ? mMarkSize : -mMarkSize), getPaddingBottom());
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch counts. The hit area is the whole right padding, including
        // the padding the box had before the mark.
        if (mMarkShown && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight()) {
            // Emptying the text calls onTextChanged, which hides the mark and restores the
            // padding.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMarkShown) {
            // The scroll offsets are added because the canvas moves with scrolled text. The centre
            // sits half a mark into the added padding.
            float cx = getScrollX() + getWidth() - getPaddingRight() + mMarkSize / 2;
            float cy = getScrollY() + getHeight() / 2f;
            // Each arm reaches a quarter of the mark size from the centre, so the X spans half the
            // mark's width; an 18 px mark gives a 9 px X.
            float h = mMarkSize / 4;
            canvas.drawLine(cx - h, cy - h, cx + h, cy + h, mMarkPaint);
            canvas.drawLine(cx - h, cy + h, cx + h, cy - h, mMarkPaint);
        }
    }
}
