package com.alretia.tantan.iov.app.statistics;

/**
 * Event id strings. Keep every value unique and unchanged, because the string value is the event
 * id, not the field name.
 */
public class EventConsts {

    public static final String YOLO_TRIP = "yolo_trip";//点击最后停车定位事件
    public static final String YOLO_ID_CLICK = "yolo_id_click";//点击爱车身份事件
    public static final String YOLO_MORE_CLICK = "yolo_more_click";//点击爱车功能页-更多按钮
    public static final String YOLO_MARKET_CLICK = "yolo_market_click";//点击爱车功能页-商城按钮

    public static final String YOLO_APP_LAUNCH = "yolo_app_launch";//爱车页-某版本打开次数 "id 版本号" / 爱车页-某用户某版本打开次数 "id 版本号"
    public static final String YOLO_APP_ADD_CAR = "yolo_app_add_car";//爱车页-用户添加车 "id"
    public static final String YOLO_APP_MOVE_CAR = "yolo_app_move_car";//爱车页-用户拖动地图 "id"
}
