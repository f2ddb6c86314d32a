/*
 * Shows a list of picture albums in a RecyclerView, one row per album with a thumbnail of its
 * first image, the folder name and the file count. The adapter keeps the caller's list by
 * reference. onBindViewHolder passes each item to its holder, which stores the position and item
 * for its click handler, and then starts the thumbnail load through SDCardImageLoader. A row click
 * reports the stored position and item to the listener set with setOnItemClick. clearAll empties
 * both the loader cache and the shared list.
 */
package com.alretia.tantan.iov.app.picker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.picker.model.PictureAlbumItem;
import com.alretia.tantan.iov.app.picker.utils.SDCardImageLoader;
import com.alretia.tantan.iov.app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册项目适配器
 */

public class AlbumPathListAdapter extends RecyclerView.Adapter<AlbumPathListAdapter.AlbumItemHolder> {

    private LayoutInflater mInflater = null;
    private Context mContext;
    private ItemClickListener mItemClickListener;
    private ArrayList<PictureAlbumItem> mDataList;

    private SDCardImageLoader mImageLoader;

    public AlbumPathListAdapter(Context context, ArrayList<PictureAlbumItem> dataList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Thumbnails are decoded in RGB_565 at 90dp on each side, converted to pixels for the
        // device's density.
        mImageLoader = new SDCardImageLoader(Bitmap.Config.RGB_565, ViewUtils.dip2px(context, 90.0F), ViewUtils.dip2px(context, 90.0F));
        // The list is not copied, so clearAll also empties the caller's list; a null list gives
        // zero items.
        mDataList = dataList;
    }

    public void setOnItemClick(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public AlbumItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_album_list_layout, parent, false);
        return new AlbumItemHolder(v);
    }

    @Override
    public void onBindViewHolder(AlbumItemHolder holder, int position) {
        PictureAlbumItem modle = mDataList.get(position);

        // A null entry returns before any view is set, so the recycled holder's views are left as
        // they were.
        if (modle == null) {
            return;
        }

        holder.onBindData(position, modle);

        holder.mImageView.setTag(modle.getFirstImagePath());
        mImageLoader.loadImage(modle.getFirstImagePath(), holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public String getPathNameToShow(String pathName) {
        // The folder name is the text after the last separator: "/sdcard/DCIM/Camera" gives
        // "Camera". When there is no separator, lastIndexOf returns -1 and the whole string comes
        // back.
        return pathName.substring(pathName.lastIndexOf(File.separator) + 1);
    }

    /**
     * Nothing is redrawn here; the caller has to notify the adapter after clearing.
     */
    public void clearAll() {
        if (mImageLoader != null)
            mImageLoader.clearCache();

        if (mDataList != null)
            mDataList.clear();
    }

    public class AlbumItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView mImageView;
        public TextView mItemName;
        public TextView mFileCount;
        /**
         * Filled by onBindData, so a click reports the position from the most recent bind.
         */
        public int mPosition;
        public PictureAlbumItem mPictureAlbumItem;


        public AlbumItemHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.photo_wall_item_photo);
            mItemName = (TextView) itemView.findViewById(R.id.id_item_name);
            mFileCount = (TextView) itemView.findViewById(R.id.id_num);

            // The whole row is clickable, not only the thumbnail.
            itemView.setOnClickListener(this);
        }

        public void onBindData(final int position, PictureAlbumItem item) {
            mPosition = position;
            mPictureAlbumItem = item;
            //只显示文件夹名称
            mItemName.setText(getPathNameToShow(mPictureAlbumItem.getPathName()));

            //显示张数
            mFileCount.setText("(" + mPictureAlbumItem.getFileCount() + ")");
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(mPosition, mPictureAlbumItem);
            }
        }
    }

    public interface ItemClickListener {
        public void onItemClick(int position, PictureAlbumItem model);
    }
}
