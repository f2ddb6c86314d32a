/*
 * Binds one month tile in the year grid. A month with records gets green styling and its distance
 * in kilometres; a month without records gets gray styling and a no-data label. The current month
 * then overrides the title and tile with solid green. Clicks are passed to the adapter's listener
 * as a MonthEntity.
 */
package com.alretia.tantan.iov.app.calendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;

public class CalendarMonthHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.month)
    TextView monthTv;
    @BindView(R.id.month_item)
    View monthItem;
    @BindView(R.id.value)
    TextView valueTv;

    private Context mContext;

    public CalendarMonthHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    public void bindData(final BaseDateEntity baseDateEntity, CalendarTool calendarTool, final CalendarMonthRecycleViewAdapter.OnItemListener onItemListener) {
        // The return value is discarded, so this call has no effect on what is bound.
        calendarTool.getMonth();


        // Items that are not a MonthEntity leave the holder's views and click listener as they
        // were.
        if (baseDateEntity instanceof MonthEntity) {
            MonthEntity monthEntity = (MonthEntity) baseDateEntity;
            monthTv.setText(monthEntity.monthStr);

            if (monthEntity.hasRecord) {
                monthTv.setTextColor(mContext.getResources().getColor(R.color.base_green));
                valueTv.setTextColor(mContext.getResources().getColor(R.color.base_gray));
                monthTv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_green_15_3dp_top_bg));
                monthItem.setBackground(mContext.getResources().getDrawable(R.drawable.circle_green_3dp_bottom_bg));

                // The unit text is appended directly to the number, so a distance of 12 shows as
                // "12公里".
                valueTv.setText(monthEntity.totalDistance + "公里");
            } else {
                monthTv.setTextColor(mContext.getResources().getColor(R.color.base_gray));
                valueTv.setTextColor(mContext.getResources().getColor(R.color.gray_bb));
                monthTv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_gray_f5_3dp_top_bg));
                monthItem.setBackground(mContext.getResources().getDrawable(R.drawable.circle_gray_f5_3dp_bottom_bg));

                valueTv.setText("本月无数据");
            }

            // This runs after the record branch, so the current month's title and tile are always
            // solid green. The value text color and text still come from the record branch.
            if (monthEntity.isNowMonth) {
                monthTv.setTextColor(mContext.getResources().getColor(R.color.white));
                monthTv.setBackground(mContext.getResources().getDrawable(R.drawable.circle_green_3dp_top_bg));
                monthItem.setBackground(mContext.getResources().getDrawable(R.drawable.circle_green_3dp_bottom_bg));
            }

            // The listener is replaced on every bind, so a recycled tile reports only the month it
            // currently shows.
            monthItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onItemClick((MonthEntity) baseDateEntity);
                    }
                }
            });
        }
    }
}
