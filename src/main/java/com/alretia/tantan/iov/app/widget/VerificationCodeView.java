/*
 * Takes a six-digit code through one transparent EditText laid over a row of display boxes. The
 * EditText holds the real text, limited to CODE_LENGTH characters. After each edit its watcher
 * calls onInput, which copies one character into each box and tells the listener. Callers get the
 * code only through the listener. clear resets the code by emptying the EditText, which runs the
 * same path.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SMS code input: a row of boxes, one digit each. Typing fills them left to right and delete
 * empties them right to left; the listener hears every change, every delete, and the whole code
 * once the last box is filled.
 */
public class VerificationCodeView extends FrameLayout {
    /** Digits in an SMS code. */
    private static final int CODE_LENGTH = 6;

    public interface OnCodeFinishListener {
        void onTextChanged(String content);

        void onComplete(String content);

        void onDelete();
    }

    /**
     * Display boxes, refilled from the edit text on each change.
     */
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private final EditText mInput;
    private OnCodeFinishListener mListener;
    /**
     * Text before the latest change, compared by length to tell a delete from other edits.
     */
    private String mLastContent = "";

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke((int) density, Color.parseColor("#BBBBBB"));
            frame.setCornerRadius(4 * density);
            box.setBackground(frame);
            // Width 0 with weight 1 shares the row equally among the six boxes; each box is 48dp
            // tall.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1f);
            lp.leftMargin = lp.rightMargin = (int) (6 * density);
            row.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // One invisible edit box over the row takes the keyboard input.
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text to six characters.
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Text, background and cursor are hidden so only the boxes show digits, while the EditText
        // still takes taps and keyboard focus across the whole row.
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setBackground(null);
        mInput.setCursorVisible(false);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after typing, deleting and setText alike, so a call to
                // clear also refreshes the boxes and notifies the listener.
                onInput(s.toString());
            }
        });
        addView(mInput, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mListener = listener;
    }

    /** Empties every box and puts the input back on the first one. */
    public void clear() {
        mInput.setText("");
        mInput.requestFocus();
    }

    private void onInput(String content) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the end of the text are emptied; for example, "123" fills boxes 0 to 2
            // and blanks 3 to 5.
            mBoxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
        }
        // A shorter text than last time counts as a delete, while a same-length replacement does
        // not. mLastContent is updated even when there is no listener, so the next comparison
        // stays correct.
        boolean deleted = content.length() < mLastContent.length();
        mLastContent = content;
        if (mListener == null) {
            return;
        }
        // The listener hears onDelete first (when text got shorter), then onTextChanged, then
        // onComplete on every change that leaves exactly six digits.
        if (deleted) {
            mListener.onDelete();
        }
        mListener.onTextChanged(content);
        if (content.length() == CODE_LENGTH) {
            mListener.onComplete(content);
        }
    }
}
