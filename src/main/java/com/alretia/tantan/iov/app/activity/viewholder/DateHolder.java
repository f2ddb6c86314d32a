/*
 * Binds one calendar-month list item: a month heading above a nested date grid. The constructor
 * binds the views and turns off nested scrolling on the inner grid so that it moves with the outer
 * list. setView() writes the heading and then feeds the grid its year and month, the record list
 * and the date listener.
 */
package com.alretia.tantan.iov.app.activity.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.calendar.BaseDateEntity;
import com.alretia.tantan.iov.app.calendar.CalendarRecycleView;
import com.alretia.tantan.iov.app.calendar.DateEntity;
import com.alretia.tantan.iov.app.calendar.OnCalendarDateListener;

import java.util.ArrayList;

public class DateHolder extends RecyclerView.ViewHolder {
    private final Context mContext;

    @BindView(R.id.month)
    TextView month;

    @BindView(R.id.calendar_recycle_view)
    CalendarRecycleView mCalendarRecycleView;

    public DateHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;

        ButterKnife.bind(this, itemView);

        // Without this the inner grid would handle scroll gestures itself instead of passing them
        // to the enclosing list.
        mCalendarRecycleView.setNestedScrollingEnabled(false);

    }

    public void setView(BaseDateEntity baseDate, ArrayList<DateEntity> list,
            OnCalendarDateListener listener) {
        // Numbers are not zero-padded, so month 3 prints as "3月".
        month.setText(String.format("%d年%d月", baseDate.year, baseDate.month));
        // Sets up the grid's dates before the records are passed in, and this is the order setView
        // keeps.
        mCalendarRecycleView.initDateList(baseDate.year, baseDate.month);
        mCalendarRecycleView.initRecordList(list);
        mCalendarRecycleView.setOnCalendarDateListener(listener);
    }
}
