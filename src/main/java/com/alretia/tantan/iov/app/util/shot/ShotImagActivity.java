/*
 * Full-screen screen that shows an image loaded from the path in the launching intent, with a
 * bottom bar of cancel, save and share actions. Tapping the image toggles the bar by sliding and
 * fading it over 100 ms. Save first checks the inherited read permissions, then either saves at
 * once or waits for the permission callback. A save writes a copy of the bitmap into the image
 * save folder and asks the media scanner to index it. Share writes a copy to a temporary file and
 * opens a share dialog pointing at that file.
 */
package com.alretia.tantan.iov.app.util.shot;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.config.LocalFliePathConfig;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.util.FileUtils;
import com.alretia.tantan.iov.app.util.ImageUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.CommonShareDialog;
import com.alretia.tantan.iov.app.webview.data.WeiXinShareData;

import java.io.File;

public class ShotImagActivity extends BaseActivity {
    @BindView(R.id.shot_img)
    ImageView mShotImg;
    @BindView(R.id.bottom_layout)
    View bottomLayout;

    /**
     * Null when the intent has no path or the image cannot be decoded. Save and share still pass
     * it on to ImageUtils.newBitmap.
     */
    private Bitmap defBitmap;
    private static final int ANIMATOR_TIME = 100;
    private CommonShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shot_imag);
        ButterKnife.bind(this);

        String imagePath = IntentExtra.getImagePath(getIntent());
        if (MyTextUtils.isNotEmpty(imagePath)) {
            defBitmap = ImageUtils.getBitmapByPath(imagePath);
            if (defBitmap != null) {
                mShotImg.setImageBitmap(defBitmap);
            }
        }
    }

    @OnClick(R.id.shot_img)
    void img() {
        // Visibility decides the direction: a visible bar is hidden, and a gone or invisible bar
        // is shown.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            dismiss();
        } else {
            show();
        }
    }

    public void dismiss() {
        ObjectAnimator transYAnim = new ObjectAnimator()
                .ofFloat(bottomLayout, "translationY", 0.0F, bottomLayout.getLayoutParams().height);
        ObjectAnimator alphaAnim = new ObjectAnimator().ofFloat(bottomLayout, "alpha", 1.0F, 0.0F);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(transYAnim, alphaAnim);
        animSet.setDuration(ANIMATOR_TIME);
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The bar is set to gone only after the slide finishes, so the slide stays
                // visible. The next tap then takes the show path.
                ViewUtils.gone(bottomLayout);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animSet.start();

    }

    public void show() {
        // The bar must be made visible before animating in, because dismiss leaves it gone. It
        // starts offset by its height and transparent, then returns to zero offset and full
        // opacity.
        ViewUtils.visible(bottomLayout);
        ObjectAnimator transYAnim = new ObjectAnimator()
                .ofFloat(bottomLayout, "translationY", bottomLayout.getLayoutParams().height, 0.0F);
        ObjectAnimator alphaAnim = new ObjectAnimator().ofFloat(bottomLayout, "alpha", 0.0F, 1.0F);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(transYAnim, alphaAnim);
        animSet.setDuration(ANIMATOR_TIME);
        animSet.start();
    }

    @OnClick(R.id.cancel)
    void cancel() {
        finish();
    }

    @OnClick(R.id.save)
    void saveImg() {
        // When permissions are missing, a request is made and the save waits for
        // onRequestPermissionsResult.
        if (mPermissionsChecker.lacksPermissions(readPermissions)) {
            checkPermissions(readPermissions);
        } else {
            save();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is treated as the save request; any other code is ignored.
        if (requestCode == 0) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionToast();
            } else {
                save();
            }
        }
    }

    private void save() {
        Bitmap bitmap = ImageUtils.newBitmap(mActivity, defBitmap);
        if (bitmap != null) {
            // The file name is qrcode plus whole seconds. For example, a save at 1234567 ms gives
            // qrcode1234, so two saves in the same second produce the same name.
            String path = LocalFliePathConfig.getImageSaveFilePath("qrcode" + Long.toString(System.currentTimeMillis() / 1000));
            boolean isSave = FileUtils.saveBitmapToFile(bitmap, path);
            if (isSave) {
                ToastUtils.showToast(mActivity, "已保存到相册 ", true);
                // The scan broadcast asks the media scanner to index the new file, so it shows up
                // in gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(path));
                intent.setData(uri);
                mActivity.sendBroadcast(intent);
            } else {
                ToastUtils.showToast(mActivity, "图片保存失败", false);
            }
        } else {
            ToastUtils.showToast(mActivity, "图片保存失败", false);
        }
    }

    @OnClick(R.id.share)
    void share() {
        Bitmap bitmap = ImageUtils.newBitmap(mActivity, defBitmap);
        ImageUtils.saveShareImageToTempFile(mActivity, bitmap);
        // The dialog is built once and reused, so later shares keep the shareData captured on the
        // first share.
        if (shareDialog == null) {
            WeiXinShareData shareData = new WeiXinShareData();
            shareData.imageURL = ImageUtils.getShareImageTempFilePath(mActivity);
            shareDialog = new CommonShareDialog(mActivity, shareData);
        }
        shareDialog.show();
    }
}
