/*
 * Read-only holder of an int engine state, an int sport code with three descriptions, and float
 * mileage and cost figures. It declares getters only, with no setters or constructor. Seven TYPE
 * constants, 0 through 6 in order, are declared alongside.
 */
package com.alretia.tantan.iov.app.webserver.result.user;

public class UserTripState {

    private int acc;
    private int sport;
    private String sportStatDesc;
    private String sportTypeDesc;
    private String sportTypeDetail;

    // 驾车里程
    private float carMile;
    // 驾车花费
    private float carCost;
    // 公交里程
    private float busMile;
    // 步行里程
    private float walkMile;

    /** 休息 **/
    public static final int TYPE_REST = 0;
    /** 驾车 **/
    public static final int TYPE_DRVING = 1;
    /** 公交 **/
    public static final int TYPE_BUS = 2;
    /** 汽车 **/
    public static final int TYPE_CAR = 3;
    /** 追踪模式 **/
    public static final int TYPE_TRACK = 4;
    /** 走步 **/
    public static final int TYPE_WALK = 5;
    /** 跑步 **/
    public static final int TYPE_RUN = 6;

    public int getAcc() {
        return acc;
    }

    /**
     * Returned as a raw int; no method here maps it to a TYPE constant or checks its range.
     */
    public int getSport() {
        return sport;
    }

    public String getSportStatDesc() {
        return sportStatDesc;
    }

    public String getSportTypeDesc() {
        return sportTypeDesc;
    }

    public String getSportTypeDetail() {
        return sportTypeDetail;
    }

    public float getCarMile() {
        return carMile;
    }

    public float getCarCost() {
        return carCost;
    }

    public float getBusMile() {
        return busMile;
    }

    public float getWalkMile() {
        return walkMile;
    }
}
