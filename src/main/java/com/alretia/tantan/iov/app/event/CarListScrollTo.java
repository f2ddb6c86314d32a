/*
 * Event holding only the id of the car to scroll the list to, set by the constructor and never
 * changed.
 */
package com.alretia.tantan.iov.app.event;

/**
 * 车辆列表滚动到指定车辆的EventBus传输类
 */
public class CarListScrollTo {
    private String carId;

    public CarListScrollTo(String carId) {
        this.carId = carId;
    }

    public String getCarId() {
        return carId;
    }
}
