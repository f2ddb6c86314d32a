/*
 * Binds one row of the home screen's car list to a car's plate, model, age and avatar, and shrinks
 * the row as a progress value goes from 0 to 1. The constructor binds the views, then init records
 * the starting size and margins of the avatar and info block once, plus the smaller targets they
 * move toward. Each setView call recomputes every size, margin, alpha and text size from those
 * stored values, so calls in any order give the same layout for the same progress.
 */
package com.alretia.tantan.iov.app.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.util.MyDateUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.widget.CircularImage;
import com.alretia.tantan.iov.app.widget.ScrollTextView;

/**
 * 首页车辆列表实体holder
 */
public class IndexCarListHolder extends RecyclerView.ViewHolder {

    private int mHomePageToolbarH = 47;

    @BindView(R.id.car_item)
    RelativeLayout mCarItem;
    @BindView(R.id.car_avatar_bg)
    ImageView mCarAvatarBg;
    @BindView(R.id.common_car_avatar)
    CircularImage mCarAvatar;
    @BindView(R.id.car_info_layout)
    LinearLayout mCarInfoLayout;
    @BindView(R.id.car_plate_num)
    TextView mCarName;
    @BindView(R.id.pop_down_img)
    ImageView mPopDownImg;
    @BindView(R.id.car_age)
    TextView mCarAge;
    @BindView(R.id.car_type_name)
    ScrollTextView mCarTypeName;
    @BindView(R.id.right_arrow)
    View mRightArrow;

    /**
     * Starting geometry is read once from the layout, because setView later overwrites the same
     * LayoutParams objects and these copies are the only record of the full-size values.
     */
    private int mCarAvatarLeftMargin;
    private int mCarAvatarTopMargin;
    private int mCarAvatarW;
    private int mIconMinHight;
    private int mIconMinTopMargin;
    private int mIconMinLeftMargin;

    private int mCarInfoLayoutLeftMargin;
    private int mCarInfoLayoutTopMargin;
    private int mCarInfoLayoutMinTopMargin;
    private int mCarInfoLayoutMinLeftMargin;

    /**
     * Car name text size in sp at progress 0; it shrinks by mTypeNeedChangeSize, reaching 17 at
     * progress 1.
     */
    private int mTypeSize;
    private int mTypeNeedChangeSize;

    private Activity mActivity;
    private OnCarItemClickListener listener;

    public IndexCarListHolder(Activity activity, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mActivity = activity;
        init();
    }

    /**
     * Must run before the first setView, since reading the LayoutParams after it would capture
     * already shrunk values; dip2px turns the dp targets into pixels for this screen.
     */
    private void init() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCarAvatar.getLayoutParams();
        // This width also serves as the avatar's height in setView, so the avatar stays square
        // while it shrinks.
        mCarAvatarW = layoutParams.width;
        mIconMinHight = ViewUtils.dip2px(mActivity, 20);

        mCarAvatarLeftMargin = layoutParams.leftMargin;
        mIconMinLeftMargin = ViewUtils.dip2px(mActivity, 15);

        mCarAvatarTopMargin = layoutParams.topMargin;
        // The collapsed avatar sits 64 dp from the top (47 + 17).
        mIconMinTopMargin = ViewUtils.dip2px(mActivity, mHomePageToolbarH + 17);

        RelativeLayout.LayoutParams carInfoLayoutParams = (RelativeLayout.LayoutParams) mCarInfoLayout.getLayoutParams();
        mCarInfoLayoutLeftMargin = carInfoLayoutParams.leftMargin;
        mCarInfoLayoutMinLeftMargin = ViewUtils.dip2px(mActivity, 5);

        mCarInfoLayoutTopMargin = carInfoLayoutParams.topMargin;
        mCarInfoLayoutMinTopMargin = ViewUtils.dip2px(mActivity, 0);

