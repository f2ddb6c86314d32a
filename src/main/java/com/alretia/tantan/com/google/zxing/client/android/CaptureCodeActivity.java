package com.alretia.tantan.com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The QR code scanner. Frames come from the camera preview, or the user picks a picture; zxing
 * decodes them. What happens to the text depends on how the screen was opened:
 * <ul>
 * <li>with a car (binding its device): the text names the device (din and sn), which is bound to
 * the car, then RESULT_OK;</li>
 * <li>view status 1 (entering a device): RESULT_OK with the device's din and sn;</li>
 * <li>otherwise: RESULT_OK with the text as content.</li>
 * </ul>
 * The text is always returned as content too. A device code is "din,sn" (or din and sn as query
 * parameters of a link, or separated by a space, ';' or '|').
 */
public class CaptureCodeActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final int REQUEST_PICTURE = 1;
    private static final int VIEW_STATUS_DEVICE = 1;

    private final MultiFormatReader mReader = new MultiFormatReader();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private TextView mTip;
    private BlockDialog mBlockDialog;
    private CarInfoEntity mCarEntity;
    private int mViewStatus;
    /** A result is being handled: frames are ignored. */
    private boolean mHandling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCarEntity = IntentExtra.getCarInfoEntity(getIntent());
        mViewStatus = IntentExtra.getViewStatus(getIntent());
        mBlockDialog = new BlockDialog(this);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SurfaceView preview = new SurfaceView(this);
        root.addView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        mTip = new TextView(this);
        mTip.setTextColor(Color.WHITE);
        mTip.setGravity(Gravity.CENTER);
        mTip.setText("将二维码放入框内，即可自动扫描");
        bottom.addView(mTip);
        LinearLayout buttons = new LinearLayout(this);
        Button album = new Button(this);
        album.setText("相册");
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICTURE);
            }
        });
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        buttons.addView(album);
        buttons.addView(back);
        bottom.addView(buttons);
        root.addView(bottom, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        mHolder = preview.getHolder();
        mHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDecodeThread = new HandlerThread("decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        if (mDecodeThread != null) {
            mDecodeThread.quit();
            mDecodeThread = null;
        }
        super.onPause();
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            mTip.setText("无法打开相机，请从相册选择二维码图片");
            return;
        }
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || mHolder.getSurface() == null || !mHolder.getSurface().isValid()) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
            mCamera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** One preview frame (NV21): decoded off the main thread, then the next one is asked for. */
    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        if (mHandling || mDecodeHandler == null || data == null) {
            return;
        }
        final Camera.Size size = camera.getParameters().getPreviewSize();
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false));
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            handleText(text);
                        } else if (mCamera != null) {
                            mCamera.setOneShotPreviewCallback(CaptureCodeActivity.this);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String text = decode(data.getData());
            if (text == null) {
                ToastUtils.show(this, "未发现二维码");
            } else {
                handleText(text);
            }
        }
    }

    /** The text of the code in the picture at uri, or null. */
    private String decode(Uri uri) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        int limit = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= limit) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
    }

    private String decode(LuminanceSource source) {
        try {
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }

    private void handleText(String text) {
        mHandling = true;
        final Intent result = new Intent();
        IntentExtra.setContent(result, text);
        if (mCarEntity == null && mViewStatus != VIEW_STATUS_DEVICE) {
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        String[] device = parseDevice(text);
        if (device == null) {
            ToastUtils.show(this, "二维码无效，请扫描设备二维码");
            resume();
            return;
        }
        IntentExtra.setDeviceId(result, device[0]);
        IntentExtra.setDeviceSn(result, device[1]);
        if (mCarEntity == null) {
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        mBlockDialog.show();
        CarWebService.getInstance().bindDevice(true, mCarEntity.getCarId(), mCarEntity.getDvcCategory(), device[1], device[0],
                new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> carInfoEntities) {
                        mBlockDialog.dismiss();
                        ToastUtils.showSuccess(CaptureCodeActivity.this, "设备添加成功");
                        setResult(RESULT_OK, result);
                        finish();
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(CaptureCodeActivity.this, msg);
                        resume();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(CaptureCodeActivity.this);
                        resume();
                    }
                });
    }

    /** Scanning goes on after a code that was not taken. */
    private void resume() {
        mHandling = false;
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * {din, sn} from the code a car's device page shows: the din followed by the sn, which is the
     * din's last eight characters (MyRegExUtils.dvcSn). Null when what stands before the sn is no
     * device number (8 to 20 letters or digits, the device check's rule).
     */
    static String[] parseDevice(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String code = text.trim();
        int snStart = code.length() - 8;
        if (snStart < 0 || !code.substring(0, snStart).matches("[A-Za-z0-9]{8,20}")) {
            return null;
        }
        return new String[]{code.substring(0, snStart), code.substring(snStart)};
    }
}
