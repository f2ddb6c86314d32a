/*
 * Shows an array of strings as a single-choice list: the row whose text equals the current choice
 * gets a visible check image and blue text, and the others get a hidden image and black text. The
 * caller changes the choice with notifyData, which redraws all rows, and reads it back through
 * getCurrentChoose. Each inflated row keeps one Holder, bound to the row's views once and reused
 * when the row is recycled.
 */
package com.alretia.tantan.iov.app.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.ViewUtils;

public class ListChooseAdapter extends BaseAdapter {

    // 作为返回
    private String mCurrentChoose;

    public void notifyData(String mCurrentChoose) {
        this.mCurrentChoose = mCurrentChoose;
        notifyDataSetChanged();
    }

    public String getCurrentChoose() {
        return mCurrentChoose;
    }

    private final Context context;

    public ListChooseAdapter(Context c, String[] data, String mCurrentChoose) {
        this.context = c;

        inflater = LayoutInflater.from(context);
        this.data = data;
        this.mCurrentChoose = mCurrentChoose;
    }

    String[] data;

    @Override
    public int getCount() {
        // A null array gives an empty list.
        return null != data ? data.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private LayoutInflater inflater;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and given its Holder as tag only when there is nothing to recycle;
        // a recycled row brings its Holder back through getTag.
        if (null == view) {
            view = inflater.inflate(R.layout.choose_item, parent, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.mName.setText(data[position]);
        // A null choice matches no row, so every row is drawn unchecked.
        if (mCurrentChoose != null && mCurrentChoose.equals(data[position])) {
            ViewUtils.visible(holder.mCheckImage);
            holder.mName.setTextColor(context.getResources().getColor(R.color.blue_00a0e9));
        } else {
            ViewUtils.gone(holder.mCheckImage);
            holder.mName.setTextColor(context.getResources().getColor(R.color.base_black));
        }
        // Passes the row position and the last index, for example 4 for five items, so ViewUtils
        // can decide on the short line from where the row sits.
        ViewUtils.showShortLine(holder.mShortLine, position, getCount() - 1);
        return view;
    }

    public class Holder {
        @BindView(R.id.layout)
        LinearLayout mLayout;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.check_img)
        ImageView mCheckImage;
        @BindView(R.id.short_line)
        View mShortLine;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
