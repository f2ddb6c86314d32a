/*
 * Collects the front and back photos of a vehicle license or a driving license and fills an entity
 * from their recognition results. The intent type sets the titles, placeholder images and the
 * request code: 2102, 2103 or 2104. Tapping either image records which side was chosen and starts
 * capture with 2106. A capture result opens CarRecImgActivity, whose upload and recognition result
 * returns under the type's code and is merged into the entity. Once both image URLs are present,
 * the next form opens with 2112, and an OK from that form finishes this screen with OK. A RecBack
 * event resets the form.
 */
package com.alretia.tantan.iov.app.car.recognize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.ocr.RecognizeService;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserDriverEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;

public class CarRecognizeActivity extends BaseActivity {
    @BindView(R.id.img_front)
    ImageView mFrontImg;
    @BindView(R.id.img_back)
    ImageView mBackImg;
    @BindView(R.id.tip_text)
    TextView mTipText;
    
    @BindView(R.id.ca_front)
    ImageView mCaFrontImg;
    @BindView(R.id.ca_back)
    ImageView mCaBackImg;

    @BindView(R.id.tip_1)
    TextView tip_1;
    @BindView(R.id.tip_2)
    TextView tip_2;

    /**
     * Values expected in the intent's type extra, and compared against it in initView() and the
     * RecBack reset.
     */
    public static final int REC_VEHICLE_LICENSE = 0;
    public static final int REC_DRIVING_LICENSE = 1;
    public static final int REC_LICENSE_PLATE = 2;

    private String mCarId;
    private String mUserId;

