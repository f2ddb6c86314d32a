/*
 * Lays out two children, a taller header and the content, with the header shifted up so that it is
 * centred on a visible band of mViewHeight, and lets a vertical drag push both of them down.
 * dispatchTouchEvent feeds each event to a PtrIndicator. It then asks the PtrHandler whether to
 * leave the drag to the children; otherwise it moves the views through movePosition, which the
 * indicator bounds. On release, ScrollToAuto animates the position back to zero through the same
 * movePosition. Every event is still passed on to the children through super.dispatchTouchEvent.
 */
package com.alretia.tantan.iov.app.widget.pullOnDetail;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.widget.pullrefresh.MyPtrLayout;

public class GroupPullHeadLayout extends RelativeLayout {

    private PtrHandler mPtrHandler;
    private enum PtrStatus {
        INIT(1), PREPARE(2), RELEASE(3), COMPLETE(4);
        public int type = 0;

        private PtrStatus(int type) {
            this.type = type;
        }
    }

    protected View mContentView;
    protected View mHeaderView;
    private PtrStatus mStatus = PtrStatus.INIT;
    private PtrIndicator mPtrIndicator = new PtrIndicator();
    private ScrollToAuto mScrollToAuto = new ScrollToAuto();
    /**
     * Default visible header band: 165 converted by ViewUtils.dip2px with this view's context.
     */
    private float DEFAULT_VIEW_HEIGHT = ViewUtils.dip2px(getContext(),165f);
    /**
     * Height of the header band left visible; onLayout uses it to centre the header and to set the
     * indicator's pull limit.
     */
    private float mViewHeight = DEFAULT_VIEW_HEIGHT;
    private int minHeight;

    public GroupPullHeadLayout(Context context) {
        super(context);
    }

    public GroupPullHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandler(PtrHandler handler){
        this.mPtrHandler = handler;
    }

