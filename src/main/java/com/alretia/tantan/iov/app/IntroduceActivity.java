/*
 * Shows a swipeable welcome sequence whose pages come from the resource ids that InitManager
 * supplies. Each id is inflated as a layout up front and served by LauncherPagerAdapter. A row of
 * dot images follows the selected page, and the enter button shows only on the last page. Tapping
 * enter opens login with the page info from the launching intent and closes this screen. Each
 * resume also clears unread message counts and cancels all shown notifications.
 */
package com.alretia.tantan.iov.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.config.InitManager;
import com.alretia.tantan.iov.app.push.NotifyManager;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 描述： app欢迎页面<br>
 */
public class IntroduceActivity extends BaseActivity {
    /**
     * Read once when the activity is created; the page count, the dot count and the last-page test
     * all depend on this list's size.
     */
    ArrayList<Integer> IMAGE_RES_IDS = InitManager.getInstance().getIntroduceResIds();
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Tracks the selected page; only onPageSelected updates it.
     */
    private int currentItem = 0;
    private LauncherPagerAdapter pagerAdapter;
    private LinearLayout mIndicator;
    private ViewPager mViewPager;
    private TextView mEnterBtn;
    private TextView title;
    private TextView name;
    private TextView content;
    Activity mActivity;

    private PageInfo mPageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.introduce_activity);
        hideBottomUiMenu();

        mEnterBtn = (TextView) findViewById(R.id.enter);
        // finish() after starting login keeps back navigation from returning to the welcome pages.
        mEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNav.user().startLogin(mActivity, IntentExtra.getPageInfo(getIntent()));
                finish();
            }
        });
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning here clears badges and
        // notifications again.
        NotifyManager.clearUnreadMsgNumber();
        AppHelper.getInstance().getNotificationController().cancelAllNotifications();
    }


    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // true makes the adapter treat every id as a layout to inflate rather than an image.
        pagerAdapter = new LauncherPagerAdapter(mActivity, IMAGE_RES_IDS, true);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.getCount();
        // The listener reads mIndicator, which is assigned a few lines below; that must happen
        // before any page change is delivered.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                // With three ids the enter button is visible only at position 2 and hidden at 0
                // and 1.
                if (IntroduceActivity.this.currentItem == IntroduceActivity.this.IMAGE_RES_IDS.size() - 1) {
                    ViewUtils.visible(mEnterBtn);
                } else {
                    ViewUtils.gone(mEnterBtn);
                }
                // Skips the dot update when there are no dots, such as with an empty id list.
                if (mIndicator.getChildCount() > 0) {
                    // Every dot is reset to the inactive image, then only the dot at position is
                    // marked active. This relies on the dot count matching the page count.
                    for (int i = 0; i < mIndicator.getChildCount(); i++) {
                        ((ImageView) mIndicator.getChildAt(i)).setImageResource(R.drawable.cur_icon_yuan_shebei);
                    }
                    ((ImageView) mIndicator.getChildAt(position)).setImageResource(R.drawable.cur_icon_yuan_a);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mIndicator = (LinearLayout) findViewById(R.id.viewpager_indicator);
        addTopIndicator();
    }

    /**
     * Builds one dot per adapter page, each 5dp from the previous one. Dot 0 starts active because
     * the pager opens on the first page. removeAllViews keeps repeated calls from adding extra
     * dots.
     */
    private void addTopIndicator() {
        mIndicator.removeAllViews();
        LinearLayout.LayoutParams lp;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ImageView view = new ImageView(mActivity);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ViewUtils.dip2px(mActivity, 5.0F);
            if (i == 0) {
                view.setImageResource(R.drawable.cur_icon_yuan_a);
            } else {
                view.setImageResource(R.drawable.cur_icon_yuan_shebei);
            }
            mIndicator.addView(view, lp);
        }
    }

    @Override
    protected boolean getTranslate() {
        return true;
    }

    /**
     * Builds every page view up front in the constructor and keeps them all. The pager only
     * attaches and detaches these same instances, so a page's state survives being swiped away and
     * back.
     */
    public static final class LauncherPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;
        protected Context mContext;
        protected ViewPager mViewPager;

        public LauncherPagerAdapter(Context contxt, ArrayList<Integer> resIds,
                                    boolean useLayoutRes) {
            this.mContext = contxt;
            views = new ArrayList<>();
            for (Integer integer : resIds) {
                views.add(getItemView(integer, useLayoutRes));
            }
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so matching is a plain
            // identity check.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the adapter keeps it so instantiateItem can attach it again.
            container.removeView(views.get(position));
        }

        /**
         * Created lazily on first use and shared by every ImageView page.
         */
        private ViewGroup.LayoutParams layoutParams;

        protected View getItemView(Integer resId, boolean useLayoutRes) {
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if (useLayoutRes) {
                // With a null root, the layout's own root layout parameters are not applied; the
                // pager sets the size.
                return View.inflate(mContext, resId, null);
            } else {
                ImageView view = new ImageView(mContext);
                view.setLayoutParams(layoutParams);
                // FIT_XY stretches the image to the full page and ignores its aspect ratio.
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setImageResource(resId);
                return view;
            }
        }
    }
}