    private int type;
    /**
     * Copied into each new RealCarEntity, both in onCreate and in the RecBack reset.
     */
    private int source;
    private int mRequestCode;
    /**
     * These entities collect results from both sides until a RecBack event replaces them with
     * empty ones.
     */
    private RealCarEntity mRealCarEntity = new RealCarEntity();
    private UserInfoEntity mUserInfoEntity = new UserInfoEntity();
    private UserDriverEntity mUserDriverEntity = new UserDriverEntity();
    /**
     * Id of the last tapped image view; it decides which side a later upload result fills and the
     * side value sent to CarRecImgActivity.
     */
    private int chooseView;
    private int server_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_recognize);
        ButterKnife.bind(this);
        mCarId = IntentExtra.getCarId(getIntent());
        mUserId = IntentExtra.getUserId(getIntent());
        type = IntentExtra.getType(getIntent());
        source = IntentExtra.getSource(getIntent());
        server_type = IntentExtra.getServerType(getIntent());
        mRealCarEntity.setSource(source);
        initView();
    }

    private void initView() {
        setLeftTitle();
        // Only the license-plate type leaves the title and images untouched; it just sets request
        // code 2104.
        switch (type) {
            case REC_VEHICLE_LICENSE:
                setHeaderTitle("添加行驶证");
                mTipText.setText("请拍摄行驶证，并录入信息，以便驭路获取信息后为您提供服务。");
                tip_1.setText("拍摄行驶证主页");
                tip_2.setText("拍摄行驶证副页");
                mRequestCode = 2102;
                mFrontImg.setImageResource(R.drawable.my_icon_xsz1);
                mBackImg.setImageResource(R.drawable.my_icon_xsz2);
                break;
            case REC_DRIVING_LICENSE:
                setHeaderTitle("添加驾驶证");
                mTipText.setText("请拍摄驾驶证，并录入信息");
                // Attaches the driver entity so that parseDrivingLicense and the URL checks in
                // driveResult reach the same object through getUserDriver().
                mUserInfoEntity.setUserDriver(mUserDriverEntity);
                mRequestCode = 2103;
                mFrontImg.setImageResource(R.drawable.driver_hpage);
                mBackImg.setImageResource(R.drawable.driver_spage);
                break;
            case REC_LICENSE_PLATE:
                mRequestCode = 2104;
                break;
        }
    }

    @OnClick({R.id.img_front, R.id.img_back})
    void imgFront(View view) {
        // Both image views share this handler, so the view id is the only thing that tells front
        // from back.
        chooseView = view.getId();
        ActivityNav.orc().startRecognize(mActivity, 2106);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results from any child screen are ignored, leaving the current images
        // and entities as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2106:
                    // Example: after tapping img_back on the vehicle-license type, this passes
                    // side 1 and code 2102, so the result comes back to licenseResult.
                    ActivityNav.car().startCarRecImgActivity(mActivity, server_type, chooseView == R.id.img_front ? 0 : 1, mPageInfo, mRequestCode);
                    break;
                case 2103:
                    driveResult(data);
                    break;
                case 2102:
                    licenseResult(data);
                    break;
                case 2112:
                    // The follow-up form was confirmed, so this screen passes OK up to its own
                    // caller and closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    private void driveResult(Intent data) {
        String url = data.getStringExtra(CarRecImgActivity.UPLOAD_IMG_URL);
        // Only the side matching chooseView gets the URL and has its camera overlay and tip
        // hidden; the other side stays as it was.
        switch (chooseView) {
            case R.id.img_front:
                ImageLoaderHelper.displayImage(url, mFrontImg, ImageLoaderHelper.OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
                mUserDriverEntity.setDriveLicenseMainURL(url);
                ViewUtils.gone(mCaFrontImg, tip_1);
                break;
            case R.id.img_back:
                ImageLoaderHelper.displayImage(url, mBackImg, ImageLoaderHelper.OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
                mUserDriverEntity.setDriveLicenseSubURL(url);
                ViewUtils.gone(mCaBackImg, tip_2);
                break;
        }
        // Parsing runs after each side, so fields from both photos merge into the same entity; an
        // empty result string from a failed recognition is still passed in.
        RecognizeService.parseDrivingLicense(data.getStringExtra(CarRecImgActivity.RECOGNIZE_RESULT), mUserInfoEntity);
        Log.e(tag, mUserInfoEntity.toString());
        
        // The first photo only stores its URL; the driver-license form opens only once both the
        // main and sub URLs are set.
        if (MyTextUtils.isNotEmpty(mUserInfoEntity.getUserDriver().getDriveLicenseMainURL())
                && MyTextUtils.isNotEmpty(mUserInfoEntity.getUserDriver().getDriveLicenseSubURL())) {
            ActivityNav.user().startAddDriverLicenseActivityForResult(mActivity, mUserInfoEntity, mPageInfo, 2112);
        }
    }

    private void licenseResult(Intent data) {
        String url = data.getStringExtra(CarRecImgActivity.UPLOAD_IMG_URL);
        switch (chooseView) {
            case R.id.img_front:
                ImageLoaderHelper.displayImage(url, mFrontImg, ImageLoaderHelper.OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
                mRealCarEntity.setVehicleCardMainImg(url);
                ViewUtils.gone(mCaFrontImg, tip_1);
                break;
            case R.id.img_back:
                ImageLoaderHelper.displayImage(url, mBackImg, ImageLoaderHelper.OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
                mRealCarEntity.setVehicleCardSecondImg(url);
                ViewUtils.gone(mCaBackImg, tip_2);
                break;
        }
        // Runs for both sides, so the second photo's fields are added to what the first one filled
        // in.
        RecognizeService.parseVehicleLicense(data.getStringExtra(CarRecImgActivity.RECOGNIZE_RESULT), mRealCarEntity);
        Log.e(tag, mRealCarEntity.toString());
        // Both vehicle-card images must be present before the license form opens with the car id
        // and the collected entity.
        if (MyTextUtils.isNotEmpty(mRealCarEntity.getVehicleCardMainImg())
                && MyTextUtils.isNotEmpty(mRealCarEntity.getVehicleCardSecondImg())) {
            ActivityNav.car().startCarLicenseActivityForResult(mActivity, mCarId, mRealCarEntity, mPageInfo, 2112);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RecBack back) {
        if (back != null) {
            ViewUtils.visible(mCaFrontImg, mCaBackImg, tip_1, tip_2);
            switch (type) {
                case REC_VEHICLE_LICENSE:
                    mFrontImg.setImageResource(R.drawable.my_icon_xsz1);
                    mBackImg.setImageResource(R.drawable.my_icon_xsz2);
                    break;
                case REC_DRIVING_LICENSE:
                    mFrontImg.setImageResource(R.drawable.driver_hpage);
                    mBackImg.setImageResource(R.drawable.driver_spage);
                    break;
                case REC_LICENSE_PLATE:
                    break;
            }
            // A fresh entity loses the source set in onCreate, so it is copied in again here.
            mRealCarEntity = new RealCarEntity();
            mRealCarEntity.setSource(source);
            mUserInfoEntity = new UserInfoEntity();
            // The driver entity is recreated and reattached together with the user entity, so
            // driveResult writes URLs to the object it later reads them from.
            mUserDriverEntity = new UserDriverEntity();
            mUserInfoEntity.setUserDriver(mUserDriverEntity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
