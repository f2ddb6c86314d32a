/*
 * Shows the logged-in user's car on a control screen and sends taps on its rows to the car,
 * device, driving-license and privacy screens. On every onResume it shows a blocking dialog and
 * calls CarWebService.getCarLst. On success it reads the car from AppHelper's car list into
 * mCarInfoEntity, toggles the no_car view and fills the rows through initView. Click handlers read
 * mCarInfoEntity, and deleteCar, addDevice and driver_card do nothing while it is null. Deleting
 * is refused while a device is bound; otherwise it needs confirmation, and a successful delete
 * shows the no_car view.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavCar;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

import java.util.ArrayList;

public class CarControlActivity extends BaseActivity {

    /**
     * Car shown on screen, replaced on each successful load; null before the first load succeeds
     * or when the user has no car.
     */
    private CarInfoEntity mCarInfoEntity;

    /**
     * Bound to R.id.no_car: visible when there is no car, and also made visible after a successful
     * delete.
     */
    @BindView(R.id.no_car)
    View onCar;

    @BindView(R.id.car_license)
    TextView carLicense;

    @BindView(R.id.adb_state)
    FullListHorizontalButton carAdbState;

    @BindView(R.id.driver_card)
    FullListHorizontalButton driverCard;

    @BindView(R.id.protect)
    FullListHorizontalButton protect;

    @BindView(R.id.car_type)
    TextView carType;

    @BindView(R.id.mile)
    TextView mile;

    /**
     * Visible only while the loaded car has no device bound.
     */
    @BindView(R.id.no_bind_tip)
    View noBindTip;

    /**
     * Loading is left to onResume, so the data is fetched again each time the screen returns to
     * the foreground, for example after the edit or add screens close.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_control);
        // bindHeaderView runs before ButterKnife.bind, and mHeaderView is used only after both.
        bindHeaderView();
        ButterKnife.bind(this);
        mHeaderView.displayHeaderLine(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The blocking dialog stays up until one of the three callbacks below dismisses it; each
        // of them dismisses it first.
        mBlockDialog.show();
        CarWebService.getInstance().getCarLst(true, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> result) {
                mBlockDialog.dismiss();
                // The returned list is not read. The car comes from AppHelper's car list for
                // getLoginUserId(), and null means the user has no car.
                mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
                // When no car is found, the no_car view is shown and initView does nothing, so the
                // other views keep whatever they showed before.
                onCar.setVisibility(null == mCarInfoEntity ? View.VISIBLE : View.GONE);
                initView();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Fills the rows from mCarInfoEntity and does nothing when it is null.
     */
    private void initView() {

        if (null != mCarInfoEntity) {
            //车牌号
            carLicense.setText(mCarInfoEntity.getLisence());

            //设备状态
            if (!mCarInfoEntity.isBind()) {
                // For an unbound car the subtitle first gets a "--" suffix, which is replaced by
                // TimeUtils.getDurationTimeAll of the unbind interval only when that interval is
                // non-null.
                ViewUtils.visible(noBindTip);
                carAdbState.setButtonIcon(getResources().getDrawable(R.drawable.icon_shebeiweibangding));
                carAdbState.setTitleText("未绑定设备");
                carAdbState.setSubTitleText("设备已删除--");
                if (null != mCarInfoEntity.getUnbindInterval()) {
                    carAdbState.setSubTitleText("设备已删除" + TimeUtils.getDurationTimeAll(mCarInfoEntity.getUnbindInterval()));
                }
            } else {
                ViewUtils.gone(noBindTip);
                // Device categories 0 to 3 each pick an icon and a title; any other value leaves
                // the icon and title as they were, while the subtitle below is still set to the
                // device ID.
                switch (mCarInfoEntity.getDvcCategory()) {
                    case 0:
                        carAdbState.setButtonIcon(getResources().getDrawable(R.drawable.icon_mohe));
                        carAdbState.setTitleText("驭路云魔盒");
                        break;
                    case 1:
                        carAdbState.setButtonIcon(getResources().getDrawable(R.drawable.icon_r6));
                        carAdbState.setTitleText("云眼R6");
                        break;
                    case 2:
                        carAdbState.setButtonIcon(getResources().getDrawable(R.drawable.icon_x7));
                        carAdbState.setTitleText("云眼X7");
                        break;
                    case 3:
                        carAdbState.setButtonIcon(getResources().getDrawable(R.drawable.icon_r5));
                        carAdbState.setTitleText("云眼R5");
                        break;
                }
                carAdbState.setSubTitleText("设备ID：" + mCarInfoEntity.getDin());

            }
            //车型
            carType.setText(mCarInfoEntity.getCarFamily());
            //里程
            mile.setText(String.format("当前里程：%dkm", mCarInfoEntity.getFirstMile()));
            //行驶证
            if (mCarInfoEntity.getRealCar() != null && mCarInfoEntity.getRealCar().getValid() == 1) {
                // The license counts as valid only when getRealCar is non-null and getValid() is
                // 1; driver_card uses the same test, so the row's look matches what a tap opens.
                driverCard.setButtonIcon(getResources().getDrawable(R.drawable.icon_xingshizheng));
                driverCard.setSubTitleText("档案编号：" + mCarInfoEntity.getRealCar().getVehicleArchivesNumber());
            } else {
                driverCard.setButtonIcon(getResources().getDrawable(R.drawable.icon_xingshizheng_wei));
                driverCard.setSubTitleText("未上传行驶证");
            }
            //隐私保护
            if (mCarInfoEntity.isProtect()) {
                // Privacy protection on picks the "已开启" icon and text, off picks "未开启".
                protect.setButtonIcon(getResources().getDrawable(R.drawable.icon_yinsi_weikaiqi));
                protect.setSubTitleText("已开启");
            } else {
                protect.setButtonIcon(getResources().getDrawable(R.drawable.icon_yinsi_wei));
                protect.setSubTitleText("未开启");
            }
        }
    }

    @OnClick(R.id.add_car)
    void addCar() {
        // onActivityResult only passes results to super, so the result of this request is not read
        // here.
        ActivityNav.car().startCarAddActivity(mActivity, 2010);
    }

    @OnClick(R.id.edit_car_info)
    void editCar() {
        ActivityNav.car().startCarInfoActivity(mActivity);
    }

    @OnClick(R.id.delete_car)
    void deleteCar() {
        // Nothing happens until a car has been loaded.
        if (null == mCarInfoEntity) {
            return;
        }
        // A car with a bound device gets only a one-button notice and is not deleted.
        if (mCarInfoEntity.isBind()) {
            //弹窗有绑定的设备
            DialogUtils.showOneBtn(mActivity,
                    "删除失败", "删除车辆前，请先解绑绑定的设备", "确定", false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            //没有绑定设备
            DialogUtils.showTwoBtn(mActivity,
                    "删除提示", "删除车辆将同时清除车辆相关的数据，是否继续删除？",
                    "取消", "确定", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only BUTTON_NEGATIVE leads to delete(); BUTTON_POSITIVE only closes
                            // the dialog, and any other value is ignored.
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    delete();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
        }

    }

    /**
     * Needs a non-null mCarInfoEntity, which deleteCar checks before it gets here; the list
     * returned by delCar is not read.
     */
    private void delete() {
        mBlockDialog.show();
        CarWebService.getInstance().delCar(true, mCarInfoEntity.getCarId(), new
                MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> t) {
                        mBlockDialog.dismiss();
                        DialogUtils.showOneBtn(mActivity, getResources()
                                .getString(R.string.lovely_tip), "车辆删除成功", "确定",
                                false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // mCarInfoEntity is not cleared here; it is replaced on
                                        // the next successful load in onResume.
                                        ViewUtils.visible(onCar);
                                    }
                                });
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mBlockDialog.dismiss();
                        // The server's errorMsg is not shown; the dialog always says the delete
                        // failed.
                        DialogUtils.showOneBtn(mActivity, getResources()
                                .getString(R.string.lovely_tip), "车辆删除失败", "确定",
                                false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        // Transport failures show only the generic error toast.
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    @OnClick(R.id.adb_state)
    void addDevice() {
        if (null == mCarInfoEntity) {
            return;
        }
        // Opens the device screen with the car id whether or not a device is bound.
        ActivityNav.car().startCarDeviceInfoActivity(mActivity, mCarInfoEntity.getCarId());
    }

    @OnClick(R.id.driver_card)
    void driver_card() {
        if (null == mCarInfoEntity) {
            return;
        }
        // Valid license opens the license web page for this car; otherwise the recognition screen
        // opens so one can be uploaded.
        if (mCarInfoEntity.getRealCar() != null && mCarInfoEntity.getRealCar().getValid() == 1) {
            //查看行驶证
            ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.CAR_LICENSE,
                    3, mCarInfoEntity.getCarId(), null);
        } else {
            //行驶证未识别
            ActivityNav.car().startCarRecognizeActivityForCar(mActivity,
                    1, mCarInfoEntity.getCarId(), 0, null);
        }
    }

    @OnClick(R.id.protect)
    void protect() {
        // Unlike the other row handlers there is no null check, and it starts through
        // ActivityNavCar.getInstance rather than ActivityNav.car().
        ActivityNavCar.getInstance().startCarProtectActivity(mActivity);
    }

    /**
     * Only delegates to super; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
