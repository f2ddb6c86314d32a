/*
 * Shows a camera preview full screen with the status and navigation bars hidden, and lays an
 * SVDraw overlay over the preview surface. The overlay is handed to the ADAS singleton so it can
 * draw there. The preview starts on each resume, and on destroy the overlay is detached and ADAS
 * is shut down.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.dvr;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.carvideo.carassist.adas.ADAS;
import com.alretia.tantan.iov.app.carvideo.carassist.adas.SVDraw;
import com.media.tool.GLMediaPlayer;

public class CameraFullscreenActivity extends BaseActivity {
    private final static String TAG = "CameraFullscreenActivity";
    private CameraView mCameraView;
    private GLMediaPlayer mMediaPlayer;
    SVDraw mSvDraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_fullscreen);

        final View mDecorView = getWindow().getDecorView();
        // Flags are ORed onto the current visibility, and each one only on SDK levels that check
        // it, so flags already set stay in place.
        int flag = mDecorView.getSystemUiVisibility();
        if (android.os.Build.VERSION.SDK_INT >= 14) {
            flag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide navigation bar
        }
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            flag |= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
        }
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        mDecorView.setSystemUiVisibility(flag);

        mCameraView = (CameraView) findViewById(R.id.camera_view);
        // Keeps the display awake while this view is shown.
        mCameraView.setKeepScreenOn(true);
        mCameraView.setConnectTypeText(getString(R.string.wifi_on_line));
        mSvDraw = new SVDraw(this, null);
        ViewGroup previewView = (ViewGroup) findViewById(R.id.preview_container);
        // Index 1 places the overlay after the container's first child, so it draws above it. It
        // reuses the preview surface's layout params to cover the same area.
        previewView.addView(mSvDraw, 1, mCameraView.findViewById(R.id.preview_surface).getLayoutParams());
        ADAS.getInstance(this).setSVDrawView(mSvDraw);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the overlay reference set in onCreate, then turns calibration off and releases
        // ADAS.
        ADAS.getInstance(this).setSVDrawView(null);
        ADAS.getInstance(this).setCalibration(false);
        ADAS.getInstance(this).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        mCameraView.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
