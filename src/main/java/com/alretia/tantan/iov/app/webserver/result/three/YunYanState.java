package com.alretia.tantan.iov.app.webserver.result.three;

/**
 * 设备状态常量
 */
public class YunYanState {

    /**
     * 失联
     */
    public static final int LOSE = 0;
    /**
     * 休眠
     */
    public static final int SLEEP = 1;
    /**
     * 驾驶
     */
    public static final int DRIVING = 2;
}
