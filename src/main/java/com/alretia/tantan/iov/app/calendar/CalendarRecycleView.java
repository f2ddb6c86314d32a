package com.alretia.tantan.iov.app.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The day grid of one month, seven columns from Sunday, built by its own CalendarTool; days with
 * trips are marked, and a tap on a day goes to the listener.
 */
public class CalendarRecycleView extends RecyclerView {
    private final CalendarTool mCalendarTool = new CalendarTool();
    private CalendarRecycleViewAdapter mAdapter;
    private OnCalendarDateListener mDateListener;

    public CalendarRecycleView(Context context) {
        super(context);
        init(context);
    }

    public CalendarRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The grid is shown whole inside a list row; the outer list scrolls.
        setLayoutManager(new GridLayoutManager(context, 7) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new CalendarRecycleViewAdapter(context, mCalendarTool.initDateList(), mCalendarTool);
        mAdapter.setOnItemListener(new CalendarRecycleViewAdapter.OnItemListener() {
            @Override
            public void onItemClick(DateEntity dateEntity) {
                if (mDateListener != null) {
                    mDateListener.onDateItemClick(dateEntity);
                }
            }
        });
        setAdapter(mAdapter);
    }

    /** Shows the given month (1 to 12). */
    public void initDateList(int year, int month) {
        mCalendarTool.setYear(year);
        mCalendarTool.setMonth(month);
        refresh();
    }

    /** Marks the days of the records (null for none). */
    public void initRecordList(ArrayList<DateEntity> recordList) {
        mCalendarTool.initRecordList(recordList);
        refresh();
    }

    public void setOnCalendarDateListener(OnCalendarDateListener listener) {
        mDateListener = listener;
    }

    private void refresh() {
        mAdapter.setData(mCalendarTool.initDateList());
        mAdapter.notifyDataSetChanged();
    }
}
