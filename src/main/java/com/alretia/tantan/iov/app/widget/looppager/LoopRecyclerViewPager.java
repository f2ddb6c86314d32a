/*
 * Makes a RecyclerViewPager wrap around by wrapping the caller's adapter in a LoopAdapter. The
 * LoopAdapter reports LOOPS times as many items and maps each pager position back with position %
 * count. setAdapter wraps the adapter and jumps to item 0 in the middle copy, so the user can
 * swipe a long way in either direction. Item indices given to scrollToPosition and
 * smoothScrollToPosition are moved into the loop range, while larger positions pass through as
 * loop positions. With zero or one item nothing loops.
 */
package com.alretia.tantan.iov.app.widget.looppager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * A RecyclerViewPager whose pages go round: after the last page comes the first again. The pager
 * shows the adapter's items many times over and starts in the middle; its positions run past the
 * item count (position % count is the item), getActualCurrentPosition gives the item itself, and
 * scrollToPosition / smoothScrollToPosition take an item index.
 */
public class LoopRecyclerViewPager extends RecyclerViewPager {
    private static final int LOOPS = 1000;

    private LoopAdapter mLoopAdapter;

    public LoopRecyclerViewPager(Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mLoopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(mLoopAdapter);
        // Goes through the override below, so item 0 is placed in the middle copy; with 4 items
        // that is position 2000.
        scrollToPosition(0);
    }

    /**
     * Item count of the caller's adapter, or 0 when there is no adapter.
     */
    private int getActualCount() {
        return mLoopAdapter == null ? 0 : mLoopAdapter.mInner.getItemCount();
    }

    public int getActualCurrentPosition() {
        int count = getActualCount();
        // With 4 items, for example, page 2003 is item 3.
        return count == 0 ? 0 : getCurrentPosition() % count;
    }

    @Override
    public void scrollToPosition(int position) {
        int count = getActualCount();
        // Only item indices are mapped. A position at or above count, or any position when there
        // are 0 or 1 items, is used as given.
        if (count > 1 && position < count) {
            position = LOOPS / 2 * count + position;
        }
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        int count = getActualCount();
        if (count > 1 && position < count) {
            // The loop position of this item nearest the current page.
            int current = getCurrentPosition();
            // Takes the same item in the current copy, then moves one copy back or forward when
            // that is closer. For example, with 5 items, going from page 2004 to item 0 gives base
            // 2000, which is 4 away, more than 2, so base becomes 2005, just one page on.
            int base = current - current % count + position;
            if (base - current > count / 2) {
                base -= count;
            } else if (current - base > count / 2) {
                base += count;
            }
            position = base;
        }
        super.smoothScrollToPosition(position);
    }

    private class LoopAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> mInner;

        @SuppressWarnings("unchecked")
        LoopAdapter(Adapter<?> inner) {
            mInner = (Adapter<ViewHolder>) inner;
            // Any change to the inner data refreshes the whole loop, because each inner item
            // appears at many loop positions.
            mInner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int actual(int position) {
            int count = mInner.getItemCount();
            return count == 0 ? 0 : position % count;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            mInner.onBindViewHolder(holder, actual(position));
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(actual(position));
        }

        @Override
        public int getItemCount() {
            int count = mInner.getItemCount();
            // A single item is not repeated, so it cannot be swiped round; 4 items, for example,
            // become 4000 positions.
            return count > 1 ? count * LOOPS : count;
        }
    }
}
