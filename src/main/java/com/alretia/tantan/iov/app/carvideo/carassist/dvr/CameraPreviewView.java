/*
 * Builds a full-size CameraView inside this frame. initPageView adds the page to the pager's
 * container, makes sure the camera manager exists and its socket is connecting, then points the
 * view at the Wi-Fi camera.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.dvr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alretia.tantan.iov.app.carvideo.carassist.IPagerView;

/**
 * The camera preview page: a CameraView on the Wi-Fi camera, which connects once the page is
 * set up.
 */
public class CameraPreviewView extends FrameLayout implements IPagerView {
    private final CameraView mCameraView;

    public CameraPreviewView(Context context) {
        super(context);
        mCameraView = new CameraView(context);
        addView(mCameraView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initPageView(View pagerView) {
        // A container that is not a ViewGroup is skipped, but the connection steps still run.
        if (pagerView instanceof ViewGroup) {
            ((ViewGroup) pagerView).addView(this);
        }
        RemoteCameraConnectManager.create(getContext(), null);
        mCameraView.setType(CameraView.CONNECT_TAG_WIFI);
    }
}
