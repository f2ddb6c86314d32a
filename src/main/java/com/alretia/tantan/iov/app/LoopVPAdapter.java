package com.alretia.tantan.iov.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless pager over a list: the pages are the items with a copy of the last item in front and a
 * copy of the first item behind (count = size + 2). The adapter sets itself on the pager, starts
 * on page 1 (the first item), and when the pager comes to rest on a copy it jumps without
 * animation to the item the copy stands for.
 */
public abstract class LoopVPAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {
    protected Context mContext;
    private final List<T> mData = new ArrayList<>();
    private final ViewPager mViewPager;
    private int mCurrentPosition;

    public LoopVPAdapter(Context context, ArrayList<T> data, ViewPager viewPager) {
        mContext = context;
        mViewPager = viewPager;
        if (data != null) {
            mData.addAll(data);
        }
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
        if (!mData.isEmpty()) {
            mCurrentPosition = 1;
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * The view of one page; a new view on every call.
     */
    protected abstract View getItemView(T item);

    @Override
    public int getCount() {
        return mData.isEmpty() ? 0 : mData.size() + 2;
    }

    private T itemAt(int position) {
        int size = mData.size();
        if (position == 0) {
            return mData.get(size - 1);
        } else if (position == size + 1) {
            return mData.get(0);
        }
        return mData.get(position - 1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(itemAt(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state != ViewPager.SCROLL_STATE_IDLE || mData.isEmpty()) {
            return;
        }
        if (mCurrentPosition == 0) {
            mViewPager.setCurrentItem(mData.size(), false);
        } else if (mCurrentPosition == mData.size() + 1) {
            mViewPager.setCurrentItem(1, false);
        }
    }
}
