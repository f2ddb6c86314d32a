/*
 * Shows one car's details as a card and lets the user change its fuel grade, switch its ass flag
 * or delete the car. setData(cid) must run first: it stores the id, looks the car up in
 * AppHelper's car list for the current user, and fills the views. The click handlers all read mCid
 * and mCarInfo when clicked, so they act on the car from the latest setData call. mCarInfo is read
 * again from AppHelper after a fuel-grade choice and after a successful update. Every network
 * action posts UptBlockDialog(true) before it starts and UptBlockDialog(false) on each success,
 * error and failure path.
 */
package com.alretia.tantan.iov.app.dynamic.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.event.DeleteCar;
import com.alretia.tantan.iov.app.event.UptBlockDialog;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.dialog.BaseStringDialog;
import com.alretia.tantan.iov.app.util.ui.dialog.GasNumDialog;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.CircularImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CarInfoCard extends RelativeLayout {
    CircularImage mCarIcon;
    TextView mCarPlate;
    TextView mCarType;
    ImageView mCarValid;

    private TextView mCarGas;
    /**
     * Fuel-grade labels from car_gas_num_list. They are passed to GasNumDialog as its choices and
     * also serve as the values in mGasnoMap.
     */
    private String[] mStrings;
    private TextView mCarAss;
    /**
     * Car id set by setData. It is null until then, and every handler sends it as it stands at
     * click time.
     */
    private String mCid;
    /**
     * Entry from AppHelper's car list for mCid. It is null until setData finds the car, and the
     * fuel-grade handler does nothing while it is null.
     */
    private CarInfoEntity mCarInfo;
    private ImageView mCarAssImg;
    /**
     * Delete confirmation dialog, built on the first delete click and reused after that.
     */
    private BaseStringDialog delDialog;

    /**
     * Maps each gas number from num_list to the label at the same index in car_gas_num_list. A
     * car's getGasNo() is looked up here to get the text shown for it.
     */
    private Map<Integer, String> mGasnoMap;
    private int[] mNums;

    public CarInfoCard(Context context) {
        this(context, null);
    }

    public CarInfoCard(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarInfoCard(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View v = inflater.inflate(R.layout.car_info_card, this);

        mCarIcon = (CircularImage) v.findViewById(R.id.car_icon);
        mCarPlate = (TextView) v.findViewById(R.id.car_plate_tv);
        mCarType = (TextView) v.findViewById(R.id.car_type_tv);
        mCarValid = (ImageView) v.findViewById(R.id.valid);
        mCarGas = (TextView) v.findViewById(R.id.change_gas_num);
        mCarAss = (TextView) v.findViewById(R.id.car_ass);
        mCarAssImg = (ImageView) v.findViewById(R.id.car_ass_img);

        // The map must be filled before any click or setData can look up a gas number in it.
        initGasoline();

        v.findViewById(R.id.car_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fixed DRIVING_LICENSE page. It does not depend on which car is shown.
                ActivityNav.common().startCommonWebView(getContext(), WebViewUrl.DRIVING_LICENSE, null);
            }
        });
        v.findViewById(R.id.change_gas_num_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCarInfo == null) {
                    return;
                }
                // A new dialog is built on each click and starts from the car's current label. A
                // gas number missing from the map passes null as that label.
                GasNumDialog dialog = new GasNumDialog(getContext());
                dialog.setUptListener(new GasNumDialog.UptListener() {
                    @Override
                    public void onStart() {
                        EventBusManager.global().post(new UptBlockDialog(true));
                    }

                    @Override
                    public void onStop() {
                        EventBusManager.global().post(new UptBlockDialog(false));
                    }
                });
                dialog.setData("燃油编号", true, mCid, mStrings, mGasnoMap.get(mCarInfo.getGasNo()), new GasNumDialog.ChooseListener() {
                    @Override
                    public void onChoose(String value) {
                        // Shows the chosen label right away, then reloads the car from AppHelper
                        // so that a later dialog starts from the saved grade.
                        mCarGas.setText(value);
                        mCarInfo = AppHelper.getInstance().getCarListData().getCarInfo(AppHelper.getInstance().getUserId(), mCid);
                    }
                });
                dialog.show();
            }
        });
        mCarAss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true when the label shows the text setData writes for isAss() true, and
                // false otherwise. The text label and the switch image send the same update.
                updateCarInfo(UptCarTask.ass(mCid, "开启".equals(mCarAss.getText().toString())));
            }
        });
        mCarAssImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCarInfo(UptCarTask.ass(mCid, "开启".equals(mCarAss.getText().toString())));
            }
        });
        v.findViewById(R.id.delete_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lazy creation means setData and the texts are built once per card. The delete
                // callback still reads mCid at confirm time.
                if (delDialog == null) {
                    delDialog = new BaseStringDialog(getContext());
                    delDialog.setData("温馨提示", "删除车辆后，车辆的历史行驶数据也将一并删除，不可找回。", "删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            CarWebService.getInstance().delCar(true, mCid, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                                @Override
                                public void onSucceed(ArrayList<CarInfoEntity> result) {
                                    ToastUtils.showSuccess(getContext(), "删除成功");
                                    // Removing the car from the screen is left to whatever handles
                                    // DeleteCar, because this card changes none of its own views
                                    // on success.
                                    EventBusManager.global().post(new DeleteCar());
                                }

                                @Override
                                public void onError(int errCode, String desc) {
                                    ToastUtils.showFailure(getContext(), desc);
                                }

                                @Override
                                public void onFailed(Throwable t) {
                                    ToastUtils.showError(getContext());
                                }
                            });
                        }
                    });
                }
                delDialog.show();
            }
        });
    }

    /**
     * Pairs the two resource arrays by index and stops at the shorter one. For example, nums {5,
     * 7} and strings {"a", "b", "c"} give {5→"a", 7→"b"}, and "c" gets no number. A repeated
     * number keeps the label of its last index.
     */
    private void initGasoline() {
        mStrings = getContext().getResources().getStringArray(R.array.car_gas_num_list);
        mNums = getContext().getResources().getIntArray(R.array.num_list);
        mGasnoMap = new HashMap<>();
        for (int i = 0; i < mNums.length; i++) {
            int no = mNums[i];
            if (i < mStrings.length) {
                mGasnoMap.put(no, mStrings[i]);
            }
        }
    }

    /**
     * If the car is not found, no view is touched and mCarInfo becomes null. Whatever an earlier
     * call showed stays on the card, and the fuel-grade handler is disabled.
     */
    public void setData(String cid) {
        mCid = cid;
        AppHelper helper = AppHelper.getInstance();
        mCarInfo = helper.getCarListData().getCarInfo(helper.getUserId(), mCid);
        if (mCarInfo != null) {
            ImageLoaderHelper.displayAvatar(mCarInfo.getIconPath(),
                    (CircularImage) findViewById(R.id.car_icon));
            mCarPlate.setText(mCarInfo.getDisLisence());
            mCarType.setText(mCarInfo.getCarFamily());
            if (mCarInfo.isAss()) {
                mCarAss.setText("开启");
                mCarAssImg.setImageResource(R.drawable.setting_switch_on);
            } else {
                mCarAss.setText("关闭");
                mCarAssImg.setImageResource(R.drawable.setting_switch_off);
            }
            // The valid mark shows only for a real car whose getValid() is 1. A missing real car
            // counts the same as an invalid one.
            if (mCarInfo.getRealCar() != null && mCarInfo.getRealCar().getValid() == 1) {
                ViewUtils.visible(mCarValid);
            } else {
                ViewUtils.gone(mCarValid);
            }
            // A gas number with no entry in the map gives null, so the fuel text is cleared.
            mCarGas.setText(mGasnoMap.get(mCarInfo.getGasNo()));
        }
    }

    /**
     * Sends the given entity through CarWebService. On success it reads the switch state back from
     * AppHelper's car list, not from the request, so the UI shows what the app holds after the
     * save.
     */
    private void updateCarInfo(CarInfoEntity carInfoEntity) {
        EventBusManager.global().post(new UptBlockDialog(true));
        CarWebService.getInstance().updateCar(true, carInfoEntity, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> result) {
                EventBusManager.global().post(new UptBlockDialog(false));
                ToastUtils.show(getContext(), getContext().getString(R.string.save_success));
                mCarInfo = AppHelper.getInstance().getCarListData().getCarInfo(AppHelper.getInstance().getUserId(), mCid);
                if (mCarInfo.isAss()) {
                    mCarAss.setText("开启");
                    mCarAssImg.setImageResource(R.drawable.setting_switch_on);
                } else {
                    mCarAss.setText("关闭");
                    mCarAssImg.setImageResource(R.drawable.setting_switch_off);
                }
            }

            @Override
            public void onError(int errCode, String desc) {
                EventBusManager.global().post(new UptBlockDialog(false));
                ToastUtils.showFailure(getContext(), desc);
            }

            @Override
            public void onFailed(Throwable t) {
                EventBusManager.global().post(new UptBlockDialog(false));
                ToastUtils.showError(getContext());
            }
        });
    }
}
