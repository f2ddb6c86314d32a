/*
 * Feeds a list widget with one row per car, each row showing only the text from getDisLisence.
 * Rows are recycled: getView inflates popwin_item only when no convertView is offered, and finds
 * the text view through the ViewHolder helper.
 */
package com.alretia.tantan.iov.app.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.ViewHolder;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;

import java.util.ArrayList;

public class PopAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;

    private Activity mActivity;

    private ArrayList<CarInfoEntity> mData;

    public PopAdapter(Activity context) {
        mActivity = context;
        inflater = LayoutInflater.from(mActivity);
    }

    public void setData(ArrayList<CarInfoEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setData supplies one.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public CarInfoEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.popwin_item, null);
        }
        TextView text = (TextView) ViewHolder.get(convertView, R.id.item_text);
        text.setText(getItem(position).getDisLisence());

        return convertView;
    }
}
