/*
 * Feeds a ListView one row per ValidModelInfo, showing its brand and family names with a check
 * icon. setChoose records one position and redraws the list so only that row shows the selected
 * icon.
 */
package com.alretia.tantan.iov.app.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.webserver.result.car.ValidModelInfo;

import java.util.ArrayList;

/**
 * The car models the licence check suggests, one row each (brand, family). The chosen row is
 * marked; -1 marks none.
 */
public class CarValidModelAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final ArrayList<ValidModelInfo> data;
    /**
     * Any position outside 0..count-1, including the initial -1, leaves every row unmarked.
     */
    private int mChoose = -1;

    public CarValidModelAdapter(Context context, ArrayList<ValidModelInfo> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * notifyDataSetChanged makes getView run again for the visible rows, so the previously marked
     * row loses its icon.
     */
    public void setChoose(int position) {
        mChoose = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives an empty ListView instead of failing here.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.match_car_type_choose_item, parent, false);
        }
        // Every view in the row, both check icons included, is set on each call because rows are
        // recycled; setting only the selected icon would leave stale checks on reused views.
        ValidModelInfo info = data.get(position);
        ((TextView) convertView.findViewById(R.id.brand_name)).setText(info.brandName);
        ((TextView) convertView.findViewById(R.id.family_name)).setText(info.familyName);
        ((ImageView) convertView.findViewById(R.id.check_img)).setImageResource(
                position == mChoose ? R.drawable.idper_sbox_sel : R.drawable.idper_sbox_nor);
        return convertView;
    }
}
