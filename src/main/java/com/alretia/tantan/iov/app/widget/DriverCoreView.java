/*
 * Inflates a driving-score card with an arc gauge and numeric score, a two-page fragment pager
 * with two dot indicators, and a six-page pager of explanatory text with a dot row that follows
 * the selected page. The constructor inflates and binds the layout, reads one styled attribute
 * that can hide the text pager, and fills the title with the car's creation date. initViewPager
 * must be called before setData or showError, because those pass data to the two fragments it
 * creates. Tapping the title row opens a tip popup that is created on first use.
 */
package com.alretia.tantan.iov.app.widget;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.adapter.FPagerAdapter;
import com.alretia.tantan.iov.app.activity.fragment.ReportProFragment;
import com.alretia.tantan.iov.app.activity.fragment.ReportRadarFragment;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.ui.progress.ArcProgress;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.three.RadarEntity;

import java.util.ArrayList;
import java.util.List;

public class DriverCoreView extends RelativeLayout {

    /**
     * Number of explanation pages that LauncherPagerAdapter builds; getItemView has a text case
     * for each index 0–5.
     */
    private static final int PAGER_NUM = 6;
    @BindView(R.id.arc_progress)
    ArcProgress mArcProgress;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ReportProFragment mReportProFragment;
    private ReportRadarFragment mReportRadarFragment;
    /**
     * Fragment pages in order, profile first and radar second; initViewPager appends to this list.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FPagerAdapter mFPagerAdapter;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.dot_1)
    ImageView dot_1;
    @BindView(R.id.dot_2)
    ImageView dot_2;
    @BindView(R.id.icon_question)
    View icon_question;
    @BindView(R.id.coin_title_layout)
    View coin_title_layout;
    @BindView(R.id.coin_title)
    TextView coin_title;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.view_pager_2)
    ViewPager mViewPager2;
    @BindView(R.id.viewpager_indicator)
    LinearLayout mIndicator;
    /**
     * Created on the first tap of the title row and reused after that.
     */
    private PopupWindow mPopup;
    private LauncherPagerAdapter pagerAdapter;

    public DriverCoreView(Context context) {
        this(context, null);
    }

