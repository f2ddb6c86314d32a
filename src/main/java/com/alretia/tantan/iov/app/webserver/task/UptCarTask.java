/*
 * Posts a partial CarInfoEntity to UPT_CAR and routes the reply, a list of CarInfoEntity, through
 * a new SaveCarTaskProcessor. The static factories each build a fresh entity holding the carId
 * plus only the field or fields being changed, meant to be passed as the constructor's body; any
 * other field is left unset by these factories.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.processor.SaveCarTaskProcessor;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class UptCarTask extends BaseTask {
    public UptCarTask(boolean isCache, CarInfoEntity carInfoEntity,
                      MyAppServerCallBack<ArrayList<CarInfoEntity>> callbackListener) {
        super(TaskType.POST, CarWebUrl.UPT_CAR, isCache, carInfoEntity, callbackListener,
                new SaveCarTaskProcessor());
    }

    /**
     * Sets just carId and license, so a request built from it changes only the license.
     */
    public static CarInfoEntity license(String carId, String license) {
        CarInfoEntity carInfoEntity = new CarInfoEntity();
        carInfoEntity.setCarId(carId);
        carInfoEntity.setLisence(license);
        return carInfoEntity;
    }

    /**
     * Combines four fields in one entity so a single request can carry carId, license, modelId and
     * firstMile together.
     */
    public static CarInfoEntity carInfo(String carId, String license, String modelId, int firstMile) {
        CarInfoEntity carInfoEntity = new CarInfoEntity();
        carInfoEntity.setCarId(carId);
        carInfoEntity.setLisence(license);
        carInfoEntity.setModelId(modelId);
        carInfoEntity.setFirstMile(firstMile);
        return carInfoEntity;
    }

    /**
     * Pairs carId with the model id passed as id, through setModelId.
     */
    public static CarInfoEntity modelId(String carId, String id) {
        CarInfoEntity carInfoEntity = new CarInfoEntity();
        carInfoEntity.setCarId(carId);
        carInfoEntity.setModelId(id);
        return carInfoEntity;
    }

    /**
     * Pairs carId with the int gasNum, stored through setGasNo.
     */
    public static CarInfoEntity gasNum(String carId, int gasNum) {
        CarInfoEntity carInfoEntity = new CarInfoEntity();
        carInfoEntity.setCarId(carId);
        carInfoEntity.setGasNo(gasNum);
        return carInfoEntity;
    }

    /**
     * Pairs carId with a single int mileage value; firstMile below follows the same shape.
     */
    public static CarInfoEntity totalMile(String carId, int totalMile) {
        CarInfoEntity carInfoEntity = new CarInfoEntity();
        carInfoEntity.setCarId(carId);
        carInfoEntity.setTotalMile(totalMile);
        return carInfoEntity;
    }

    public static CarInfoEntity firstMile(String carId, int firstMile) {
        CarInfoEntity carInfoEntity = new CarInfoEntity();
        carInfoEntity.setCarId(carId);
        carInfoEntity.setFirstMile(firstMile);
        return carInfoEntity;
    }

    /**
     * The three owner factories each pair carId with one owner string: name here, then mobile and
     * id below.
     */
    public static CarInfoEntity vehicleOwnerName(String carId, String vehicleOwnerName) {
        CarInfoEntity carInfoEntity = new CarInfoEntity();
        carInfoEntity.setCarId(carId);
        carInfoEntity.setVehicleOwnerName(vehicleOwnerName);
        return carInfoEntity;
    }

    public static CarInfoEntity vehicleOwnerMoblie(String carId, String vehicleOwnerMoblie) {
        CarInfoEntity carInfoEntity = new CarInfoEntity();
        carInfoEntity.setCarId(carId);
        carInfoEntity.setVehicleOwnerMoblie(vehicleOwnerMoblie);
        return carInfoEntity;
    }

    public static CarInfoEntity vehicleOwnerId(String carId, String vehicleOwnerId) {
        CarInfoEntity carInfoEntity = new CarInfoEntity();
        carInfoEntity.setCarId(carId);
        carInfoEntity.setVehicleOwnerId(vehicleOwnerId);
        return carInfoEntity;
    }

    /**
     * Maps the boolean to an int flag: true gives 1, false gives 0.
     */
    public static CarInfoEntity def(String carId, boolean isShowDefault) {
        CarInfoEntity carInfoEntity = new CarInfoEntity();
        carInfoEntity.setCarId(carId);
        carInfoEntity.setShowDefault(isShowDefault ? 1 : 0);
        return carInfoEntity;
    }

    /**
     * Passes realCar to setRealCar alongside carId, with no other field set.
     */
    public static CarInfoEntity realCar(String carId, RealCarEntity realCar) {
        CarInfoEntity carInfoEntity = new CarInfoEntity();
        carInfoEntity.setCarId(carId);
        carInfoEntity.setRealCar(realCar);
        return carInfoEntity;
    }

    /**
     * Inverts the boolean: switchStart true sets ass to 0 and false sets it to 1, the opposite of
     * def, where true maps to 1.
     */
    public static CarInfoEntity ass(String carId, boolean switchStart) {
        CarInfoEntity carInfoEntity = new CarInfoEntity();
        carInfoEntity.setCarId(carId);
        carInfoEntity.setAss(switchStart ? 0 : 1);
        return carInfoEntity;
    }
}
