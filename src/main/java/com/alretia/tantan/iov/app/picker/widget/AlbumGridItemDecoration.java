/*
 * Gives each cell of a GridLayoutManager grid mSpace on the left and right, and a top and bottom
 * inset chosen by its row. The first row's top and the last row's bottom get 2 x mSpace, matching
 * the gap between two rows where each side adds mSpace. Other layout managers get no offsets here.
 */
package com.alretia.tantan.iov.app.picker.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AlbumGridItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public AlbumGridItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos+1) % spanCount == 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int lastRawCount = childCount % spanCount;
            if (pos >= childCount - lastRawCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) return ;
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        // Made 1-based so the row tests compare against counts: the first row is itemPos 1 to
        // spanCount.
        int itemPos = layoutManager.getPosition(view)+1;
        int itemCount = layoutManager.getItemCount();

        int top = 0;
        // Each column side adds mSpace, so neighbouring columns sit 2 x mSpace apart while the
        // outer edges get mSpace.
        int left = mSpace;
        int right = mSpace;
        int bottom = 0;
        // With 10 items in 3 columns the threshold is 10 - 1 = 9, so only position 10 takes this
        // branch. It is tested before the first-row case, so it wins when both match.
        if (itemPos > itemCount - (itemCount%spanCount == 0 ? spanCount : itemCount%spanCount)) { //最后一行加上底部
            top = mSpace;
            bottom = mSpace * 2;
        } else if (itemPos <= spanCount) {
            top = mSpace * 2;
            bottom = mSpace;
        } else {
            top = mSpace;
            bottom = mSpace;
        }

        outRect.set(left, top, right, bottom);
    }
}
