/*
 * Collapses and expands the home header as the user drags. Each changeTheLayout call shifts the
 * header height and the card list's top margin by the same step, clamps both, and turns the header
 * height into a rate from 0 (fully open) to 1 (fully collapsed). That rate drives the size,
 * margins, text size, alpha and visibility of the car icon and labels. initDistance, run from the
 * constructor, records the starting layout values once, so the views must already carry their
 * layout params when the controller is built.
 */
package com.alretia.tantan.iov.app.home.anim;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.widget.CircularImage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class IndexAnimController {
    private static final String TAG = "IndexAnimController";
    // 下拉到最大的长度
    public int mNeedDistance;

    // 为false时不显示选车箭头，也不能选车
    private boolean canChooseCar = true;

    // 当前的布局变化的距离
    public int mCurrentDistance = 0;

    // 位置改变的比率
    private float mRate = 0;

    private Activity mActivity;
    // 车图片
    private CircularImage mCarIcon;

    // 车型
    private TextView mCarType;

    private TextView mCarLicense;

    private TextView mCarStayDay;

    // 卡片列表
    private PullToRefreshListView mCardList;

    // 对应的高度调整的layout
    private View mTopLayout;

    // 全局布局的原始高度
    private static int mOrignHight;

    // 最小的高度
    private static int mMinHight;

    // 列表原始的顶部间距
    private static int mOrignListHight;

    /**
     * Smallest top margin of the list; checkLstTheHeight keeps the margin between this and
     * mOrignListHight.
     */
    private static int mMinListHight;

    // 图片最小的高度
    private int mIconMinHight;

    // 图片原始的宽度，高度
    private int mPhotoOriginHeight;

    private int mPhotoOriginWidth;

    // 原始的距离左边的长度
    private int mPhotoLeft;

    // 原始距离顶部的长度
    private int mPhotoTop;

    /**
     * Distances the icon travels left and up by rate 1, moving linearly with the rate in between.
     */
    private int mPhotoNeedMoveDistanceX;

    private int mPhotoNeedMoveDistanceY;

    // 车型字体大小
    private int mTypeSize;

    private int mTypeLeft;

    private int mTypeTop;

    /**
     * Drop in text size at rate 1.
     */
    private int mTypeNeedChangeSize;

    private int mTypeNeedMoveDistanceX;

    private int mTypeNeedMoveDistanceY;

    private int mLicenseLeft;

    private int mLicenseTop;

    private int mLicenseNeedMoveDistanceX;

    private int mLicenseNeedMoveDistanceY;

    public IndexAnimController(Activity mActivity, CircularImage mCarIcon,
                               TextView mCarType, TextView mCarLicense, TextView mCarStayDay,
                               PullToRefreshListView mCardList, View mTopLayout) {
        super();
        this.mActivity = mActivity;
        this.mCarIcon = mCarIcon;
        this.mCarType = mCarType;
        this.mCarLicense = mCarLicense;
        this.mCarStayDay = mCarStayDay;
        this.mCardList = mCardList;
        this.mTopLayout = mTopLayout;
        // Runs last because it reads the layout params of the views stored above.
        initDistance();
    }

    private void initDistance() {
        // The header's height at construction is taken as fully open; for example 200px open and a
        // 45dp minimum of 90px at density 2 give mNeedDistance 110.
        mOrignHight = this.mTopLayout.getLayoutParams().height;
        mMinHight = ViewUtils.dip2px(mActivity,45);
        mNeedDistance = mOrignHight - mMinHight;

        // The casts require the list to sit in a RelativeLayout and the icon and labels in
        // LinearLayouts; any other parent throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) this.mCardList.getLayoutParams();
        // 获取列表原始的顶部间距
        mOrignListHight = layoutParams.topMargin;
        mMinListHight = ViewUtils.dip2px(mActivity,45); // topMargin=45

        LinearLayout.LayoutParams photoParams = (android.widget.LinearLayout.LayoutParams) this.mCarIcon
                .getLayoutParams();

        mIconMinHight = ViewUtils.dip2px(mActivity,30);

        // 获取图片的宽度，高度， 以及左上角的位置
        mPhotoOriginHeight = photoParams.height;
        mPhotoOriginWidth = photoParams.width;
        mPhotoLeft = photoParams.leftMargin;
        mPhotoTop = photoParams.topMargin;

        mPhotoNeedMoveDistanceX = ViewUtils.dip2px(mActivity,2);
        mPhotoNeedMoveDistanceY = ViewUtils.dip2px(mActivity,47);

        LinearLayout.LayoutParams textParams = (android.widget.LinearLayout.LayoutParams) this.mCarType
                .getLayoutParams();
        mTypeLeft = textParams.leftMargin;
        mTypeTop = textParams.topMargin;

        mTypeNeedMoveDistanceX = ViewUtils.dip2px(mActivity,21);
        mTypeNeedMoveDistanceY = ViewUtils.dip2px(mActivity,47);

        // setTextSize takes sp here, so the type label goes from 20sp open to 20 minus 4, that is
        // 16sp, collapsed.
        mTypeSize = 20;
        mTypeNeedChangeSize = mTypeSize - 16;

        textParams = (android.widget.LinearLayout.LayoutParams) this.mCarLicense
                .getLayoutParams();

        mLicenseLeft = textParams.leftMargin;
        mLicenseTop = textParams.topMargin;

        mLicenseNeedMoveDistanceX = ViewUtils.dip2px(mActivity,21);
        mLicenseNeedMoveDistanceY = ViewUtils.dip2px(mActivity,48);
    }

    /**
     * disY is one drag step in pixels: positive shrinks the header, negative grows it back.
     */
    public void changeTheLayout(int disY) {
        // 实时变化topLayout的高度
        ViewGroup.LayoutParams params = this.mTopLayout.getLayoutParams();
        params.height = params.height - disY;
        this.mTopLayout.setLayoutParams(params);
        // 变化的时候要校准上下限
        checkTheHeight();
        this.mTopLayout.requestLayout();

        RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) this.mCardList.getLayoutParams();
        // The list margin moves by the same disY as the header height and is clamped separately to
        // its own range.
        layoutParams.topMargin = layoutParams.topMargin - disY;
        this.mCardList.setLayoutParams(layoutParams);

        // 校准列表顶部间距的上下限
        checkLstTheHeight();
        this.mCardList.requestLayout();

        // Measured after clamping, so it stays between 0 and mNeedDistance even when disY
        // overshoots a limit.
        mCurrentDistance = (mOrignHight - this.mTopLayout.getLayoutParams().height);

        // With mNeedDistance 110, a header moved from 200px to 170px gives 30/110, about 0.27; a
        // header clamped to its minimum gives exactly 1.
        mRate = (float) (mCurrentDistance * 1.0 / mNeedDistance);

        //向上滑动，View变小
        //向下滑动，View变大
        changeTheAlphaAndPostion(mRate);

        Log.e(TAG, "ACTION_MOVE==dy" + disY);
    }

    /**
     * Each value is interpolated linearly from its open value at rate 0 to its collapsed value at
     * rate 1.
     */
    private void changeTheAlphaAndPostion(float rate) {
        // 当缩到最小的时候，没有进一步下拉的空间
        if (rate >= 1.0f) {
            //隐藏车牌和天数
            mCarLicense.setVisibility(View.GONE);
            mCarStayDay.setVisibility(View.GONE);
            // The down arrow appears only when choosing a car is allowed; otherwise the collapsed
            // label has no arrow.
            if(canChooseCar) {
                // 箭头向下
                mCarType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_top_pop_down, 0);
                mCarType.setCompoundDrawablePadding(5);
            }
        } else {
            //向下滑动，车牌和天数渐渐显示
            mCarType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Below rate 1 the arrow is removed and both rows are shown again, since an earlier
            // full collapse may have hidden them.
            mCarLicense.setVisibility(View.VISIBLE);
            mCarStayDay.setVisibility(View.VISIBLE);
            // 需要改变透明度
            mCarLicense.setAlpha(1.0f - rate);
            // The stay-days row fades twice as fast as the license, so it is fully transparent by
            // rate 0.5 while the license is still half visible.
            mCarStayDay.setAlpha(1.0f - 2 * rate);
            mCarStayDay.setScaleY(1.0f - rate);
            mCarStayDay.setScaleX(1.0f - rate);
        }

        LinearLayout.LayoutParams photoParams = (android.widget.LinearLayout.LayoutParams) mCarIcon.getLayoutParams();
        // Width shrinks from mPhotoOriginWidth to mIconMinHight; for example 120px to 60px gives
        // 90px at rate 0.5.
        photoParams.width = (int) (mPhotoOriginWidth - rate
                * (mPhotoOriginWidth - mIconMinHight));
        photoParams.height = (int) (mPhotoOriginWidth - rate
                * (mPhotoOriginWidth - mIconMinHight));
        photoParams.leftMargin = (int) (mPhotoLeft - rate
                * mPhotoNeedMoveDistanceX);

        photoParams.topMargin = (int) (mPhotoTop - rate
                * mPhotoNeedMoveDistanceY);
        Log.e(TAG, "photoParams.leftMargin" + photoParams.leftMargin);
        Log.e(TAG, " photoParams.topMargin" + photoParams.topMargin);


        mCarIcon.setLayoutParams(photoParams);

        LinearLayout.LayoutParams textParams = (android.widget.LinearLayout.LayoutParams) mCarType
                .getLayoutParams();
        // The type label shifts left and up in step with the icon, by its full distances at rate
        // 1.
        textParams.leftMargin = (int) (mTypeLeft - mTypeNeedMoveDistanceX
                * rate);
        textParams.topMargin = (int) (mTypeTop - mTypeNeedMoveDistanceY
                * rate);

        Log.e(TAG, "textParams.leftMargin" + textParams.leftMargin);
        Log.e(TAG, " textParams.topMargin" + textParams.topMargin);

        mCarType.setLayoutParams(textParams);
        // At rate 0.5 this sets 20 minus 4 times 0.5, that is 18sp.
        mCarType.setTextSize(mTypeSize - mTypeNeedChangeSize * rate);

        textParams = (android.widget.LinearLayout.LayoutParams) mCarLicense
                .getLayoutParams();
        textParams.leftMargin = (int) (mLicenseLeft - mLicenseNeedMoveDistanceX
                * rate);
        textParams.topMargin = (int) (mLicenseTop - mLicenseNeedMoveDistanceY
                * rate);
        Log.e(TAG, "textParams.leftMargin" + textParams.leftMargin);
        Log.e(TAG, " textParams.topMargin" + textParams.topMargin);

        mCarLicense.setLayoutParams(textParams);
    }

    // 校验Topview高度的最大最小值

    public void checkTheHeight() {
        // Clamps the header height into the range from mMinHight to mOrignHight, requesting a new
        // layout only when a limit was hit.
        ViewGroup.LayoutParams params = this.mTopLayout.getLayoutParams();
        if (params.height < mMinHight) {
            params.height = mMinHight;
            this.mTopLayout.setLayoutParams(params);
            this.mTopLayout.requestLayout();
        }

        if (params.height > mOrignHight) {
            params.height = mOrignHight;
            this.mTopLayout.setLayoutParams(params);
            this.mTopLayout.requestLayout();
        }
    }

    // 校验列表顶部间距的最大最小值
    public void checkLstTheHeight() {
        // Same clamping for the list's top margin, between mMinListHight and mOrignListHight.
        RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) this.mCardList
                .getLayoutParams();
        if (params.topMargin < mMinListHight) {
            params.topMargin = mMinListHight;
            this.mCardList.setLayoutParams(params);
            this.mCardList.requestLayout();
        }

        if (params.topMargin > mOrignListHight) {
            params.topMargin = mOrignListHight;
            this.mCardList.setLayoutParams(params);
            this.mCardList.requestLayout();
        }
    }

    /**
     * When false, the collapsed header shows no arrow and canChoose reports false.
     */
    public void canChooseCar(boolean canChooseCar){
        this.canChooseCar = canChooseCar;
    }

    public boolean canChoose(){
        // Choosing needs both a full collapse, which is when the license row is GONE, and the flag
        // set by canChooseCar.
        if(this.mCarLicense.getVisibility() == View.GONE && this.canChooseCar){
            return true;
        }
        return false;
    }
}
