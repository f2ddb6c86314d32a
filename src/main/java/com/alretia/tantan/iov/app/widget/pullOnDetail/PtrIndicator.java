/*
 * Holds the pull state for GroupPullHeadLayout: per-event finger steps scaled down by a
 * resistance, the current and previous vertical position of the pull, and a limit derived from the
 * header and visible heights. The layout feeds it touch points through onPressDown and onMove and
 * writes positions with setCurrentPos. It then reads back the step, the positions and the limit to
 * decide and clamp movement.
 */
package com.alretia.tantan.iov.app.widget.pullOnDetail;

import android.graphics.PointF;

public class PtrIndicator {

    // 位置初始坐标
    private int POS_START = 0;

    private float mOffsetY;
    private float mOffsetX;
    private PointF mPtLastMove = new PointF();
    // 触屏高度最大,不能再拉了
    protected int mOffsetToRefresh = 0;
    private int mCurrentPos = 0;
    private int mLastPos = 0;
    //当前子view头部的高度
    private int mHeaderHeight;
    //当前子view头部的最大高度
    private int mHeaderMaxHeight;
    /**
     * Divisor for the vertical step: 17 px of finger travel yields 10.
     */
    private float mResistance = 1.7f;
    private boolean mIsUnderTouch = false;
    //压下view view的坐标
    private int mPressedPos = 0;

    /**
     * 上次移动的纵向偏移量(已除以阻力系数)
     */
    public float getOffsetY() {
        return mOffsetY;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    /**
     * 当前触屏的最大
     */
    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    /**
     * 设置初始的view的高度
     *
     * @param height    头部露出的高度
     * @param maxHeight 头部的最大高度
     */
    public void setHeaderHeight(int height, int maxHeight) {
        mHeaderMaxHeight = maxHeight;
        mHeaderHeight = height;
        updatePullMaxHeight(maxHeight);
    }

    protected void updatePullMaxHeight(int newHeight) {
        // The limit is the full header height minus the visible part and is recomputed on every
        // layout; it is zero or negative when the header is no taller than the visible band.
        mOffsetToRefresh = newHeight - mHeaderHeight;
    }

    /**
     * Update current position
     */
    public final void setCurrentPos(int y) {
        // The previous value is kept so a caller can read the change right after this call; the
        // difference covers only the latest call.
        mLastPos = mCurrentPos;
        mCurrentPos = y;
    }

    public void onPressDown(float x, float y) {
        mIsUnderTouch = true;
        // 坐标保存至xy
        mPressedPos = mCurrentPos;
        // Resetting the last point keeps the first move of a gesture from including the distance
        // since the previous gesture.
        mPtLastMove.set(x, y);
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    /**
     * @param x 触屏的位置
     */
    public final void onMove(float x, float y) {
        // 计算偏移量
        final float offsetX = x - mPtLastMove.x;
        // The step is measured from the previous event, not from the press, because the last point
        // is updated after each move.
        final float offsetY = y - mPtLastMove.y;
        processOnMove(x, y, offsetX, offsetY);
        mPtLastMove.set(x, y);
    }

    /**
     * @param offsetX 移动偏移量
     */
    protected void processOnMove(float x, float y, float offsetX, float offsetY) {
        // 按阻力系数缩小纵向偏移
        setOffset(offsetX, offsetY / mResistance);
    }

    /**
     * 保存移动差值
     */
    protected void setOffset(float x, float y) {
        mOffsetX = x;
        mOffsetY = y;
    }

    /**
     * 头部view位置处于初始化位置了啊
     */
    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    /**
     * 当前位置不小于初始位置
     */
    public boolean isOverOffsetToRefresh() {
        // Compares with POS_START, not mOffsetToRefresh: true at zero or above.
        return mCurrentPos >= POS_START;
    }

    /**
     * 当前位置大于初始位置, 也就是说开始拉动
     */
    public boolean hasLeaveStartPosition() {
        return mCurrentPos > POS_START;
    }

    /**
     * 达到或超过最大位置
     */
    public boolean isOverOffsetToMax() {
        // Compares with the full limit, while GroupPullHeadLayout clamps positions at half of it.
        return mCurrentPos >= mOffsetToRefresh;
    }

    public boolean isAlreadyHere(int to) {
        return mCurrentPos == to;
    }

}
