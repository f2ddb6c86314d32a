/*
 * Adapter for the month grid. It keeps its own list of entities, inflates calendar_month_item for
 * every position and hands each item, the shared CalendarTool and the click listener to
 * CalendarMonthHolder.bindData.
 */
package com.alretia.tantan.iov.app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;

import java.util.ArrayList;

public class CalendarMonthRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list; the constructor and setData copy element references into it
     * rather than keeping the caller's list.
     */
    private ArrayList<BaseDateEntity> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    public CalendarMonthRecycleViewAdapter(Context context, ArrayList<BaseDateEntity> data, CalendarTool calendarTool) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mCalendarTool = calendarTool;
        mData.clear();
        mData.addAll(data);
    }

    /**
     * The list is replaced without notifying RecyclerView, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setData(ArrayList<BaseDateEntity> data) {
        mData.clear();
        mData.addAll(data);
    }

    private Context mContext;

    private OnItemListener mOnItemListener;

    private CalendarTool mCalendarTool;

    public interface OnItemListener {
        void onItemClick(MonthEntity monthEntity);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so every holder is a CalendarMonthHolder, which makes the cast
        // in onBindViewHolder hold.
        return new CalendarMonthHolder(mContext, mInflater.inflate(R.layout.calendar_month_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarMonthHolder calendarHolder = (CalendarMonthHolder) holder;
        BaseDateEntity baseDateEntity = mData.get(position);
        calendarHolder.bindData(baseDateEntity, mCalendarTool, mOnItemListener);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }
}
