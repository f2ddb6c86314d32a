/*
 * Lets the user pick one day from a scrolling list of month calendars and returns that day to the
 * caller as epoch millis. onCreate sets up the list and an initial two-month span. For the report
 * type it then fetches day records from CarWebService; for any other type it shows the months
 * without records. Every fetch outcome, success or not, goes through parseData, which grows
 * mDateData, fills mRecordData and hands both to the adapter. The list's down() callback loads the
 * month before startTime, so startTime and endTime always track the span already loaded.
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
import com.alretia.tantan.iov.app.activity.adapter.CalendarListAdapter;
import com.alretia.tantan.iov.app.calendar.BaseDateEntity;
import com.alretia.tantan.iov.app.calendar.DateEntity;
import com.alretia.tantan.iov.app.calendar.OnCalendarDateListener;
import com.alretia.tantan.iov.app.calendar.TouchRecyclerView;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.CalendarListTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CalendarActivity extends BaseActivity {
    public static final int TYPE_REPORT = 1;
    public static final int TYPE_NORMAL = 2;

    private static final String TAG = "LIU";

    @BindView(R.id.recycler_view)
    TouchRecyclerView mRecyclerView;

    private CalendarListAdapter adapter;
    /**
     * One BaseDateEntity per loaded month, oldest first; the entry at index 0 is what each newly
     * loaded month is compared against.
     */
    private ArrayList<BaseDateEntity> mDateData = new ArrayList<>();
    /**
     * Day records grouped by TimeUtils.formatYYYYMM of their time; a later load with the same key
     * replaces that month's list.
     */
    private Map<Integer, ArrayList<DateEntity>> mRecordData = new HashMap<>();
    private String cardId;
    /**
     * startTime and endTime are changed only in onCreate and parseData, and down() pages backwards
     * from startTime.
     */
    private long startTime;
    private long endTime;
    private float motion_y;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        bindHeaderView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new CalendarListAdapter(mActivity);
        adapter.setOnCalendarDateListener(new OnCalendarDateListener() {
            @Override
            public void onDateItemClick(DateEntity dateEntity) {
                Log.e(TAG, dateEntity.year + "-" + dateEntity.month + "-" + dateEntity.day);
                String date = dateEntity.year + "-" + dateEntity.month + "-" + dateEntity.day;
                long dateTime = TimeUtils.stringToTime(date, "yyyy-M-d");
                Log.e(TAG, "date = " + dateTime);

                Intent intent = new Intent();
                IntentExtra.setDateTime(intent, dateTime);
                // The caller reads the chosen day's millis from the result Intent through
                // IntentExtra.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onDateChange(Point point, int position, int width, boolean isNextMonth, boolean isLastMonth) {

            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setTouchListener(new TouchRecyclerView.TouchListener() {
            @Override
            public void up() {
                CalendarActivity.this.up();
            }

            @Override
            public void down() {
                CalendarActivity.this.down();
            }
        });

        Date now = new Date();
        now.setTime(System.currentTimeMillis());
        // The initial span runs from the start of the previous month to the end of the current
        // one, so the first parseData adds two month entries.
        startTime = TimeUtils.lastMonthBegin(now);
        endTime = TimeUtils.monthEnd(now);

        // Only TYPE_REPORT queries the server; any other value shows the two months with no
        // records.
        int type = IntentExtra.getType(getIntent());
        if (type == TYPE_REPORT) {
            getData(startTime, endTime);
        } else {
            parseData(null, startTime, endTime);
        }
    }

    /**
     * Blocks the screen with mBlockDialog until the request ends. Every callback dismisses the
     * dialog and still calls parseData, so a failed request still adds the month, with no records,
     * and moves startTime.
     */
    private void getData(final long start, final long end) {
        mBlockDialog.show();
        CarWebService.getInstance().getCalendarData(true, TYPE_REPORT, start, end, new MyAppServerCallBack<CalendarListTask.ResJO>() {

            @Override
            public void onSucceed(CalendarListTask.ResJO resultJO) {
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

    /**
     * The first call adds both the start and end months. After that, a range is added only if it
     * lies within one month. It goes to the front if its time is earlier than mDateData[0],
     * otherwise to the end, and startTime or endTime moves to match.
     */
    private void parseData(ArrayList<DateEntity> dateEntities, long start, long end) {
        Date startDate = new Date();
        startDate.setTime(start);

        Date endDate = new Date();
        endDate.setTime(end);

        BaseDateEntity baseDate = new BaseDateEntity(TimeUtils.getYear(startDate), TimeUtils.getMonth(startDate), start);
        BaseDateEntity baseDate1 = new BaseDateEntity(TimeUtils.getYear(endDate), TimeUtils.getMonth(endDate), end);

        if (mDateData.isEmpty()) {
            mDateData.add(baseDate);
            mDateData.add(baseDate1);
            startTime = start;
            endTime = end;
        } else {
            if (baseDate.year == baseDate1.year && baseDate.month == baseDate1.month) {
                // Example: after onCreate the list holds [M-1, M]. down() then asks for M-2, whose
                // start is earlier than M-1's time, so it is inserted at index 0 and startTime
                // moves back.
                if (baseDate.time < mDateData.get(0).time) {
                    mDateData.add(0, baseDate);
                    startTime = start;
                } else {
                    mDateData.add(baseDate);
                    endTime = end;
                }
            }
        }

        // Records are split into at most two month buckets: the first record's month, and the
        // month of the last record that differs from it. Records from any third month land in
        // neither bucket.
        if (dateEntities != null && !dateEntities.isEmpty()) {
            ArrayList<DateEntity> entities = new ArrayList<>();
            ArrayList<DateEntity> entities2 = new ArrayList<>();

            Date firstDate = new Date();
            firstDate.setTime(dateEntities.get(0).date);
            int firstYear = TimeUtils.getYear(firstDate);
            int firstMonth = TimeUtils.getMonth(firstDate);

            int tag = TimeUtils.formatYYYYMM(dateEntities.get(0).date);

            // Zero means no second month was seen; this is checked before the second pass.
            int nextYear = 0;
            int nextMonth = 0;
            int nextTag = 0;
            for (DateEntity dateEntity : dateEntities) {
                Date date = new Date();
                date.setTime(dateEntity.date);

                // Display fields are filled in place on the passed-in entities, derived from their
                // raw date millis.
                dateEntity.year = TimeUtils.getYear(date);
                dateEntity.month = TimeUtils.getMonth(date);
                dateEntity.day = TimeUtils.getDay(date);
                dateEntity.time = dateEntity.date;
                dateEntity.tagDate = TimeUtils.formatYYYYMMDD(dateEntity.date);

                if (firstYear == dateEntity.year && firstMonth == dateEntity.month) {
                    entities.add(dateEntity);
                } else {
                    nextYear = dateEntity.year;
                    nextMonth = dateEntity.month;
                    nextTag = TimeUtils.formatYYYYMM(dateEntity.date);
                }
            }
            mRecordData.put(tag, entities);

            // A second pass collects the records of the other month into their own bucket.
            if (nextYear != 0 && nextMonth != 0) {
                for (DateEntity dateEntity : dateEntities) {
                    Date date = new Date();
                    date.setTime(dateEntity.date);

                    dateEntity.year = TimeUtils.getYear(date);
                    dateEntity.month = TimeUtils.getMonth(date);
                    dateEntity.day = TimeUtils.getDay(date);
                    dateEntity.time = dateEntity.date;
                    dateEntity.tagDate = TimeUtils.formatYYYYMMDD(dateEntity.date);

                    if (nextYear == dateEntity.year && nextMonth == dateEntity.month) {
                        entities2.add(dateEntity);
                    }
                }
                mRecordData.put(nextTag, entities2);
            }
        }

        // Passes the accumulated collections, not just this load's data, so the adapter sees every
        // month and record loaded so far.
        adapter.setRecordData(mRecordData);
        adapter.setData(mDateData);
    }

    /**
     * Stops with a toast once startTime's year and month, as TimeUtils reports them, fall before
     * 2019 and 6. Otherwise it fetches the whole month before startTime.
     */
    private void down() {
        Date startDate = new Date();
        startDate.setTime(startTime);
        int year = TimeUtils.getYear(startDate);
        int month = TimeUtils.getMonth(startDate);
        if (year < 2019 || (year == 2019 && month < 6)) {
            ToastUtils.show(mActivity, "没有更多数据");
            return;
        }

        long lastStart = TimeUtils.lastMonthBegin(startDate);
        long lastEnd = TimeUtils.lastMonthEnd(startDate);

        getData(lastStart, lastEnd);
    }

    /**
     * Newer months are never loaded; this only shows a toast.
     */
    private void up() {
        ToastUtils.show(mActivity, "没有更多数据");
    }
}
