/*
 * Shows a string array as single-choice rows with a check icon and a text colour. The choice is
 * held as a string rather than a position. notifyData swaps it and redraws, and getCurrentChoose
 * lets the screen read it back.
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

/**
 * Single-choice ListView of strings. The row equal to mCurrentChoose is drawn as selected; row
 * clicks are left to the list's item click listener.
 */
public class ChooseListAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater inflater;
    private final String[] data;
    /**
     * Compared by value with each row's text; null or empty means no row is chosen.
     */
    private String mCurrentChoose;

    public ChooseListAdapter(Context context, String[] data, String currentChoose) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.mCurrentChoose = currentChoose;
    }

    /**
     * A string that matches no row clears every mark without error.
     */
    public void notifyData(String choose) {
        this.mCurrentChoose = choose;
        notifyDataSetChanged();
    }

    public String getCurrentChoose() {
        return mCurrentChoose;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_one_choose_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);
        ImageView check = (ImageView) convertView.findViewById(R.id.check_img);
        String item = data[position];
        name.setText(item);
        // Matching by equals marks every row with that text, so duplicates are all drawn as
        // chosen: with {"A","B","A"} and choice "A", rows 0 and 2 are checked.
        if (mCurrentChoose != null && !mCurrentChoose.isEmpty() && mCurrentChoose.equals(item)) {
            check.setImageResource(R.drawable.idper_sbox_sel);
            name.setTextColor(mContext.getResources().getColor(R.color.white_fe));
        } else {
            // Icon and text colour are reset in this branch too, because a recycled row keeps
            // whatever the last getView set.
            check.setImageResource(R.drawable.idper_sbox_nor);
            name.setTextColor(mContext.getResources().getColor(R.color.blue_7aa8cf));
        }
        return convertView;
    }
}
