/*
 * Displays local picture files as thumbnails, each with an optional selection mark and a download
 * progress ring. The adapter keeps its own list of FileInfo entries, which setData replaces and
 * addData extends. Each bind hands the entry and the current selection-mode flag to
 * ViewHolder.setData. In selection mode a tap toggles the entry's isChoose flag; otherwise the tap
 * goes to the registered ItemClickListener.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.widget.CircleProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String         TAG                                     = "picAdapter";
    private Context                     mContext;
    // use this for attaching fileinfo
    private ArrayList<FileInfo>         mData                                   = new ArrayList<>();
    private SimpleDateFormat            mSdf                                    = new SimpleDateFormat("yyyy-MM-dd");
    private LayoutInflater              mInflater;
    private ItemClickListener           mItemClickListener;
    private boolean isShowChoose = false;

    public PicAdapter(Context context) {
        this.mContext = context;
        //初始化哦一个LayoutInflater, 后面airinflate 需要使用
        mInflater = LayoutInflater.from(mContext);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * affect it. The FileInfo objects themselves stay shared.
     */
    public void setData(ArrayList<FileInfo> fileinfo) {
        mData.clear();
        mData.addAll(fileinfo);
        notifyDataSetChanged();
    }

    /**
     * Appends without removing anything, so passing the same entries twice shows them twice.
     */
    public void addData(ArrayList<FileInfo> fileinfo) {
        mData.addAll(fileinfo);
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row, because each holder reads the mode only when it is bound.
     */
    public void setIsShowChoose(boolean isShowChoose) {
        this.isShowChoose = isShowChoose;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext, mInflater.inflate(R.layout.pic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FileInfo finfo = mData.get(position);
        ((ViewHolder) holder).setData(finfo, position, mData, isShowChoose, mItemClickListener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes whenever the list is replaced with a
        // different order.
        return position;
    }

    private class HeaderViewHolder {
        TextView       mTitleview;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        View itemView;

        @BindView(R.id.img)
        ImageView img;

        @BindView(R.id.progress_bg)
        View progressBg;

        @BindView(R.id.lock)
        ImageView lock;

        @BindView(R.id.choose)
        ImageView choose;

        @BindView(R.id.progress)
        CircleProgressView progressbar;

        public ViewHolder(Context context, View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setData(final FileInfo finfo, final int pos, final ArrayList<FileInfo> mData, final boolean isShowChoose, final ItemClickListener itemClickListener) {
            // Selection marks appear only in selection mode, and their icon follows isChoose on
            // the shared FileInfo.
            choose.setVisibility(isShowChoose ? View.VISIBLE : View.GONE);
            if(finfo.isChoose) {
                choose.setImageResource(R.drawable.icon_duoxuan2_selected);
            } else {
                choose.setImageResource(R.drawable.cur_choice_radio_nor);
            }

            // Each bind replaces the previous listener. The new one captures this bind's mode and
            // entry, which is why a mode change has to go through notifyDataSetChanged.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isShowChoose) {
                        // Toggles the flag on the FileInfo itself and updates the icon directly,
                        // so the choice survives rebinding and can be read from the adapter's
                        // data.
                        finfo.isChoose = !finfo.isChoose;
                        if(finfo.isChoose) {
                            choose.setImageResource(R.drawable.icon_duoxuan2_selected);
                        } else {
                            choose.setImageResource(R.drawable.cur_choice_radio_nor);
                        }
                        return;
                    }

                    if (itemClickListener != null) {
                        itemClickListener.onClick(finfo);
                    }
                }
            });

            ImageLoaderHelper.displayIcon("file://" + finfo.getFullPath(), img);
            // The ring and its background show only while downloading. downloadProgress is read at
            // bind time, so a row's progress changes on screen only when that row is rebound.
            if(finfo.downloading) {
                progressbar.setVisibility(View.VISIBLE);
                progressBg.setVisibility(View.VISIBLE);
                progressbar.setProgress(finfo.downloadProgress);
            } else {
                progressbar.setVisibility(View.GONE);
                progressBg.setVisibility(View.GONE);
            }
        }
    }

    public  interface  ItemClickListener {
        void cancelDownload(FileInfo fileInfo, int position);

        void onLongClick(FileInfo fileInfo, int position);

        void onClick(FileInfo fileInfo);
    }
}
