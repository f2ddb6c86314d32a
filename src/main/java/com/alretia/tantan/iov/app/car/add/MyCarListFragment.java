/*
 * Shows the user's cars as a horizontal, snapping RecyclerViewPager and lets the host fill the
 * list, react to clicks and page changes, jump to a car and pass drop animation events to the
 * adapter. The adapter and pager are set up in onViewCreated, so setCarList,
 * setOnCarItemClickListener, setAnimEvent and the scroll methods need the view to exist first.
 * mCarList is the one list shared with the adapter, and updates replace its contents in place and
 * notify.
 */
package com.alretia.tantan.iov.app.car.add;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.event.DropDownEvent;
import com.alretia.tantan.iov.app.event.DropUpEvent;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.widget.looppager.RecyclerViewPager;

import java.util.ArrayList;

public class MyCarListFragment extends BaseFragment {

    /**
     * The same instance the adapter reads, so it must be refilled, never reassigned.
     */
    private ArrayList<CarInfoEntity> mCarList = new ArrayList<>();
    private MyCarListAdapter mAdapter;
    private CarListHolder.OnCarItemClickListener listener;
    /**
     * Read on every page change, so it can be set before or after the view exists; null means page
     * changes are ignored.
     */
    private RecyclerViewPager.OnPageChangedListener mPageChangedListener;

    @BindView(R.id.view_pager)
    RecyclerViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_car_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new MyCarListAdapter(mActivity, mCarList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);

        mViewPager.setTriggerOffset(0.5f);
        mViewPager.setFlingFactor(0.25f);

        mViewPager.setLayoutManager(layoutManager);

        mViewPager.setAdapter(mAdapter);

        mViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(boolean forward, int fromPage, int toPage) {
                if (mPageChangedListener != null) {
                    mPageChangedListener.onPageChanged(forward, fromPage, toPage);
                }
            }
        });
        mViewPager.scrollToPosition(0);
    }

    public void setCarList(ArrayList<CarInfoEntity> carList) {
        // Null or empty input is ignored, so the old cars stay on screen and this method cannot
        // empty the list.
        if (carList == null || carList.isEmpty()) {
            return;
        }
        mCarList.clear();
        mCarList.addAll(carList);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnCarItemClickListener(CarListHolder.OnCarItemClickListener listener) {
        // Rebinding every row hands the new listener to holders that are already on screen.
        mAdapter.setListener(listener);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnPageChangedListener(RecyclerViewPager.OnPageChangedListener listener) {
        this.mPageChangedListener = listener;
    }

    public int getCurrentPoi() {
        return mViewPager.getCurrentPosition();
    }

    public void scrollToFirst() {
        mViewPager.scrollToPosition(0);
    }

    /**
     * carId must not be null, since equals is called on it. Every matching position gets a scroll
     * call in turn, and nothing happens when no car matches.
     */
    public void scrollTo(String carId) {
        for (int i = 0; i < mCarList.size(); i ++) {
            CarInfoEntity carInfoEntity = mCarList.get(i);
            if (carId.equals(carInfoEntity.getCarId())) {
                mViewPager.scrollToPosition(i);
            }
        }
    }

    public void setAnimEvent(DropDownEvent event) {
        mAdapter.setAnimEvent(event);
    }

    public void setAnimEvent(DropUpEvent event) {
        mAdapter.setAnimEvent(event);
    }

    public void replyImage() {
        // Side padding animates from 0 up to 10 dp in pixels, and the duration in ms is three
        // times that pixel value. For example, at 30 px it runs 90 ms and sits at 15 px per side
        // halfway.
        float padding = ViewUtils.dip2px(mActivity, 10.0f);
        ValueAnimator flipAnim = ObjectAnimator.ofFloat(0, 1)
                .setDuration((long) (padding * 3));
        flipAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mViewPager.setPadding((int) (padding * value), 0,
                        (int) (padding * value), 0);
            }
        });
        flipAnim.start();
    }

    /**
     * Padding shrinks as slideOffset grows and is clamped at zero. With a 30 px base, an offset of
     * 12 gives 18 px per side and an offset of 40 gives 0.
     */
    private void setZoom(float slideOffset) {
        if (ViewUtils.dip2px(mActivity, 10.0f) - slideOffset < 0) {
            mViewPager.setPadding(0, 0, 0, 0);
        } else {
            mViewPager.setPadding((int) (ViewUtils.dip2px(mActivity, 10.0f) - slideOffset), 0,
                    (int) (ViewUtils.dip2px(mActivity, 10.0f) - slideOffset), 0);
        }
    }
}
