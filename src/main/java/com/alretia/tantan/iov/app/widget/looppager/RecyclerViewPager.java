/*
 * Makes a RecyclerView turn one page at a time by handling every user scroll itself. When a drag
 * starts, onScrollStateChanged records the settled page. When the drag ends, fling or
 * snapAfterDrag picks a target page, and smoothScrollToPosition records that target and starts a
 * scroller that centres it. When scrolling goes idle with a target set, settle makes the target
 * the settled page and tells the listeners; scrollToPosition jumps and settles at once. The three
 * position fields are shared by these calls, and settle clears the two temporary ones together.
 */
package com.alretia.tantan.iov.app.widget.looppager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that moves one page (item) at a time, like a ViewPager: a drag past the trigger
 * offset (a fraction of the page) turns the page, a shorter one springs back, and a fling turns
 * as many pages as its speed times the fling factor covers. The page in the middle is the current
 * one; listeners hear each change.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageChanged(boolean fromScroll, int oldPosition, int newPosition);
    }

    /**
     * settle walks over a copy of this list, so a listener may add another listener during its
     * callback.
     */
    private final List<OnPageChangedListener> mListeners = new ArrayList<>();
    /**
     * This is the fraction of the page that a drag must move the start page before snapAfterDrag
     * turns the page. With a 1000 px page and 0.25, the drag must go past 250 px.
     */
    private float mTriggerOffset = 0.25f;
    /**
     * fling turns velocity × factor ÷ page size pages. For example, 4000 px/s × 0.15 ÷ 1000 px =
     * 0.6, which truncates to 0 and is then raised to one page.
     */
    private float mFlingFactor = 0.15f;
    /**
     * This flag only gates touches; smoothScrollToPosition and scrollToPosition ignore it.
     */
    private boolean mCanScroll = true;
    /** The settled page. */
    private int mPosition;
    /** The page being scrolled to, or NO_POSITION. */
    private int mTargetPosition = NO_POSITION;
    /**
     * This is the page the current drag began from, so fling and snapAfterDrag count from it even
     * when the drag has moved another page to the middle. It is NO_POSITION outside a drag and is
     * cleared by settle.
     */
    private int mPositionBeforeDrag = NO_POSITION;

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTriggerOffset(float triggerOffset) {
        mTriggerOffset = triggerOffset;
    }

    public void setFlingFactor(float flingFactor) {
        mFlingFactor = flingFactor;
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        mListeners.add(listener);
    }

    /** false stops the user from moving the pages; code still can. */
    public void setNestedScrolling(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false means this view never takes the gesture, so no drag starts here.
        return mCanScroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return mCanScroll && super.onTouchEvent(e);
    }

    /** The page in the middle, or the page being scrolled to. */
    public int getCurrentPosition() {
        // While a scroll is in flight, callers get the page it will end on, not the page passing
        // under the middle.
        if (mTargetPosition != NO_POSITION) {
            return mTargetPosition;
        }
        int centre = getCentrePosition();
        // The settled page is used only when no child is laid out.
        return centre != NO_POSITION ? centre : mPosition;
    }

    private boolean isHorizontal() {
        return getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
    }

    private int getPageSize() {
        // Padding is taken off so the size matches the padded start that snapAfterDrag measures
        // from.
        return isHorizontal() ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** The adapter position of the child nearest the middle. */
    private int getCentrePosition() {
        int best = NO_POSITION;
        float bestDistance = Float.MAX_VALUE;
        float centre = isHorizontal() ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = isHorizontal() ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float distance = Math.abs(childCentre - centre);
            // The comparison is strict, so on a tie the child that comes earlier in layout order
            // wins.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getChildAdapterPosition(child);
            }
        }
        return best;
    }

    private int clamp(int position) {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        // For 5 items, 7 becomes 4 and -2 becomes 0. With no adapter or no items, the result is 0,
        // and smoothScrollToPosition then returns without scrolling.
        return Math.max(0, Math.min(position, count - 1));
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Without these, the page count below cannot be computed (a zero size would divide by
        // zero), so the normal fling runs instead.
        if (getLayoutManager() == null || getAdapter() == null || getPageSize() <= 0) {
            return super.fling(velocityX, velocityY);
        }
        int velocity = isHorizontal() ? velocityX : velocityY;
        int from = mPositionBeforeDrag != NO_POSITION ? mPositionBeforeDrag : mPosition;
        // The cast truncates toward zero, so a slow fling either way gives 0 here.
        int pages = (int) (velocity * mFlingFactor / getPageSize());
        // Any non-zero fling moves at least one page in its direction.
        if (pages == 0 && velocity != 0) {
            pages = velocity > 0 ? 1 : -1;
        }
        smoothScrollToPosition(clamp(from + pages));
        // Returning true stops the default fling. smoothScrollToPosition has set the target, so
        // the coming idle state settles it instead of snapping.
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            // Clearing the target means a drag that ends without a fling reaches snapAfterDrag. A
            // drag that interrupts a scroll drops that scroll's target and keeps mPosition as the
            // last settled page.
            mPositionBeforeDrag = mPosition;
            mTargetPosition = NO_POSITION;
        } else if (state == SCROLL_STATE_IDLE) {
            if (mTargetPosition == NO_POSITION) {
                // A drag ended without a fling: turn the page or spring back.
                snapAfterDrag();
            } else {
                // The scroll reached its target, so it becomes the settled page.
                settle(mTargetPosition, true);
            }
        }
    }

    private void snapAfterDrag() {
        int centre = getCentrePosition();
        // With nothing laid out, no snap and no target are set.
        if (centre == NO_POSITION) {
            return;
        }
        int from = mPositionBeforeDrag != NO_POSITION ? mPositionBeforeDrag : mPosition;
        int target = from;
        // This is null once the start page has been dragged fully off screen.
        View fromView = getLayoutManager().findViewByPosition(from);
        int size = getPageSize();
        if (fromView != null && size > 0) {
            // This is the start page's leading edge measured from the padded start; dragging
            // forward makes it negative. With size 1000 and trigger 0.25, -300 turns to the next
            // page, 100 springs back, and 260 turns to the previous page.
            int start = isHorizontal() ? fromView.getLeft() - getPaddingLeft() : fromView.getTop() - getPaddingTop();
            if (start < -mTriggerOffset * size) {
                target = from + 1;
            } else if (start > mTriggerOffset * size) {
                target = from - 1;
            }
        } else {
            // When the start page is no longer laid out, the page nearest the middle is used.
            target = centre;
        }
        smoothScrollToPosition(clamp(target));
    }

    private void settle(int position, boolean fromScroll) {
        // Both fields are cleared before listeners are called, so during the callback no scroll
        // counts as in flight.
        mTargetPosition = NO_POSITION;
        mPositionBeforeDrag = NO_POSITION;
        int old = mPosition;
        mPosition = position;
        // A spring-back or a scroll to the same page calls no listener.
        if (old != position) {
            for (OnPageChangedListener listener : new ArrayList<>(mListeners)) {
                listener.onPageChanged(fromScroll, old, position);
            }
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // With no items, the call does nothing and leaves any earlier target in place.
        if (getLayoutManager() == null || getAdapter() == null || getAdapter().getItemCount() == 0) {
            return;
        }
        // The target is set before scrolling so that the idle state settles this page.
        mTargetPosition = position;
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            // The returned offset centres the page. For a box of 0..1000 and a view at 1200..2200,
            // it gives 500 - 1700 = -1200, which moves the view to 0..1000.
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Centre the page.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This is the time per pixel, set as 50 ms per inch. At 480 dpi that is about
                // 0.104 ms/px, so 1000 px takes about 104 ms.
                return 50f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
        // A smooth scroll cannot run before layout or attachment. scrollToPosition then places the
        // page and settles it with fromScroll false.
        if (getChildCount() == 0 || !isAttachedToWindow()) {
            // Nothing is laid out to scroll: jump there.
            scrollToPosition(position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // An offset of 0 puts the page's start at the padded start, instead of merely bringing it
        // into view.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            super.scrollToPosition(position);
        }
        // A jump has no idle state to wait for, so listeners hear the change at once with
        // fromScroll false.
        settle(position, false);
    }
}
