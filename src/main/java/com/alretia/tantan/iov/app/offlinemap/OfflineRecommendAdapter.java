/*
 * Feeds a list of offline cities to a ListView, one row per city, each drawn by an OfflineChild
 * bound to the shared OfflineMapManager. Callers push new data through notifyDataChange, and the
 * list then redraws. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.alretia.tantan.iov.app.offlinemap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.util.ArrayList;
import java.util.List;

public class OfflineRecommendAdapter extends BaseAdapter {
    /**
     * The adapter keeps its own list and refills it, so getCount and getItem never see the
     * caller's later changes.
     */
    private List<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();
    private Activity mActivity;
    /**
     * Holds only the most recently created row; each row's own child is reached through its
     * ViewHolder.
     */
    private OfflineChild currentOfflineChild;
    private OfflineMapManager mOfflineMapManager;

    public OfflineRecommendAdapter(Activity activity, OfflineMapManager offlineMapManager){
        mActivity = activity;
        mOfflineMapManager = offlineMapManager;
    }

    public void notifyDataChange(ArrayList<OfflineMapCity> list){
        cities.clear();
        cities.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int index) {
        return cities.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * All rows share one layout, so any recycled view fits any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * A recycled view brings its OfflineChild in the tag, so only new rows build one. Every row,
     * new or reused, is then rebound to the city at this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;
        if(convertView != null)
            holder = (ViewHolder) convertView.getTag();
        else {
            holder = new ViewHolder();
            currentOfflineChild = new OfflineChild(mActivity, mOfflineMapManager);
            convertView = currentOfflineChild.getOffLineChildView();
            holder.mOfflineChild = currentOfflineChild;
            convertView.setTag(holder);
        }

        final OfflineMapCity city = (OfflineMapCity) getItem(position);
        holder.mOfflineChild.setOffLineCity(city, false);

        return convertView;
    }

    public final class ViewHolder {
        public OfflineChild mOfflineChild;
    }
}
