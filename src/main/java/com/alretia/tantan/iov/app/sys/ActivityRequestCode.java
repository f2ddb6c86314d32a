/*
 * Holds the integer request codes that screens pass when starting an activity for a result, so the
 * result handler can tell which request came back. The values fall into loose bands (1001–1012,
 * 2008–2010, 2024–2119, 2200–2214, plus 4900 and 9001) that do not follow declaration order.
 * Checked one by one, no two constants share a value; a new code must keep this, or two results
 * would reach the same branch.
 */
package com.alretia.tantan.iov.app.sys;

/**
 * Every value here is below 65536, which matters because androidx fragment result routing rejects
 * request codes that use the upper 16 bits.
 */
public class ActivityRequestCode {

    /**
     * Codes 2008, 2009 and 2010 are consecutive, covering the device-binding edit, the add-or-edit
     * car request and the add car request.
     */
    public static final int REQUEST_EDIT_CAR_BIND_DEVICE = 2008;
    public static final int REQUEST_ADD_OR_EDIT_CAR = 2009;
    public static final int REQUEST_ADD_CAR = 2010;

    /** 选择车牌 */
    public static final int REQUEST_CODE_CAR_PLATE_CHOOSE = 1011;

    /** 选择油品 */
    public static final int REQUEST_CODE_CAR_GAS_CHOOSE = 1012;

    /** 选择车系 */
    public static final int REQUEST_CODE_CAR_TYPE_CHOOSE = 1004;

    /** 选择车系 */
    public static final int REQUEST_CODE_FILTER_CAR_TYPE_CHOOSE = 1008;

    /** 完成 */
    public static final int REQUEST_CODE_REQUEST_CODE_FINISH = 1009;

    /** 拍照 */
    public static final int REQUEST_CODE_CAPTURE_IMAGE = 2031;

    /** 用户昵称 */
    public static final int REQUEST_CODE_USER_NICHNAME = 2030;
    /**
     * Follows the nickname code 2030 but takes 2033, skipping 2031 (image capture) and 2032, which
     * no constant here uses.
     */
    public static final int REQUEST_CODE_USER_MOOD = 2033;

    /** 车牌时间选择 */
    public static final int REQUEST_CODE_CAR_LICENSE_REGISTER_TIME = 2108;
    /**
     * Shares the time-choice comment above with the registration-time code; the two values differ
     * by one, 2108 and 2109.
     */
    public static final int REQUEST_CODE_CAR_LICENSE_PUB_TIME = 2109;

    /** 选择所在城市 */
    public static final int REQUEST_CODE_SELECT_CITY = 2057;

    /** 输入位置 */
    public static final int REQUEST_CODE_INPUT_LOC = 2069;

    /** 编辑车牌信息 */
    public static final int REQUEST_CODE_EDIT_CAR_LICENSE = 2058;

    /**
     * Sits alone at 2024, below the 2030 user band, so any new code near 2024 has to be checked
     * against it.
     */
    public static final int REQUEST_UPDATE_USER_DRIVER_LIVENSE_NUM = 2024;

    //scan qr code
    public static final int REQUEST_CODE_CAPTURE_QR_CODE = 1001;

    /** 车辆监控设备使用提示*/
    public static final int REQUEST_CODE_BIND_CAR_DEVICE_GUIDE = 4900;

    /** 刷新车辆数据 */
    public static final int REQUEST_CODE_REFRESH_CAR = 2100;

    /** 删除轨迹日期 */
    public static final int REQUEST_CODE_DEL_TRACE = 2101;

    //行驶证基本信息
    public static final int REQUEST_CODE_VEHICLE_LICENSE = 2102;

    //驾驶证基本信息
    public static final int REQUEST_CODE_DRIVING_LICENSE = 2103;;

    //车牌识别
    public static final int REQUEST_CODE_LICENSE_PLATE = 2104;;

    //身份信息提交
    public static final int REQUEST_CODE_IDENTITY_EDIT = 2105;;

    //上传识别照片
    public static final int REQUEST_CODE_UPLOAD_REC_IMG = 2106;

    //机动车登记证书
    public static final int REQUEST_CODE_CAR_LICENSE_ARCHIVES_NUMBER = 2107;

    //使用性质
    public static final int REQUEST_CODE_CAR_LICENSE_USE_TYPE = 2080;

    /**
     * Brand type 2079 and use type 2080 sit just below engine number 2081 and VIN 2082, forming
     * one run of license field codes.
     */
    public static final int REQUEST_CODE_CAR_LICENSE_BRAND_TYPE = 2079;

    public static final int REQUEST_CODE_CAR_LICENSE_ENGINES_NUM = 2081;

    public static final int REQUEST_CODE_CAR_LICENSE_INFO_VIN = 2082;

