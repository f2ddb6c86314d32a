/*
 * Opens the camera screen of the Baidu OCR UI library to read a bank card or the front or back of
 * an identity card. The three methods build the same Intent except for the content-type constant.
 * Each passes the absolute path of FileUtil's save file as the output path and starts for a
 * result, so the caller's onActivityResult gets control back under its request code.
 */
package com.alretia.tantan.iov.app.sys.navi;

import android.app.Activity;
import android.content.Intent;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.alretia.tantan.iov.app.ocr.util.FileUtil;

public class ActivityNavOcr {
    private static ActivityNavOcr ourInstance = new ActivityNavOcr();

    public static ActivityNavOcr getInstance() {
        return ourInstance;
    }

    private ActivityNavOcr() {

    }

    /**
     * 识别银行卡
     */
    public void startRecognize(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        // This constant is the only thing that differs between the three methods, and it tells the
        // camera page which card type is being read.
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 识别身份证正面
     */
    public void startCardFrontRecognize(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 识别身份证反面
     */
    public void startCardBackRecognize(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        activity.startActivityForResult(intent, requestCode);
    }

}
