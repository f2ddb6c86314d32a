/*
 * Shows cars as a horizontal pager of cards with a row of indicator dots. onViewCreated builds the
 * adapter over mCarList, which the fragment and the adapter share, so setCarList refills that list
 * in place and rebuilds the dots. Page changes are forwarded to an outside listener and move the
 * selected dot. setPercent, setOnCarItemClickListener and setCarList all use the adapter or the
 * views, so they need onViewCreated to have run first.
 */
package com.alretia.tantan.iov.app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.widget.looppager.RecyclerViewPager;

import java.util.ArrayList;

public class IndexCarListFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    RecyclerViewPager mViewPager;
    @BindView(R.id.viewpager_indicator)
    LinearLayout mIndicatorLayout;
    private IndexCarListAdapter mAdapter;
    private RecyclerViewPager.OnPageChangedListener mPageChangedListener;

    public void setCanScroll(boolean canScroll) {
        mViewPager.setNestedScrolling(canScroll);
    }

    public void setPercent(float percent) {
        mAdapter.setPercent(percent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_car_list_fragment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init adapter
        mAdapter = new IndexCarListAdapter(mActivity, mCarList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);

        mViewPager.setTriggerOffset(0.5f);
        // Set fling factor.

        mViewPager.setFlingFactor(0.25f);
        mViewPager.setLayoutManager(layoutManager);
        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(boolean fromScroll, int oldPosition, int newPosition) {
                if (mPageChangedListener != null) {
                    mPageChangedListener.onPageChanged(fromScroll, oldPosition, newPosition);

                    // With one car no dots were created, so there is nothing to highlight.
                    if (mCarList.size() == 1) {
                        return;
                    }

                    // Dot index matches page index. Moving to page 2 of 3 selects the third dot
                    // and resets the other two.
                    for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
                        ImageView child = (ImageView) mIndicatorLayout.getChildAt(i);
                        if (i == newPosition) {
                            child.setImageResource(R.drawable.aiche_quan_sel);
                        } else {
                            child.setImageResource(R.drawable.aiche_quan_nor);
                        }
                    }
                }
            }
        });
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A tap on the pager as a whole reports null rather than a specific car.
                    listener.onCarItemClick(null);
                }
            }
        });

        mViewPager.scrollToPosition(0);
    }

    private ArrayList<CarInfoEntity> mCarList = new ArrayList<>();

    public void setCarList(ArrayList<CarInfoEntity> result) {
        // Null or empty input is ignored, so the previous cars and dots stay as they were.
        if (result == null || result.isEmpty()) {
            return;
        }
        // Cleared and refilled in place, not replaced, because the adapter holds this same list
        // object.
        mCarList.clear();
        mCarList.addAll(result);
        mAdapter.notifyDataSetChanged();

        mIndicatorLayout.removeAllViews();

        // A single car shows no dots, since the row was already emptied above.
        if (mCarList.size() == 1) {
            return;
        }

        // For example, three cars produce three dots. The first is marked selected, and each dot
        // has a 9 dp left margin.
        for (int i = 0; i < result.size(); i++) {
            ImageView imageView = new ImageView(mActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ViewUtils.dip2px(mActivity, 9);
            imageView.setImageResource(i == 0 ? R.drawable.aiche_quan_sel : R.drawable.aiche_quan_nor);

            mIndicatorLayout.addView(imageView, layoutParams);
        }
    }

    private IndexCarListHolder.OnCarItemClickListener listener;

    public void setOnCarItemClickListener(IndexCarListHolder.OnCarItemClickListener listener) {
        // Stored here for the pager-level tap and also passed to the adapter. The adapter then
        // rebinds every card so that cards already on screen pick up the new listener.
        this.listener = listener;
        mAdapter.setListener(listener);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnPageChangedListener(RecyclerViewPager.OnPageChangedListener pageChangedListener) {
        mPageChangedListener = pageChangedListener;
    }

    public int getCurrentPoi() {
        return mViewPager.getCurrentPosition();
    }

    public void scrollToFirst() {
        mViewPager.scrollToPosition(0);
    }

    public void scrollTo(String carId) {
        if (MyTextUtils.isEmpty(carId)) {
            return;
        }

        // The loop does not stop at a match, so with duplicate ids the last matching index is
        // scrolled to last. An id that matches nothing leaves the position unchanged.
        for (int i = 0; i < mCarList.size(); i++) {
            CarInfoEntity entity = mCarList.get(i);
            if (carId.equals(entity.getCarId())) {
                mViewPager.scrollToPosition(i);
            }
        }
    }
}
