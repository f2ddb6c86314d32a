/*
 * Holder for one PoiSearchResultView. On each bind it passes the position, the entity, the icon id
 * and whether the list has more than one entry to the view, then applies the distance setting it
 * was created with.
 */
package com.alretia.tantan.iov.app.navigation.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alretia.tantan.iov.app.navigation.entity.PoiSearchResultEntity;
import com.alretia.tantan.iov.app.widget.PoiSearchResultView;

import java.util.ArrayList;

/**
 * PoiSearchResult ViewHolder
 */

public class VHForPoiSearchResult extends RecyclerView.ViewHolder {
    private boolean mShowDistance = false;
    private PoiSearchResultView mItemView = null;

    public VHForPoiSearchResult(View itemView, Context context, boolean showDistance) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Requires the item view to be a PoiSearchResultView, which is what the adapter creates.
        mItemView = (PoiSearchResultView) itemView;
        mShowDistance = showDistance;
    }

    public void bindData(int position, ArrayList<PoiSearchResultEntity> entities, int iconResId) {

        // A null or empty list leaves the view unchanged.
        if (entities == null || entities.size() < 1) {
            return;
        }

        boolean isPagerView = true;
        PoiSearchResultEntity curEntity = entities.get(position);
        if (curEntity == null) {
            return;
        }
        // Example: a list of one entity gives isPagerView false; two or more gives true.
        if (entities.size() == 1) {
            isPagerView = false;
        }
        mItemView.bindData(position, curEntity, iconResId, isPagerView);
        mItemView.showDistance(mShowDistance);
    }
}
