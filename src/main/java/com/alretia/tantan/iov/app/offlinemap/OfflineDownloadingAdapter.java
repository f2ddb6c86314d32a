/*
 * List adapter that copies the offline map manager's downloading cities into its own list when
 * notifyDataChange is called. Each city is drawn through a reused OfflineChild row. The list does
 * not follow the manager by itself, so it changes only when notifyDataChange runs.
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

/**
 * The cities the manager is downloading, one OfflineChild row each with its progress shown.
 * notifyDataChange reads the manager's downloading list again.
 */
public class OfflineDownloadingAdapter extends BaseAdapter {
    private List<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();
    private Activity mActivity;
    private OfflineMapManager mOfflineMapManager;

    public OfflineDownloadingAdapter(Activity activity, OfflineMapManager offlineMapManager) {
        mActivity = activity;
        mOfflineMapManager = offlineMapManager;
    }

    public void notifyDataChange() {
        cities.clear();
        // A null list from the manager leaves the adapter empty.
        List<OfflineMapCity> downloading = mOfflineMapManager.getDownloadingCityList();
        if (downloading != null) {
            cities.addAll(downloading);
        }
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view keeps its OfflineChild in the tag, so only new rows build one.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            holder.mOfflineChild = new OfflineChild(mActivity, mOfflineMapManager);
            convertView = holder.mOfflineChild.getOffLineChildView();
            convertView.setTag(holder);
        }
        // Each bind resets the row, since a recycled OfflineChild may still hold another city; the
        // province flag is false for every row, and the city is passed with true each time.
        holder.mOfflineChild.setProvince(false);
        holder.mOfflineChild.setOffLineCity((OfflineMapCity) getItem(position), true);
        return convertView;
    }

    public final class ViewHolder {
        public OfflineChild mOfflineChild;
    }
}