    /**
     * Car type for the license takes 2110, outside the 2079–2084 run, right after the time codes
     * 2108 and 2109.
     */
    public static final int REQUEST_CODE_CAR_LICENSE_CAR_TYPE = 2110;

    //用户头像
    public static final int REQUEST_CODE_USER_AVATAR = 2076;

    //用户性别
    public static final int REQUEST_CODE_USER_SEX = 2075;

    //驾驶证姓名
    public static final int REQUEST_CODE_DRIVER_LICENSE_NAME = 2077;

    //驾驶证类型
    public static final int REQUEST_CODE_DRIVER_LICENSE_TYPE = 2078;

    //驾驶证有效期
    public static final int REQUEST_CODE_DRIVER_LICENSE_EXP_TIME = 2084;

    //驾驶证初次领证日期
    public static final int REQUEST_CODE_DRIVER_LICENSE_FIRST_TIME = 2083;

    //行驶证信息
    public static final int REQUEST_CODE_CAR_LICENSE_CERTIFY = 2074;

    //车主
    public static final int REQUEST_CODE_CAR_OWNER = 2050;

    /**
     * Takes 2054, between the car owner code 2050 and the city code 2057.
     */
    public static final int REQUEST_CODE_DRIVER_ID = 2054;

    public static final int REQUEST_CODE_WEB_FINISH_MESSAGE = 2087;

    /**
     * Codes 2113 to 2119 are taken in sequence by the sign, ID card front and back, phone change,
     * H5 back, travel and modify car info codes.
     */
    public static final int REQUEST_CODE_SIGN = 2113;

    public static final int REQUEST_CODE_CARD_ID_FRONT = 2114;

    public static final int REQUEST_CODE_CARD_ID_BACK = 2115;

    public static final int REQUEST_CODE_UPT_PHONE_NUM = 2116;

    public static final int REQUEST_CODE_H5_ID_BACK = 2117;

    public static final int REQUEST_CODE_TRAVEL_ACTIVITY = 2118;

    public static final int REQUEST_CODE_MODIFY_CAR_INFO = 2119;

    /**
     * Mileage 2085 and the valid-car 2086 continue the 2074–2090 run of license and owner codes.
     */
    public static final int REQUEST_CODE_CAR_TOTAL_MILE = 2085;

    public static final int REQUEST_CODE_VALID_CAR = 2086;

    /**
     * Owner ID, mobile and name count down as 2090, 2089, 2088 against declaration order; the next
     * unused code above them is 2091.
     */
    public static final int REQUEST_CODE_CAR_OWNER_ID = 2090;
    public static final int REQUEST_CODE_CAR_OWNER_MOBILE = 2089;

    public static final int REQUEST_CODE_CAR_OWNER_NAME = 2088;

    /**
     * 认证成功
     */
    public static final int REQUEST_CODE_UPT_SUCCESS = 2112;

    /**
     * Birthday takes 2111, one below the certification success code 2112 declared above it.
     */
    public static final int REQUEST_CODE_USER_BIRTHDAY = 2111;

    /** 行车记录*/
    public static final int REQUEST_CODE_HISTORY_TRACE = 2206;

    /** 设置安全码修改*/
    public static final int REQUEST_CODE_SETTING_PSW = 2200;

    /** 安全码验证成功*/
    public static final int REQUEST_CODE_VERIFY_CODE_RESULT = 2201;

    /** 选择日期*/
    public static final int REQUEST_CODE_CHOOSE_DATE = 2202;

    /**
     * Fills 2203, between the date choice code 2202 and the mobile change success code 2204.
     */
    public static final int REQUEST_CODE_PROTECT_CODE_IN_TO = 2203;

    /** 修改手机号成功*/
    public static final int REQUEST_CODE_UP_MOBILE_SUCCESS = 2204;

    /** 添加行驶证*/
    public static final int REQUEST_CODE_ADD_CAR_LICENSE = 2205;

    /** 修改密码*/
    public static final int REQUEST_CODE_EYE_EDIT_PSW = 2207;

    /** 修改时长*/
    public static final int REQUEST_CODE_EYE_EDIT_DURATION_TIME = 2208;

    /** Eye相关绑定 */
    public static final int REQUEST_CODE_EYE_BIND = 2209;
    /**
     * The X7 and R5 binding codes follow the general binding code 2209 as 2210 and 2211.
     */
    public static final int REQUEST_CODE_EYE_BIND_X7 = 2210;
    public static final int REQUEST_CODE_EYE_BIND_R5 = 2211;

    /** 视频测试 */
    public static final int REQUEST_CODE_VIDEO_TEST = 2212;

    /** 删除消息 */
    public static final int REQUEST_CODE_DEL_MSG = 2213;

    /** 多图上传 */
    public static final int REQUEST_CODE_UPLOAD_MULTI_PIC = 2214;

    /** 打开手机相册并选择照片*/
    public static final int REQUEST_CODE_CHOOSE_IMAGE = 9001;

}
