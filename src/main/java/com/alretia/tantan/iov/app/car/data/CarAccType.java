/*
 * Int codes 0 to 3 for four car states, with no behaviour attached.
 */
package com.alretia.tantan.iov.app.car.data;

public class CarAccType {
    public static final int CAR_FLAMEOUT = 0;
    public static final int CAR_IGNITION = 1;
    public static final int CAR_NO_NET = 2;
    public static final int CAR_NO_ON_LINE = 3;
}
