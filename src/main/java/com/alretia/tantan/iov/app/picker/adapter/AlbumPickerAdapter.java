/*
 * Shows a grid of pictures in a RecyclerView where each cell can be tapped to open the picture or
 * checked to select it, up to mMaxChoosePic selections. A selection is stored in each
 * PictureModel's chosen flag, and mChoosedList mirrors it as cells bind and as check views are
 * clicked. Clicking the check view toggles the flag, enforces the limit and passes the current
 * selection list to the listener. Tapping the image reports only that picture. checkBox switches
 * whether unchecked cells show their check view at all.
 */
package com.alretia.tantan.iov.app.picker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.picker.model.PictureModel;
import com.alretia.tantan.iov.app.picker.utils.SDCardImageLoader;
import com.alretia.tantan.iov.app.picker.utils.ScreenUtils;
import com.alretia.tantan.iov.app.picker.widget.PicSelectView;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;

import java.util.ArrayList;

/**
 * 相册列表适配器
 */

public class AlbumPickerAdapter extends RecyclerView.Adapter<AlbumPickerAdapter.AlbumPickerHolder> {

    private LayoutInflater mInflater = null;
    private Context mContext;
    private AlbumPickerItemClickListener mItemClickListener;
    /**
     * The constructor replaces this empty list with the caller's list by reference.
     */
    private ArrayList<PictureModel> mSourceList = new ArrayList<>();
    /**
     * Holds checked models as their cells bind or are clicked. A model that is flagged as chosen
     * joins only when its cell is bound.
     */
    private ArrayList<PictureModel> mChoosedList = new ArrayList<>();

    /**
     * Default limit of 9, unless setMaxChoosePic changes it.
     */
    private int mMaxChoosePic = 9;

    private SDCardImageLoader mImageLoader;

    /**
     * When false, unchecked cells hide their check view; checked cells always show it.
     */
    private boolean isVisible = true;

    public AlbumPickerAdapter(Context context, ArrayList<PictureModel> dataList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Thumbnails are decoded at a quarter of the screen width on each side.
        mImageLoader = new SDCardImageLoader(Bitmap.Config.RGB_565, ScreenUtils.getScreenW() / 4, ScreenUtils.getScreenW() / 4);
        mSourceList = dataList;
    }

    public void setOnItemClick(AlbumPickerItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 设置最多只能选择几张
     *
     * @param max 最多可选张数
     */
    public void setMaxChoosePic(int max) {
        mMaxChoosePic = max;
    }

    @Override
    public AlbumPickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_picker_layout, parent, false);
        return new AlbumPickerHolder(v);
    }

    @Override
    public void onBindViewHolder(AlbumPickerHolder holder, int position) {
        PictureModel modle = mSourceList.get(position);

        if (modle == null) {
            return;
        }

        holder.onBindData(position, modle);

        mImageLoader.loadImage(modle.getPicUrl(), holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return mSourceList == null ? 0 : mSourceList.size();
    }

    public void checkBox(boolean isVisible) {
        this.isVisible = isVisible;
        // A full refresh rebinds every visible cell, so the new visibility rule applies right
        // away.
        notifyDataSetChanged();
    }

    /**
     * This clears the caller's source list as well, and it does not notify the adapter.
     */
    public void clearAll() {
        if (mImageLoader != null)
            mImageLoader.clearCache();

        if (mSourceList != null)
            mSourceList.clear();

        if (mChoosedList != null)
            mChoosedList.clear();
    }

    public class AlbumPickerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView mImageView;
        public PicSelectView mCheckBox;
        public int mPosition;
        public PictureModel mPictureModel;

        public AlbumPickerHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.photo_wall_item_photo);
            mCheckBox = (PicSelectView) itemView.findViewById(R.id.id_photo_select);

            mCheckBox.setOnClickListener(this);
            mImageView.setOnClickListener(this);
        }

        public void onBindData(final int position, PictureModel item) {
            if (item == null) {
                return;
            }
            mPictureModel = item;
            mPosition = position;
            mImageView.setTag(mPictureModel.getPicUrl());

            // The model is removed before it may be re-added, so binding the same checked model
            // twice still leaves one copy in the list.
            mChoosedList.remove(mPictureModel);

            mCheckBox.setChoosed(mPictureModel.isChoosed());

            // Checked cells get a black_40 dimming filter and keep their check view visible
            // whatever isVisible says.
            if (mCheckBox.isChoosed()) {
                ViewUtils.visible(mCheckBox);
                mChoosedList.add(mPictureModel);
                mImageView.setColorFilter(mContext.getResources().getColor(R.color.black_40));
            } else {
                if (isVisible)
                    ViewUtils.visible(mCheckBox);
                else
                    ViewUtils.gone(mCheckBox);

                mImageView.setColorFilter(null);
            }
        }

        @Override
        public void onClick(View v) {
            if (mPictureModel == null) {
                return;
            }

            switch (v.getId()) {
                case R.id.id_photo_select:
                    // The model is removed first, so the size check below counts only the other
                    // selections. When unchecking, it simply stays out of the list.
                    mChoosedList.remove(mPictureModel);

                    if (mCheckBox.isChoosed()) {
                        mCheckBox.setChoosed(false);
                        mImageView.setColorFilter(null);
                    } else {
                        // With the limit at 9 and 9 already chosen, tapping a tenth unchecked cell
                        // shows the toast and returns before any state changes or the listener is
                        // called.
                        if (mChoosedList.size() >= mMaxChoosePic) {
                            ToastUtils.show(mContext, "最多只能选择" + mMaxChoosePic + "张图片");
                            return;
                        }

                        mCheckBox.setChoosed(true);
                        mChoosedList.add(mPictureModel);
                        mImageView.setColorFilter(mContext.getResources().getColor(R.color.black_40));
                    }

                    // The flag is written back to the model, so a later rebind restores the same
                    // checked state.
                    mPictureModel.setIsChoosed(mCheckBox.isChoosed());

                    if (mItemClickListener != null) {
                        // The position comes from indexOf on the source list rather than from
                        // mPosition, so it is the model's current index; it is -1 if the model is
                        // no longer in the list.
                        mItemClickListener.onChooseClick(mSourceList.indexOf(mPictureModel), mPictureModel, mChoosedList);
                    }
                    break;
                case R.id.photo_wall_item_photo:
                    if (mItemClickListener != null) {
                        mItemClickListener.onPicClick(mSourceList.indexOf(mPictureModel), mPictureModel);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public interface AlbumPickerItemClickListener {
        public void onPicClick(int position, PictureModel model);

        public void onChooseClick(int position, PictureModel model, ArrayList<PictureModel> list);
    }
}
