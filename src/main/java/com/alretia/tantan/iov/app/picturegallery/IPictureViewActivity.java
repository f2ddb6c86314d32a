package com.alretia.tantan.iov.app.picturegallery;

/**
 * A screen that pages through pictures. Each shown page registers an OnScreenListener, so the
 * pager can ask whether the picture itself takes a horizontal drag.
 */
public interface IPictureViewActivity {

    interface OnScreenListener {
        /**
         * True when the picture takes a drag to the left (it can still pan that way).
         */
        boolean onInterceptMoveLeft(float origX, float origY);

        boolean onInterceptMoveRight(float origX, float origY);

        /**
         * The visible page changed.
         */
        void onViewActivated();
    }

    void addScreenListener(OnScreenListener l);

    void removeScreenListener(OnScreenListener l);

    /**
     * A tap on the picture.
     */
    void onPhotoViewClick();
}
