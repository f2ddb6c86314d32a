/*
 * Lets the user pick a month from a list of yearly calendars and returns it to the caller, but
 * only for months that pass a check against the current car's creation time. onCreate starts with
 * last year and this year and always fetches records from CarWebService. Every outcome goes
 * through parseData, which adds year entries to mDateData, groups records by year in mRecordData
 * and pushes both to the adapter. The list's down() callback loads the year before startTime, and
 * startTime and endTime track the loaded span.
 */
package com.alretia.tantan.iov.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.activity.adapter.CalendarMonthListAdapter;
import com.alretia.tantan.iov.app.calendar.BaseDateEntity;
import com.alretia.tantan.iov.app.calendar.DateEntity;
import com.alretia.tantan.iov.app.calendar.MonthEntity;
import com.alretia.tantan.iov.app.calendar.OnCalendarMonthListener;
import com.alretia.tantan.iov.app.calendar.TouchRecyclerView;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.CalendarListTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CalendarMonthActivity extends BaseActivity {
    private static final String TAG = "LIU";

    @BindView(R.id.recycler_view)
    TouchRecyclerView mRecyclerView;

    private CalendarMonthListAdapter adapter;
    /**
     * One BaseDateEntity per loaded year, oldest first.
     */
    private ArrayList<BaseDateEntity> mDateData = new ArrayList<>();
    /**
     * Month records grouped by TimeUtils.formatYYYY of their time; a reload of the same year
     * replaces its list.
     */
    private Map<Integer, ArrayList<DateEntity>> mRecordData = new HashMap<>();
    private String cardId;
    private long startTime;
    private long endTime;
    private float motion_y;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_month);
        ButterKnife.bind(this);
        bindHeaderView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CalendarMonthListAdapter(mActivity);
        adapter.setOnCalendarMonthListener(new OnCalendarMonthListener() {
            @Override
            public void onDateItemClick(MonthEntity monthEntity) {
                // The creation time comes from the car AppHelper returns for the current user id;
                // it stays 0 when there is no such car.
                CarInfoEntity carInfoEntity = AppHelper.getInstance().getCarListData().getCar(AppHelper.getInstance().getUserId());
                long time = 0;
                if (carInfoEntity != null) {
                    time = carInfoEntity.getCreateTime();
                }
                Log.e(TAG, monthEntity.year + "-" + monthEntity.month);
                String date = monthEntity.year + "-" + monthEntity.month;
                // The year and month are parsed with yyyy-MM, and the resulting millis are what
                // the caller receives.
                long dateTime = TimeUtils.stringToTime(date, "yyyy-MM");
                Log.e(TAG, "date = " + dateTime);

                // With no car, a zero creation time, or isBigMonth(dateTime, time) false, the tap
                // does nothing and the screen stays open.
                if (time != 0 && TimeUtils.isBigMonth(dateTime, time)) {
                    Intent intent = new Intent();
                    IntentExtra.setDateTime(intent, dateTime);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onDateChange(Point point, int position, int width, boolean isNextMonth, boolean isLastMonth) {

            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setTouchListener(new TouchRecyclerView.TouchListener() {
            @Override
            public void up() {
                CalendarMonthActivity.this.up();
            }

            @Override
            public void down() {
                CalendarMonthActivity.this.down();
            }
        });

        Date now = new Date();
        now.setTime(System.currentTimeMillis());
        int year = TimeUtils.getYear(now);
        // For current year Y the initial span runs from Y-1 month 01 to Y month 12, both parsed
        // from year-month strings.
        startTime = TimeUtils.stringToTime((year - 1) + "-01", "yyyy-MM");
        endTime = TimeUtils.stringToTime(year + "-12", "yyyy-MM");

        getData(startTime, endTime);
    }

    /**
     * Same flow as the day calendar: every callback dismisses the dialog and calls parseData, so
     * even a failed request adds the year, with no records.
     */
    private void getData(final long start, final long end) {
        mBlockDialog.show();
        // The type argument 2 has the same value as CalendarActivity.TYPE_NORMAL.
        CarWebService.getInstance().getCalendarMonthData(true, 2, start, end, new MyAppServerCallBack<CalendarListTask.MonthResJO>() {

            @Override
            public void onSucceed(CalendarListTask.MonthResJO resultJO) {
                mBlockDialog.dismiss();
                if (resultJO != null) {
                    parseData(resultJO.calendars, start, end);
                } else {
                    parseData(null, start, end);
                }
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
                parseData(null, start, end);
            }

            @Override
            public void onFailed(Throwable error) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
                parseData(null, start, end);
            }
        });

    }

    private void parseData(ArrayList<MonthEntity> dateEntities, long start, long end) {
        Date startDate = new Date();
        startDate.setTime(start);

        Date endDate = new Date();
        endDate.setTime(end);

        BaseDateEntity baseDate = new BaseDateEntity(TimeUtils.getYear(startDate), TimeUtils.getMonth(startDate), start);
        BaseDateEntity baseDate1 = new BaseDateEntity(TimeUtils.getYear(endDate), TimeUtils.getMonth(endDate), end);

        // isRefresh is true for the first load and for years appended at the end. Only then does
        // the list scroll to its last item, so loading an earlier year leaves the scroll position
        // alone.
        boolean isRefresh = false;
        if (mDateData.isEmpty()) {
            mDateData.add(baseDate);
            mDateData.add(baseDate1);
            startTime = start;
            endTime = end;
            isRefresh = true;
        } else {
            // Later loads must start and end in the same year. Example: the list holds [Y-1, Y]
            // and down() requests Y-2, which is below Y-1, so it goes to index 0 and startTime
            // moves back. A year at or above the first entry's year is appended, and endTime moves
            // instead.
            if (baseDate.year == baseDate1.year) {
                if (baseDate.year >= mDateData.get(0).year) {
                    mDateData.add(baseDate);
                    endTime = end;
                    isRefresh = true;
                } else {
                    mDateData.add(0, baseDate);
                    startTime = start;
                }
            }
        }

        // Records are split into at most two year buckets: the first record's year, and the year
        // of the last record that differs from it.
        if (dateEntities != null && !dateEntities.isEmpty()) {
            ArrayList<DateEntity> entities = new ArrayList<>();
            ArrayList<DateEntity> entities2 = new ArrayList<>();

            Date firstDate = new Date();
            firstDate.setTime(dateEntities.get(0).date);
            int year = TimeUtils.getYear(firstDate);
            int month = TimeUtils.getMonth(firstDate);
            int tag = TimeUtils.formatYYYY(dateEntities.get(0).date);

            // Zero means no second year was seen, so the second pass is skipped.
            int nextYear = 0;
            int nextTag = 0;
            for (DateEntity dateEntity : dateEntities) {
                Date date = new Date();
                date.setTime(dateEntity.date);

                dateEntity.year = TimeUtils.getYear(date);
                dateEntity.month = TimeUtils.getMonth(date);
                dateEntity.day = TimeUtils.getDay(date);
                dateEntity.time = dateEntity.date;
                // Unlike the day calendar, tagDate here is a year-month tag, and the map keys are
                // years.
                dateEntity.tagDate = TimeUtils.formatYYYYMM(dateEntity.date);

                if (year == dateEntity.year) {
                    entities.add(dateEntity);
                } else {
                    nextYear = dateEntity.year;
                    nextTag = TimeUtils.formatYYYY(dateEntity.date);
                }
            }

            mRecordData.put(tag, entities);

            if (nextYear != 0) {
                for (DateEntity dateEntity : dateEntities) {
                    Date date = new Date();
                    date.setTime(dateEntity.date);

                    dateEntity.year = TimeUtils.getYear(date);
                    dateEntity.month = TimeUtils.getMonth(date);
                    dateEntity.day = TimeUtils.getDay(date);
                    dateEntity.time = dateEntity.date;
                    dateEntity.tagDate = TimeUtils.formatYYYYMM(dateEntity.date);

                    if (nextYear == dateEntity.year) {
                        entities2.add(dateEntity);
                    }
                }
                mRecordData.put(nextTag, entities2);
            }
        }

        adapter.setRecordData(mRecordData);
        adapter.setData(mDateData);
        if (isRefresh) {
            // Scrolls to the newest loaded year.
            mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Unlike the day calendar there is no lower limit. For a startTime in year Y it requests Y-1
     * month 01 through Y-1 month 12.
     */
    private void down() {
        Date startDate = new Date();
        startDate.setTime(startTime);
        int year = TimeUtils.getYear(startDate) - 1;

        long lastStart = TimeUtils.stringToTime(year + "-01" ,"yyyy-MM");
        long lastEnd = TimeUtils.stringToTime(year + "-12", "yyyy-MM");

        getData(lastStart, lastEnd);
    }

    private void up() {
        // Later years are never loaded; this only shows a toast.
        ToastUtils.show(mActivity, "没有更多数据");
    }
}
