package com.alretia.tantan.iov.app.widget.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.setting.gesture.GestureVerifyActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 6: the gesture drawn on GestureVerifyActivity is checked against the stored one. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    /** Draws through the grid cells (column, row pairs) of the 300 x 300 pad. */
    private static void draw(View line, int... cells) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            line.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50 + 100 * cells[i], 50 + 100 * cells[i + 1], 0));
        }
        line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 150, 0));
    }

    @Test
    public void storedGestureUnlocksAndAWrongOneCostsATry() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoEntity user = new UserInfoEntity();
        user.setUserId("u1");
        AppHelper.getInstance().login(user);
        SharedPreferencesUtils.saveGesturePsw(app, "u1", "1235");
        Intent intent = new Intent(app, GestureVerifyActivity.class);
        IntentExtra.setOpenType(intent, GestureVerifyActivity.TYPE_JUST_VERIFY);
        GestureVerifyActivity activity = Robolectric.buildActivity(GestureVerifyActivity.class, intent).create().get();

        View pad = ((ViewGroup) activity.findViewById(R.id.gesture_container)).getChildAt(0);
        pad.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 300, 300);
        View line = ((ViewGroup) pad).getChildAt(0);

        draw(line, 0, 0, 0, 1, 0, 2);   // 1 -> 4 -> 7
        assertEquals("输入错误，还可以再输入4次", ((TextView) activity.findViewById(R.id.text_tip)).getText().toString());
        assertEquals(1, SharedPreferencesUtils.getErrorTimes(app, "u1"));
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(line, 0, 0, 2, 0, 1, 1);   // 1 -> 3 (passing over 2) -> 5
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, SharedPreferencesUtils.getErrorTimes(app, "u1"));
    }
}
