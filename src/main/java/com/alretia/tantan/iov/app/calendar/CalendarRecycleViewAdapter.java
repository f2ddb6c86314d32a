/*
 * Adapter for the day grid. It copies the given entities into its own list, inflates calendar_item
 * for every position and hands each item, the shared CalendarTool and the click listener to
 * CalendarHolder.bindData. That holder decides visibility and clickability from the tool's month.
 */
package com.alretia.tantan.iov.app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;

import java.util.ArrayList;

public class CalendarRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list; the constructor and setData copy element references into it, so
     * later changes to the caller's list do not show up here.
     */
    private ArrayList<BaseDateEntity> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private CalendarTool mCalendarTool;

    public CalendarRecycleViewAdapter(Context context, ArrayList<BaseDateEntity> data, CalendarTool calendarTool) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mCalendarTool = calendarTool;
        mData.clear();
        mData.addAll(data);
    }

    /**
     * Replacing the data does not notify RecyclerView, so the caller must trigger a refresh
     * afterwards.
     */
    public void setData(ArrayList<BaseDateEntity> data) {
        mData.clear();
        mData.addAll(data);
    }

    private Context mContext;

    /**
     * May stay null; the holder checks for null before forwarding a click.
     */
    private OnItemListener mOnItemListener;

    public interface OnItemListener {
        void onItemClick(DateEntity dateEntity);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the only view type, so the cast to CalendarHolder when binding always holds.
        return new CalendarHolder(mContext, mInflater.inflate(R.layout.calendar_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarHolder calendarHolder = (CalendarHolder) holder;
        BaseDateEntity baseDateEntity = mData.get(position);
        calendarHolder.bindData(baseDateEntity, mCalendarTool, mOnItemListener);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }
}
