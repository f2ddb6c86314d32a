/*
 * Captures a handwritten signature full screen and uploads it as an image. The sure handler shows
 * the SignView bitmap as a preview and saves it to sign.jpg in the app's files directory. If the
 * save works, it uploads that file using the server type read from the launching intent. When the
 * first entry of the upload response reports success with a non-blank url, the screen finishes
 * with RESULT_OK and returns the url under SIGN_URL. Any other outcome closes the block dialog and
 * shows a failure toast, leaving the screen open.
 */
package com.alretia.tantan.iov.app.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CommonDataWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.UploadFileTask;
import com.alretia.tantan.iov.app.widget.SignView;

import java.io.File;
import java.util.ArrayList;

public class SignActivity extends BaseActivity{

    /**
     * Result extra key under which the uploaded signature url goes back to the caller.
     */
    public static final String SIGN_URL = "sign_url";
    @BindView(R.id.sign_view)
    SignView mSignView;

    @BindView(R.id.img)
    ImageView img;

    /**
     * Read from the launch intent and passed unchanged to the upload call.
     */
    private int server_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);

        // Created here because sure() shows it and then dismisses it around the upload.
        mBlockDialog = new BlockDialog(mActivity);

        server_type = IntentExtra.getServerType(getIntent());

        // Hides the status and navigation bars so the drawing area fills the screen; in sticky
        // immersive mode a swipe brings them back only briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * The same fixed file every time, so a new signature overwrites the previous one.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "sign.jpg");
    }

    @OnClick(R.id.sure)
    void sure() {
        img.setImageBitmap(mSignView.getImage());

        String filePath = getSaveFile(mActivity.getApplication()).getAbsolutePath();

        // The upload runs only if the file was written; a failed save ends the handler with no
        // upload and no message.
        if (mSignView.saveImageToFile(filePath)) {
            mBlockDialog.show();
            CommonDataWebService.getInstance().uploadFile(true, server_type, filePath, new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {
                @Override
                public void onSucceed(ArrayList<UploadFileTask.ResJO> jos) {
                    mBlockDialog.dismiss();
                    // Only the first entry of the response list is checked; an empty list falls
                    // through to the failure toast.
                    if (!jos.isEmpty()) {
                        UploadFileTask.ResJO jo = jos.get(0);
                        if (jo.isSuccess() && MyTextUtils.isNotBlank(jo.url)) {
                            Intent intent = new Intent();
                            intent.putExtra(SIGN_URL, jo.url);
                            setResult(RESULT_OK, intent);
                            finish();
                            // return skips the failure toast below.
                            return;
                        }
                    }
                    ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
                }

                @Override
                public void onError(int code, String msg) {
                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, msg);
                }

                @Override
                public void onFailed(Throwable throwable) {
                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
                }
            });

        }
    }

    @OnClick(R.id.again)
    void cancel() {
        // Clears the drawn path so the user can sign again.
        mSignView.clearPath();
    }

    @OnClick(R.id.back)
    void back() {
        onBackBtnClick();
    }

}
