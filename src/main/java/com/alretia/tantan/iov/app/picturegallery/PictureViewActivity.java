/*
 * Parses the comma-separated URL extra into a list and finishes at once when no URL remains.
 * Otherwise it hosts a PictureViewPager over PicturePagerAdapter pages. Pages register
 * OnScreenListeners here. On each touch-down the pager asks onTouchIntercept, which merges the
 * answers of all listeners. Each page change updates the index text and notifies every listener.
 */
package com.alretia.tantan.iov.app.picturegallery;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.picturegallery.adapter.PicturePagerAdapter;
import com.alretia.tantan.iov.app.picturegallery.adapter.PictureViewPager;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.util.MyTextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 图片显示页面：网页给出的图片地址（逗号分隔）逐张全屏显示，可左右翻页，点图片关闭
 */
public class PictureViewActivity extends BaseActivity
        implements IPictureViewActivity, PictureViewPager.OnInterceptTouchListener, ViewPager.OnPageChangeListener {

    /**
     * A set, so a listener added twice counts once. Pages add and remove themselves as they attach
     * and detach.
     */
    private final HashSet<OnScreenListener> mScreenListeners = new HashSet<>();
    private TextView mIndexTv;
    private int mCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_view_activity);
        mIndexTv = (TextView) findViewById(R.id.picture_view_index);

        List<String> urls = new ArrayList<>();
        String all = IntentExtra.getPictureShowUrls(getIntent());
        if (MyTextUtils.isNotEmpty(all)) {
            for (String url : all.split(",")) {
                // Blank pieces are skipped and the rest trimmed: "a, ,b" gives two pages, a and b.
                if (MyTextUtils.isNotBlank(url)) {
                    urls.add(url.trim());
                }
            }
        }
        if (urls.isEmpty()) {
            // Returns before the pager is set up, so no page or listener exists for an empty list.
            finish();
            return;
        }
        // Kept for the index text. The list is not changed after this.
        mCount = urls.size();

        PictureViewPager viewPager = (PictureViewPager) findViewById(R.id.picture_view_pager);
        viewPager.setOnInterceptTouchListener(this);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new PicturePagerAdapter(getFragmentManager(), urls.toArray(new String[0])));
        // Called by hand because the pager does not report its first page on setup. The index
        // shows 1/N from the start.
        onPageSelected(0);
    }

    @Override
    public void addScreenListener(OnScreenListener l) {
        mScreenListeners.add(l);
    }

    @Override
    public void removeScreenListener(OnScreenListener l) {
        mScreenListeners.remove(l);
    }

    @Override
    public void onPhotoViewClick() {
        finish();
    }

    @Override
    public PictureViewPager.InterceptType onTouchIntercept(float origX, float origY) {
        boolean left = false;
        boolean right = false;
        // Answers are OR-ed over all listeners: if any page says it can pan left, left drags go to
        // the picture.
        for (OnScreenListener l : mScreenListeners) {
            left |= l.onInterceptMoveLeft(origX, origY);
            right |= l.onInterceptMoveRight(origX, origY);
        }
        if (left && right) {
            return PictureViewPager.InterceptType.BOTH;
        } else if (left) {
            return PictureViewPager.InterceptType.LEFT;
        } else if (right) {
            return PictureViewPager.InterceptType.RIGHT;
        }
        return PictureViewPager.InterceptType.NONE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position is 0-based, so page 0 of 5 reads 1/5.
        mIndexTv.setText(String.format("%d/%d", position + 1, mCount));
        // Every registered page is notified, not only the new one, so pages next to the shown one
        // also lose their zoom.
        for (OnScreenListener l : mScreenListeners) {
            l.onViewActivated();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
