package com.alretia.tantan.iov.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.DayTraceReportActivity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 18: yesterday's day report of the car, opened as the trace report screen opens it, shows the day's distance and time; the month report of that day holds at least as much. */
public class ReportJobTest extends CarOwnerJobBase {
    @Test
    public void yesterdaysReportShowsTheDaysDriving() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startDayTraceReportActivity(from, TimeUtils.yesStartTime());
        DayTraceReportActivity report = Robolectric.buildActivity(DayTraceReportActivity.class,
                started(from, DayTraceReportActivity.class)).setup().get();
        TextView distance = report.findViewById(R.id.distance);
        TextView minutes = report.findViewById(R.id.track_time_tv);
        await(() -> distance.getText().toString().matches("[\\d.]+") && minutes.getText().toString().matches("[\\d.]+分钟"));
        // the month report of that day, as the calendar opens it, sums the whole month: never less than the day
        ActivityNav.car().startMonthTraceReportActivity(from, TimeUtils.yesStartTime());
        TextView month = Robolectric.buildActivity(DayTraceReportActivity.class,
                started(from, DayTraceReportActivity.class)).setup().get().findViewById(R.id.distance);
        await(() -> month.getText().toString().matches("[\\d.]+")
                && Double.parseDouble(month.getText().toString()) > Double.parseDouble(distance.getText().toString()) - 0.05);
    }
}
