/*
 * Shows a car's details and its device, polls the server every three seconds until the device
 * reports online, and on save validates the device and then adds the car, replaces its device or
 * binds one. onCreate reads the car from the launching intent into mCarInfo, which both the poll
 * and the save paths rely on. onResume starts the poll through mHandler and mRunnable and onPause
 * stops it, while the isGetCarAcc and isDeviceConnect flags decide whether a poll result schedules
 * another. Save is enabled by the agreement box, and a block dialog covers the screen until the
 * server chain ends.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.alretia.tantan.iov.app.ui.TextClickableSpan;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.ErrorCode;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.CarAccTask;
import com.alretia.tantan.iov.app.webserver.task.ValidDinTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

import java.util.ArrayList;

public class CarDeviceActivity extends BaseActivity {
    /**
     * Delay between device state polls in milliseconds: 3 * 1000 = 3000.
     */
    private static final int SECONDS_3 = 3 * 1000;

    @BindView(R.id.license)
    FullListHorizontalButton license;
    @BindView(R.id.type)
    FullListHorizontalButton type;
    @BindView(R.id.mile)
    FullListHorizontalButton mile;

    @BindView(R.id.device_img)
    ImageView deviceImg;
    @BindView(R.id.device_type)
    TextView deviceType;
    @BindView(R.id.device_id)
    TextView deviceId;
    @BindView(R.id.device_connect)
    TextView deviceConnect;

    @BindView(R.id.service_argument)
    TextView mServiceArgument;
    @BindView(R.id.agree)
    CheckBox mAgree;
    @BindView(R.id.save)
    Button mSaveBtn;

    /**
     * Car taken from the launching intent in onCreate; getDeviceState, save and onAddOrEditCar
     * read its din, sn, category and car id without a null check.
     */
    private CarInfoEntity mCarInfo;

    /**
     * While true, an offline, error or failed poll result posts the next poll; cleared on pause
     * and once the device is seen online.
     */
    private boolean isGetCarAcc = true;
    /**
     * Set once a poll reports status 1; onResume then does not restart polling for the rest of
     * this activity instance.
     */
    private boolean isDeviceConnect = false;

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag as well as removing the callback keeps a reply already in flight from
        // posting a new poll after the pause.
        isGetCarAcc = false;
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling restarts on resume only if no poll has yet seen the device online.
        if(!isDeviceConnect) {
            isGetCarAcc = true;
            mHandler.post(mRunnable);
        }
    }

    /**
     * Created with the activity, so mRunnable and the reschedules from the server callbacks run on
     * the thread that built the activity.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            getDeviceState();
        }
    };

    /**
     * Asks the server for the state of mCarInfo's device. Status 1 marks the device connected and
     * stops polling; a null result, any other status, an error or a failure posts another call
     * 3000 ms later while isGetCarAcc holds. For example, a poll at t=0 that returns status 0
     * leads to the next poll at about t=3000 ms.
     */
    private void getDeviceState() {
        CarWebService.getInstance().carAcc(true, mCarInfo.getDin(), new MyAppServerCallBack<CarAccTask.ResJO>() {
            @Override
            public void onSucceed(CarAccTask.ResJO result) {
                // A null result is treated the same as a non-1 status: the device is shown as not
                // online.
                if(result == null || result.status != 1) {
                    deviceConnect.setText("设备未上线");
                    deviceConnect.setTextColor(getResources().getColor(R.color.orange_ef7a4a));
                    ViewUtils.visible(deviceConnect);
                    // Checked after the reply arrives, so a pause during the request still ends
                    // the loop.
                    if(isGetCarAcc) {
                        mHandler.postDelayed(mRunnable, SECONDS_3);
                    }
                } else {
                    // Nothing is reposted here, which ends the polling loop; isDeviceConnect also
                    // blocks a restart in onResume.
                    isGetCarAcc = false;
                    isDeviceConnect = true;
                    deviceConnect.setText("设备已连接");
                    deviceConnect.setTextColor(getResources().getColor(R.color.base_green));
                    ViewUtils.visible(deviceConnect);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Server errors are not shown to the user; they only lead to a retry.
                if(isGetCarAcc) {
                    mHandler.postDelayed(mRunnable, SECONDS_3);
                }

            }

            @Override
            public void onFailed(Throwable throwable) {
                if(isGetCarAcc) {
                    mHandler.postDelayed(mRunnable, SECONDS_3);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_deveice);
        bindHeaderView();
        ButterKnife.bind(this);
        // One dialog instance serves the whole validate-then-submit chain started by save.
        mBlockDialog = new BlockDialog(mActivity);
        argument();

        // Each change of the agreement box enables or disables save, so the button follows the
        // box.
        mAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mSaveBtn.setEnabled(isChecked);
            }
        });

        // If the intent carries no car, the car and device views keep what the layout gives them.
        CarInfoEntity carInfoEntity = IntentExtra.getCarInfoEntity(getIntent());

        mCarInfo = carInfoEntity;

        if (mCarInfo != null) {
            license.setHintText(mCarInfo.getLisence());
            type.setHintText(mCarInfo.getCarFamily());
            // Mileage gets a unit suffix, e.g. a first mile of 120 shows as 120km.
            mile.setHintText(mCarInfo.getFirstMile() + "km");

            // Categories 0 to 3 each pick a device image and model label; any other value leaves
            // both as the layout set them.
            switch (mCarInfo.getDvcCategory()) {
                case 0:
                    deviceImg.setImageResource(R.drawable.my_icon_equipbig);
                    deviceType.setText("云魔盒");
                    break;
                case 1:
                    deviceImg.setImageResource(R.drawable.my_car_equip2_yunyan);
                    deviceType.setText("云眼 R6");
                    break;
                case 2:

                    deviceImg.setImageResource(R.drawable.image_x7);
                    deviceType.setText("云眼 X7");
                    break;
                case 3:
                    deviceImg.setImageResource(R.drawable.image_r5);
                    deviceType.setText("云眼 R5");
                    break;
                default:
                    break;
            }

            deviceId.setText("设备ID：" + mCarInfo.getDin());
        }

    }

    /**
     * Builds the agreement line as one spannable whose characters from index 2 to the end are both
     * clickable and colored green; a tap opens the service agreement page in the common web view.
     * Index 2 skips the two characters that come before the bracketed title.
     */
    private void argument() {
        SpannableStringBuilder style=new SpannableStringBuilder();
        String user_ment_text = "同意《驭路会员服务协议》";
        style.append(user_ment_text);


        style.setSpan(new TextClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.USER_MENT,mPageInfo);
            }
        },2,user_ment_text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ForegroundColorSpan(Color.parseColor("#40C791")),2,user_ment_text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the clickable span; without it the span would
        // only be drawn.
        mServiceArgument.setMovementMethod(LinkMovementMethod.getInstance());
        mServiceArgument.setText(style);
        //选中的背景色
        mServiceArgument.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Shows the block dialog and checks the device's din and sn with the server. Only on success
     * does onAddOrEditCar run, and that step takes over dismissing the dialog; an error shows a
     * dialog for the server code, a failure a generic error toast.
     */
    @OnClick(R.id.save)
    void save() {
        mBlockDialog.setText("正在完成车辆添加，请稍等");
        mBlockDialog.show();

        CarWebService.getInstance().validDin(true, mCarInfo.getDin(), mCarInfo.getSn(), new MyAppServerCallBack<ValidDinTask.ResJO>() {
            @Override
            public void onSucceed(ValidDinTask.ResJO result) {
                // The block dialog stays up here because onAddOrEditCar issues the next request.
                onAddOrEditCar();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ErrorCode.errorDialog(mActivity, code, message);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Picks one of three server calls. An empty car id means a new car, so addCar is sent;
     * otherwise, if the logged-in user's current car is bound, replaceDevice swaps its device, and
     * if not, bindDevice attaches the device to mCarInfo's car id. Every branch dismisses the
     * block dialog on each outcome.
     */
    private void onAddOrEditCar() {
        // 添加车辆
        if (MyTextUtils.isEmpty(mCarInfo.getCarId())) {
            CarWebService.getInstance().addCar(true, mCarInfo, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                @Override
                public void onSucceed(ArrayList<CarInfoEntity> result) {
                    mBlockDialog.dismiss();
                    // Request code 2010 is matched in onActivityResult, so an OK result from the
                    // success screen also finishes this activity.
                    ActivityNav.car().startCarAddSuccessActivity(mActivity, IntentExtra.isToHome(getIntent()), 2010);
                }

                @Override
                public void onError(int code, String message) {
                    mBlockDialog.dismiss();
                    // The server's code and message are dropped here; the user sees a fixed
                    // failure dialog instead.
                    String rMessage = "在添加车辆时发生错误，请稍后再试";
                    DialogUtils.showOneBtn(mActivity, "车辆添加失败", rMessage, "确定", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                }

                @Override
                public void onFailed(Throwable throwable) {
                    mBlockDialog.dismiss();
                    ToastUtils.showError(mActivity);
                }
            });
        } else {
            // 如果是绑定了车辆的用户，则更换车辆设备
            CarInfoEntity currCarInfo = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
            // A null current car also falls through to bindDevice.
            if (currCarInfo != null && currCarInfo.isBind()) {
                CarWebService.getInstance().replaceDevice(true, mCarInfo.getDvcCategory(), mCarInfo.getSn(), mCarInfo.getDin(), new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> result) {
                        mBlockDialog.dismiss();
                        ToastUtils.showSuccess(mActivity, "设备更换成功");
                        // Reports OK to the caller before closing, so the caller can refresh its
                        // car data.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, message);

                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
            } else {
                CarWebService.getInstance().bindDevice(true, mCarInfo.getCarId(), mCarInfo.getDvcCategory(), mCarInfo.getSn(), mCarInfo.getDin(), new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> result) {
                        mBlockDialog.dismiss();
                        ToastUtils.showSuccess(mActivity, "设备添加成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, message);

                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; 2010 is the code used when opening the add-success screen,
        // and other codes are ignored.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2010:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