        mTypeSize = 19;
        mTypeNeedChangeSize = mTypeSize - 17;
    }

    /**
     * Progress 0 shows the full row and 1 the collapsed one; carListSize only decides whether the
     * drop-down arrow is shown.
     */
    public void setView(final CarInfoEntity carInfo, final OnCarItemClickListener listener, float progress, int carListSize) {

        this.listener = listener;
        mPopDownImg.setVisibility(carListSize > 1 ? View.VISIBLE : View.INVISIBLE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCarAvatar.getLayoutParams();
        // Linear interpolation from start to minimum: with a 120 px avatar and a 60 px minimum,
        // progress 0.5 gives 120 - 60 * 0.5 = 90 px.
        layoutParams.width = (int) (mCarAvatarW - (mCarAvatarW - mIconMinHight) * progress);
        layoutParams.height = (int) (mCarAvatarW - (mCarAvatarW - mIconMinHight) * progress);
        layoutParams.leftMargin = (int) (mCarAvatarLeftMargin - (mCarAvatarLeftMargin - mIconMinLeftMargin) * progress);
        layoutParams.topMargin = (int) (mCarAvatarTopMargin - (mCarAvatarTopMargin - mIconMinTopMargin) * progress);
        mCarAvatar.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams carInfoLayoutParams = (RelativeLayout.LayoutParams) mCarInfoLayout.getLayoutParams();
        carInfoLayoutParams.leftMargin = (int) (mCarInfoLayoutLeftMargin - (mCarInfoLayoutLeftMargin - mCarInfoLayoutMinLeftMargin) * progress);
        carInfoLayoutParams.topMargin = (int) (mCarInfoLayoutTopMargin - (mCarInfoLayoutTopMargin - mCarInfoLayoutMinTopMargin) * progress);
        mCarInfoLayout.setLayoutParams(carInfoLayoutParams);

        // Below 1 the secondary details fade with 1 - progress; at 1 they are set gone so they
        // stop taking space.
        if (progress < 1) {
            ViewUtils.visible(mCarAge, mCarTypeName, mRightArrow);
            mCarAge.setAlpha(1 - progress);
            mCarTypeName.setAlpha(1 - progress);
            mRightArrow.setAlpha(1 - progress);
        } else {
            ViewUtils.gone(mCarAge, mCarTypeName, mRightArrow);
        }
        // The avatar backdrop shows only at exactly 0, while the drop-down arrow fades in as the
        // row collapses.
        mCarAvatarBg.setVisibility(progress == 0 ? View.VISIBLE : View.INVISIBLE);
        mPopDownImg.setAlpha(progress);
        mCarAvatarBg.setAlpha(1 - progress);
        // 19 - 2 * progress gives 19 at 0, 18 at 0.5 and 17 at 1.
        mCarName.setTextSize(mTypeSize - mTypeNeedChangeSize * progress);
        // With a null car only the geometry changes; text, image and click handler keep what the
        // holder last showed.
        if (carInfo != null) {
            // Any earlier avatar request on this reused view is cancelled before the new one
            // starts.
            ImageLoaderHelper.cancelDisplayTask(mCarAvatar);
            ImageLoaderHelper.displayAvatar(carInfo.getIconPath(), mCarAvatar);

            mCarName.setText(carInfo.getDisLisence());
            mCarTypeName.setText(carInfo.getCarFamily());

            // Cleared first so a reused holder never keeps the previous car's age when this car
            // has no real car or no register time.
            mCarAge.setText("");
            if (carInfo.getRealCar() != null) {
                long registerTime = carInfo.getRealCar().getRegisterTime();
                // A registerTime of 0 counts as unset, and the age text then stays empty.
                if (registerTime != 0) {
                    String currentAgeByStartTime = MyDateUtils.getCurrentAgeByStartTime(registerTime);
                    mCarAge.setText(currentAgeByStartTime);
                }
            }
            // The handler captures this call's carInfo and listener, and each bind replaces the
            // previous handler.
            mCarItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCarItemClick(carInfo);
                    }
                }
            });
        }
    }

    public interface OnCarItemClickListener {
        void onCarItemClick(CarInfoEntity carInfos);
    }
}
