/*
 * Previews the captured photo and turns it into an uploaded image plus recognition text for the
 * screen that launched it. On done, the saved file is uploaded through CommonDataWebService. A
 * successful upload stores the returned URL and calls recognize(), which picks a recognizer by the
 * request code from the intent. Both recognizer outcomes end in result(), which returns the URL
 * and the recognition text with RESULT_OK. One BlockDialog stays up across upload and recognition
 * and is dismissed on every exit path.
 */
package com.alretia.tantan.iov.app.car.recognize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.ocr.RecognizeService;
import com.alretia.tantan.iov.app.ocr.util.FileUtil;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CommonDataWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UploadFileTask;

import java.io.File;
import java.util.ArrayList;

public class CarRecImgActivity extends BaseActivity {
    /**
     * Extra key under which the caller receives the server URL of the uploaded photo.
     */
    public static final String UPLOAD_IMG_URL = "upload_img_url";
    /**
     * Extra key for the raw recognition text, which is an empty string when recognition reported
     * an error.
     */
    public static final String RECOGNIZE_RESULT = "recognize_result";
    @BindView(R.id.rec_img)
    ImageView mRecImg;
    
    /**
     * Read from the launching intent; recognize() acts on 2102 (vehicle license) and 2103 (driving
     * license).
     */
    private int requestCode;
    private int server_type;
    private String imgPath;
    /**
     * Passed only to the vehicle-license recognizer; CarRecognizeActivity sends 0 for the front
     * image and 1 for the back.
     */
    private int side;
    /**
     * Set only after a successful upload and before recognize() runs, so result() always carries
     * the URL of this upload.
     */
    private String uploadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rec_img);
        ButterKnife.bind(this);

        mBlockDialog = new BlockDialog(mActivity, "上传中");
        // The photo shown and later uploaded is the fixed save file from FileUtil, not a path
        // carried by the intent.
        imgPath = FileUtil.getSaveFile(mActivity.getApplicationContext()).getAbsolutePath();
        mRecImg.setImageURI(Uri.fromFile(new File(imgPath)));

        requestCode = IntentExtra.getRequestCode(getIntent());
        server_type = IntentExtra.getServerType(getIntent());
        side = IntentExtra.getType(getIntent());
    }

    @OnClick(R.id.done)
    void done() {
        if (MyTextUtils.isEmpty(imgPath)) {
            ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
            return;
        }
        mBlockDialog.setText("上传中");
        mBlockDialog.show();

        CommonDataWebService commonDataWebService = CommonDataWebService.getInstance();
        boolean background = true;
        commonDataWebService.uploadFile(background, server_type, imgPath, new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {
            @Override
            public void onSucceed(ArrayList<UploadFileTask.ResJO> resData) {
                // Success needs a non-empty list whose first entry reports success and has a
                // non-blank url; an empty list or a blank url falls through to the failure toast
                // below.
                if (!resData.isEmpty()) {
                    UploadFileTask.ResJO resJO = resData.get(0);
                    if (resJO.isSuccess() && MyTextUtils.isNotBlank(resJO.url)) {
                        uploadUrl = resJO.url;
                        // The dialog is not dismissed here; recognize() shows it again with new
                        // text, so the user sees one continuous blocking state.
                        recognize();
                        return;
                    }
                }
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
            }

            @Override
            public void onError(int errCode, String errMsg) {
                mBlockDialog.dismiss();
                // A server-side error shows the server's own message, while transport failures
                // below show the generic upload-failure text.
                ToastUtils.showFailure(mActivity, errMsg);
            }
            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
            }
        });
    }

    private void recognize() {
        mBlockDialog.setText("识别中");
        mBlockDialog.show();
        // Example: a driving-license flow launched with 2103 calls recDrivingLicense, which takes
        // no side, while 2102 passes side to recVehicleLicense.
        switch (requestCode) {
            case 2102: {
                RecognizeService.recVehicleLicense(mActivity, side, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        mBlockDialog.dismiss();
                        Log.e(tag, result);
                        result(result);
                    }

                    @Override
                    public void onError(String errMsg) {
                        mBlockDialog.dismiss();
                        // A recognition error still finishes with RESULT_OK and an empty result,
                        // so the caller keeps the uploaded URL and only the parsed fields are
                        // lost.
                        result("");
                    }
                });
            }
            break;
            case 2103: {
                RecognizeService.recDrivingLicense(mActivity, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        mBlockDialog.dismiss();
                        Log.e(tag, result);
                        result(result);
                    }

                    @Override
                    public void onError(String errMsg) {
                        mBlockDialog.dismiss();
                        result("");
                    }
                });
            }
            break;
        }
    }

    /**
     * Both extras are always set, and the activity closes right after setting its result.
     */
    private void result(String result) {
        Intent intent = new Intent();
        intent.putExtra(UPLOAD_IMG_URL, uploadUrl);
        intent.putExtra(RECOGNIZE_RESULT, result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.rec_again)
    void recAgain() {
        // Restarts capture with request code 2106, the same code CarRecognizeActivity uses for
        // capture, and closes this preview without setting a result.
        ActivityNav.orc().startRecognize(mActivity, 2106);
        finish();
    }
    @OnClick(R.id.close)
    void close() {
        // Uses the base class back handling, so no result is set here.
        onBackBtnClick();
    }
}
