/*
 * Home screen that reads the logged-in user's current car on each resume and swaps the content
 * fragment only when having a car or not changes. Picking another car in the dialog stores the
 * choice for that user, updates the title and posts ChangeCarEvent on the global bus.
 * getChooseCarInfo exposes the shown car to other code, and setMemberPoint fills the points label.
 */
package com.alretia.tantan.iov.app.home;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseCompatActivity;
import com.alretia.tantan.iov.app.event.ChangeCarEvent;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;

import java.util.ArrayList;

/**
 * 卡片式首页：有车时为当前车辆的操作页（ZoomMenuFragment），没有车时为添加车辆引导（NoCarMenuFragment）。
 * 点车辆名称可在用户的车辆间切换，切换后发出 ChangeCarEvent。
 */
public class MainActivity extends BaseCompatActivity {

    private TextView mCarTv;
    private TextView mPointTv;
    private CarInfoEntity mChooseCar;
    /**
     * Null until the first showMenu, then whether the car menu is shown; the boxed type makes the
     * first call always install a fragment.
     */
    private Boolean mShowingCarMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main_activity);
        mCarTv = (TextView) findViewById(R.id.home_main_car);
        mPointTv = (TextView) findViewById(R.id.home_main_point);
        mCarTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCar();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The car list may have changed on another screen (a car added or removed).
        mChooseCar = getAppHelper().getCarListData().getCar(getLoginUserId());
        showMenu();
    }

    private void showMenu() {
        boolean hasCar = mChooseCar != null;
        mCarTv.setText(hasCar ? carName(mChooseCar) : "");
        // Unchanged car presence keeps the current fragment, so a resume with a car only refreshes
        // the title and does not recreate the menu.
        if (mShowingCarMenu != null && mShowingCarMenu == hasCar) {
            return;
        }
        mShowingCarMenu = hasCar;
        Fragment fragment = hasCar ? new ZoomMenuFragment() : new NoCarMenuFragment();
        // commitAllowingStateLoss lets the swap run even after state was saved, at the cost of the
        // change being lost on restore.
        getFragmentManager().beginTransaction().replace(R.id.home_main_content, fragment).commitAllowingStateLoss();
    }

    private String carName(CarInfoEntity car) {
        String plate = car.getLisence();
        return plate == null || plate.isEmpty() ? car.getCarFamily() : plate;
    }

    private void chooseCar() {
        final ArrayList<CarInfoEntity> cars = getAppHelper().getCarListData().getCarList(getLoginUserId());
        // With zero or one car there is nothing to switch to, so no dialog opens.
        if (cars.size() < 2) {
            return;
        }
        String[] names = new String[cars.size()];
        for (int i = 0; i < cars.size(); i++) {
            names[i] = carName(cars.get(i));
        }
        new AlertDialog.Builder(this).setTitle("切换车辆").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CarInfoEntity car = cars.get(which);
                // Picking the car already shown does nothing and posts no event.
                if (mChooseCar != null && car.getCarId().equals(mChooseCar.getCarId())) {
                    return;
                }
                // The choice is stored before the event is posted, so code reading the stored
                // current car, such as CarListData.getCar, already sees the new car.
                SharedPreferencesUtils.putCurrentCar(mActivity, car.getCarId(), getLoginUserId());
                mChooseCar = car;
                mCarTv.setText(carName(car));
                EventBusManager.global().post(new ChangeCarEvent());
            }
        }).show();
    }

    /**
     * The car the menu shows, null when the user has none.
     */
    public CarInfoEntity getChooseCarInfo() {
        return mChooseCar;
    }

    public void setMemberPoint(int point) {
        mPointTv.setText(String.format("积分 %d", point));
    }
}
