/*
 * Adapts a list of CarInfoEntity into car cards, inflating one index_car_item per position. Each
 * holder receives its entity, the click listener, the shared percent and the total item count. The
 * list reference is stored, not copied, so callers that change the list must then call a notify
 * method.
 */
package com.alretia.tantan.iov.app.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;

import java.util.ArrayList;

public class IndexCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    private LayoutInflater mInflater;
    private ArrayList<CarInfoEntity> mData;
    private IndexCarListHolder.OnCarItemClickListener listener;
    private float percent;

    public IndexCarListAdapter(Activity activity, ArrayList<CarInfoEntity> data) {
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        mData = data;
    }

    public void setListener(IndexCarListHolder.OnCarItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new IndexCarListHolder(mActivity, mInflater.inflate(R.layout.index_car_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((IndexCarListHolder) viewHolder).setView(mData.get(i), listener, percent, getItemCount());
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero items instead of failing.
        return mData == null ? 0 : mData.size();
    }

    public void setPercent(float percent) {
        // Rebinds every card only when the value really changes. For example, setting 0.5 and then
        // 0.5 again triggers a single refresh.
        if (this.percent != percent){
            this.percent = percent;
            notifyDataSetChanged();
        }
    }
}
