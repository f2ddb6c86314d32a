/*
 * Shows a vehicle-license verification screen that switches among stored-info, check-result,
 * no-result and start-verification panels according to a mode string. getIntentData reads the
 * mode, car id, plate, owner, car entity and view status from the launching Intent. initView then
 * shows and hides panels, sets titles and tags the bottom button for that mode. queryTinyTime asks
 * CarWebService.validCar for the car's data, picks a new mode from the reply and mViewStatus, and
 * reruns initView. The bottom button acts on its tag, and onActivityResult takes back an edited
 * plate or a verified entity; the entity path sends an update and sets needRefresh so that going
 * back returns RESULT_OK.
 */
package com.alretia.tantan.iov.app.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.CarValidActionDialog;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

/**
 * describe: 车辆行驶证认证界面
 */
public class CarLicenseValidActivity extends BaseActivity{
    /**
     * Each mode string is a case of initView's switch, and three of them are also the tag that
     * bottomButton reads back; a mode from the Intent that matches none of them makes initView
     * change nothing.
     */
    public static final String CAR_LICENSE_INFO = "car_license_info";                  // 已认证车辆信息界面
    public static final String CAR_LICENSE_VALID_RESULT = "car_license_valid_result";  // 行驶证认证结果
    public static final String CAR_LICENSE_NO_RESULT = "car_license_no_result";        // 行驶证认证未查询到结果
    public static final String CAR_LICENSE_GO_VALID = "car_license_go_valid";          // 进行车辆认证
    public static final String ADD_CAR_VALID_NO_RESULT = "add_car_valid_no_result";    // 添加车辆查询不到结果
    public static final String ADD_CAR_VALID_RESULT = "add_car_valid_result";          // 添加车辆认证结果

