/*
 * Grid adapter that shows one menu entry per cell, with an icon loaded through ImageLoaderHelper
 * and a title. setData replaces the adapter's own list and refreshes the grid. A tap on a cell
 * opens that entry's jump URL through GoZoomDataUtils in the normal jump mode.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.webserver.result.MoreMenu;
import com.alretia.tantan.iov.app.webview.data.GoZoomDataUtils;

import java.util.ArrayList;

class GridViewAdapter extends BaseAdapter {
    private ArrayList<MoreMenu> mData = new ArrayList<>();
    private final LayoutInflater layoutInflater;
    private Context mContext;

    public GridViewAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not shown until the next setData.
     */
    public void setData(ArrayList<MoreMenu> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MoreMenu getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call; the recycled convertView is not reused.
        convertView = layoutInflater.inflate(R.layout.item_more_menu, null);
        View menuView = convertView.findViewById(R.id.menu_view);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
        TextView tetView = (TextView) convertView.findViewById(R.id.tetView);
        MoreMenu menu = getItem(position);
        // A null entry leaves the cell with its layout defaults and no click handler.
        if (menu != null) {
            ImageLoaderHelper.displayAvatar(menu.icon, imageView);
            tetView.setText(menu.title);
            menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is captured when the cell is built, so the click opens the URL the
                    // entry held at that time.
                    GoZoomDataUtils.openUrl(mContext, menu.jumpUrl, "jump_mode_normal");
                }
            });
        }
        return convertView;
    }
}
