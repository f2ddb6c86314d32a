/*
 * A list-sized LinearLayout that shows a title, a located-address text and a spinner/icon pair
 * that swap visibility. startSearchLoc shows the spinner. endSearchLoc or refresh brings the icon
 * back. refresh also sets the address text and makes tapping it pass that entity to the listener.
 */
package com.alretia.tantan.iov.app.util.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.city.entity.CityProvinceEntity;

public class CityItemView extends LinearLayout {

    @BindView(R.id.search_progress)
    ProgressBar mSearchPro;

    @BindView(R.id.location_icon)
    ImageView mLocationIcon;

    @BindView(R.id.flow_address)
    TextView mFlowAdd;

    @BindView(R.id.location_index_tv)
    TextView mTextTitle;

    OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(CityProvinceEntity bean);
    }

    public CityItemView(Context context, String address, OnItemClickListener listener) {
        super(context);
        this.mListener = listener;
        init(address);
    }

    /**
     * This constructor skips init, so the bound fields and the listener stay null. The other
     * methods need the three-argument constructor.
     */
    public CityItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init(String address) {
        // The layout is inflated without a parent and then added. AbsListView.LayoutParams are
        // what a ListView expects of its children.
        View view = inflate(getContext(), R.layout.city_itme_layout, null);
        this.addView(view);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        // Binding uses the inflated child as the root, and it must come before the title is set.
        ButterKnife.bind(this, view);
        mTextTitle.setText(address);
    }

    public void startSearchLoc() {
        ViewUtils.visible(mSearchPro);
        ViewUtils.gone(mLocationIcon);
    }

    public void endSearchLoc() {
        ViewUtils.gone(mSearchPro);
        ViewUtils.visible(mLocationIcon);

    }

    public void refresh(final CityProvinceEntity bean) {
        ViewUtils.gone(mSearchPro);
        ViewUtils.visible(mLocationIcon);
        mFlowAdd.setText(bean.name);
        // Each refresh replaces the click listener with one that captures the new entity. Taps are
        // ignored while the listener is null.
        mFlowAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(bean);
                }
            }
        });
    }
}
