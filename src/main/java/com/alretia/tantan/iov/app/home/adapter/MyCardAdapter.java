/*
 * Shows the home screen's cards in a RecyclerView backed by a list of mixed objects. Each item's
 * runtime class picks its view type, which then picks both the holder and layout built in
 * onCreateViewHolder and the cast used in onBindViewHolder.
 */
package com.alretia.tantan.iov.app.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.home.data.CarStatusIndexData;
import com.alretia.tantan.iov.app.home.holder.CarStatusHolder;
import com.alretia.tantan.iov.app.home.holder.DynamicCardHolder;
import com.alretia.tantan.iov.app.webserver.result.user.IndexDynamicCard;

import java.util.ArrayList;

public class MyCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_CAR_STATUS = 1001;
    public static final int TYPE_DYNAMIC_CARD = 1002;
    public static final int TYPE_ERROR = -1;

    private final Context mContext;
    /**
     * Items of any class may be stored, but only CarStatusIndexData and IndexDynamicCard map to a
     * card type; setData may set null, which getItemCount treats as zero items.
     */
    private ArrayList<Object> mData = new ArrayList<>();
    private final LayoutInflater mInflater;

    public MyCardAdapter(Activity context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Keeps the caller's list reference instead of copying it, then redraws every row.
     */
    public void setData(ArrayList<Object> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Classifies by instanceof, so a null item or any other class yields TYPE_ERROR.
        Object data = mData.get(position);
        if (data instanceof CarStatusIndexData) {
            return TYPE_CAR_STATUS;
        } else if (data instanceof IndexDynamicCard) {
            return TYPE_DYNAMIC_CARD;
        } else {
            return TYPE_ERROR;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_CAR_STATUS:
                // The layout is inflated with no parent, so the RecyclerView does not resolve its
                // root layout params.
                holder = new CarStatusHolder(mContext,
                        mInflater.inflate(R.layout.car_status_item, null, false));
                break;
            case TYPE_DYNAMIC_CARD:
                holder = new DynamicCardHolder(mContext,
                        mInflater.inflate(R.layout.dynamic_index_card_item, null, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the same item so each cast below matches the holder built for
        // that type.
        int type = getItemViewType(position);
        Object data = mData.get(position);
        switch (type) {
            case TYPE_CAR_STATUS:
                ((CarStatusHolder) holder).setView((CarStatusIndexData) data);
                break;
            // Dynamic cards also receive their adapter position.
            case TYPE_DYNAMIC_CARD:
                ((DynamicCardHolder) holder).setView(
                        (IndexDynamicCard) data,
                        position);
                break;
            default:
                break;
        }
    }
}
