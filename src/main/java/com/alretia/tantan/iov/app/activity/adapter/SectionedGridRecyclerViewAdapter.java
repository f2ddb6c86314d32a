/*
 * Sits between a RecyclerView and a wrapped adapter, inserting title rows at the positions set by
 * setSections. Each call is translated: header positions are served here, and any other position
 * is shifted back by the number of headers before it and passed to the wrapped adapter. Wrapped
 * view types are offset by one so they stay apart from SECTION_TYPE. Every change in the wrapped
 * adapter is relayed as a full refresh, and the grid's span lookup makes headers full width. The
 * RecyclerView must already have a GridLayoutManager when this is constructed.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps a grid adapter and puts a title row (a section header, as wide as the grid) before the
 * items where each section starts. The wrapped adapter keeps its own positions.
 */
public class SectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Headers use this view type; wrapped types are returned as type + 1 and read back with - 1 in
     * onCreateViewHolder.
     */
    private static final int SECTION_TYPE = Integer.MIN_VALUE + 1;

    private final int mSectionResourceId;
    private final int mTextResourceId;
    private final LayoutInflater mLayoutInflater;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mBaseAdapter;
    /** Sections in order, each with its position in this (sectioned) list. */
    private Section[] mSections = new Section[0];

    /** A header before the item at firstPosition of the wrapped adapter. */
    public static class Section {
        final int firstPosition;
        int sectionedPosition;
        final CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    @SuppressWarnings("unchecked")
    public SectionedGridRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                            RecyclerView recyclerView, RecyclerView.Adapter<?> baseAdapter) {
        mLayoutInflater = LayoutInflater.from(context);
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mBaseAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) baseAdapter;

        // Even a one-item change becomes a full refresh, because the inserted headers shift the
        // positions after them.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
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
        });

        // Headers take the whole row of the grid.
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup receives positions in this sectioned list, so it checks this
                // adapter's header table.
                return isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    public void setSections(Section[] sections) {
        // The array is copied before sorting, but the Section objects themselves are shared, and
        // their sectionedPosition is written below.
        mSections = sections.clone();
        Arrays.sort(mSections, new Comparator<Section>() {
            @Override
            public int compare(Section a, Section b) {
                return Integer.compare(a.firstPosition, b.firstPosition);
            }
        });
        for (int i = 0; i < mSections.length; i++) {
            // Each earlier header pushes later ones down by one: sections at wrapped positions 0,
            // 3 and 7 get headers at 0, 4 and 9.
            mSections[i].sectionedPosition = mSections[i].firstPosition + i;
        }
        notifyDataSetChanged();
    }

    /**
     * A linear scan, run for every bind, view type and span query, so its cost grows with the
     * number of sections.
     */
    private boolean isSectionHeaderPosition(int position) {
        for (Section section : mSections) {
            if (section.sectionedPosition == position) {
                return true;
            }
        }
        return false;
    }

    private int sectionedPositionToPosition(int sectionedPosition) {
        // Subtracts one for each header at or before the position; with headers at 0, 4 and 9,
        // position 6 has two before it and maps to wrapped position 4. The early break relies on
        // the sort in setSections.
        int offset = 0;
        for (Section section : mSections) {
            if (section.sectionedPosition > sectionedPosition) {
                break;
            }
            offset--;
        }
        return sectionedPosition + offset;
    }

    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = (TextView) view.findViewById(textResourceId);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = mLayoutInflater.inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view, mTextResourceId);
        }
        // Removes the +1 added in getItemViewType, so the wrapped adapter sees its own view type.
        return mBaseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            for (Section section : mSections) {
                if (section.sectionedPosition == position) {
                    ((SectionViewHolder) holder).title.setText(section.title);
                }
            }
        } else {
            // The wrapped adapter binds its own holder with its own position.
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public int getItemCount() {
        // Each section adds one header row, so 10 wrapped items and 3 sections give 13 rows.
        return mBaseAdapter.getItemCount() + mSections.length;
    }
}
