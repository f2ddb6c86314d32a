/*
 * Shows a star as a background image, three stacked identical images and a tip label, with artwork
 * chosen by the UserStone's type and growing flag. The whole inflated layout bobs while attached
 * to a window. setLoc records the start point and setEnd the end point, and the tap handler relies
 * on both. A tap on the first image does nothing while the stone is growing or a flight runs.
 * Otherwise it plays a sound, notifies the listener, and lifts the three images one after another.
 * If a listener is set, it then flies them along a curve to the end, hides them and calls
 * onAnimEnd.
 */
package com.alretia.tantan.iov.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.manager.SoundPoolManager;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.star.UserStone;

public class PointView extends RelativeLayout {
    /**
     * Both margins are dp values converted in setLoc; they offset the three images from the
     * background's top-left corner.
     */
    public static final int LEFT_MARGIN = 17;//左边 Margin距离
    public static final int TOP_MARGIN = 13;//上边 Margin距离
    /**
     * Used unconverted as the x of the curve's control point in quadTo, so it is in pixels there.
     */
    public static final int STONE_WIDTH = 50;//石头宽
    /**
     * Subtracted from the start y as raw pixels, with no dp conversion.
     */
    public static final int TOP_MOVE = 200;//初始位置移动距离
    @BindView(R.id.star_point_view)
    RelativeLayout pointView;
    @BindView(R.id.star_bg)
    ImageView starBg;
    @BindView(R.id.star1)
    ImageView start1;
    @BindView(R.id.star2)
    ImageView start2;
    @BindView(R.id.star3)
    ImageView start3;
    @BindView(R.id.group_tip)
    TextView groupTip;
    /**
     * Both are set only by setLoc and setEnd and are read unchecked by the tap handler and quadTo,
     * so both setters must run before the first tap.
     */
    private int[] locationStart;
    private int[] locationEnd;

    private Path path1;
    private Path path2;
    private AnimListener mListener;
    private int degree;
    private UserStone mStone;
    private ObjectAnimator mBobAnimator;
    /**
     * True from an accepted tap until the last curve ends, or until the lift ends when no listener
     * is set; it blocks overlapping flights.
     */
    private boolean mFlying;

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public PointView(Context context, UserStone stone) {
        this(context, null, stone);
    }

    public PointView(Context context, AttributeSet attrs, UserStone stone) {
        this(context, attrs, 0, stone);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr, UserStone stone) {
        super(context, attrs, defStyleAttr);
        View v = LayoutInflater.from(context).inflate(R.layout.point_view, this);
        ButterKnife.bind(this, v);

        // A null stone is ignored by setStoneView, but the tap handler calls mStone.isGrowing(),
        // so a tappable view needs a non-null stone.
        mStone = stone;
        setStoneView(stone);

        // From construction on, the whole inflated layout bobs 15 px up and back once a second,
        // while the view is attached to a window.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "translationY", 0f, -15f, 0f);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
        mBobAnimator = objectAnimator;

        start1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A growing stone cannot be collected, and a tap during a flight is dropped.
                if (mStone.isGrowing() || mFlying) {
                    return;
                }
                mFlying = true;

                // The sound and onAnimStart come before any motion.
                SoundPoolManager.getInstance().playStoneSound();
                if (null != mListener)
                    mListener.onAnimStart(mStone);

                // A vertical line from the resting point straight up by TOP_MOVE pixels.
                path1 = new Path();
                path1.moveTo(locationStart[0], locationStart[1]);
                path1.lineTo(locationStart[0], locationStart[1] - TOP_MOVE);

                // Animates the X and Y properties along the path; the three images start 0, 100
                // and 200 ms apart and each takes 300 ms, so the last lands 500 ms after the tap.
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(start1, X, View.Y, path1);
                oa1.setDuration(300);
                oa1.start();

                ObjectAnimator oa2 = ObjectAnimator.ofFloat(start2, X, Y, path1);
                oa2.setDuration(300);
                oa2.setStartDelay(100);
                oa2.start();

                ObjectAnimator oa3 = ObjectAnimator.ofFloat(start3, X, Y, path1);
                oa3.setDuration(300);
                oa3.setStartDelay(200);
                // Only the third animator continues the sequence because it finishes last.
                oa3.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);

