/*
 * Shows one address row, with the city on a second line and the name either from the entry's key
 * string or from a reverse lookup through AddressLoader. The lookup runs only when the key string
 * is empty and the entry has a location. Because holders are reused, the lookup result is written
 * only if the holder still shows the entry that asked for it. Clicks report the current adapter
 * position to the listener.
 */
package com.alretia.tantan.iov.app.navigation.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.AddressLoader;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.TextAware;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.assist.FailReason;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.listener.AddressLoadingListener;
import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;
import com.alretia.tantan.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.RecyclerViewItemClickListener;

/**
 * 历史搜索记录，提示列表item 地址
 */

public class VHForAddress extends RecyclerView.ViewHolder {

    @BindView(R.id.name)
    TextView mNameTextView;

    @BindView(R.id.address_tv)
    TextView mAddressTextView;

    /**
     * The whole row is the click target.
     */
    private View mItemView;
    private SuggestionSearchResult mEntity;
    private RecyclerViewItemClickListener mListener;


    public VHForAddress(View itemView, Context context, RecyclerViewItemClickListener listener) {
        super(itemView);
        this.mItemView = itemView;
        mListener = listener;
        // Fills the two annotated TextViews; this must happen before bindData touches them.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(SuggestionSearchResult data) {
        // A null entry leaves the row showing whatever it showed before.
        if (data == null) {
            return;
        }
        mEntity = data;

        //设置地址
        String city = mEntity.getCity();
        // With no city the address line is hidden; the else branch makes it visible again, since a
        // reused holder may have hidden it.
        if (TextUtils.isEmpty(city)) {
            ViewUtils.gone(mAddressTextView);
        } else {
            mAddressTextView.setText(city);
            mAddressTextView.setVisibility(View.VISIBLE);
        }

        //设置名称
        String name = mEntity.getKeyString();
        if (MyTextUtils.isNotEmpty(name)) {
            mNameTextView.setText(name);
        } else {
            if (mEntity.getLocation() != null) {
                // Captured so the callback can tell whether the holder has since been rebound.
                final SuggestionSearchResult requested = mEntity;
                // The coordinates are passed as BD09_LL.
                AddressLoader.getInstance().loadAddress(mEntity.getLocation().latitude, mEntity.getLocation().longitude, CoordinateType.BD09_LL,
                        new AddressLoadingListener() {
                            @Override
                            public void onLoadingStarted(double latitude, double longitude, CoordinateType type, TextAware textAware) {

                            }

                            @Override
                            public void onLoadingFailed(double latitude, double longitude, CoordinateType type, TextAware textAware, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(double latitude, double longitude, CoordinateType type, TextAware textAware, CharSequence data) {
                                // Example: the holder binds entry A and starts a lookup, then is
                                // rebound to entry B; when A's address arrives mEntity is B, so
                                // the text is dropped.
                                if (mEntity == requested) {
                                    mNameTextView.setText(data);
                                }
                            }

                            @Override
                            public void onLoadingCancelled(double latitude, double longitude, CoordinateType type, TextAware textAware) {

                            }
                        });
            }
        }
        // The position is read at click time, so moves since binding are reflected; it can be
        // RecyclerView.NO_POSITION if the row was removed.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(getAdapterPosition());
                }
            }
        });
    }
}