    /**
     * These views are filled in by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.car_license_valid_no_result)
    RelativeLayout mNoResultLayout;
    @BindView(R.id.car_license_need_valid_layout)
    LinearLayout mNeedValidLayout;
    @BindView(R.id.car_plate_num)
    FullListHorizontalButton mCarPlateLayout;
    @BindView(R.id.car_license_valid_info)
    LinearLayout mValidInfoLayout;
    @BindView(R.id.car_license_already_valid_icon)
    ImageView mAlreadyValidIcon;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.car_plate_text)
    TextView mCarPlateText;
    @BindView(R.id.owner_text)
    TextView mOwnerText;
    @BindView(R.id.car_vin_text)
    TextView mCarVinText;
    @BindView(R.id.car_ein_text)
    TextView mCarEinText;
    @BindView(R.id.car_brand_text)
    TextView mCarBrandText;
    @BindView(R.id.car_register_time_text)
    TextView mRegisterTimeText;
    @BindView(R.id.car_pub_time_text)
    TextView mCarPutTimeText;
    @BindView(R.id.car_type_text)
    TextView mCarTypeText;
    @BindView(R.id.car_color_text)
    TextView mCarColorText;
    @BindView(R.id.error_layout)
    LinearLayout mErrorLayout;
    @BindView(R.id.bottom_button)
    Button mBottomButton;
    @BindView(R.id.no_result_next)
    Button mNoResultNextBtn;

    private String mPlate;
    private String mActivityType;
    private RealCarEntity mRealCar;
    private String mCarId;
    /**
     * Only the value 3 is tested in this class: it sends verification outcomes to the
     * CAR_LICENSE_* modes, and any other value sends them to the ADD_CAR_* modes; the value is
     * also handed on to the dialog and the add-car screen.
     */
    private int mViewStatus;
    /**
     * Kept in a field so onActivityResult can close the dialog once a verified entity comes back.
     */
    private CarValidActionDialog dialog;
    private String mOwner;
    /**
     * Set by updateCar; clickBack then reports RESULT_OK so the caller knows the car data changed.
     */
    private boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_license_valid);
        bindHeaderView();
        setLeftTitle();
        // Binding must follow setContentView so the ids can be found, and getIntentData must run
        // before initView because initView switches on mActivityType; a null mode there throws
        // NullPointerException, since Java's switch on a String does.
        ButterKnife.bind(this);
        // Created before any query because queryTinyTime shows it.
        mBlockDialog = new BlockDialog(mActivity);
        getIntentData();
        initView();
    }

    /**
     * 车辆认证获取车辆信息
     */
    private void queryTinyTime() {
        // Blocks the screen while the request runs; each of the three callbacks dismisses it.
        mBlockDialog.show();
        CarWebService.getInstance().validCar(true, "",
                mPlate, mOwner, true, new MyAppServerCallBack<RealCarEntity>() {
                    @Override
                    public void onSucceed(RealCarEntity realCarEntity) {
                        mBlockDialog.dismiss();
                        // A reply counts as found only if the entity is non-null and getLisence is
                        // non-empty. For example, with mViewStatus 3 and a license the mode
                        // becomes CAR_LICENSE_VALID_RESULT; an empty license with any other status
                        // gives ADD_CAR_VALID_NO_RESULT.
                        if (realCarEntity != null && MyTextUtils.isNotEmpty(realCarEntity.getLisence())) {
                            if (mViewStatus == 3) {
                                mActivityType = CAR_LICENSE_VALID_RESULT;
                            } else {
                                mActivityType = ADD_CAR_VALID_RESULT;
                            }
                            // mRealCar is replaced only on success, so the no-result branch keeps
                            // whatever entity was there before.
                            mRealCar = realCarEntity;
                            initView();
                        } else {
                            if (mViewStatus == 3) {
                                mActivityType = CAR_LICENSE_NO_RESULT;
                            } else {
                                mActivityType = ADD_CAR_VALID_NO_RESULT;
                            }
                            initView();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A server-side error only shows a toast and leaves the mode and panels as
                        // they were, while onFailed below moves to a no-result mode.
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, message);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        if (mViewStatus == 3) {
                            mActivityType = CAR_LICENSE_NO_RESULT;
                        } else {
                            mActivityType = ADD_CAR_VALID_NO_RESULT;
                        }
                        initView();
                    }
                });
    }

    /**
     * 获取页面参数
     */
    private void getIntentData() {
        Intent intent = getIntent();
        mActivityType = IntentExtra.getLicenseType(intent);
        mCarId = IntentExtra.getCarId(intent);
        mRealCar = IntentExtra.getRealCarEntity(intent);
        mPlate = IntentExtra.getCarPlate(intent);
        mOwner = IntentExtra.getCarOwner(intent);
        mViewStatus = IntentExtra.getViewStatus(intent);
    }

    /**
     * 根据页面数据初始化界面
     */
    private void initView() {
        // Each case lists which panels to show and hide, so moving from one mode to another does
        // not leave the previous mode's panels on screen; the two no-result modes differ only in
        // whether mNoResultNextBtn is shown.
        switch (mActivityType) {
            case CAR_LICENSE_INFO:  // 车辆信息
                ViewUtils.visible(mValidInfoLayout, mAlreadyValidIcon);
                ViewUtils.gone(mErrorLayout, mNoResultLayout, mNeedValidLayout);
                setHeaderTitle("车辆信息");
                mTitleText.setText("行驶证认证信息");
                mBottomButton.setText("重新认证");
                // The tag records what a bottom-button click means in this mode; only this case,
                // CAR_LICENSE_VALID_RESULT and ADD_CAR_VALID_RESULT set a tag.
                mBottomButton.setTag(CAR_LICENSE_INFO);
                showData();
                break;
            case CAR_LICENSE_VALID_RESULT:  // 认证结果
                ViewUtils.visible(mValidInfoLayout, mErrorLayout);
                ViewUtils.gone(mNoResultLayout, mNeedValidLayout, mAlreadyValidIcon);
                setHeaderTitle("行驶证认证");
                mTitleText.setText("车辆校验结果");
                mBottomButton.setText("数据无误，认证");
                mBottomButton.setTag(CAR_LICENSE_VALID_RESULT);
                showData();
                break;
            case CAR_LICENSE_NO_RESULT:  // 校验无结果
                setHeaderTitle("行驶证认证");
                ViewUtils.visible(mNoResultLayout);
                ViewUtils.gone(mErrorLayout, mValidInfoLayout, mAlreadyValidIcon, mNeedValidLayout,mNoResultNextBtn);
                break;
            case CAR_LICENSE_GO_VALID:   // 去认证
                ViewUtils.visible(mNeedValidLayout);
                ViewUtils.gone(mErrorLayout, mNoResultLayout, mValidInfoLayout, mAlreadyValidIcon);
                setHeaderTitle("车辆信息");
                setCarPlate();
                break;
            case ADD_CAR_VALID_RESULT:  // 添加车辆认证结果
                ViewUtils.visible(mValidInfoLayout, mErrorLayout);
                ViewUtils.gone(mNoResultLayout, mNeedValidLayout, mAlreadyValidIcon);
                setHeaderTitle("添加车辆");
                mTitleText.setText("车辆校验结果");
                mBottomButton.setText("信息无误，下一步");
                mBottomButton.setTag(ADD_CAR_VALID_RESULT);
                showData();
                break;
            case ADD_CAR_VALID_NO_RESULT:
                ViewUtils.visible(mNoResultLayout, mNoResultNextBtn);
                ViewUtils.gone(mErrorLayout, mValidInfoLayout, mAlreadyValidIcon, mNeedValidLayout);
                setHeaderTitle("添加车辆");
                break;
            default:
                break;
        }
    }

    /**
     * 填充车牌
     */
    private void setCarPlate() {
        // The plate is shown as hint text, and only when it is not blank; the arrow is made
        // visible only when no car entity is held.
        if (MyTextUtils.isNotBlank(mPlate)) {
            mCarPlateLayout.setHintText(mPlate);
        }
        if (mRealCar == null) {
            mCarPlateLayout.setArrowVisibility(View.VISIBLE);
        }
    }

    private void showData() {
    }

    /**
     * 编辑车牌信息
     */
    @OnClick(R.id.car_plate_num)
    void editPlate() {
        // Request code 1011 is matched in onActivityResult so the edited plate can be read back.
        ActivityNav.car().startEditCarPlateForResult(mActivity, mPlate,
                true, mCarId, 1011, mPageInfo);
    }

    /**
     * 开始车辆认证
     */
    @OnClick(R.id.car_license_start_valid)
    void startValid() {
        // Each click builds a new dialog and replaces the field, so only the latest dialog is
        // dismissed in onActivityResult.
        dialog = new CarValidActionDialog(mActivity, mViewStatus, mPageInfo);
        dialog.show();
    }

    /**
     * 车辆认证
     */
    @OnClick(R.id.error_info)
    void error() {
        // A click on the error info reruns the verification query with the current plate and
        // owner.
        queryTinyTime();
    }

    /**
     * 底部操作按钮
     */
    @OnClick(R.id.bottom_button)
    void bottomButton() {
        // The tag set by initView picks the action: CAR_LICENSE_INFO reopens the verification
        // dialog, CAR_LICENSE_VALID_RESULT hands the entity back with RESULT_OK and closes, and
        // ADD_CAR_VALID_RESULT opens the add-car screen with the entity.
        String type = mBottomButton.getTag().toString();
        switch (type) {
            case CAR_LICENSE_INFO:   // 认证车辆信息界面重新认证
                startValid();
                break;
            case CAR_LICENSE_VALID_RESULT:   // 认证结果，点击认证
                Intent intent = new Intent();
                IntentExtra.setRealCarEntity(intent, mRealCar);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case ADD_CAR_VALID_RESULT:   // 添加车辆认证结果添加车辆
                ActivityNav.car().startAddCar(mActivity, mViewStatus, mRealCar, ((BaseActivity) mActivity).getPageInfo());
                break;
            default:
                break;
        }
    }

    /**
     * 添加车辆认证未查到结果点击下一步
     */
    @OnClick(R.id.no_result_next)
    void next() {
        // Nothing was found, so the add-car screen is opened without a car entity.
        ActivityNav.car().startAddCar(mActivity, mViewStatus, ((BaseActivity) mActivity).getPageInfo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled edit leaves the plate and the
        // mode unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1011:
                    mPlate = IntentExtra.getCarPlate(data);
                    setCarPlate();
                    break;
                case 2086:
                    // A verified entity arrives: the screen switches to info mode, closes the
                    // dialog if it is still showing, redraws, and only then sends the update built
                    // from the new entity.
                    mRealCar = IntentExtra.getRealCarEntity(data);
                    mActivityType = CAR_LICENSE_INFO;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    initView();
                    updateCar();
                    break;
            }
        }
    }

    /**
     * 更新车辆数据
     */
    private void updateCar() {
        // UptCarTask.realCar builds the update from the car id and entity; with a null callback
        // the outcome is not observed, and needRefresh is set as soon as the request is sent.
        CarInfoEntity update = UptCarTask.realCar(mCarId, mRealCar);
        CarWebService.getInstance().updateCar(true, update, null);
        needRefresh = true;
    }

    @OnClick(R.id.header_left_title)
    void clickBack() {
        // RESULT_OK is set only after an update was sent; otherwise the result is left as it was.
        if (needRefresh) {
            setResult(RESULT_OK);
        }
        onBackBtnClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the header's back title so the refresh
        // result is not lost; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
