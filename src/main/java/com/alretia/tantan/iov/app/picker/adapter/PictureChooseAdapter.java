/*
 * Pages full-screen previews of picture files in a ViewPager, each page holding a zoomable
 * PhotoView with loading and failure views. instantiateItem inflates a page, starts an
 * asynchronous bitmap load and registers a screen listener for that position; destroyItem removes
 * it. The owning pager reports the current page through setChoosedPosition, which resets that
 * page's transformations. It also calls onTouchIntercept to ask whether the current photo wants to
 * take a horizontal drag. Taps on the photo or on the mask go to one OnPhotoViewClickListener.
 */
package com.alretia.tantan.iov.app.picker.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.picker.model.PictureModel;
import com.alretia.tantan.iov.app.picker.utils.SDCardImageLoader;
import com.alretia.tantan.iov.app.picker.utils.ScreenUtils;
import com.alretia.tantan.iov.app.picturegallery.IPictureViewActivity;
import com.alretia.tantan.iov.app.picturegallery.adapter.PictureViewPager;
import com.alretia.tantan.iov.app.ui.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PictureChooseAdapter extends PagerAdapter {

    /**
     * The constructor copies the caller's entries into this list, so later changes to the caller's
     * list do not show here.
     */
    private ArrayList<PictureModel> mList = new ArrayList<>();
    private LayoutInflater mInflater;

    private SDCardImageLoader mImageLoader;
    /**
     * Keyed by page position; it holds listeners only for pages that are currently instantiated.
     */
    private final Map<Integer, IPictureViewActivity.OnScreenListener> mOnScreenListeners = new HashMap<Integer, IPictureViewActivity.OnScreenListener>();
    private OnPhotoViewClickListener mOnPhotoViewClickListener;

    /**
     * The current page. setChoosedPosition must keep it up to date, because onTouchIntercept only
     * consults the listener at this key.
     */
    private int mChoosePosition;

    public PictureChooseAdapter(Activity context, ArrayList<PictureModel> list) {
        mInflater = LayoutInflater.from(context);
        ScreenUtils.initScreen(context);
        // ScreenUtils is initialised with the activity just before its width and height are read
        // for the ARGB_8888 decode size.
        mImageLoader = new SDCardImageLoader(Bitmap.Config.ARGB_8888, ScreenUtils.getScreenW(), ScreenUtils.getScreenH());

        mOnScreenListeners.clear();

        mList.clear();
        mList.addAll(list);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the page is attached to the container only after its
        // listeners and load are set up.
        View vwLayout = mInflater.inflate(R.layout.fragment_view_chat_photo, null);
        final PhotoView photoView = (PhotoView) vwLayout.findViewById(R.id.photo_view);
        final ImageView failView = (ImageView) vwLayout.findViewById(R.id.fail_view);
        final ProgressBar mLoadingView = (ProgressBar) vwLayout.findViewById(R.id.loading);

        final View mClickMaskView = vwLayout.findViewById(R.id.click_mask_view);
        mClickMaskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPhotoViewClickListener != null) {
                    mOnPhotoViewClickListener.onClick();
                }
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPhotoViewClickListener != null) {
                    mOnPhotoViewClickListener.onClick();
                }
            }
        });
        photoView.enableImageTransforms(true);

        final  String filePathStr = mList.get(position).getPicUrl();
        mImageLoader.loadImage(filePathStr, new SDCardImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Bitmap bitmap, String filePath) {
                // The load counts as failed when the path is empty, when the callback is for a
                // different path, or when no bitmap came back. In that case the failure view
                // replaces the photo. The click mask is made visible in both branches, so taps
                // still reach the listener.
                if (TextUtils.isEmpty(filePathStr) || !filePathStr.equals(filePath) || bitmap == null) {//加载失败
                    mClickMaskView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    photoView.setVisibility(View.GONE);
                } else {
                    photoView.bindPhoto(bitmap);

                    mClickMaskView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                }
            }
        });

        IPictureViewActivity.OnScreenListener onScreenListener = new IPictureViewActivity.OnScreenListener() {

            @Override
            public boolean onInterceptMoveLeft(float dx, float dy) {
                return photoView.interceptMoveLeft(dx, dy);
            }

            @Override
            public boolean onInterceptMoveRight(float dx, float dy) {
                return photoView.interceptMoveRight(dx, dy);
            }

            @Override
            public void onViewActivated() {
                photoView.resetTransformations();
            }
        };
        // A page recreated at the same position replaces the earlier listener.
        mOnScreenListeners.put(position, onScreenListener);
        container.addView(vwLayout);
        return vwLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mOnScreenListeners.remove(position);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setOnPhotoViewClickListener(OnPhotoViewClickListener listener) {
        this.mOnPhotoViewClickListener = listener;
    }

    public interface OnPhotoViewClickListener {
        public void onClick();
    }

    public void setChoosedPosition(int position) {
        mChoosePosition = position;
        // Only the entry whose key equals the current page is reset; the loop stops at the first
        // match.
        synchronized (mOnScreenListeners) {
            for (Map.Entry<Integer, IPictureViewActivity.OnScreenListener> entry : mOnScreenListeners.entrySet()) {
                //查找要显示的
                final IPictureViewActivity.OnScreenListener onScreenListener = entry.getValue();
                if (entry.getValue() != null && entry.getKey() == mChoosePosition) {
                    onScreenListener.onViewActivated();
                    break;
                }
            }
        }
    }


    /**
     * Combines the current photo's answers: if both the left and right checks return true the
     * result is BOTH, if only one does it is LEFT or RIGHT, and otherwise it is NONE. Keys are
     * unique, so at most one entry matches.
     */
    public PictureViewPager.InterceptType onTouchIntercept(float dx, float dy) {
        synchronized (mOnScreenListeners) {
            boolean left = false;
            boolean right = false;
            for (Map.Entry<Integer, IPictureViewActivity.OnScreenListener> entry : mOnScreenListeners.entrySet()) {
                //查找要显示的
                final IPictureViewActivity.OnScreenListener onScreenListener = entry.getValue();
                if (entry.getValue() != null && entry.getKey() == mChoosePosition) {
                    if(!left){
                        left = onScreenListener.onInterceptMoveLeft(dx, dy);
                    }
                    if(!right){
                        right = onScreenListener.onInterceptMoveRight(dx, dy);
                    }
                }
            }
            PictureViewPager.InterceptType interceptType = PictureViewPager.InterceptType.NONE;
            if(left && right) {
                interceptType = PictureViewPager.InterceptType.BOTH;
            } else if(left) {
                interceptType = PictureViewPager.InterceptType.LEFT;
            } else if(right) {
                interceptType = PictureViewPager.InterceptType.RIGHT;
            }
            return interceptType;
        }

    }
}
