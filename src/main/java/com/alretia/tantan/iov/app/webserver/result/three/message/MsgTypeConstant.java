/*
 * Holds eleven int message-type codes numbered 1 through 11 with no gaps, and nothing else.
 */
package com.alretia.tantan.iov.app.webserver.result.three.message;

/**
 * messageType: 1系统信息、 2运营信息（运营活动信息），3汽车启动信息、4 每日行程上报、5每日行程总结报告、
 * 6 获取兑换星石信息，7 碰撞，8 活动提醒,9 告警提醒,10 服务到期提醒,11 获取星石提醒
 */
public class MsgTypeConstant {
    /**
     * MessageSwitch declares codes 1 to 5 and 7 to 9 under its own names and adds 0, which has no
     * entry here.
     */
    public static final int XI_TONG = 1;
    public static final int YOLO_YUN_YING = 2;
    public static final int CAR_START = 3;
    public static final int TRACE_REPORT = 4;
    public static final int EVERYDAY_TRACE_TOTAL_REPORT = 5;
    public static final int STAR_GET = 6;
    public static final int CAR_PENG_ZHUANG= 7;
    public static final int ACTIVITY_TIP = 8;
    public static final int GAO_JIN = 9;
    public static final int SERVICE_NOTIFICATION = 10;
    public static final int TIP_GET_STAR = 11;
}
