package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.CalendarActivity;
import com.alretia.tantan.iov.app.activity.DayTraceReportActivity;
import com.alretia.tantan.iov.app.activity.DriverCoreActivity;
import com.alretia.tantan.iov.app.activity.TraceReportActivity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Yesterday's day report, opened from the trace report's 日报告, shows the day's distance and time; today's, picked by a tap on its number in the calendar, too; the month report holds at least the day.
 * The driver score shows the car's score on its gauge and in its six bars, however soon the reply comes. */
@Config(qualifiers = "w360dp-h2000dp")
public class ReportJobTest extends CarOwnerJobBase {
    static DayTraceReportActivity dayReport(Activity from) throws Exception {
        DayTraceReportActivity report = Robolectric.buildActivity(DayTraceReportActivity.class,
                started(from, DayTraceReportActivity.class)).setup().get();
        TextView distance = report.findViewById(R.id.distance);
        TextView minutes = report.findViewById(R.id.track_time_tv);
        await(() -> distance.getText().toString().matches("[\\d.]+") && minutes.getText().toString().matches("[\\d.]+分钟"));
        return report;
    }

    /** A finger's tap on the middle of the view, dispatched through its window. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // laid out where it shows
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The number of today's cell in the calendar (the car was added today: earlier days cannot be picked). */
    static View todaysNumber(ViewGroup view) {
        View today = view.findViewById(R.id.today);
        if (today != null && today.isShown()) {
            return ((View) today.getParent()).findViewById(R.id.day);
        }
        for (int i = 0; i < view.getChildCount(); i++) {
            View found = view.getChildAt(i) instanceof ViewGroup ? todaysNumber((ViewGroup) view.getChildAt(i)) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void dayReportsShowTheDaysDriving() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.user().startTraceReportActivity(from);
        TraceReportActivity trace = Robolectric.buildActivity(TraceReportActivity.class,
                started(from, TraceReportActivity.class)).setup().get();
        click(trace, R.id.day_report);
        DayTraceReportActivity yesterday = dayReport(trace);

        click(yesterday, R.id.calendar);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class,
                started(yesterday, CalendarActivity.class)).setup().get();
        View[] number = new View[1];
        await(() -> (number[0] = todaysNumber((ViewGroup) calendar.getWindow().getDecorView())) != null);
        tap(number[0]);
        await(calendar::isFinishing);
        returnResult(calendar, yesterday);
        DayTraceReportActivity today = dayReport(yesterday);

        // the month report, from the day report, sums the whole month: never less than the day
        click(today, R.id.month_report);
        TextView distance = today.findViewById(R.id.distance);
        TextView month = Robolectric.buildActivity(DayTraceReportActivity.class,
                started(today, DayTraceReportActivity.class)).setup().get().findViewById(R.id.distance);
        await(() -> month.getText().toString().matches("[\\d.]+")
                && Double.parseDouble(month.getText().toString()) > Double.parseDouble(distance.getText().toString()) - 0.05);

        ActivityNav.user().startDriverCoreActivity(from); // the dashboard's 驾驶评分
        ActivityController<DriverCoreActivity> screen = Robolectric.buildActivity(DriverCoreActivity.class,
                started(from, DriverCoreActivity.class)).create();
        settle(); // a reply that comes before the first layout
        DriverCoreActivity core = screen.start().resume().visible().get();
        TextView score = core.findViewById(R.id.score);
        await(() -> score.getText().toString().matches("\\d+"));
        for (int bar : new int[]{R.id.phjs, R.id.zylzy, R.id.pljs, R.id.xssd, R.id.jssj, R.id.dlfxzs}) {
            assertTrue(((ProgressBar) core.findViewById(bar).findViewById(R.id.progress)).getProgress() > 0);
        }

        // the trace report's odometer edit, confirmed with the field left empty, keeps the report open
        click(trace, R.id.edit_yi_biao_mile);
        // 确定 with the field left empty
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(trace.isFinishing());
    }
}
