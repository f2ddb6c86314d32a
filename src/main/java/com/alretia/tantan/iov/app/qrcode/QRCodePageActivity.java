/*
 * Shows a bound device's QR code, lets the user save it to the gallery, and lets the user unbind
 * the device. Callers build the launch intent with newIntent, and onCreate reads those extras back
 * into fields. The code is drawn into a square image sized from the screen width. While no code is
 * drawn, a blocking dialog stays up. Unbinding confirms through a lazily built action dialog,
 * calls the car web service, and on success returns the launch intent with its device id cleared
 * as RESULT_OK. Saving renders the whole QR layout to a bitmap once read permission is present.
 */
package com.alretia.tantan.iov.app.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.config.LocalFliePathConfig;
import com.alretia.tantan.iov.app.picker.utils.ScreenUtils;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.FileUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.QRCodeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.ActionDialogAdapter;
import com.alretia.tantan.iov.app.util.ui.CommonActionDialog;
import com.alretia.tantan.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QRCodePageActivity extends BaseActivity {

    /**
     * Built on first use by showMenuDialog and reused on every later tap.
     */
    private CommonActionDialog mDialog;

    /**
     * These extra keys are written in newIntent and read back in initData, so both sides must use
     * the same constants.
     */
    private static final String QRCODE_CID_KEY = "qrcode_cid_key"; // 绑定二维码用的key
    private static final String QRCODE_TITLE_KEY = "qrcode_title_key"; // 页面标题
    private static final String QRCODE_QRCODE_KEY = "qrcode_qrcode_key";// 二维码Key
    private static final String QRCODE_CDID_KEY = "qrcode_c_d_id_key";
    private static final String QRCODE_CDSN_KEY = "qrcode_c_d_sn_key";

    private String mCid;
    private String mTitle;
    private String mQrcode;
    private String mCarDeviceId;
    private String mCarDeviceSn;

    @BindView(R.id.qrcode_layout)
    View mQrcodeLayout;

    @BindView(R.id.qrcode_iv)
    ImageView mQrcodeIv;

    @BindView(R.id.qrcode_content_layout)
    View mQRCodeContentLayout;

    @BindView(R.id.car_device_id)
    TextView mCarDeviceIdTv;

    @BindView(R.id.car_device_sn)
    TextView mCarDeviceSnTv;

    /**
     * The page info goes under the literal key "pageInfo", which the base activity presumably
     * reads; every other value uses the private keys below.
     */
    public static Intent newIntent(Context context, PageInfo pageInfo, String title, String cid, String code, String cdid, String cdsn) {
        Intent intent = new Intent(context, QRCodePageActivity.class);
        intent.putExtra("pageInfo", pageInfo);
        intent.putExtra(QRCODE_CID_KEY, cid);
        intent.putExtra(QRCODE_TITLE_KEY, title);
        intent.putExtra(QRCODE_QRCODE_KEY, code);
        intent.putExtra(QRCODE_CDID_KEY, cdid);
        intent.putExtra(QRCODE_CDSN_KEY, cdsn);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife binds, or the bound views would not yet exist.
        setContentView(R.layout.qrcode_activity);
        bindHeaderView();
        ButterKnife.bind(mActivity);

        // initData must run first, because initView reads the title, code and device fields it
        // fills.
        initData();
        initView();

    }

    private void initData() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra(QRCODE_TITLE_KEY);
        mQrcode = intent.getStringExtra(QRCODE_QRCODE_KEY);
        mCid = intent.getStringExtra(QRCODE_CID_KEY);
        mCarDeviceId = intent.getStringExtra(QRCODE_CDID_KEY);
        mCarDeviceSn = intent.getStringExtra(QRCODE_CDSN_KEY);
    }

    private void initView() {
        setLeftTitle();
        setHeaderTitle(mTitle);
        setPageInfoStatic();
        // The block dialog is created before showQRCodeView runs, since that method dismisses it.
        mBlockDialog = new BlockDialog(mActivity);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int deviceWidthPixels = metrics.widthPixels;
        ScreenUtils.initScreen(mActivity);

        // The square side is the screen width minus a 65dp margin on each side. For example, a
        // 1080px width with dp2px(65) giving 195 yields 1080 - 390 = 690px.
        int qrCodeWidthHeight = deviceWidthPixels - ScreenUtils.dp2px(65.0F) * 2;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qrCodeWidthHeight, qrCodeWidthHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mQrcodeIv.setLayoutParams(params);
        mQrcodeIv.setScaleType(ImageView.ScaleType.FIT_XY);
        showQRCodeView(qrCodeWidthHeight);

        // If the code was blank or no bitmap could be made, the content layout was not made
        // visible, so the blocking dialog is shown instead.
        if (mQRCodeContentLayout.getVisibility() != View.VISIBLE) {
            mBlockDialog.show();
        }

        if (MyTextUtils.isNotEmpty(mCarDeviceId)) {
            mCarDeviceIdTv.setText(mCarDeviceId);
        }

        if (MyTextUtils.isNotEmpty(mCarDeviceSn)) {
            mCarDeviceSnTv.setText(mCarDeviceSn);
        }
    }

    /**
     * The bitmap is generated at exactly the image view's square size. The view also uses FIT_XY,
     * so the code is not rescaled unevenly.
     */
    private void showQRCodeView(int size) {
        if (MyTextUtils.isNotBlank(mQrcode)) {
            Bitmap bitmap = QRCodeUtils.createQRCode(mQrcode, size, size);
            if (bitmap != null) {
                mQrcodeIv.setImageBitmap(bitmap);
                mBlockDialog.dismiss();
                ViewUtils.visible(mQRCodeContentLayout);
            }
        }
    }

    @OnClick(R.id.unbind_btn)
    void unBind() {
        showMenuDialog();
    }

    /**
     * The confirm dialog holds one entry, so position 0 is the only position that starts the
     * unbind.
     */
    private void showMenuDialog() {
        if (mDialog == null) {
            mDialog = new CommonActionDialog(mActivity);
            mDialog.setTopPrompt("解除绑定", "解除绑定后，您将无法继续查看车辆的动态信息。");
            List<ActionDialogAdapter.FontColor> fontColorList = new ArrayList<>();
            fontColorList.add(new ActionDialogAdapter.FontColor("解绑", R.color.white, R.drawable.page_footer_important_btn_bg_red));
            mDialog.addDialogContent(fontColorList);
            mDialog.addOnClickListener(new RecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    switch (position) {
                        case 0:
                            unbind();
                            break;
                    }
                }
            });
        }
        mDialog.show();
    }

    /**
     * Every callback path dismisses the block dialog shown here, so the screen is never left
     * blocked after the request ends.
     */
    private void unbind() {
        ToastUtils.showToast(mActivity, "解除绑定", false);
        mBlockDialog.show();
        CarWebService.getInstance().unBindDevice(true, mCid, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> carInfoEntities) {
                mBlockDialog.dismiss();
                // The car list is refreshed so other screens stop showing the unbound device.
                CarWebService.getInstance().getCarLst(true, null);
                ToastUtils.showSuccess(mActivity, "解除绑定成功");
                Intent intent = getIntent();
                // The caller's original intent is handed back with an empty device id, which tells
                // the caller the device is gone.
                IntentExtra.setDeviceId(intent, "");
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, String data) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, data);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.prompt_tv)
    void saveImag() {
        // Saving writes to storage, so the permission is requested first when it is missing. In
        // that case, save runs later from onRequestPermissionsResult.
        if (mPermissionsChecker.lacksPermissions(readPermissions)) {
            checkPermissions(readPermissions);
        } else {
            save();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is acted on. The image is saved only when every requested permission
        // was granted.
        if (requestCode == 0) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionToast();
            } else {
                save();
            }
        }
    }


    private void save() {
        // The whole QR layout is captured at its current on-screen size, so a layout that has not
        // been laid out yet can yield no bitmap.
        Bitmap bitmapFromView = ViewUtils.getBitmapFromView(mQrcodeLayout, mQrcodeLayout.getHeight(), mQrcodeLayout.getWidth());
        if (bitmapFromView != null) {
            // The file name uses whole seconds since the epoch. For example, 12345678 ms gives
            // "qrcode12345", so two saves within the same second target the same path.
            String localPath = LocalFliePathConfig.getImageSaveFilePath("qrcode" + Long.toString(System.currentTimeMillis() / 1000));
            if (FileUtils.saveBitmapToFile(bitmapFromView, localPath)) {
                ToastUtils.showToast(mActivity, "图片已保存至 " + LocalFliePathConfig.getChatImageSavePath() + " 文件夹", true);
                // 保存完毕后将图片加入到系统图库中，并刷新系统图库，
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(localPath));
                intent.setData(uri);
                mActivity.sendBroadcast(intent);
            } else {
                ToastUtils.showToast(mActivity, "图片保存失败", false);
            }
        } else {
            // A null bitmap and a failed write both end in the same failure toast.
            ToastUtils.showToast(mActivity, "图片保存失败", false);
        }
    }
}
