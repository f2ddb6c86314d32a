/*
 * Feeds a RecyclerView a mixed list of address suggestions and a clear-history row. The item type
 * is chosen per position from the element's class. ClearHistoryEntity gives the clear row and
 * SuggestionSearchResult gives the address row. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder casts the element and the holder to match. Both kinds of row report clicks
 * to the shared listener with their adapter position.
 */
package com.alretia.tantan.iov.app.navigation.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.tantan.iov.app.navigation.entity.ClearHistoryEntity;
import com.alretia.tantan.iov.app.navigation.viewholder.VHForAddress;
import com.alretia.tantan.iov.app.navigation.viewholder.VHForClearHistory;
import com.alretia.tantan.iov.app.util.ui.RecyclerViewItemClickListener;

import java.util.List;

/**
 * 加载历史记录列表
 */

public class NavSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 历史搜索地址或提示地址
     */
    private static final int TYPE_HISTORY_SEARCH = 1;
    /**
     * 历史详情--清空历史记录
     */
    private static final int TYPE_CLEAR_HISTORY = 2;

    /**
     * This is the caller's own list, stored as given, so changes made by the caller show here only
     * after a notify call on this adapter.
     */
    private List<Object> mList = null;
    private LayoutInflater mInflater = null;
    private Activity mContext = null;
    private RecyclerViewItemClickListener mListener;

    public NavSearchListAdapter(Activity ctx, List<Object> list, RecyclerViewItemClickListener listener) {
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
        mList = list;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case TYPE_HISTORY_SEARCH:
                // Inflated without a parent and not attached; RecyclerView adds the row itself.
                vh = new VHForAddress(mInflater.inflate(R.layout.navi_search_address_list_item, null, false), mContext, mListener);
                break;
            case TYPE_CLEAR_HISTORY:
                vh = new VHForClearHistory(mInflater.inflate(R.layout.navi_search_history_clear_item, null, false), mContext, mListener);
                break;
            default:
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the element, so the casts below match the holder made
        // for it as long as the list has not changed in between.
        int type = getItemViewType(position);
        Object entity = mList.get(position);
        switch (type) {
            case TYPE_HISTORY_SEARCH:
                VHForAddress vhForAddress = (VHForAddress) holder;
                vhForAddress.bindData((SuggestionSearchResult) entity);
                break;
            case TYPE_CLEAR_HISTORY:
                VHForClearHistory vhForClearHistory = (VHForClearHistory) holder;
                vhForClearHistory.bindData((ClearHistoryEntity) entity);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: [suggestion, suggestion, ClearHistoryEntity] gives types 1, 1, 2. An element of
        // any other class gets 0, which matches no case in the two methods above.
        int type = 0;
        Object entity = mList.get(position);
        if (entity instanceof ClearHistoryEntity) {
            type = TYPE_CLEAR_HISTORY;
        } else if (entity instanceof SuggestionSearchResult) {
            type = TYPE_HISTORY_SEARCH;
        }
        return type;
    }

}
