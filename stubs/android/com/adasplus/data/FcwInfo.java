// Stand-in for the ADAS device's forward-collision data: state, number of cars and the cars.
package com.adasplus.data;

import java.util.Arrays;

public class FcwInfo {
    private int state;
    private int carNum;
    private CarInfo[] car;

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public void setCarNum(int carNum) { this.carNum = carNum; }
    public CarInfo[] getCar() { return car; }
    public void setCar(CarInfo[] car) { this.car = car; }

    @Override
    public String toString() {
        return "FcwInfo{state=" + state + ", cars=" + Arrays.toString(car) + "}";
    }
}