                        // Background and tip disappear as the final lift begins, leaving only the
                        // moving images.
                        ViewUtils.gone(starBg, groupTip);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // With no listener, the images stay lifted and mFlying clears, so another
                        // tap lifts them again from locationStart.
                        if (null != mListener) {
                            quadTo();
                        } else {
                            mFlying = false;
                        }
                    }
                });
                oa3.start();
            }
        });
    }

    /**
     * Continues from the lifted point along a quadratic curve to locationEnd, with the control
     * point at (STONE_WIDTH, 500) in the parent's pixels. The same 0/100/200 ms stagger applies.
     * Each image is hidden when it arrives, and nothing in this class makes them visible again.
     * The last one clears mFlying and reports the end.
     */
    private void quadTo() {
        path2 = new Path();
        path2.moveTo(locationStart[0], locationStart[1] - TOP_MOVE);
        path2.quadTo(STONE_WIDTH, 500, locationEnd[0], locationEnd[1]);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(start1, X, Y, path2);
        oa1.setDuration(300);
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewUtils.gone(start1);
            }
        });
        oa1.start();

        ObjectAnimator oa2 = ObjectAnimator.ofFloat(start2, X, Y, path2);
        oa2.setDuration(300);
        oa2.setStartDelay(100);
        oa2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewUtils.gone(start2);
            }
        });
        oa2.start();

        ObjectAnimator oa3 = ObjectAnimator.ofFloat(start3, X, Y, path2);
        oa3.setDuration(300);
        oa3.setStartDelay(200);
        oa3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewUtils.gone(start3);
                mFlying = false;

                // Checked again because addAnimListener may have replaced or cleared the listener
                // during the flight.
                if (null != mListener) {
                    mListener.onAnimEnd();
                }
            }
        });
        oa3.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the bob after a detach cancelled it; isStarted stops a second start when the
        // animator from construction is still running.
        if (mBobAnimator != null && !mBobAnimator.isStarted()) {
            mBobAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite bob so it does not keep running while the view is off-screen.
        if (mBobAnimator != null) {
            mBobAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 动画之前设定view的loc
     */
    public void setLoc(int x, int y) {
        // x and y are pixel margins inside this RelativeLayout; the casts require each child's
        // parameters to be RelativeLayout's.
        RelativeLayout.LayoutParams bgLP = (LayoutParams) starBg.getLayoutParams();
        bgLP.leftMargin = x;
        bgLP.topMargin = y;
        starBg.setLayoutParams(bgLP);

        RelativeLayout.LayoutParams groupTipLP = (LayoutParams) groupTip.getLayoutParams();
        groupTipLP.leftMargin = x;
        // The tip follows only horizontally; its top margin is left as laid out.
        groupTip.setLayoutParams(groupTipLP);

        // With a dip2px scale of 2, x = 100 and y = 40 give a start of (134, 66).
        int start_x = x + ViewUtils.dip2px(getContext(), LEFT_MARGIN);
        int start_y = y + ViewUtils.dip2px(getContext(), TOP_MARGIN);

        RelativeLayout.LayoutParams llp1 = (LayoutParams) start1.getLayoutParams();
        llp1.leftMargin = start_x;
        llp1.topMargin = start_y;
        start1.setLayoutParams(llp1);

        RelativeLayout.LayoutParams llp2 = (LayoutParams) start2.getLayoutParams();
        llp2.leftMargin = start_x;
        llp2.topMargin = start_y;
        start2.setLayoutParams(llp2);

        RelativeLayout.LayoutParams llp3 = (LayoutParams) start3.getLayoutParams();
        llp3.leftMargin = start_x;
        llp3.topMargin = start_y;
        start3.setLayoutParams(llp3);

        // Recorded as the resting point from which the lift path begins.
        this.locationStart = new int[]{start_x, start_y};
    }

    /**
     * 动画终点
     */
    public void setEnd(int[] end) {
        // Stores the caller's array itself, so later changes to it affect where the curve ends.
        locationEnd = end;
    }

    private void setStoneView(UserStone stone) {
        if (null == stone) {
            return;
        }

        // Types 0 and 1 pick growing or plain artwork and show the tip only while growing. Type 2
        // always hides the tip. Any other type changes nothing.
        switch (stone.getType()) {
            case 0: // normal
                starBg.setImageResource(R.drawable.home_star_lig);
                if (stone.isGrowing()) {
                    ViewUtils.visible(groupTip);
                    start1.setImageResource(R.drawable.home_star_growing);
                    start2.setImageResource(R.drawable.home_star_growing);
                    start3.setImageResource(R.drawable.home_star_growing);
                } else {
                    ViewUtils.gone(groupTip);
                    start1.setImageResource(R.drawable.home_star);
                    start2.setImageResource(R.drawable.home_star);
                    start3.setImageResource(R.drawable.home_star);
                }
                break;
            case 1: // addition
                starBg.setImageResource(R.drawable.home_star_lig_addition);
                if (stone.isGrowing()) {
                    ViewUtils.visible(groupTip);
                    start1.setImageResource(R.drawable.home_star_addition_growing);
                    start2.setImageResource(R.drawable.home_star_addition_growing);
                    start3.setImageResource(R.drawable.home_star_addition_growing);
                } else {
                    ViewUtils.gone(groupTip);
                    start1.setImageResource(R.drawable.home_star_addition);
                    start2.setImageResource(R.drawable.home_star_addition);
                    start3.setImageResource(R.drawable.home_star_addition);
                }
                break;
            case 2: // reward
                ViewUtils.gone(groupTip);
                starBg.setImageResource(R.drawable.home_star_lig_reward);
                start1.setImageResource(R.drawable.home_star_reward);
                start2.setImageResource(R.drawable.home_star_reward);
                start3.setImageResource(R.drawable.home_star_reward);
                break;
        }
    }

    /**
     * Holds one listener, and each call replaces the last. Null is accepted and makes a tap stop
     * after the lift.
     */
    public void addAnimListener(AnimListener listener) {
        mListener = listener;
    }

    public UserStone getStone() {
        return mStone;
    }

    /**
     * Refreshes the artwork for the new stone but does not reset positions or visibility changed
     * by an earlier flight.
     */
    public void setView(UserStone stone) {
        mStone = stone;
        setStoneView(stone);
    }

    public interface AnimListener {
        void onAnimStart(UserStone stone);

        void onAnimEnd();
    }
}
