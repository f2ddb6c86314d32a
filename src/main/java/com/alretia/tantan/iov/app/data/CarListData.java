package com.alretia.tantan.iov.app.data;

import android.content.Context;
import android.text.TextUtils;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.AppSharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;

import java.util.ArrayList;

/**
 * Wraps the stored car list of each user (AppSharedPreferencesUtils, keyed by user id). The
 * current car is the one last chosen (SharedPreferencesUtils.getCurrentCar), or the first car
 * when none was chosen or the chosen one is gone.
 */
public final class CarListData {

    private static volatile CarListData sInstance;

    private final Context mContext;

    private CarListData(Context context) {
        mContext = context;
    }

    public static synchronized CarListData getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CarListData(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Never null: an empty list when the user has no stored cars.
     */
    public ArrayList<CarInfoEntity> getCarList(String userId) {
        return AppSharedPreferencesUtils.getCarListData(mContext, userId);
    }

    public void saveCarListData(ArrayList<CarInfoEntity> carList, String userId) {
        AppSharedPreferencesUtils.saveCarListData(mContext, carList, userId);
    }

    /**
     * The user's current car, null when the user has none.
     */
    public CarInfoEntity getCar(String userId) {
        ArrayList<CarInfoEntity> cars = getCarList(userId);
        if (cars.isEmpty()) {
            return null;
        }
        String chosenId = SharedPreferencesUtils.getCurrentCar(mContext, userId);
        if (!TextUtils.isEmpty(chosenId)) {
            for (CarInfoEntity car : cars) {
                if (chosenId.equals(car.getCarId())) {
                    return car;
                }
            }
        }
        return cars.get(0);
    }

    /**
     * The current car of the logged-in user.
     */
    public CarInfoEntity getCurrentCar() {
        return getCar(AppHelper.getInstance().getUserId());
    }

    /**
     * The user's car with this id, null when it is not in the stored list.
     */
    public CarInfoEntity getCarInfo(String userId, String carId) {
        if (carId == null) {
            return null;
        }
        for (CarInfoEntity car : getCarList(userId)) {
            if (carId.equals(car.getCarId())) {
                return car;
            }
        }
        return null;
    }

    /**
     * Whether the logged-in user has at least one car.
     */
    public boolean hasCar() {
        return !getCarList(AppHelper.getInstance().getUserId()).isEmpty();
    }

    /**
     * Replaces the stored car that has the same id; a car not in the list is left out.
     */
    public void upCarListData(CarInfoEntity carInfo, String userId) {
        if (carInfo == null || carInfo.getCarId() == null) {
            return;
        }
        ArrayList<CarInfoEntity> cars = getCarList(userId);
        for (int i = 0; i < cars.size(); i++) {
            if (carInfo.getCarId().equals(cars.get(i).getCarId())) {
                cars.set(i, carInfo);
                saveCarListData(cars, userId);
                return;
            }
        }
    }
}
