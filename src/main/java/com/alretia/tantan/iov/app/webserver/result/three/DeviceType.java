/*
 * Holds three String device-model codes as constants, with no other members.
 */
package com.alretia.tantan.iov.app.webserver.result.three;

public class DeviceType {
    public static final String DEVICE_X7 = "X7";
    public static final String DEVICE_R5 = "R5";
    public static final String DEVICE_R6 = "R6";
}