    public DriverCoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverCoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's views to this RelativeLayout and
        // returns it, so ButterKnife binds the annotated fields against the view itself.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.driver_core_view, this));

        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.DriverCoreView, defStyleAttr, 0);

        // Reads the first attribute of the DriverCoreView styleable by index; an unset attribute
        // gives -1, which leaves every view visible.
        int init = a.getInt(0, -1);

        // Only the value 2 changes anything: it hides the explanation pager, its divider, its dot
        // row and the title row.
        switch (init) {
            case 2:
                ViewUtils.gone(mViewPager2, line, mIndicator, coin_title_layout);
                break;
        }

        // Looks up the current user's car, whose creation time feeds the title below.
        CarInfoEntity carInfoEntity = AppHelper.getInstance().getCarListData().getCar(AppHelper.getInstance().getUserId());

        // Puts the creation time, formatted as year, month and day, in front of a fixed label
        // about the accumulated score; setCoreTitle can replace this text later.
        coin_title.setText(String.format("%s 起累计驾驶评分", TimeUtils.getDate(carInfoEntity.getCreateTime(), "yyyy年MM月dd日")));
        a.recycle();
    }

    /**
     * Takes the host's FragmentManager; each call appends two more fragments to mFragmentList and
     * adds another page listener to each pager, so it is meant to run once.
     */
    public void initViewPager(FragmentManager fragmentManager, RefreshListener refreshListener) {
        mReportProFragment = ReportProFragment.newInstance();
        // Both fragments share one listener, so either of them can ask the host to refresh.
        mReportProFragment.setRefreshListener(refreshListener);
        mReportRadarFragment = ReportRadarFragment.newInstance();
        mReportRadarFragment.setRefreshListener(refreshListener);

        mFragmentList.add(mReportProFragment);
        mFragmentList.add(mReportRadarFragment);
        mFPagerAdapter = new FPagerAdapter(fragmentManager, mFragmentList);
        mViewPager.setAdapter(mFPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            // There are two pages, so position 0 highlights dot_1 and any other position
            // highlights dot_2; swiping to page 1 greys dot_1 and colours dot_2.
            public void onPageSelected(int position) {
                if (position == 0) {
                    dot_1.setImageResource(R.drawable.green_dot_c1eedd);
                    dot_2.setImageResource(R.drawable.green_dot_e9e9e9);
                } else {
                    dot_1.setImageResource(R.drawable.green_dot_e9e9e9);
                    dot_2.setImageResource(R.drawable.green_dot_c1eedd);
                }
            }
        });


        pagerAdapter = new LauncherPagerAdapter(getContext());
        mViewPager2.setAdapter(pagerAdapter);

        mViewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Greys every dot, then colours the one at the selected index. This relies on the
                // row holding one child per page, as addTopIndicator builds it; the count check
                // skips the work while the row is empty.
                if (mIndicator.getChildCount() > 0) {
                    for (int i = 0; i < mIndicator.getChildCount(); i++) {
                        ((ImageView) mIndicator.getChildAt(i))
                                .setImageResource(R.drawable.green_dot_e9e9e9);
                    }
                    ((ImageView) mIndicator.getChildAt(pos))
                            .setImageResource(R.drawable.green_dot_c1eedd);
                }
            }

        });

        mIndicator = (LinearLayout) findViewById(R.id.viewpager_indicator);
        // Runs after pagerAdapter exists, because the number of dots comes from its page count.
        addTopIndicator();
    }

    /**
     * Rebuilds the dot row with one ImageView per explanation page, each with a dip2px(5) left
     * margin, and colours the first dot to match the pager's starting page 0.
     */
    private void addTopIndicator() {

        // Clears the old dots so that a repeated call does not leave extra children for
        // onPageSelected to index.
        mIndicator.removeAllViews();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {

            ImageView imgView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params.leftMargin = ViewUtils.dip2px(getContext(), 5);
            if (i == 0) {
                imgView.setImageResource(R.drawable.green_dot_c1eedd);
            } else {
                imgView.setImageResource(R.drawable.green_dot_e9e9e9);
            }
            mIndicator.addView(imgView, params);
        }
    }

    public void setCoreTitle(String title) {
        coin_title.setText(title);
    }

    /**
     * 设置积累评分
     *
     * @param radarEntity
     */
    public void setData(RadarEntity radarEntity) {

        if (radarEntity != null) {
            try {
                // The gauge gets the parsed score plus 5, so "80" sets progress 85. A non-numeric
                // score throws here and skips the gauge and score text, but the fragments below
                // still display the entity.
                mArcProgress.setProgress(Integer.parseInt(radarEntity.score) + 5);
                // Colour and text change only after the score has parsed, so a bad score leaves
                // the previous value shown.
                score.setTextColor(getResources().getColor(R.color.base_black));

                score.setText(radarEntity.score);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Needs initViewPager to have run first, since these fragment fields are only set
            // there.
            mReportProFragment.display(radarEntity);
            mReportRadarFragment.display(radarEntity);
        }
    }

    public void showError() {
        // Same initViewPager precondition as setData.
        mReportProFragment.showError();
        mReportRadarFragment.showError();
    }

    @OnClick(R.id.coin_title_layout)
    void coin_title_layout() {
        if (mPopup == null) {
            initPopup();
        }

        mPopup.showAsDropDown(icon_question, -ViewUtils.dip2px(53), ViewUtils.dip2px(5));
    }

    private void initPopup() {

        View view = View.inflate(getContext(), R.layout.time_tip_pop, null);
        // Fixed size of dip2px(126) by dip2px(33); with outside touch enabled, the popup is told
        // about touches outside its window.
        mPopup = new PopupWindow(view, ViewUtils.dip2px(126), ViewUtils.dip2px(33));
        mPopup.setOutsideTouchable(true);
    }

    /**
     * Given to both report fragments so they can ask the host to reload its data.
     */
    public interface RefreshListener {
        void refresh();
    }

    /**
     * Static, so it holds no reference to the outer view. It builds every page up front and
     * returns the same View instances whenever the pager asks for them.
     */
    public static final class LauncherPagerAdapter extends PagerAdapter {
        protected ViewPager mViewPager;
        protected Context mContext;
        private ArrayList<View> views;
        private ViewGroup.LayoutParams layoutParams;

        /**
         * Builds PAGER_NUM pages at once, so getCount always returns that number.
         */
        public LauncherPagerAdapter(Context context) {
            this.mContext = context;
            this.views = new ArrayList<View>();
            for (int i = 0; i < PAGER_NUM; i++) {
                this.views.add(getItemView(i));
            }
        }

        @Override
        public int getCount() {
            return this.views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // This works because instantiateItem returns the page View itself as the key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // Adds the prebuilt view, and destroyItem removes that same instance, so a page keeps
            // its state when it leaves and comes back.
            collection.addView(this.views.get(position));
            return this.views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object object) {
            collection.removeView(this.views.get(position));
        }

        protected View getItemView(Integer integer) {
            // One MATCH_PARENT LayoutParams object is created on first use and shared by every
            // page.
            if (layoutParams == null)
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TextView textView = new TextView(this.mContext);

            textView.setTextColor(mContext.getResources().getColor(R.color.base_gray));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Adds 3 pixels between lines and keeps the normal multiplier of 1.
            textView.setLineSpacing(3, 1f);
            textView.setLayoutParams(layoutParams);

            // Each index 0–5 gets a titled explanation of one scoring factor; any other index
            // returns a TextView with no text.
            switch (integer) {
                case 0:
                    textView.setText("注意力：\n\n驾驶注意力是非常重要的安全指标，在注意力转移时可能会使司机反应速度变慢，容易偏离车道，无法与前车保持安全距离，产生严重的交通事故。\n\n" +
                            "驭路会探测驾驶人的突发性驾驶纠偏行为，如在一段平滑的驾驶中突然产生的急速变道，并以此评价驾驶人的注意力指标。");
                    break;
                case 1:
                    textView.setText("平滑驾驶：\n\n理想的驾驶体验应该是逐渐平滑且持续处于可控状态的，也就是俗称的开车很“稳”。\n\n" +
                            "驭路会通过探测车辆的大幅度晃动，来评价驾驶人的起步、加速、刹车、转弯是否平稳，和其对于车辆的控制能力。");
                    break;
                case 2:
                    textView.setText("疲劳驾驶：\n\n在长时间连续行车后，驾驶人容易产生生理和心理机能的失调，并出现驾驶技能下降的现象，导致驾驶动作迟缓，极易发生驾驶事故。\n\n" +
                            "驭路会持续跟踪驾驶人的连续驾驶时长，在达到普适性疲劳阈值、或其他驾驶技能评判指标出现严重下降时，疲劳驾驶模型将介入计算。");
                    break;
                case 3:
                    textView.setText("行驶速度：\n\n理想的行驶速度是，在保证驾驶安全及符合道路最高时速要求的前提下，尽可能的快点开。\n\n" +
                            "驭路会对驾驶人在每条不同道路上的行驶速度作出评价，当行驶速度与道路车辆的平均速度有过大差异时，将被视为不良驾驶行为。");

                    break;
                case 4:
                    textView.setText("驾驶时刻：\n\n您是否也有同样的感觉，哪怕是刚刚起床，在傍晚、尤其是下班晚高峰开车也要更累一些，这就是驾驶时刻所带来的风险。驾驶时刻的风险一方面取决于驾驶人的精神状态，另一方面是由该时刻的道路环境所决定的。\n\n" +
                            "根据交通大数据，驭路会针对每个不同的城市及区域给出驾驶时刻的风险评估。");
                    break;
                case 5:

                    textView.setText("道路风险：\n\n不同的道路对应着不同的风险，比如城市道路的风险要大于高速公路。\n\n" +
                            "驭路会根据当前的行驶路径，结合交通大数据，自动评价当前道路的行驶风险。我们推荐驾驶人尽量规避高风险道路、或采取更加谨慎的驾驶方式。");

                    break;
            }
            return textView;
        }
    }
}
