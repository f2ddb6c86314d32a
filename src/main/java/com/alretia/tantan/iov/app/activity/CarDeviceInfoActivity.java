/*
 * Shows the device bound to one car, named by the car id in the launching Intent, and lets the
 * user test, bind, buy, replace or remove it. The car record is first read from AppHelper's cached
 * car list. The list is then fetched again from CarWebService on every resume and after a
 * successful device-chooser result. Each time, the record is looked up by login user id and car id
 * and redrawn through initView. Replacing needs a confirmation and then a server check before the
 * chooser opens; deleting needs a confirmation, unbinds on the server and then leaves the screen.
 * Each network call shows mBlockDialog and dismisses it in every one of its callbacks.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.ErrorCode;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.ReplaceVaildDinTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

import java.util.ArrayList;

public class CarDeviceInfoActivity extends BaseActivity {

    /**
     * Passed to the device chooser by both bind() and changeDevice(); onActivityResult reacts only
     * to this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_DEVICE_SELECTOR = 2008;

    @BindView(R.id.no_device)
    View noDevice;
    @BindView(R.id.device_img)
    ImageView deviceImg;
    @BindView(R.id.device_type)
    TextView deviceType;
    @BindView(R.id.device_id)
    TextView mDeviceId;
    @BindView(R.id.bind_time)
    FullListHorizontalButton mBindTime;
    @BindView(R.id.imei)
    FullListHorizontalButton imei;
    @BindView(R.id.iccid)
    FullListHorizontalButton iccid;

    /**
     * Null when the cached list holds no car for this user and id; initView and delete then return
     * early, while bind and changeDevice pass it on unchecked.
     */
    private CarInfoEntity mCarInfoEntity;
    /**
     * Read once in onCreate; every refresh lookup and the unbind request use it as the key.
     */
    private String mCarId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_device_info);
        // mHeaderView, mBlockDialog and mActivity come from BaseActivity; the header must be bound
        // before mHeaderView is used below.
        bindHeaderView();
        ButterKnife.bind(this);
        // Created here because onResume, which always follows onCreate, shows it straight away.
        mBlockDialog = new BlockDialog(mActivity);
        mHeaderView.displayHeaderLine(true);

        mCarId = IntentExtra.getCarId(getIntent());

        // Draws the cached values so the screen is filled while the fresh list loads in onResume.
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCarInfo(getLoginUserId(), mCarId);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen; onActivityResult is delivered before onResume, so
        // after a successful choice two list fetches run.
        mBlockDialog.show();
        // The returned body is not used; the record is read again from AppHelper's car list.
        CarWebService.getInstance().getCarLst(true, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {

            @Override
            public void onSucceed(ArrayList<CarInfoEntity> body) {
                mBlockDialog.dismiss();
                // After the refresh, the car is looked up again by user id and mCarId.
                mCarInfoEntity = AppHelper.getInstance().getCarListData().getCarInfo(getLoginUserId(), mCarId);
                initView();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                // On error or failure the previously drawn record stays on screen.
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Draws the bound device's details, or only reveals noDevice when isBind is false; in that
     * case the detail views keep whatever they last showed.
     */
    private void initView() {
        if (mCarInfoEntity == null) return;
        if (mCarInfoEntity.isBind()) {
            ViewUtils.gone(noDevice);
            mDeviceId.setText("设备ID：" + mCarInfoEntity.getDin());
            // device category: 0 = 云魔盒, 1 = 云眼 R6, 2 = 云眼 X7, 3 = 云眼 R5
            switch (mCarInfoEntity.getDvcCategory()) {
                case 1:
                    deviceType.setText("云眼 R6");
                    deviceImg.setImageResource(R.drawable.my_car_equip2_yunyan);
                    break;
                case 2:
                    deviceType.setText("云眼 X7");
                    deviceImg.setImageResource(R.drawable.image_x7);
                    break;
                case 3:
                    deviceType.setText("云眼 R5");
                    deviceImg.setImageResource(R.drawable.image_r5);
                    break;
                case 0:
                    deviceType.setText("云魔盒");
                    deviceImg.setImageResource(R.drawable.my_icon_equipbig);
                    break;
            }

            // The bind time is formatted by TimeUtils with the pattern yyyy/MM/dd.
            mBindTime.setHintText(TimeUtils.getDate(mCarInfoEntity.getBindTime(), "yyyy/MM/dd"));
            imei.setHintText(mCarInfoEntity.getImei());
            iccid.setHintText(mCarInfoEntity.getIccid());
        } else {
            ViewUtils.visible(noDevice);
        }
    }

    @OnClick(R.id.device_test)
    void device_test() {
        // Opens the device test page in the in-app web view.
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.DEVICE_TEST, null);
    }

    @OnClick(R.id.bind)
    void bind() {
        // The chosen result comes back through onActivityResult under
        // REQUEST_CODE_DEVICE_SELECTOR.
        ActivityNav.car().startCarDeviceChooseActivity(mActivity, mCarInfoEntity, false, REQUEST_CODE_DEVICE_SELECTOR);
    }

    @OnClick(R.id.buy)
    void buy() {
        // Unlike device_test, this opens the link in an external app through a system chooser.
        Uri uri = Uri.parse(WebViewUrl.TIAN_MAO);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(Intent.createChooser(it, "请选择"));
    }

    @OnClick(R.id.change_device)
    void change() {
        // Only the BUTTON_NEGATIVE branch goes on to changeDevice; BUTTON_POSITIVE only dismisses.
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "更换设备后，可能将引起部分权益变化，你确定更换设备吗？", "放弃", "更换", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // the negative button carries the confirm action here
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        changeDevice();
                        break;
                }
            }
        });
    }

    private void changeDevice() {
        mBlockDialog.show();
        // The chooser opens only after this server check succeeds; its response body is not read.
        CarWebService.getInstance().replaceDinValid(true, new MyAppServerCallBack<ReplaceVaildDinTask.ResJO>() {
            @Override
            public void onSucceed(ReplaceVaildDinTask.ResJO body) {
                mBlockDialog.dismiss();
                ActivityNav.car().startCarDeviceChooseActivity(mActivity, mCarInfoEntity, false, REQUEST_CODE_DEVICE_SELECTOR);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                // Codes 638 and 639 each get a one-button notice with its own fixed text; any
                // other code falls back to a toast with the server message.
                if (errorCode == 638) {
                    DialogUtils.showOneBtn(mActivity, "温馨提示", "盗抢保障服务期间不允许更换设备，如遇设备故障需要更换新设备，请联系客服处理", "确定", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // default shares this branch, so any button only dismisses.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                default:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });

                } else if (errorCode == 639) {
                    DialogUtils.showOneBtn(mActivity, "温馨提示", "盗抢保障服务正在激活中，无法删除设备，如遇设备故障需要更换新设备，请联系客服处理", "确定", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                default:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    });
                } else {
                    ToastUtils.showFailure(mActivity, errorMsg);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.delete_device)
    void delete() {
        // Without a record there is no category to pick a message from, so nothing happens.
        if (mCarInfoEntity == null) return;

        String msg;
        // Categories 1 to 3 share one message, 0 has its own, and any other value gets a generic
        // one, so msg is always assigned.
        switch (mCarInfoEntity.getDvcCategory()) {
            case 1:
            case 2:
            case 3:
                msg = "删除云眼设备你将立即失去驭路会员资格，云眼相关功能无法使用且云眼数据将被清除，您确定删除设备？";
                break;
            case 0:
                msg = "删除云魔盒设备你将立即失去驭路会员资格，您确定删除设备？";
                break;
            default:
                msg = "删除设备将导致部分功能无法使用，您确定删除设备？";
                break;
        }

        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), msg, "取消", "确定", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As in change(), only BUTTON_NEGATIVE proceeds to the server call.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        deleteDevice();
                        break;
                }
            }
        });
    }

    private void deleteDevice() {
        mBlockDialog.show();
        // The request is keyed by mCarId, not by the cached entity.
        CarWebService.getInstance().unBindDevice(true, mCarId, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> body) {
                mBlockDialog.dismiss();
                // On success the screen is closed instead of redrawn, and the returned list is
                // ignored.
                onBackBtnClick();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                // Errors here are routed through ErrorCode.errorDialog, not the plain toast used
                // by the other calls.
                ErrorCode.errorDialog(mActivity, errorCode, errorMsg);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or any other request code does nothing beyond the super call.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DEVICE_SELECTOR) {
            mBlockDialog.show();
            // Same refresh as in onResume: fetch the list, then look the record up again and
            // redraw.
            CarWebService.getInstance().getCarLst(true, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {

                @Override
                public void onSucceed(ArrayList<CarInfoEntity> body) {
                    mBlockDialog.dismiss();
                    mCarInfoEntity = AppHelper.getInstance().getCarListData().getCarInfo(getLoginUserId(), mCarId);
                    initView();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, errorMsg);
                }

                @Override
                public void onFailed(Throwable e) {
                    mBlockDialog.dismiss();
                    ToastUtils.showError(mActivity);
                }
            });
        }
    }
}