    public void changeViewHeight(float height){
        this.mViewHeight = height;

        // Relayout so that onLayout centres the header again and recomputes the pull limit for the
        // new height.
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        final int childCount = getChildCount();
        if (childCount < 2) {
            // 只能有两个孩子
            throw new IllegalStateException("MyPtrLayout must host 2 elements");
        } else if (childCount > 2) {
            // 只能有两个孩子
            throw new IllegalStateException("MyPtrLayout only can host 2 elements");
        }

        // Child order is fixed: the first child is the header and the second is the content.
        // onLayout reads the header without a null check, so layout depends on this having run.
        View headerView = getChildAt(0);
        View contentView = getChildAt(1);
        mHeaderView = headerView;
        mContentView = contentView;
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(minHeight);
        // Mirrored onto the content so its own minimum matches; skipped until inflation has set
        // mContentView.
        if (mContentView != null) {
            mContentView.setMinimumHeight(minHeight);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RelativeLayout places the children by its rules first, and both are then laid out again
        // below. That also returns them to their rest positions, so offsets from movePosition are
        // lost on a relayout while the indicator's position is kept.
        super.onLayout(changed, l, t, r, b);

        final View headerView = mHeaderView;

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int currentHeaderHeight = MeasureSpec.getSize(headerView.getMeasuredHeight());
        // Pull limit is the header height minus the visible band, e.g. a 400 px header with a 200
        // px band gives getOffsetToRefresh() 200.
        mPtrIndicator.setHeaderHeight((int) mViewHeight, currentHeaderHeight);

        if (mHeaderView != null) {
            // 头部居中, 只露出mViewHeight的高度
            float offset = (currentHeaderHeight - mViewHeight) / 2;
            // Example: header 400, band 200 gives offset 100, so the header spans paddingTop - 100
            // to paddingTop + 300 and its middle lines up with the middle of the band.
            int top = (int) (paddingTop - offset);

            int left = paddingLeft + 0;
            int right = left + mHeaderView.getMeasuredWidth();
            int bottom = top + mHeaderView.getMeasuredHeight();

            mHeaderView.layout(left, top, right, bottom);
        }
        if (mContentView != null) {
            int left = paddingLeft + 0;
            int right = left + mContentView.getMeasuredWidth();
            int bottom = paddingTop + mContentView.getMeasuredHeight();
            if (bottom < minHeight) {
                bottom = minHeight;
            }
            // Content starts at the top padding, overlapping the header, and as the later child it
            // is drawn over it by default.
            mContentView.layout(left, paddingTop, right, bottom);
        }
    }

    /**
     * The flag goes straight to requestDisallowInterceptTouchEvent: true stops ancestors from
     * intercepting, false lets them intercept again.
     */
    private void setParentInterceptEvent(boolean isIntercept){
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(isIntercept);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without both children, events pass straight through with no pull handling.
        if (isEnabled() && mContentView != null && mHeaderView != null) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("onTouchEvent", "dispatchTouchEvent-ACTION_DOWN");
                    // Claim the gesture from ancestors at press so they cannot take the first
                    // moves; the indicator resets its last touch point here.
                    setParentInterceptEvent(true);
                    mPtrIndicator.onPressDown(ev.getX(), ev.getY());
                    //这一步不会被拦截
                    return super.dispatchTouchEvent(ev);

                case MotionEvent.ACTION_MOVE:
                    Log.i("onTouchEvent", "dispatchTouchEvent-ACTION_MOVE");
                    // offsetY is the step since the previous event divided by the 1.7 resistance
                    // and is positive when the finger moves down; a zero step counts as pullUp.
                    mPtrIndicator.onMove(ev.getX(), ev.getY());
                    float offsetY = mPtrIndicator.getOffsetY();

                    boolean pullDown = offsetY > 0;
                    boolean pullUp = !pullDown;
                    boolean isLeavePosition = mPtrIndicator.hasLeaveStartPosition();

                    // With movePosition capping the position at half the limit, this check only
                    // stops a pull-down when the limit is zero or less, i.e. the header is no
                    // taller than mViewHeight.
                    if (pullDown && mPtrIndicator.isOverOffsetToMax()) {
                        return  super.dispatchTouchEvent(ev);
                    }

                    // Upward drag while the header is at or above rest: there is nothing to undo,
                    // so the gesture goes back to the children and ancestors.
                    if (pullUp && !isLeavePosition) {
                        setParentInterceptEvent(false);
                        return  super.dispatchTouchEvent(ev);
                    }

                    if (pullUp && !isLeavePosition && mPtrHandler != null && mPtrHandler.checkCanDoPullUp(this)) {
                        setParentInterceptEvent(false);
                        return super.dispatchTouchEvent(ev);
                    }

                    // When the handler allows the pull-down, the header stays put and ancestors
                    // may intercept.
                    if (pullDown) {
                        if (mPtrHandler != null && mPtrHandler.checkCanDoPullDown(this)) {
                            setParentInterceptEvent(false);
                            return super.dispatchTouchEvent(ev);
                        }
                    }

                    // The header moves only when a handler is set and refuses the pull-down. The
                    // step is halved again, so a 34 px finger move becomes 34 / 1.7 = 20, then 10
                    // for movePosition.
                    if (pullUp && isLeavePosition || pullDown) {
                        if (mPtrHandler != null && !mPtrHandler.checkCanDoPullDown(this)) {
                            setParentInterceptEvent(true);
                            movePosition(offsetY/2);
                            return super.dispatchTouchEvent(ev);
                        }
                    }
                    return  super.dispatchTouchEvent(ev);
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Log.i("onTouchEvent", "dispatchTouchEvent-ACTION_UP");
                    // On release or cancel the header animates back to rest over 800 ms; the
                    // indicator's position is not reset here directly.
                    setParentInterceptEvent(false);
                    mPtrIndicator.onRelease();
                    mScrollToAuto.tryToScrollTo(0, 800);
                    return super.dispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }



    /**
     * Consuming DOWN and MOVE keeps the rest of the gesture coming to this view when no child
     * takes it; UP and CANCEL fall to the RelativeLayout default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.i("onTouchEvent", "ACTION_DOWN");
                return true;

            case MotionEvent.ACTION_MOVE:
                Log.i("onTouchEvent", "ACTION_MOVE");
                return true;

            case MotionEvent.ACTION_UP:
                Log.i("onTouchEvent", "ACTION_UP");
                break;

            case MotionEvent.ACTION_CANCEL:
                Log.i("onTouchEvent", "ACTION_CANCEL");
                break;
        }


        return super.onTouchEvent(ev);
    }

    /**
     * Applies a vertical step to the pull position and moves the views by the resulting change,
     * with the content moving twice as far as the header.
     */
    private void movePosition(float offsetY) {
        // 当滑动到最顶时, 往上滑动,是负数
        if (offsetY < 0 && !mPtrIndicator.isOverOffsetToRefresh()) {
            // Upward steps are dropped only once the position is already below the start, so one
            // step can carry it below zero, e.g. from 5 with -10 to -5.
            return;
        }

        int to = mPtrIndicator.getCurrentPosY() + (int) offsetY;

        // Cap at half the pull limit: with a limit of 200, position 90 and a step of 30 gives 120,
        // which is clamped to 100.
        if (mPtrIndicator.getOffsetToRefresh()/2 <= to) {
            to = mPtrIndicator.getOffsetToRefresh() / 2;
        }
        // 子view头部的移动位置
        mPtrIndicator.setCurrentPos(to);
        // Views shift by the actual change after clamping, not by the requested step, so they stay
        // in line with the indicator.
        int change = mPtrIndicator.getCurrentPosY() - mPtrIndicator.getLastPosY();
        mContentView.offsetTopAndBottom(change * 2);
        mHeaderView.offsetTopAndBottom(change);

        invalidate();

    }

    /**
     * Animates the pull position towards a target by running on the view's message queue. The
     * Scroller counts from 0 to the distance, and each run feeds its difference from mLastFlingY
     * into movePosition, so the views go through the same clamping as a drag.
     */
    class ScrollToAuto implements Runnable {

        private boolean mIsRunning = false;
        private int mStart;
        private int mLastFlingY;
        private Scroller mScroller = null;

        public ScrollToAuto() {
            mScroller = new Scroller(getContext());
        }

        @Override
        public void run() {

            boolean finish = !mScroller.computeScrollOffset() || mScroller.isFinished();
            int curY = mScroller.getCurrY();
            int deltaY = curY - mLastFlingY;
            // Reposts itself while the Scroller is still running; each run applies only the change
            // since the previous run.
            if (!finish) {
                mLastFlingY = curY;
                movePosition(deltaY);
                post(this);
            } else {
                finish();
            }
        }

        private void finish() {
            reset();
        }

        private void reset() {
            mIsRunning = false;
            mLastFlingY = 0;
            // Removing pending posts stops a queued run from moving the views after a reset.
            removeCallbacks(this);
        }

        public void abortIfWorking() {
            if (mIsRunning) {
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }

                reset();
            }
        }

        public void tryToScrollTo(int to, int duration) {
            // No-op when already at the target, e.g. on release at rest.
            if (mPtrIndicator.isAlreadyHere(to)) {
                return;
            }
            // 起始位置
            mStart = mPtrIndicator.getCurrentPosY();
            // Cancel any earlier animation first so that only one chain of posts moves the views.
            removeCallbacks(this);

            mLastFlingY = 0;

            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
            // Scroll from 0 by the distance, e.g. from position 80 to 0 the Scroller runs from 0
            // towards -80 and the deltas are negative.
            mScroller.startScroll(0, 0, 0, to-mStart, duration);

            post(this);
            mIsRunning = true;
        }
    }

    /**
     * True when the view can still scroll towards its top. Below API 14, an AbsListView counts if
     * its first visible item is past index 0 or its first child sits above the top padding; other
     * views use getScrollY().
     */
    public static boolean canChildScrollUp(View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            return view.canScrollVertically(-1);
        }
    }

    /**
     * Content can be pulled down only when it is at its top; frame and header are not used.
     */
    public static boolean checkContentCanBePulledDown(MyPtrLayout frame, View content,
                                                      View header) {
        return !canChildScrollUp(content);
    }

    public static boolean checkCanDoRefresh(final MyPtrLayout frame, final View content, final View header) {

        return checkContentCanBePulledDown(frame, content, header);
    }
}
