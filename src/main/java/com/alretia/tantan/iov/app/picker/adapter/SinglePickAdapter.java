/*
 * Shows a RecyclerView of pictures where tapping one reports it to a listener, with no selection
 * state. Each bind stores the model in its holder, tags the image view with the picture path and
 * asks SDCardImageLoader to load it. ButterKnife injects the holder's image view, which forwards
 * clicks together with the model's index in the list.
 */
package com.alretia.tantan.iov.app.picker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.picker.model.PictureModel;
import com.alretia.tantan.iov.app.picker.utils.SDCardImageLoader;
import com.alretia.tantan.iov.app.picker.utils.ScreenUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;

import java.util.ArrayList;

public class SinglePickAdapter extends RecyclerView.Adapter<SinglePickAdapter.SinglePickerHolder> {

    private Context mContext;
    private SinglePickerItemClickListener mItemClickListener;
    /**
     * Kept by reference; a null list gives zero items.
     */
    private ArrayList<PictureModel> mResources;
    private SDCardImageLoader mImageLoader;

    public SinglePickAdapter(Context mContext, ArrayList<PictureModel> resources) {
        this.mResources = resources;
        this.mContext = mContext;
        // Images are decoded in RGB_565 at full screen width and height.
        mImageLoader = new SDCardImageLoader(Bitmap.Config.RGB_565, ScreenUtils.getScreenW(), ScreenUtils.getScreenH());
    }

    public void setOnItemClick(SinglePickerItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public SinglePickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SinglePickerHolder(LayoutInflater.from(mContext).inflate(R.layout.item_singlepicker_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SinglePickerHolder holder, int position) {
        PictureModel modle = mResources.get(position);

        // A null entry leaves the holder's previous model and image in place.
        if (modle == null) {
            return;
        }

        // Stored so the click handler knows which picture this holder shows.
        holder.mPictureModel = modle;

        holder.imageView.setTag(holder.mPictureModel.getPicUrl());

        mImageLoader.loadImage(modle.getPicUrl(), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return mResources == null ? 0 : mResources.size();
    }

    class SinglePickerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.singlephoto_wall_item_photo)
        ImageView imageView;
        public PictureModel mPictureModel;

        public SinglePickerHolder(View itemView) {
            super(itemView);
            // Binding has to run before the listener is set, because imageView is null until
            // ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder that has never been bound shows a toast and reports nothing.
            if (mPictureModel == null) {
                ToastUtils.show(mContext, "为空");
                return;
            }
            if (mItemClickListener != null) {
                // The position comes from indexOf, which gives the first equal entry, or -1 if the
                // model has left the list.
                mItemClickListener.onPicClick(mResources.indexOf(mPictureModel), mPictureModel);
            }
        }
    }

    public interface SinglePickerItemClickListener {
        public void onPicClick(int position, PictureModel model);
    }
}
