/*
 * Clear-history row that shows either the clear control or a cannot-clear view, depending on
 * whether history is empty. A tap on the clear control reports the row's adapter position to the
 * listener.
 */
package com.alretia.tantan.iov.app.navigation.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.navigation.entity.ClearHistoryEntity;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.RecyclerViewItemClickListener;

/**
 * 历史清空的viewHolder
 */

public class VHForClearHistory extends RecyclerView.ViewHolder {

    @BindView(R.id.clear)
    View mClearView;

    @BindView(R.id.cannot_clear)
    View mNotClearView;

    private ClearHistoryEntity mEntity;

    private RecyclerViewItemClickListener mListener;

    public VHForClearHistory(View itemView, Context context, RecyclerViewItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mListener = listener;
    }

    public void bindData(ClearHistoryEntity data) {
        if (data == null) {
            return;
        }
        mEntity = data;

        // Exactly one of the two views is visible after each bind; reused holders are switched
        // both ways.
        if (mEntity.mIsEmpty) {
            ViewUtils.visible(mNotClearView);
            ViewUtils.gone(mClearView);
        } else {
            ViewUtils.visible(mClearView);
            ViewUtils.gone(mNotClearView);
        }
    }

    /**
     * Only the clear view triggers this; with no listener the tap is ignored.
     */
    @OnClick(R.id.clear)
    void onClear() {
        if (mListener != null) {
            mListener.onItemClick(getAdapterPosition());
        }
    }

}
