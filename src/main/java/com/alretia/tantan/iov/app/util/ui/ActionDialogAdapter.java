/*
 * List adapter for action-sheet rows. Each FontColor entry supplies a row's text, a text colour
 * resource and an optional background resource. A tap on a row reports its position to the single
 * registered listener. addData replaces the whole list and refreshes the view. Rows are recycled,
 * and each row view keeps its layout's original background in its tag.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretia.tantan.R;

import java.util.ArrayList;
import java.util.List;

public class ActionDialogAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Stays non-null, because addData clears and refills this list rather than replacing it.
     */
    private List<FontColor> mStrings = new ArrayList<>();
    private RecyclerViewItemClickListener mListener;

    public ActionDialogAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void addData(List<FontColor> strings) {
        mStrings.clear();
        if (strings != null) {
            mStrings.addAll(strings);
        }

        notifyDataSetChanged();
    }

    public void setOnClickListener(RecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mStrings == null ? 0 : mStrings.size();
    }

    @Override
    public Object getItem(int i) {
        return mStrings == null ? "" : mStrings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated with a null parent, so root layout params from the XML are not applied.
            view = mInflater.inflate(R.layout.common_action_sheet_item, null);
            // Keep the layout's own background so rows without bg can return to it.
            view.setTag(view.findViewById(R.id.item_tv).getBackground());
        }
        TextView tv = (TextView) view.findViewById(R.id.item_tv);
        tv.setText(mStrings.get(position).content);
        tv.setTextColor(mContext.getResources().getColor(mStrings.get(position).color));
        // A bg of -1 means no background resource. The row then reverts to the drawable saved in
        // the tag, which matters when a recycled row last showed another entry's background.
        if (mStrings.get(position).bg != -1) {
            tv.setBackground(mContext.getResources().getDrawable(mStrings.get(position).bg));
        } else {
            tv.setBackground((Drawable) view.getTag());
        }
        // A new listener is set on every bind, so the captured position matches the entry a
        // recycled row currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });

        return view;
    }

    /**
     * Row model in which color and bg are resource ids, with bg -1 meaning keep the layout's
     * default background.
     */
    public static class FontColor {

        public String content;
        public int color;
        public int bg;

        public FontColor(String content) {
            // Defaults to base black text and no custom background.
            this(content, R.color.base_black, -1);
        }

        public FontColor(String content, int color) {
            this(content, color, -1);
        }

        public FontColor(String content, int color, int bg) {
            this.content = content;
            this.color = color;
            this.bg = bg;
        }
    }
}
