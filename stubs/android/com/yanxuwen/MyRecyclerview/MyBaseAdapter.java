// Replacement for yanxuwen MyBaseAdapter: a RecyclerView adapter over a list, with its view holder, layout inflation and the RecyclerView it serves.
package com.yanxuwen.MyRecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MyBaseAdapter extends RecyclerView.Adapter<MyBaseAdapter.BaseViewHolder> {
    protected final Context context;
    private final List<?> data;
    protected RecyclerView recyclerView;

    public MyBaseAdapter(Context context, List<?> data) {
        this.context = context;
        this.data = data;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Inflates an item layout for the parent. */
    public View setLayout(int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        int position = RecyclerView.NO_POSITION;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
