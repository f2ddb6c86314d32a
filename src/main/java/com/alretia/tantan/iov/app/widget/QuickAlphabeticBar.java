/*
 * Vertical index bar that draws a column of section letters and scrolls a ListView to the section
 * under the finger. setAlphaIndexer takes an ordered map from letter to list position, keeps its
 * non-empty keys as the letters and redraws. setWidget supplies the list and an optional text view
 * that shows the current letter. onDraw lays the letters out evenly and records each baseline,
 * which dispatchTouchEvent uses to map a touch's y to a letter, jump the list and highlight it,
 * while a Handler shows the letter view on touch and hides it on release.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 字母栏
 */

public class QuickAlphabeticBar extends ImageButton {
    private static final String TAG = "QuickAlphabeticBar";

    /**
     * Letters in display order, top to bottom; empty until setAlphaIndexer receives a non-empty
     * map, and onDraw draws nothing while it is empty.
     */
    private String[] mLetters = new String[]{};
    private ListView mListView;
    /**
     * Maps each letter to its position in the adapter data, not counting header views;
     * dispatchTouchEvent adds the header count.
     */
    private LinkedHashMap<String, Integer> mAlphaIndexer;
    // paint of normal
    private Paint paint = new Paint();
    // current letter index
    private int mSelectIndex = -1;
    // font size
    private static final int DEFAULT_TEXT_SIZE = 20;
    private static final int DEFAULT_INTERVAL = 5;
    private static final int DEFAULT_TEXT_SIZE_HIGHLIGHTED = 30;
    // 正常情况下，字母是灰色
    private static final int DEFAULT_TEXT_COLOR = 0xff666666;
    private static final int DEFAULT_TEXT_COLOR_PRESSED = 0xfff7941d;
    private static final int MESSAGE_SHOW_ALPHABETIC = 16;
    private static final int MESSAGE_DISMISS_ALPHABETIC = 32;
    // text size
    private float mTextSize;
    // the text size when a letter is selected 
    private float mTextSizeHighlighted;
    // text normal color
    private int mTextColor;
    // text pressed color
    private int mTextColorPressed;
    /**
     * Row height per letter from the latest onDraw; it is also the height of each letter's touch
     * band.
     */
    private int mSingleHeight;
    private TextView mAlphabeticTv;
    /**
     * Baseline y of each drawn letter, rebuilt on every draw; touches are matched against it, so
     * before the first draw no touch selects anything.
     */
    private List<Float> mLetterYCoors = new ArrayList<Float>();

