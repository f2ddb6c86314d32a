/*
 * Shows a year as a three-column grid of month tiles. init creates a CalendarTool, seeds the
 * adapter with the tool's initial list and forwards tile clicks to an optional
 * OnCalendarMonthListener. Callers supply records through initRecordList, which stores them in the
 * tool, rebuilds the month list and redraws the grid. The same tool is shared with the adapter and
 * passed to every holder.
 */
package com.alretia.tantan.iov.app.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public class CalendarMonthRecycleView<T extends BaseDateEntity> extends RecyclerView {

    private CalendarMonthRecycleViewAdapter mAdapter;
    private OnCalendarMonthListener mMonthListener;

    private float motion_x;
    private Context mContext;
    private CalendarTool mCalendarTool;

    public CalendarMonthRecycleView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Three spans in vertical orientation gives three month tiles per row.
        setLayoutManager(new MyStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        mCalendarTool = new CalendarTool();

        // The initial list comes from initDateList, and it stays on screen until initRecordList
        // replaces it.
        mAdapter = new CalendarMonthRecycleViewAdapter(mContext, mCalendarTool.initDateList(), mCalendarTool);
        setAdapter(mAdapter);

        // The forwarding listener is set up once in init, so calling setOnCalendarMonthListener
        // later still takes effect: the current listener is read at click time, and a null
        // listener means clicks are ignored.
        mAdapter.setOnItemListener(new CalendarMonthRecycleViewAdapter.OnItemListener() {
            @Override
            public void onItemClick(MonthEntity entity) {
                if (mMonthListener != null) {
                    mMonthListener.onDateItemClick(entity);
                }
            }
        });
    }

    public CalendarMonthRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CalendarMonthRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void initRecordList(ArrayList<T> recordList){
        // Records are stored in the tool before initMonthList runs, because that call builds the
        // month list the adapter shows next.
        mCalendarTool.initRecordList(recordList);

        ArrayList<BaseDateEntity> baseDateEntityList = mCalendarTool.initMonthList();
        mAdapter.setData(baseDateEntityList);
        // setData does not notify the adapter itself, so this call is needed for the new list to
        // be drawn.
        mAdapter.notifyDataSetChanged();
    }

    public void initDateList(int year) {
        // This only updates the tool's year and redraws nothing; the grid changes only when
        // initRecordList rebuilds the data.
        mCalendarTool.setYear(year);
    }

    public void setOnCalendarMonthListener(OnCalendarMonthListener monthListener) {
        mMonthListener = monthListener;
    }
}
