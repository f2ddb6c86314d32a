/*
 * Turns each path into a PictureFragment held in mPages, which goes to the MainPagerAdapter base
 * through setList. Each fragment registers its OnScreenListener with the host activity on attach
 * and removes it on detach. It loads its picture with Glide into a PhotoView and passes taps on
 * the photo or its mask to the host. setPrimaryItem tracks the page on screen, so getItemData can
 * return that page's loaded bitmap.
 */
package com.alretia.tantan.iov.app.picturegallery.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.home.MainPagerAdapter;
import com.alretia.tantan.iov.app.picturegallery.IPictureViewActivity;
import com.alretia.tantan.iov.app.ui.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per picture path or URL. A page loads its picture, registers with the host
 * (an IPictureViewActivity) while shown, and passes taps on to it.
 */
public class PicturePagerAdapter extends MainPagerAdapter {

    /**
     * Filled once in the constructor. Positions in this list are the page indexes getItemPosition
     * reports.
     */
    private final List<Fragment> mPages = new ArrayList<>();
    private PictureFragment mCurrent;

    public PicturePagerAdapter(FragmentManager fm, String[] filePaths) {
        super(fm);
        // A null array leaves zero pages rather than failing.
        if (filePaths != null) {
            for (String path : filePaths) {
                mPages.add(PictureFragment.newInstance(path));
            }
        }
        // Called after the loop, so the base class receives the full page list.
        setList(mPages);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast holds because the constructor only ever adds PictureFragment pages.
        mCurrent = (PictureFragment) object;
    }

    /**
     * The page index of a fragment of this adapter, POSITION_NONE otherwise.
     */
    @Override
    public int getItemPosition(Object object) {
        // Example: with three pages, the second fragment returns 1. Any object not in mPages
        // returns POSITION_NONE, so the pager drops it.
        int index = mPages.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    /**
     * The picture of the page shown, null while it loads or when it failed.
     */
    public Bitmap getItemData() {
        // Reads the fragment's field directly. Before the first setPrimaryItem, mCurrent is null
        // and this returns null.
        return mCurrent == null ? null : mCurrent.mBitmap;
    }

    /**
     * One picture page.
     */
    public static class PictureFragment extends Fragment {
        private static final String ARG_PATH = "path";

        /**
         * Set only by Glide's success callback. It stays null while loading or after a failure.
         */
        private Bitmap mBitmap;
        /**
         * Non-null only between onAttach and onDetach, and only when the activity implements
         * IPictureViewActivity.
         */
        private IPictureViewActivity mHost;
        private PhotoView mPhotoView;

        /**
         * A zoomed picture takes the drags it can still pan; a page change resets its zoom.
         */
        private final IPictureViewActivity.OnScreenListener mScreenListener = new IPictureViewActivity.OnScreenListener() {
            @Override
            public boolean onInterceptMoveLeft(float origX, float origY) {
                // Answers false before the view exists, so the pager keeps the drag until the
                // picture is created.
                return mPhotoView != null && mPhotoView.interceptMoveLeft(origX, origY);
            }

            @Override
            public boolean onInterceptMoveRight(float origX, float origY) {
                return mPhotoView != null && mPhotoView.interceptMoveRight(origX, origY);
            }

            @Override
            public void onViewActivated() {
                if (mPhotoView != null) {
                    mPhotoView.resetTransformations();
                }
            }
        };

        public static PictureFragment newInstance(String path) {
            PictureFragment fragment = new PictureFragment();
            Bundle args = new Bundle();
            // The path travels in the arguments bundle, so the framework can rebuild the fragment
            // with it.
            args.putString(ARG_PATH, path);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // A host that does not implement the interface gets no listener, and taps on the
            // picture do nothing.
            if (activity instanceof IPictureViewActivity) {
                mHost = (IPictureViewActivity) activity;
                mHost.addScreenListener(mScreenListener);
            }
        }

        @Override
        public void onDetach() {
            if (mHost != null) {
                // The same listener instance is removed, so the host's set stops holding this page
                // once it detaches.
                mHost.removeScreenListener(mScreenListener);
                mHost = null;
            }
            super.onDetach();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_view_chat_photo, container, false);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
            // Kept in a field so the screen listener can reach the view, even before the picture
            // has loaded.
            mPhotoView = photoView;
            final View failView = view.findViewById(R.id.fail_view);
            final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);
            // One listener serves both the photo and the mask, so a tap on either reaches the
            // host's onPhotoViewClick.
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHost != null) {
                        mHost.onPhotoViewClick();
                    }
                }
            };
            photoView.setOnClickListener(click);
            view.findViewById(R.id.click_mask_view).setOnClickListener(click);
            photoView.enableImageTransforms(true);

            // Each new view starts in the loading state: spinner shown, failure view hidden.
            failView.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            String path = getArguments() == null ? null : getArguments().getString(ARG_PATH);
            // A missing or empty path goes straight to the failure state, and Glide is never
            // called.
            if (path == null || path.isEmpty()) {
                loading.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
                return view;
            }
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Kept for getItemData as well as shown.
                    mBitmap = resource;
                    loading.setVisibility(View.GONE);
                    failView.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                    photoView.bindPhoto(resource);
                }

                @Override
                public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                    loading.setVisibility(View.GONE);
                    failView.setVisibility(View.VISIBLE);
                    photoView.setVisibility(View.GONE);
                }
            });
            return view;
        }
    }
}