    public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attribute sizes are read as whole pixels; the defaults 20 and 30 are used as raw pixels,
        // not scaled for density.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QuickAlphabeticBar, defStyle, 0);
        mTextSize = ta.getDimensionPixelSize(R.styleable.QuickAlphabeticBar_text_size, DEFAULT_TEXT_SIZE);
        mTextSizeHighlighted = ta.getDimensionPixelSize(R.styleable.QuickAlphabeticBar_text_size_highlighted, DEFAULT_TEXT_SIZE_HIGHLIGHTED);
        mTextColor = ta.getColor(R.styleable.QuickAlphabeticBar_text_color, DEFAULT_TEXT_COLOR);
        mTextColorPressed = ta.getColor(R.styleable.QuickAlphabeticBar_text_color_pressed, DEFAULT_TEXT_COLOR_PRESSED);
        ta.recycle();
        Log.d(TAG, "constructor() mTextSize=" + mTextSize + "; mTextSizeHighlighted=" + mTextSizeHighlighted);
    }

    public QuickAlphabeticBar(Context context) {
        this(context, null);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int MAX_INTERVAL = 10;
        int width = getWidth();
        int height = getHeight();
        int length = mLetters.length;
        if (0 == length) {
            return;
        }
        // Each row wants the highlighted size plus a 10px gap. Example: 10 letters with
        // highlighted size 30 give indexHeight 400; on an 800px view actualHeight is 400,
        // mSingleHeight 40 and startY (800-400)/2 + 5 + 20 = 225, so baselines fall at 225, 265
        // and so on up to 585, centred vertically.
        int indexHeight = (int) ((mTextSizeHighlighted + MAX_INTERVAL) * length);
        int actualHeight = indexHeight > height ? height : indexHeight;
        mSingleHeight = actualHeight / length;
        int startY = (height - actualHeight) / 2 + DEFAULT_INTERVAL + mSingleHeight / 2;
        // When the letters don't fit, rows are squeezed to fill the height and the font shrinks to
        // match. Example: 10 letters on a 300px view give mSingleHeight 30, startY 5 + 15 = 20,
        // highlighted size (300 - 100) / 10 = 20 and normal size 15. These sizes are written back
        // to the fields, so later draws start from them.
        if (indexHeight > height) {
            mTextSize = mTextSizeHighlighted = (height - length * MAX_INTERVAL) / length;
            mTextSize -= DEFAULT_INTERVAL;
        }
        Log.i(TAG, "onDraw() width=" + width + ": height=" + height + "; indexHeight=" + indexHeight + "; actualHeight="
                + actualHeight + "; mSingleHeight=" + mSingleHeight + "; startY=" + startY
                + "; mTextSize=" + mTextSize + "; mTextSizeHighlighted=" + mTextSizeHighlighted);

        // Cleared and refilled in letter order so index i here matches mLetters[i] for the touch
        // lookup.
        mLetterYCoors.clear();
        for (int i = 0; i < length; i++) {
            // paint
            paint.setColor(mTextColor);
            paint.setTextSize(mTextSize);
            paint.setAntiAlias(true);

            // light up
            if (i == mSelectIndex) {
                paint.setTextSize(mTextSizeHighlighted);
                paint.setColor(mTextColorPressed);
                paint.setFakeBoldText(true);
            }

            // Centres each letter horizontally using its measured width at the size in effect, so
            // the larger highlighted letter stays centred too.
            float textX = width / 2 - paint.measureText(mLetters[i]) / 2;
            float textY = mSingleHeight * i + startY;
            mLetterYCoors.add(textY);
            canvas.drawText(mLetters[i], textX, textY, paint);
            // Reset drops the bold and pressed colour of the highlighted letter so they don't
            // carry over; the loop sets the normal paint again at its top.
            paint.reset();
        }
        Log.d(TAG, "onDraw() mLetterYCoors=" + mLetterYCoors);
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that builds the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_SHOW_ALPHABETIC && mAlphabeticTv != null) {
                ViewUtils.visible(mAlphabeticTv);
            } else if (msg.what == MESSAGE_DISMISS_ALPHABETIC) {
                ViewUtils.invisible(mAlphabeticTv);
            }
        }
    };

    /**
     * Must be called before the user touches a letter that is in the indexer, since
     * dispatchTouchEvent then uses the list without a null check.
     */
    public void setWidget(ListView list, TextView alphabetic) {
        mListView = list;
        mAlphabeticTv = alphabetic;
    }

    /**
     * The map must not be null. An empty map keeps the previous letters and skips the redraw;
     * otherwise keys are taken in the map's insertion order and empty keys are dropped, so they
     * never draw or match a touch.
     */
    public void setAlphaIndexer(LinkedHashMap<String, Integer> indexer) {
        mAlphaIndexer = indexer;
        if (mAlphaIndexer.isEmpty()) {
            return;
        }

        Set<String> keySet = mAlphaIndexer.keySet();
        List<String> sectionList = new ArrayList<String>();
        for (String key : keySet) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            sectionList.add(key);
        }
        Log.e(TAG, "setAlphaIndexer() sectionList=" + sectionList);
        mLetters = new String[sectionList.size()];
        sectionList.toArray(mLetters);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each letter owns the band from its baseline up one row height. A touch outside every
        // band gives -1.
        float y = event.getY();
        int selectIndex = -1;
        for (int i = 0; i < mLetterYCoors.size(); i++) {
            Float yCoor = mLetterYCoors.get(i);
            if (y > yCoor - mSingleHeight && y <= yCoor) {
                 selectIndex = i;
                 break;
            }
        }
        // A letter found in the indexer moves the list on any action, including up and cancel; the
        // switch below only decides the highlight and the letter view.
        if (selectIndex != -1) {
            String key = mLetters[selectIndex];
            if (mAlphaIndexer.containsKey(key)) {
                if (mAlphabeticTv != null) {
                    mAlphabeticTv.setText(key);
                }
                int position = mAlphaIndexer.get(key);
                int headerViewsCount = mListView.getHeaderViewsCount();
                // Offset 0 puts the section's first row at the top edge of the list. Example: with
                // 1 header and position 12, row 13 is selected.
                mListView.setSelectionFromTop(headerViewsCount + position, 0);
                Log.d(TAG, "onTouchEvent() tempSelectIndex=" + selectIndex + "; key=" + key + "; position=" + position);
            }
        }
        Log.d(TAG, "onTouchEvent() getAction=" + event.getAction() + "; y=" + y + "; tempSelectIndex=" + selectIndex + "; mSelectIndex=" + mSelectIndex);

        // Down and move do the same thing: remember the touched letter for highlighting, or -1
        // when the finger is between or outside the rows, and show the letter view only on a hit.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (mSelectIndex != selectIndex) {
                    mSelectIndex = selectIndex;
                }
                if (mHandler != null && selectIndex != -1) {
                    mHandler.sendEmptyMessage(MESSAGE_SHOW_ALPHABETIC);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (mSelectIndex != selectIndex) {
                    mSelectIndex = selectIndex;
                }
                if (mHandler != null && selectIndex != -1) {
                    mHandler.sendEmptyMessage(MESSAGE_SHOW_ALPHABETIC);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing or cancelling clears the highlight and hides the letter view.
                mSelectIndex = -1;
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(MESSAGE_DISMISS_ALPHABETIC);
                }
                break;

            default:
                break;
        }
        // Redraws on every event so the highlight follows mSelectIndex; returning true consumes
        // every event, so the bar keeps receiving the whole gesture.
        invalidate();
        return true;
    }

}
