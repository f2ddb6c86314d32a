/*
 * Shows one car card in a RecyclerView and animates it as the list is pulled. init records the
 * background image's starting margins and height and the icon's start and end sizes. setView fills
 * the avatar, plate, family and age, then passes the drop events to animView. A downward pull
 * widens and heightens the background through setZoom, and replyImage animates it back. An upward
 * pull fades the background and texts and moves and grows the icon toward the centre, scaled by
 * the distance over 100.
 */
package com.alretia.tantan.iov.app.car.add;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.event.DropDownEvent;
import com.alretia.tantan.iov.app.event.DropUpEvent;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyDateUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.widget.CircularImage;

public class CarListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.car_item)
    RelativeLayout mCarItem;
    @BindView(R.id.bg_img)
    ImageView mBgImg;
    @BindView(R.id.car_info_layout)
    RelativeLayout mCarInfoLayout;
    @BindView(R.id.car_icon_layout)
    RelativeLayout mCarIconLayout;
    @BindView(R.id.common_car_avatar)
    CircularImage mCarAvatar;
    @BindView(R.id.car_plate_num)
    TextView mCarName;
    @BindView(R.id.car_age)
    TextView mCarAge;
    @BindView(R.id.car_type_name)
    TextView mCarTypeName;
    /**
     * Baselines captured once in init. Zoom and pull effects are computed from these rather than
     * from the current, already-changed layout params.
     */
    private Activity mActivity;
    private int leftMargin;
    private int rightMargin;
    private int height;

    private int iconLeftMargin;
    private int endLeftMargin;
    private int startSize;
    private int endSize;

    public CarListHolder(Activity activity, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mActivity = activity;
        init();
    }

    /**
     * Reads bound views, so it must run after ButterKnife.bind.
     */
    private void init() {
        RelativeLayout.LayoutParams bgLp = (RelativeLayout.LayoutParams) mBgImg.getLayoutParams();
        leftMargin = bgLp.leftMargin;
        rightMargin = bgLp.rightMargin;
        height = bgLp.height;
        RelativeLayout.LayoutParams iconLp = (RelativeLayout.LayoutParams) mCarIconLayout.getLayoutParams();
        // Centres the icon column. For a 1080 px window where dip2px returns 315 and 60, (1080 -
        // 315 - 60) / 2 = 352 after integer division.
        endLeftMargin = (ViewUtils.getWindowWidth(mActivity) - ViewUtils.dip2px(mActivity, 105f) - ViewUtils.dip2px(mActivity, 20f)) / 2;
        iconLeftMargin = iconLp.leftMargin;
        startSize = ViewUtils.dip2px(mActivity, 65f);
        endSize = ViewUtils.dip2px(mActivity, 105f);
    }

    /**
     * 回弹动画
     */
    public void replyImage() {
        final float distance = mBgImg.getMeasuredHeight() - height;//图片高度变了，是原来的高度+了移动的距离。
        // An image no taller than its baseline has nothing to spring back, except a zero stretch,
        // which runs a zero-length animation.
        if (distance < 0) {
            return;
        }
        // Lasts three ms per pixel of stretch; a 120 px stretch runs 360 ms while setZoom goes
        // from 120 down to 0.
        ValueAnimator anim = ObjectAnimator.ofFloat(new float[]{0, 1}).setDuration((long) (distance * 3));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                setZoom(distance - fraction * distance);
            }
        });
        anim.start();

    }

    /**
     * Widens the background by f on each side and adds f to its height. For f = 30, both margins
     * drop by 30 and the height grows by 30.
     */
    private void setZoom(float f) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBgImg.getLayoutParams();

        params.leftMargin = (int) (leftMargin - f);
        params.rightMargin = (int) (rightMargin - f);
        params.height = (int) (height + f);

        mBgImg.setLayoutParams(params);
    }

    /**
     * Handles a down event first. A replyImage request springs back and skips any up event;
     * otherwise a positive pull distance of 50 stretches the image by 30.
     */
    private void animView(DropDownEvent downEvent, DropUpEvent upEvent) {
        if (downEvent != null) {
            if (downEvent.isReplyImage()) {
                replyImage();
                return;
            }
            float distance = downEvent.getDistance();
            if (distance > 0) {
                setZoom(distance * 0.6f);
            }
        }

        if (upEvent != null) {
            float distance = upEvent.getDistance();
            Log.e("animView", "distance = " + distance);
            // Maps the pull distance to a fraction clamped to 0..1. A distance of -40 gives 0.4,
            // so the background alpha is 255 - 102 = 153 and the texts are at 0.6.
            float percent = (float) MyTextUtils.div(Math.abs(distance), 100, 4);
            if (percent > 1) {
                percent = 1;
            } else if (percent < 0) {
                percent = 0;
            }
            Log.e("animView", "percent = " + percent);

            mBgImg.getBackground().setAlpha((int) (255 - 255 * percent));
            mCarName.setAlpha(1 - percent);
            mCarAge.setAlpha(1 - percent);
            mCarTypeName.setAlpha(1 - percent);

            RelativeLayout.LayoutParams ivCarLp = (RelativeLayout.LayoutParams) mCarIconLayout.getLayoutParams();
            // The icon's margin grows with percent but stays between iconLeftMargin and
            // endLeftMargin.
            ivCarLp.leftMargin = (int) (endLeftMargin * percent);

            if (ivCarLp.leftMargin < iconLeftMargin) {
                ivCarLp.leftMargin = iconLeftMargin;
            } else if (ivCarLp.leftMargin > endLeftMargin) {
                ivCarLp.leftMargin = endLeftMargin;
            }
            mCarIconLayout.setLayoutParams(ivCarLp);

            // getLayoutParams returns the same object as ivCarLp, so the width and height set
            // below are the values that setLayoutParams applies.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCarIconLayout.getLayoutParams();
            // The icon grows from startSize to endSize. With endSize 315 and startSize 195, a
            // percent of 0.4 gives 126, raised to 195, and 0.8 gives 252.
            ivCarLp.width = (int) (endSize * percent);
            ivCarLp.height = (int) (endSize * percent);

            if (ivCarLp.width < startSize) {
                ivCarLp.width = startSize;
                ivCarLp.height = startSize;
            } else if (ivCarLp.width > endSize) {
                ivCarLp.width = endSize;
                ivCarLp.height = endSize;
            }
            mCarIconLayout.setLayoutParams(params);

        }
    }

    /**
     * A null carInfo leaves the recycled views, animations and click listener unchanged.
     */
    public void setView(final CarInfoEntity carInfo, final OnCarItemClickListener listener, DropDownEvent downEvent, DropUpEvent upEvent) {
        if (carInfo != null) {
            animView(downEvent, upEvent);

            ImageLoaderHelper.cancelDisplayTask(mCarAvatar);
            ImageLoaderHelper.displayAvatar(carInfo.getIconPath(), mCarAvatar);

            mCarName.setText(carInfo.getDisLisence());

            mCarTypeName.setText(carInfo.getCarFamily());

            // Cleared first so a recycled card never keeps another car's age when this car has no
            // real-car data.
            mCarAge.setText("");
            if (carInfo.getRealCar() != null){
                long registerTime = carInfo.getRealCar().getRegisterTime();
                // A register time of 0 is treated as unknown, and the age text is left empty.
                if (registerTime != 0){
                    String timeStr = MyDateUtils.getCurrentAgeByStartTime(registerTime);
                    mCarAge.setText(timeStr);
                }
            }

            // Replaced on every bind so a tap reports the car currently shown; a null listener
            // ignores taps.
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
        void onCarItemClick(CarInfoEntity carInfo);
    }
}
