package com.alretia.tantan.iov.app.widget.gesture;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GestureLockTest {
    private final List<String> results = new ArrayList<>();

    /** Draws through the grid cells (col, row pairs) on a 300 x 300 pad that checks against "1235". */
    private void draw(int... cells) {
        GestureContentView pad = new GestureContentView(RuntimeEnvironment.getApplication(), true, "1235",
                new GestureDrawline.GestureCallBack() {
                    public void onGestureCodeInput(String inputCode) { results.add("input " + inputCode); }
                    public void checkedSuccess() { results.add("success"); }
                    public void checkedFail(String path) { results.add("fail " + path); }
                });
        pad.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 300, 300);
        View line = pad.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            line.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50 + 100 * cells[i], 50 + 100 * cells[i + 1], 0));
        }
        line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 150, 0));
    }

    @Test
    public void storedGestureUnlocksAndOthersFail() {
        draw(0, 0, 2, 0, 1, 1);   // 1 -> 3 (passing over 2) -> 5
        draw(0, 0, 0, 1, 0, 2);   // 1 -> 4 -> 7
        assertEquals("[success, fail 147]", results.toString());
    }
}
