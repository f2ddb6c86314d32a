/*
 * Shows POI search results in a RecyclerView, one PoiSearchResultView per entry. setDataList
 * copies the given entries into the adapter's own list and refreshes every row. getItemViewType
 * maps the entity type to a row type, and the row type decides whether the distance is shown. Each
 * holder is given the whole list, its position and the icon resource id.
 */
package com.alretia.tantan.iov.app.navigation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.iov.app.navigation.entity.PoiSearchResultEntity;
import com.alretia.tantan.iov.app.navigation.viewholder.VHForPoiSearchResult;
import com.alretia.tantan.iov.app.widget.PoiSearchResultView;

import java.util.ArrayList;

/**
 * 搜索详情--poi列表展示
 */

public class PoiSearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_MY_LOCATION = 0;
    private static final int TYPE_POI_LOCATION = 1;
    private static final int TYPE_NAVI_LOCATION = 2;
    private static final int TYPE_UNKNOWN = -1;

    /**
     * Fixed at construction; it applies to POI and navigation rows, while my-location rows always
     * hide the distance.
     */
    private boolean mShowDistance = false;
    private int mIconResId = 0;
    private Context mContext = null;
    /**
     * Owned by the adapter; setDataList copies entries in, so later edits to the caller's list do
     * not show here.
     */
    private ArrayList<PoiSearchResultEntity> mPoiResultEntities = new ArrayList<PoiSearchResultEntity>();

    public PoiSearchResultAdapter(Context context, boolean showDistance) {
        mContext = context;
        mShowDistance = showDistance;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case TYPE_MY_LOCATION:
                // The user's own position is never shown with a distance.
                vh = new VHForPoiSearchResult(new PoiSearchResultView(mContext), mContext, false);
                break;
            case TYPE_POI_LOCATION:
                vh = new VHForPoiSearchResult(new PoiSearchResultView(mContext), mContext, mShowDistance);
                break;
            case TYPE_NAVI_LOCATION:
                vh = new VHForPoiSearchResult(new PoiSearchResultView(mContext), mContext, mShowDistance);
                break;
            // A gone, empty view used when there is no data to show.
            case TYPE_UNKNOWN:
                View view = new View(mContext);
                view.setVisibility(View.GONE);
                vh = new RecyclerView.ViewHolder(view) {
                };
                break;
            default:
                break;
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no entries there is nothing to bind, and the holder may be the placeholder rather
        // than a VHForPoiSearchResult.
        if (mPoiResultEntities.isEmpty()) {
            return;
        }

        // The cast holds because every type for a non-empty list creates a VHForPoiSearchResult.
        VHForPoiSearchResult vh = (VHForPoiSearchResult) holder;
        vh.bindData(position, mPoiResultEntities, mIconResId);
    }

    @Override
    public int getItemViewType(int position) {
        if (mPoiResultEntities.isEmpty()) {
            return TYPE_UNKNOWN;
        }

        int type;
        // Example: entity types 1, 2 and 3 give TYPE_MY_LOCATION, TYPE_POI_LOCATION and
        // TYPE_NAVI_LOCATION; any value other than 1 or 3 counts as a plain POI.
        if (mPoiResultEntities.get(position).getType() == 1) {
            type = TYPE_MY_LOCATION;
        } else if (mPoiResultEntities.get(position).getType() == 3) {
            type = TYPE_NAVI_LOCATION;
        } else {
            type = TYPE_POI_LOCATION;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return mPoiResultEntities.size();
    }

    /**
     * A null argument keeps the current rows; an empty list clears them. notifyDataSetChanged
     * redraws every row, with no per-item animation.
     */
    public void setDataList(ArrayList<PoiSearchResultEntity> dataList) {
        if (dataList == null) {
            return;
        }
        mPoiResultEntities.clear();
        mPoiResultEntities.addAll(dataList);
        notifyDataSetChanged();
    }
}
