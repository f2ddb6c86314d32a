/*
 * Binds one day cell of a month grid. The constructor binds the item views and reads the creation
 * time of the current user's car. bindData then styles the cell by comparing its date with today
 * and with that time. Cells outside the tool's current month are hidden and made unclickable. Days
 * after today or before the creation time are grayed out and ignore clicks. Today gets a green
 * dot, and the other days show a record marker when their distance is positive. Accepted clicks go
 * to the adapter's listener as a DateEntity.
 */
package com.alretia.tantan.iov.app.calendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;

public class CalendarHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.today)
    TextView today;

    private Context mContext;
    @BindView(R.id.day_item)
    View dayItem;
    @BindView(R.id.record)
    View record;

    /**
     * Stays 0 when no car is found for the user, and that 0 is what gets passed to the isSmallDay
     * check.
     */
    private long createTime;

    public CalendarHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;

        CarInfoEntity carInfo = AppHelper.getInstance().getCarListData().getCar(AppHelper.getInstance().getUserId());
        if (carInfo != null) {
            createTime = carInfo.getCreateTime();
        }
    }

    public void bindData(final BaseDateEntity baseDateEntity, CalendarTool calendarTool, final CalendarRecycleViewAdapter.OnItemListener onItemListener) {
        int currentMonth = calendarTool.getMonth();
        // A cell in the current month that is not a DateEntity changes nothing, so its views keep
        // whatever the recycled holder last showed.
        if (currentMonth == baseDateEntity.month) {
            if (baseDateEntity instanceof DateEntity) {
                boolean isClick = true;
                ViewUtils.visible(day, today);
                DateEntity dateEntity = (DateEntity) baseDateEntity;
                day.setText(String.valueOf(dateEntity.day));

                // The today check runs first, so today is never grayed out, even if it would also
                // pass the later checks.
                if (TimeUtils.isToday(calendarTool.getYear(), currentMonth, dateEntity.day)) {
                    day.setBackgroundResource(R.drawable.green_dot_17);
                    day.setTextColor(mContext.getResources().getColor(R.color.white));
                    ViewUtils.visible(today);

                    ViewUtils.gone(record);
                } else if (TimeUtils.isBigToday(calendarTool.getYear(), currentMonth, dateEntity.day)
                        || TimeUtils.isSmallDay(calendarTool.getYear(), currentMonth, dateEntity.day, createTime)) {
                    day.setBackgroundResource(0);
                    day.setTextColor(mContext.getResources().getColor(R.color.gray_bb));
                    ViewUtils.invisible(today);

                    ViewUtils.gone(record);

                    // Grayed days still get a listener below, but with this flag false the
                    // listener does nothing.
                    isClick = false;
                } else {
                    day.setBackgroundResource(0);
                    day.setTextColor(mContext.getResources().getColor(R.color.base_black));
                    ViewUtils.invisible(today);

                    // A marker appears only for a strictly positive distance; zero hides it, so a
                    // recycled view does not keep an old marker.
                    if (dateEntity.totalDistance > 0) {
                        ViewUtils.visible(record);
                    } else {
                        ViewUtils.gone(record);
                    }
                }

                // The flag is copied into a final local because the anonymous listener can only
                // capture effectively final variables.
                final boolean finalIsClick = isClick;
                dayItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalIsClick && onItemListener != null) {
                            onItemListener.onItemClick((DateEntity) baseDateEntity);
                        }
                    }
                });
            }
        } else {
            // Removing the listener stops a recycled holder from still firing clicks for the date
            // it showed before.
            ViewUtils.gone(day, today, record);
            dayItem.setOnClickListener(null);
        }
    }
}
