/*
 * Feeds a list of car entries into a RecyclerView, inflating one car_item row per position and
 * handing all drawing to CarListHolder. Each bind passes the row's entry, the click listener and
 * the current drop animation events to the holder. The two setAnimEvent overloads keep at most one
 * of the down/up events set and rebind every row so each holder sees the change.
 */
package com.alretia.tantan.iov.app.car.add;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.event.DropDownEvent;
import com.alretia.tantan.iov.app.event.DropUpEvent;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;

import java.util.ArrayList;

public class MyCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mActivity;
    /**
     * Held by reference, so the owner's later edits to this same list appear once a notify call is
     * made.
     */
    private ArrayList<CarInfoEntity> mData;
    private LayoutInflater mInflater;
    private CarListHolder.OnCarItemClickListener listener;

    private DropDownEvent downEvent;
    private DropUpEvent upEvent;
    public MyCarListAdapter(Activity activity, ArrayList<CarInfoEntity> data) {
        this.mActivity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.mData = data;
    }

    public void setListener(CarListHolder.OnCarItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.car_item, parent, false);
        return new CarListHolder(mActivity, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CarListHolder) holder).setView(mData.get(position), listener,
                downEvent, upEvent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Setting one event clears the other, so holders never receive both a down and an up event on
     * the same bind.
     */
    public void setAnimEvent(DropDownEvent event) {
        this.downEvent = event;
        this.upEvent = null;
        notifyDataSetChanged();
    }

    public void setAnimEvent(DropUpEvent event) {
        this.upEvent = event;
        this.downEvent = null;
        notifyDataSetChanged();
    }
}
