/*
 * Shows and toggles a car's protection switch. Each time the screen resumes, it refetches the car
 * list under a blocking dialog, takes the logged-in user's car from AppHelper, and fills in the
 * switch and the remaining-time text. A tap on the switch sends the new state to the server; if
 * the call errors or fails, the switch is flipped back so it matches the server again.
 * mCarInfoEntity is the state the two paths share: until a load has succeeded it is null, and taps
 * are undone locally.
 */
package com.alretia.tantan.iov.app.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.CarPrtSetTask;

import java.util.ArrayList;

public class CarProtectActivity extends BaseActivity {

    @BindView(R.id.protect_tip)
    TextView protectTip;

    @BindView(R.id.protect_switch)
    CheckBox protectSwitch;

    /**
     * Car shown on this screen; null until a car-list load succeeds and finds a car for the
     * logged-in user.
     */
    private CarInfoEntity mCarInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_car_protect);

        bindHeaderView();
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading in onResume rather than onCreate refreshes the state every time the user comes
        // back to the screen.
        mBlockDialog.show();
        CarWebService.getInstance().getCarLst(true, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> result) {
                mBlockDialog.dismiss();
                // The callback's list is not read; the car is looked up in the list AppHelper
                // holds, keyed by the login user id, and may be null.
                mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
                initView();
            }

            @Override
            public void onError(int retCode, String error) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, error);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Applies the loaded car to the views. A null car leaves the views untouched, and a null
     * remaining time leaves the tip text unchanged. The remaining time is cut to an int, turned
     * into text by TimeUtils.getDuration and put into the countdown message.
     */
    private void initView() {
        if (mCarInfoEntity != null) {
            protectSwitch.setChecked(mCarInfoEntity.isProtect());
            if (mCarInfoEntity.getPrtResidueTime() != null) {
                protectTip.setText(String.format("隐私保护将在%s后关闭", TimeUtils.getDuration(mCarInfoEntity.getPrtResidueTime().intValue())));
            }
        }
    }

    /**
     * When this runs the CheckBox has already toggled, so isChecked() is the state the user asked
     * for.
     */
    @OnClick(R.id.protect_switch)
    void updateSwitchFlag() {
        if (mCarInfoEntity == null) {
            // No car is loaded, so the toggle is undone and the switch keeps showing the last
            // known state.
            protectSwitch.setChecked(!protectSwitch.isChecked());
            return;
        }
        mBlockDialog.show();
        // Sends 1 when the switch is checked and 0 when it is not.
        CarWebService.getInstance().carPrtSet(true, mCarInfoEntity.getCarId(), protectSwitch.isChecked() ? 1 : 0, new MyAppServerCallBack<CarPrtSetTask.ResJO>() {
            @Override
            public void onSucceed(CarPrtSetTask.ResJO result) {
                mBlockDialog.dismiss();
                // On success the tip shows a fixed 24-hour countdown when turned on and is cleared
                // when turned off; the remaining time is not reloaded from the server.
                if (protectSwitch.isChecked()) {
                    protectTip.setText("隐私保护将在24小时后关闭");
                } else {
                    protectTip.setText("");
                }
            }

            @Override
            public void onError(int retCode, String error) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, error);
                // Undoes the user's toggle so the switch shows the unchanged server state.
                protectSwitch.setChecked(!protectSwitch.isChecked());
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
                protectSwitch.setChecked(!protectSwitch.isChecked());
            }
        });
    }
}
