/*
 * Base shape for commands a web page sends to the app: the string constants name each command, and
 * the url and display fields carry a target URL and display mode for it. Subclasses such as
 * HeaderUpdateData add their own fields and constants on top. Each constant's value is its own
 * name in lower case, so new ones should follow that pattern and stay distinct from those declared
 * in subclasses, which share the same namespace through inheritance.
 */
package com.alretia.tantan.iov.app.webview.data;

public class JSApiType {

    public static final String GOZOOM_NET_STATUS = "gozoom_net_status";
    public static final String GOZOOM_WEIXIN_PAY = "gozoom_weixin_pay";
    public static final String GOZOOM_ALI_PAY = "gozoom_ali_pay";
    public static final String GOZOOM_UNIONPAY = "gozoom_unionpay";
    public static final String GOZOOM_WX_SHARE_WEB = "gozoom_wx_share_web";
    public static final String GOZOOM_WX_SHARE_TEXT = "gozoom_wx_share_text";
    public static final String GOZOOM_WX_SHARE_IMAGE = "gozoom_wx_share_image";
    public static final String GOZOOM_LOCATE_ONCE = "gozoom_locate_once";
    /**
     * The inherited url and display fields start unset: url null and display 0, which the field
     * comment lists as no UI.
     */
    public static final String GOZOOM_OPEN_URL = "gozoom_open_url";
    public static final String GOZOOM_LOAD_URL = "gozoom_load_url";
    public static final String GOZOOM_OPEN_H5_URL = "gozoom_open_h5_url";
    public static final String GOZOOM_JUMP_TO = "gozoom_jump_to";
    public static final String GOZOOM_SCAN_CODE = "gozoom_scan_code";
    public static final String GOZOOM_TEST_LIVE = "gozoom_test_live";
    public static final String GOZOOM_OPEN_ACCOUNT_SETTING = "gozoom_open_account_setting";
    public static final String GOZOOM_SHARE = "gozoom_share";
    public static final String GOZOOM_OPEN_MINI_PROGRAM = "gozoom_open_mini_program";
    public static final String GOZOOM_SIGN = "gozoom_sign";
    public static final String GOZOOM_COPY = "gozoom_copy";
    public static final String GOZOOM_SAVETOALBUM = "gozoom_savetoalbum";
    public static final String GOZOOM_WAKE_WEIXIN = "gozoom_wake_weixin";
    public static final String GOZOOM_KICKOUT = "gozoom_kickout";

    public static final String GOZOOM_TAKE_PHOTO = "gozoom_take_photo";

    // Auth使用
    public static final String GOZOOM_OCR_ID_CARD = "gozoom_ocr_id_card";
    public static final String GOZOOM_OCR_CAR_PLATE = "gozoom_ocr_car_plate";
    public static final String GOZOOM_OCR_DRIVER_LICENSE = "gozoom_ocr_driver_license";
    public static final String GOZOOM_OCR_VEHICLE_LICENSE = "gozoom_ocr_vehicle_license";
    public static final String GOZOOM_SELECT_CAR_TYPE = "gozoom_select_car_type";
    public static final String GOZOOM_UPLOAD_PIC = "gozoom_upload_pic";
    public static final String GOZOOM_UPLOAD_MULTI_PIC = "gozoom_upload_multi_pic";
    public static final String GOZOOM_ADD_DRIVE_LICENSE = "gozoom_add_drive_license";
    public static final String GOZOOM_ADD_CAR_LICENSE = "gozoom_add_car_license";

    public static final String GOZOOM_REFRESH_FOR = "gozoom_refresh_for";
    public static final String GOZOOM_CLOSE_AD = "gozoom_close_ad";
    public static final String GOZOOM_OPEN_LOCAL_VIDEO = "gozoom_open_local_video";

    public static final String GOZOOM_OPEN_METER = "gozoom_open_meter";

    // 保存参数
    // 保存返回参数到过渡页,或者打开一个新的页面
    public static final String GOZOOM_PASS_VALUE = "gozoom_pass_value";

    public static final String GOZOOM_SYS_SETTING = "gozoom_sys_setting";
    public static final String GOZOOM_CONTACT = "gozoom_contact";
    public static final String GOZOOM_NAVBACK = "gozoom_navback";
    public static final String GOZOOM_CLOSE = "gozoom_close";

    // URL
    public String url;

    // 0 无UI  1 底部弹窗
    public int display;
}
