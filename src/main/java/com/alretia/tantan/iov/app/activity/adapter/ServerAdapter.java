/*
 * Lists YunWifi entries in a BaseAdapter where one row at a time can be picked with a radio
 * button. setData copies entries into the adapter's own list, and getView inflates a
 * server_info_item row or reuses one, keeping its ViewHolder in the view tag. ViewHolder.setData
 * then fills that row. The selected position mChoose is shared by the adapter and its holders: a
 * row tap writes it and calls notifyDataSetChanged, so every visible row rebinds and only the
 * chosen one stays checked.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.webserver.result.YunWifi;

import java.util.ArrayList;
import java.util.List;

public class ServerAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Model code given at construction; it is the same for every row, so all rows show the same
     * label and icon.
     */
    private final int mEyeType;
    /**
     * The adapter's own copy of the entries; setData never keeps the caller's list object.
     */
    List<YunWifi> mData = new ArrayList<>();
    /**
     * Selected position, starting at 0, so the first row shows checked before any tap; setData
     * does not reset it.
     */
    private int mChoose = 0;

    public ServerAdapter(Activity context, int eye) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mEyeType = eye;
    }

    public int getChoose() {
        return mChoose;
    }

    /**
     * Does not notify the view itself; a null argument just empties the list.
     */
    public void setData(List<YunWifi> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public YunWifi getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the data is replaced.
        return position;
    }

    @SuppressWarnings({"NullableProblems"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, set when the row was first
        // inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.server_info_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        YunWifi wifiInfo = getItem(position);
        // Passing mChoose lets the holder decide the checked state, e.g. mChoose 2 checks only the
        // row at position 2.
        holder.setData(wifiInfo, position, mChoose);

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.item_view)
        View itemView;

        @BindView(R.id.dvc_type_icon)
        ImageView dvcIcon;

        @BindView(R.id.type)
        TextView type;

        @BindView(R.id.wifi)
        TextView wifi;

        @BindView(R.id.device_id)
        TextView device_id;

        @BindView(R.id.check_radio_btn)
        RadioButton mRadioButton;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Fills one row; position is final because the click listener captures it, and each bind
         * replaces the previous listener.
         */
        public void setData(YunWifi wifiInfo, final int position, int checkitem) {
            // eye type: 1 = R6, 2 = X7, 3 = R5
            switch (mEyeType) {
                // Any code other than 1, 2 or 3 matches no case, so label and icon keep what the
                // inflated or recycled row already shows.
                case 3: {
                    type.setText("云眼-R5");
                    dvcIcon.setImageResource(R.drawable.icon_r5);
                }
                break;

                case 2: {
                    type.setText("云眼-X7");
                    dvcIcon.setImageResource(R.drawable.icon_x7);
                }
                break;

                case 1: {
                    type.setText("云眼-R6");
                    dvcIcon.setImageResource(R.drawable.icon_r6);
                }
                break;
            }

            wifi.setText("WIFI：" + wifiInfo.wifi);
            device_id.setText("设备ID：" + wifiInfo.deviceId);
            mRadioButton.setChecked(checkitem == position);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writing the shared selection and then notifying rebinds all rows, moving the
                    // check mark to this one.
                    mChoose = position;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
