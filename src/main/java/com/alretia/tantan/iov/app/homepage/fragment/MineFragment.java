/*
 * Shows the signed-in user's profile page: avatar, nickname, membership state, balance, stone
 * counts, order count, a banner carousel and a set of entries that open web pages or other
 * screens. onViewCreated fills the views from the cached login user and requests banners. A
 * non-empty banner response builds the pager and starts a single-thread scheduler that advances
 * currentItem and posts to the handler, which then moves the pager on its own thread. The
 * lifecycle callbacks start and stop that scheduler, and showing the fragment again refetches user
 * info and redraws. Scrolling fades a fixed title bar from transparent to opaque white.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.com.makeramen.rounded.RoundedImageView;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.LoopVPAdapter;
import com.alretia.tantan.iov.app.config.EnvConfig;
import com.alretia.tantan.iov.app.homepage.HomeActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.AmountUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.three.MineBanner;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.EntryJumpUrlTask;
import com.alretia.tantan.iov.app.webserver.task.GetUserInfoTask;
import com.alretia.tantan.iov.app.webserver.task.MineBannerTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.webview.data.GoZoomDataUtils;
import com.alretia.tantan.iov.app.widget.NotifyingScrollView;
import com.alretia.tantan.iov.app.widget.viewpager.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MineFragment extends BaseFragment {

    @BindView(R.id.user_icon)
    RoundedImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.my_quan_yi)
    ImageView quanYiIcon;
    @BindView(R.id.quan_yi_time)
    TextView quanYiTime;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.stone)
    TextView stone;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.ad)
    View adView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.viewpager_b)
    LinearLayout mIndicator;

    @BindView(R.id.title_layout_mine)
    View title_layout;
    @BindView(R.id.title_mine)
    TextView title;
    @BindView(R.id.scroll_layout)
    NotifyingScrollView mScrollView;
    @BindView(R.id.start_h5)
    Button mStartH5;
    @BindView(R.id.h5_add)
    EditText mH5Daa;
    @BindView(R.id.total_stone)
    TextView totalStone;
    @BindView(R.id.used_stone)
    TextView usedStone;

    /**
     * Built in initViewPager, and addTopIndicator reads its page count, so it must be assigned
     * before the indicator is drawn.
     */
    private LauncherPagerAdapter pagerAdapter;
    /**
     * startPlay creates a new executor each time it runs. stopPlay shuts it down but keeps the
     * reference.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Written by the scheduler thread in SlideShowTask and by onPageSelected on the main thread,
     * both inside synchronized(mViewPager). It is volatile so the handler reads the latest index
     * without taking the lock.
     */
    private volatile int currentItem = 0;

    /**
     * Cached login user. While it is null, initView leaves every profile view unchanged.
     */
    private UserInfoEntity mUserInfoEntity;
    /**
     * Holds one banner picture URL per banner, in response order. It is replaced on each non-empty
     * banner load, handed to the adapter, and its size bounds the auto-advance index.
     */
    ArrayList<String> IMAGE_RES_IDS = new ArrayList<>();
    /**
     * Kept so that a click, which only reports a picture URL, can be matched back to its banner's
     * openUrl and jumpType.
     */
    private ArrayList<MineBanner> mMineBanners;

    /**
     * Copies each banner's picUrl in order. Inserting at index i is the same as appending, because
     * the list grows by one each pass. For example, two banners give [pic0, pic1]. loadAd only
     * calls this with a non-null, non-empty list.
     */
    public ArrayList<String> getIntroduceResIds(ArrayList<MineBanner> list) {
        ArrayList<String> listString = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listString.add(i, list.get(i).picUrl);
        }
        return listString;
    }


    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Fills every @BindView field from the inflated view, so no bound view may be touched
        // before this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the stored user so the page has content at once, before any network refresh from
        // onVisible.
        mUserInfoEntity = AppHelper.getInstance().getUserData().getLoginUserData();
        initView();
        loadAd();
        // The manual URL field and its button are shown only when the environment is not release.
        if (EnvConfig.getEnvType() != EnvConfig.RELEASE) {
            ViewUtils.visible(mStartH5, mH5Daa);
        } else {
            ViewUtils.gone(mStartH5, mH5Daa);
        }

        // Title bar and title text start fully transparent, and the scroll listener below raises
        // their alpha.
        title_layout.setBackgroundColor(Color.argb(0, 255, 255, 255));
        title.setTextColor(title.getTextColors().withAlpha(0));
        // The bar is the status bar height plus 48dp, and the scroll content is padded by that
        // plus 10dp so it starts below the overlaid bar. For example, a 72px status bar at density
        // 3 gives a 216px bar and 246px padding.
        title_layout.getLayoutParams().height = ViewUtils.getStatusBarHeight(mActivity) + ViewUtils.dip2px(48);
        int paddingTop = ViewUtils.getStatusBarHeight(mActivity) + ViewUtils.dip2px(48) + ViewUtils.dip2px(10);
        mScrollView.setPadding(0, paddingTop, 0, 0);
        mScrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Negative offsets are ignored, so overscroll never produces a negative alpha.
                if (t < 0) {
                    return;
                }
                int height = title_layout.getHeight();
                // Alpha grows in proportion to the offset until it reaches the bar height. For
                // example, t = 108 with height 216 gives 0.5 × 255 = 127.5, which the int cast
                // truncates to 127. Beyond the bar height the bar stays fully opaque white.
                if (t <= height) {
                    int alpha = (int) (new Float(t) / new Float(height) * 255);
                    title.setTextColor(title.getTextColors().withAlpha(alpha));
                    title_layout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                } else {
                    title.setTextColor(title.getTextColors().withAlpha(255));
                    title_layout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }
        });
    }


    private void loadAd() {
        UserWebService.getInstance().mineBanner(true, new MyAppServerCallBack<MineBannerTask.ResJO>() {

            @Override
            public void onSucceed(MineBannerTask.ResJO resJO) {
                if (resJO != null && resJO.list != null && !resJO.list.isEmpty()) {
                    // Both lists are stored and adView is made visible before initViewPager. The
                    // adapter and click listener read the lists, and startPlay, which
                    // initViewPager calls last, does nothing unless adView is visible.
                    mMineBanners = resJO.list;
                    ViewUtils.visible(adView);
                    IMAGE_RES_IDS = getIntroduceResIds(resJO.list);
                    initViewPager();
                } else {
                    ViewUtils.gone(adView);
                }
            }

            @Override
            public void onError(int code, String error) {
                // On a server error or a network failure the carousel is hidden, which also keeps
                // startPlay from scheduling anything.
                ViewUtils.gone(adView);
            }

            @Override
            public void onFailed(Throwable e) {
                ViewUtils.gone(adView);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown through a show/hide transaction; becoming visible again
        // triggers a profile refresh.
        if (!hidden) {
            Log.e("LIU", "MineFragment  onHiddenChanged show");
            onVisible();
        } else {
            Log.e("LIU", "MineFragment  onHiddenChanged hide");
        }
    }

    public void onVisible() {
        // On success the view reads the user from AppHelper rather than from resJO. Errors and
        // failures are ignored, so the previous values stay on screen.
        UserWebService.getInstance().getUserInfo(true, new MyAppServerCallBack<GetUserInfoTask.ResJO>() {
            @Override
            public void onSucceed(GetUserInfoTask.ResJO resJO) {
                mUserInfoEntity = AppHelper.getInstance().getUserData().getLoginUserData();
                initView();
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });
    }


    private void initView() {
        if (mUserInfoEntity != null) {
            ImageLoaderHelper.displayAvatar(mUserInfoEntity.getUserIcon(), userIcon);
            userName.setText(mUserInfoEntity.getUserNickName());
            // An active membership shows the active icon plus the expiry date formatted yyyy/MM/dd
            // with "到期". Otherwise the plain icon is shown and the date text is cleared.
            if (mUserInfoEntity.isUserStatus()) {
                quanYiIcon.setImageResource(R.drawable.my_quanyi_nor);
                quanYiTime.setText(String.format("%s到期", TimeUtils.getDate(mUserInfoEntity.getUserExpirationDate(), "yyyy/MM/dd")));
            } else {
                quanYiIcon.setImageResource(R.drawable.my_quanyi_putong);
                quanYiTime.setText("");
            }
            // The money value passes through AmountUtils.changeF2Y before it is displayed.
            money.setText(AmountUtils.changeF2Y(mUserInfoEntity.getMoney()));
            stone.setText(mUserInfoEntity.getStone());
            totalStone.setText(mUserInfoEntity.getCumulativeStone());
            usedStone.setText(mUserInfoEntity.getUsedStone());
            order.setText(mUserInfoEntity.getOrderNum());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the banners may not have arrived yet, so adView may not be visible
        // and nothing starts. initViewPager calls startPlay once the banners load.
        startPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause, stop and destroy all call stopPlay. Calling shutdown again on an executor that is
        // already shut down has no effect.
        stopPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlay();
    }

    private void startPlay() {
        if (adView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Shuts down any previous scheduler first, so repeated resumes do not leave several timers
        // advancing the pager.
        stopPlay();
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The initial delay is 0, so the first advance happens immediately, and later advances
        // follow every 5 seconds.
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 0, 5, TimeUnit.SECONDS);
    }

    private void stopPlay() {
        if (adView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (scheduledExecutorService != null) {
            // shutdown stops future runs but does not interrupt a task that is already running, so
            // one last advance may still be posted.
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * Runs on the executor thread, where views must not be touched. It only computes the next
     * index and posts an empty message for the handler. For example, with 3 URLs and currentItem
     * 2, (2 + 1) % 3 wraps to 0.
     */
    private class SlideShowTask implements Runnable {

        @Override
        public void run() {
            synchronized (mViewPager) {
                currentItem = (currentItem + 1) % IMAGE_RES_IDS.size();
                handler.obtainMessage().sendToTarget();
            }
        }

    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment. handleMessage ignores the message contents and reads currentItem.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mViewPager.setCurrentItem(currentItem);
        }
    };


    /**
     * Replaces ViewPager's private mScroller field through reflection with a FixedSpeedScroller
     * using an accelerating interpolator, so page switches use the duration set below. If the
     * field cannot be found or set, the stack trace is printed and the default scroller remains.
     */
    private void initViewPager() {
        // Scroller
        try {
            Field fieldScroller;
            fieldScroller = ViewPager.class.getDeclaredField("mScroller");
            fieldScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext(),
                    new AccelerateInterpolator());
            fieldScroller.set(mViewPager, scroller);
            scroller.setmDuration(500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        pagerAdapter = new LauncherPagerAdapter(mActivity, IMAGE_RES_IDS, mViewPager);
        pagerAdapter.setImageClickListener(new LauncherPagerAdapter.ImageClickListener() {
            @Override
            public void imageClick(String url) {
                // Matches the clicked URL against every banner's picUrl and skips banners without
                // an openUrl. jumpType 2 opens the link externally through a chooser; any other
                // type opens it in the in-app web view.
                if (mMineBanners != null && !mMineBanners.isEmpty()) {
                    for (MineBanner entity : mMineBanners) {
                        if (url.equals(entity.picUrl) && MyTextUtils.isNotEmpty(entity.openUrl)) {
                            switch (entity.jumpType) {
                                case 2:
                                    Uri uri = Uri.parse(entity.openUrl);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    mActivity.startActivity(Intent.createChooser(intent, "请选择"));
                                    break;
                                default:
                                    ActivityNav.common().startCommonWebView(mActivity, entity.openUrl, null);
                                    break;
                            }
                        }
                    }
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                synchronized (mViewPager) {
                    currentItem = position;
                }
                // Indicator children 0 and last are never recolored. The others are reset to gray,
                // and the selected one turns green unless it is an end position. For example, with
                // 5 children and position 2 selected, child 2 is green and children 1 and 3 are
                // gray.
                if (mIndicator.getChildCount() > 0) {
                    for (int j = 0; j < mIndicator.getChildCount(); j++) {
                        if (j != 0 && j != mIndicator.getChildCount() - 1) {
                            ((ImageView) mIndicator.getChildAt(j)).setImageResource(R.drawable.gray_dot);
                        }
                    }
                    if (position != 0 && position != mIndicator.getChildCount() - 1) {
                        ((ImageView) mIndicator.getChildAt(position)).setImageResource(R.drawable.green_dot);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        addTopIndicator();
        startPlay();
    }

    /**
     * A static nested class, so it keeps no reference to the fragment. It builds one rounded image
     * view per URL and reports clicks with that URL.
     */
    private static final class LauncherPagerAdapter extends LoopVPAdapter<String> {
        private ViewGroup.LayoutParams layoutParams;
        private ImageClickListener mImageClickListener;

        public LauncherPagerAdapter(Context context, ArrayList<String> resIds, ViewPager pager) {
            super(context, resIds, pager);
        }

        @Override
        protected View getItemView(final String data) {
            // Created once and shared by every page view the adapter builds.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            RoundedImageView imageView = new RoundedImageView(mContext);
            // Corners are rounded by 8dp, and FIT_XY stretches the picture to fill the page
            // without keeping its aspect ratio.
            imageView.setCornerRadius(new Float(ViewUtils.dip2px(8)));
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoaderHelper.displayIcon(data, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored until setImageClickListener has been called.
                    if (mImageClickListener != null) {
                        mImageClickListener.imageClick(data);
                    }
                }
            });
            return imageView;
        }

        public interface ImageClickListener {
            void imageClick(String url);
        }

        public void setImageClickListener(ImageClickListener mImageClickListener) {
            this.mImageClickListener = mImageClickListener;
        }
    }

    /**
     * Adds one 5dp square dot per adapter page with a 5dp left margin. Index 1 starts green, the
     * first and last views get no image, and all others are gray. For example, a count of 4 gives
     * [blank, green, gray, blank]. pagerAdapter must already be set.
     */
    private void addTopIndicator() {
        mIndicator.removeAllViews();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            ImageView imageView = new ImageView(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.dip2px(5), ViewUtils.dip2px(5));
            params.leftMargin = ViewUtils.dip2px(mActivity, 5.0F);
            if (i == 1) {
                imageView.setImageResource(R.drawable.green_dot);
            } else {
                if (i != 0 && i != pagerAdapter.getCount() - 1) {
                    imageView.setImageResource(R.drawable.gray_dot);
                }
            }
            mIndicator.addView(imageView, params);
        }
    }


    @OnClick({R.id.money_layout})
    void money_layout() {
        ActivityNav.user().startMyMoneyActivity(mActivity);
    }

    @OnClick({R.id.stone_layout})
    void stone_layout() {
        ActivityNav.common().startCommonWebView(mActivity, 3, WebViewUrl.STAR_INDEX, null);
    }

    @OnClick({2131298010, 2131298011})
    void stone_detail() {
        ActivityNav.common().startCommonWebView(mActivity, 3, WebViewUrl.STONE_DETAIL, null);
    }

    @OnClick({R.id.order_layout})
    void order_layout() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.ORDER_LIST, null);
    }

    @OnClick({R.id.gong_ju})
    void gong_ju() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.MOVE_CAR, null);
    }

    @OnClick({R.id.jing_ji})
    void jing_ji() {
        ActivityNav.common().startCommonWebView(mActivity, 3, WebViewUrl.CONTRACTS, null);
    }

    @OnClick({R.id.my_quan_yi})
    void my_quan_yi() {
        ActivityNav.common().startCommonWebView(mActivity, 3, WebViewUrl.RIGHTS, null);
    }

    @OnClick({R.id.invite})
    void invite() {
        ActivityNav.common().startCommonWebView(mActivity, 3, WebViewUrl.INVITE, null);
    }

    @OnClick({R.id.service})
    void service() {
        ActivityNav.common().startCommonWebView(mActivity, 3, WebViewUrl.FEEDBACK, null);
    }

    @OnClick({R.id.ablout})
    void ablout() {
        ActivityNav.common().startCommonWebView(mActivity, 3, WebViewUrl.ABOUT, null);
    }

    @OnClick({R.id.setting})
    void setting() {
        ActivityNav.user().startSetting(mActivity, null);
    }

    /**
     * Tapping either the avatar or the nickname opens the user info screen.
     */
    @OnClick({R.id.user_icon, R.id.user_name})
    void userInfo() {
        ActivityNav.user().startUserInfoActivity(mActivity);
    }

    @OnClick({R.id.car_control})
    void carControl() {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("pushscheme://app.example/notify?"))
                .putExtra("messageId", "1217018082411778050")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Log.e("liu_intentUri", intent.toUri(Intent.URI_INTENT_SCHEME));
        // Navigation goes to the car control screen.
        ActivityNav.car().startCarControlActivity(mActivity);
    }

    @OnClick({R.id.banner})
    void banner() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.BANNER, mPageInfo);
    }

    @OnClick({R.id.che_xian})  // 车险
    void che_xian() {
        ((HomeActivity) mActivity).getBlockDialog().show();
        // A blocking dialog is shown before the request, and each of the three callbacks dismisses
        // it. Casting mActivity to HomeActivity requires this fragment to be hosted in
        // HomeActivity.
        CarWebService.getInstance().cheXian(true, new MyAppServerCallBack<EntryJumpUrlTask.ResJO>() {
            @Override
            public void onSucceed(EntryJumpUrlTask.ResJO resJO) {
                ((HomeActivity) mActivity).getBlockDialog().dismiss();
                // A response without a URL only closes the dialog and opens nothing.
                if (resJO != null && MyTextUtils.isNotEmpty(resJO.url)) {
                    GoZoomDataUtils.openUrl(mActivity, resJO.url, "jump_mode_normal");
                }
            }

            @Override
            public void onError(int code, String error) {
                ((HomeActivity) mActivity).getBlockDialog().dismiss();
                // A server error shows the server's message, while a network failure shows a
                // generic error toast.
                ToastUtils.showFailure(mActivity, error);
            }

            @Override
            public void onFailed(Throwable e) {
                ((HomeActivity) mActivity).getBlockDialog().dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.start_h5)
    void startH5() {
        // Reads the manually entered address, which is reachable only outside release builds.
        // Blank input shows a toast and returns without navigating.
        String url = mH5Daa.getText().toString().trim();
        if (MyTextUtils.isEmpty(url)) {
            ToastUtils.show(mActivity, "输入不正确");
            return;
        }
        ActivityNav.common().startCommonWebView(mActivity, url, mPageInfo);
    }
}
