package com.alretia.tantan.iov.app.activity.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import com.alretia.tantan.iov.app.home.MainPagerAdapter;

import java.util.List;

/**
 * Pager of the given framework fragments, in list order.
 */
public class FPagerAdapter extends MainPagerAdapter {

    public FPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        setList(fragments);
    }
}
