/*
 * Binds one year list item: a year heading above a nested month grid. The constructor binds the
 * views and disables nested scrolling on the inner grid so that the outer list handles scrolling.
 * setView() writes the heading and then gives the grid the year, the records and the month
 * listener.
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
import com.alretia.tantan.iov.app.calendar.CalendarMonthRecycleView;
import com.alretia.tantan.iov.app.calendar.DateEntity;
import com.alretia.tantan.iov.app.calendar.OnCalendarMonthListener;

import java.util.ArrayList;

public class MonthHolder extends RecyclerView.ViewHolder {
    private final Context mContext;

    @BindView(R.id.year)
    TextView year;

    @BindView(R.id.calendar_recycle_view)
    CalendarMonthRecycleView mCalendarRecycleView;

    public MonthHolder(Context context, View itemView) {
        super(itemView);

        mContext = context;

        ButterKnife.bind(this, itemView);

        // Stops the inner grid from taking scroll gestures away from the enclosing list.
        mCalendarRecycleView.setNestedScrollingEnabled(false);
    }

    public void setView(BaseDateEntity baseDate, ArrayList<DateEntity> list,
            OnCalendarMonthListener listener) {
        // For example, a year field of y prints as y followed by 年.
        year.setText(String.format("%d年", baseDate.year));
        // Only the year is passed, unlike DateHolder, which also passes a month.
        mCalendarRecycleView.initDateList(baseDate.year);
        mCalendarRecycleView.initRecordList(list);
        mCalendarRecycleView.setOnCalendarMonthListener(listener);
    }
}
