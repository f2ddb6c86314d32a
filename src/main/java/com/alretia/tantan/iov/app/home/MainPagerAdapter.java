/*
 * Pager adapter that gathers the pager's add, attach and detach calls for one update into a single
 * fragment transaction, committed in finishUpdate. Only the primary page has its menu visible.
 * setList replaces the pages and notifies the pager.
 */
package com.alretia.tantan.iov.app.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of framework fragments for a ViewPager. Every page stays in the fragment manager once
 * added; a page that leaves the pager's window is only detached, so its state is kept.
 */
public class MainPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private final List<Fragment> mList = new ArrayList<>();
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public MainPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public void setList(List<Fragment> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = mList.get(position);
        if (fragment.isAdded()) {
            mCurTransaction.attach(fragment);
        } else {
            // The tag joins the container id and the position, so container 7 at position 2 gives
            // page:7:2.
            mCurTransaction.add(container.getId(), fragment, "page:" + container.getId() + ":" + position);
        }
        // Non-primary pages start with the menu hidden until setPrimaryItem shows it.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detaching removes the view but keeps the fragment in the manager, so instantiateItem can
        // attach it again later.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
            }
            fragment.setMenuVisibility(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            // Running the transaction at once puts the fragment views in place before the pager
            // calls isViewFromObject.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
