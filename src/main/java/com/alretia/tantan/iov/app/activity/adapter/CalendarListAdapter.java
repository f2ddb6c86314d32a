/*
 * Feeds a RecyclerView of day cells. Every position is bound through a DateHolder inflated from
 * date_item. Each bind combines the BaseDateEntity at that position with the record list that
 * setRecordData stored under the key TimeUtils.formatYYYYMM gives for the entity's time, plus the
 * shared OnCalendarDateListener. setData must run before addLastData or addNextData, because those
 * two clear and refill the same list object setData kept.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.viewholder.DateHolder;
import com.alretia.tantan.iov.app.calendar.BaseDateEntity;
import com.alretia.tantan.iov.app.calendar.DateEntity;
import com.alretia.tantan.iov.app.calendar.OnCalendarDateListener;
import com.alretia.tantan.iov.app.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CalendarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DATE = 1;
    private static final int TYPE_MONTH = 2;

    private LayoutInflater mInflater = null;
    private ArrayList<BaseDateEntity> mData;
    private OnCalendarDateListener mOnCalendarDateListener;
    private Activity mActivity;
    /**
     * The adapter owns this copy: setRecordData replaces its entries rather than keeping the
     * caller's map.
     */
    private Map<Integer, ArrayList<DateEntity>> mRecordData = new HashMap<>();

    public CalendarListAdapter(Activity mActivity) {
        mInflater = LayoutInflater.from(mActivity);
        this.mActivity = mActivity;
    }

    public void setOnCalendarDateListener(OnCalendarDateListener mOnCalendarDateListener) {
        this.mOnCalendarDateListener = mOnCalendarDateListener;
    }

    public void setRecordData(Map<Integer, ArrayList<DateEntity>> recordData) {
        // Entries are swapped without a notify call, so rows already drawn keep their old records
        // until the next setData or rebind.
        mRecordData.clear();
        mRecordData.putAll(recordData);
    }

    public void setData(ArrayList<BaseDateEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Empties and refills, in place, the list passed to setData, so the caller's list changes too.
     * It throws if setData never ran, and it does not notify, so the caller must.
     */
    public void addLastData(ArrayList<BaseDateEntity> data){
        mData.clear();
        mData.addAll(data);
    }

    public void addNextData(ArrayList<BaseDateEntity> data){
        mData.clear();
        mData.addAll(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateHolder(mActivity, mInflater.inflate(R.layout.date_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseDateEntity entity = mData.get(position);
        ArrayList<DateEntity> dateEntities = mRecordData.get(TimeUtils.formatYYYYMM(entity.time));
        ((DateHolder) holder).setView(entity, dateEntities, mOnCalendarDateListener);
    }

    @Override
    public int getItemViewType(int position) {
        mData.get(position);
        return TYPE_DATE;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
