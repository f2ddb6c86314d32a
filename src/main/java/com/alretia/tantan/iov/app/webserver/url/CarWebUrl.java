/*
 * Holds the car, trace, video and insurance endpoint paths as public static strings that stay null
 * until initUrl assigns them. initUrl joins a service prefix inherited from BaseUrl with a path,
 * and EnvUrlManager.init calls it at startup after the hosts are set. The results are relative
 * paths with no host; a task such as ValidCarTask passes one of these fields to BaseTask along
 * with its HTTP method.
 */
package com.alretia.tantan.iov.app.webserver.url;

public class CarWebUrl extends BaseUrl {

    /** 车相关功能 */
    //车款效验
    public static String CAR_YEAR_CHECK;
    //用车轨迹汇总
    public static String USE_CAR_JOURNAL;
    //使用车轨迹 每天最新的轨迹
    public static String MY_CAR;
    //每天轨迹报告
    public static String DAY_TRACE_REPORT;
    //轨迹分享
    public static String CAR_DYNAMIC;
    //轨迹分享关闭接口
    public static String STOP_CAR_DYNAMIC_SHARE;

    //车辆型号信息
    public static String CAR_MODEL_INFO;
    //机型模型参数
    public static String CAR_MODEL_PARAMS;
    //修改车信息
    public static String UPT_CAR;
    //解绑车辆
    public static String UN_BIND;
    //删除车辆
    public static String DEL_CAR;
    //绑定车辆2.0
    public static String BIND_CAR;
    //车列表信息
    public static String CAR_LST;
    //增加车辆
    public static String ADD_CAR_200;
    //车辆弹窗接口
    public static String POP_UP;

    //更换din获取验证码 din
    public static String REPLACE_VAILD_DIN;
    //更换din绑定 din、code
    public static String REPLACE_DIN;
    //获取验证码 din
    public static String VALID_DIN;
    //校验车辆信息 车牌号lisence
    public static String VALID_CAR;

    //调度video基础上面
    //视频列表
    public static String VIDEO_LST;
    //拍照列表
    public static String CAPTURE_VIDEO_LST;
    //视频及拍照下载地址
    public static String VIDEO_DOWNLOAD_PATH;
    //获取照片下载地址
    public static String PIC_DOWNLOAD_PATH;
    //开启视频直播
    public static String LIVE_PUBLISH;
    //停止视频直播
    public static String LIVE_STOP;
    //开启历史视频播放直播
    public static String HISTORY_LIVE_PUBLISH;
    //停止历史视频播放
    public static String HISTORY_LIVE_STOP;
    //可以轨迹代表分享
    public static String SHARE_EYE;
    //删除照片及视频
    public static String DEL_MEDIA;
    //获取麦克风设置接口
    public static String EYE_SETTING;
    //保存接口
    public static String SET_EYE;
    //获取视频启动广告
    public static String START_AD;

    //L类型车轨迹查询
    public static String TRACE_LIST;
    //删除轨迹
    public static String TRACE_DEL;
    //轨迹详情
    public static String TRACE_DETAIL;
    //轨迹图片
    public static String TRACE_PIC;
    //轨迹视频
    public static String TRACE_VIDEO;
    //添加或编辑轨迹备注
    public static String ADD_OR_UPDATE_NOTE;
    //删除轨迹备注
    public static String DELETE_NOTE;
    //轨迹日历
    public static String TRACE_CALENDAR;
    //用车报告
    public static String TRACE_REPORT;
    //用车报告日历
    public static String CALENDAR_LIST;
    //报告上报接口
    public static String UP_CAR_REMIND;
    //车联网实时状态
    public static String CAR_ACC_STATE;
    //设置防盗
    public static String CAR_PRT_SET;
    //车险的入口
    public static String CHE_XIAN;

    //非L类型车型拍照轨迹分享
    public static String SHARE;

    /**
     * Reads the BaseUrl prefixes at call time, so a prefix changed later does not reach these
     * fields until initUrl runs again; a repeat call simply reassigns the fields.
     */
    public static void initUrl() {
        // Uses the carindex prefix, as CAR_MODEL_PARAMS does further down. Example: CAR_YEAR_CHECK
        // becomes zoom-app-carindex/car/carYearCheck.
        CAR_YEAR_CHECK = carindex + "/car/carYearCheck";

        // Uses the trace prefix, zoom-app-trace, not yolo_star_app_trace like the trace endpoints
        // below.
        USE_CAR_JOURNAL = trace + "/trace/useCarJournal";

        // The yolo_star_app_trace group starts here and also covers share and adpopup paths.
        // Example: MY_CAR = yolo-star-app-trace/trace/myCar.
        MY_CAR = yolo_star_app_trace + "/trace/myCar";
        DAY_TRACE_REPORT = yolo_star_app_trace + "/trace/dayTraceReport";
        TRACE_LIST = yolo_star_app_trace + "/trace/traceList";
        CAR_DYNAMIC = yolo_star_app_trace + "/trace/carDynamic";
        // Shares the trace service prefix although its path sits under /share rather than /trace.
        STOP_CAR_DYNAMIC_SHARE = yolo_star_app_trace + "/share/dynamicShareStop";
        TRACE_DEL = yolo_star_app_trace + "/trace/traceDel";
        // Field names and path names differ here and in the next lines: TRACE_DETAIL maps to
        // traceReport and TRACE_PIC to traceReportPic. Match endpoints by the string, not the
        // field name.
        TRACE_DETAIL = yolo_star_app_trace + "/trace/traceReport";
        TRACE_PIC = yolo_star_app_trace + "/trace/traceReportPic";
        TRACE_VIDEO = yolo_star_app_trace + "/trace//traceReportForVideo";
        ADD_OR_UPDATE_NOTE = yolo_star_app_trace + "/trace/addOrUpdateNote";
        DELETE_NOTE = yolo_star_app_trace + "/trace/delNote";
        SHARE = yolo_star_app_trace + "/share/addShareInfo";

        // POP_UP and START_AD are ad-popup queries served under the trace service prefix.
        POP_UP = yolo_star_app_trace + "/adpopup/queryPopUp";
        START_AD = yolo_star_app_trace + "/adpopup/queryStartAd";

        // Car management paths under yolo_star_app_car. REPLACE_VAILD_DIN and VALID_DIN keep the
        // vaildDin spelling in their strings, and VALID_CAR maps to validCarVersion.
        CAR_MODEL_INFO = yolo_star_app_car + "/car/carModelInfo";
        UPT_CAR = yolo_star_app_car + "/car/uptCar";
        UN_BIND = yolo_star_app_car + "/car/unBind";
        DEL_CAR = yolo_star_app_car + "/car/delCar";
        CAR_LST = yolo_star_app_car + "/car/carLst";
        ADD_CAR_200 = yolo_star_app_car + "/car/addCar200";
        BIND_CAR = yolo_star_app_car + "/car/bindCar";
        REPLACE_VAILD_DIN = yolo_star_app_car + "/car/replaceVaildDin";
        REPLACE_DIN = yolo_star_app_car + "/car/replaceDin";
        VALID_DIN = yolo_star_app_car + "/car/vaildDin";
        VALID_CAR = yolo_star_app_car + "/car/validCarVersion";
        CAR_ACC_STATE = yolo_star_app_car + "/car/carAcc";
        CAR_PRT_SET = yolo_star_app_car + "/car/prtSet";

        // Assigned after the car group but, like CAR_YEAR_CHECK, uses the carindex prefix.
        CAR_MODEL_PARAMS = carindex + "/car/carModelParams";

        // Video and device endpoints use yolo_star_app_vedio. Example: LIVE_STOP =
        // yolo-star-app-vedio/live/stop.
        VIDEO_LST = yolo_star_app_vedio + "/mediaService/getHistoryResourceList";
        CAPTURE_VIDEO_LST = yolo_star_app_vedio + "/mediaService/getCaptureResourceList";
        VIDEO_DOWNLOAD_PATH = yolo_star_app_vedio + "/mediaService/getDownloadMediaInfo";
        LIVE_PUBLISH = yolo_star_app_vedio + "/live/publish";
        HISTORY_LIVE_PUBLISH = yolo_star_app_vedio + "/live/publishHistoryMedia";
        LIVE_STOP = yolo_star_app_vedio + "/live/stop";
        HISTORY_LIVE_STOP = yolo_star_app_vedio + "/live/stopPublishHistoryMedia";
        SHARE_EYE = yolo_star_app_vedio + "/share/publishShareInfo";
        // PIC_DOWNLOAD_PATH points at sendAndGetCameraShoot rather than at a path named for
        // downloads.
        PIC_DOWNLOAD_PATH = yolo_star_app_vedio + "/mediaService/sendAndGetCameraShoot";
        DEL_MEDIA = yolo_star_app_vedio + "/mediaService/delMedia";

        EYE_SETTING = yolo_star_app_vedio + "/device/getDeviceParams";
        SET_EYE = yolo_star_app_vedio + "/device/settings";

        // Report and calendar paths are assigned after the video group but go back to the trace
        // service prefix.
        TRACE_REPORT = yolo_star_app_trace + "/trace/carReport";
        CALENDAR_LIST = yolo_star_app_trace + "/trace/carReportCalendar";
        TRACE_CALENDAR = yolo_star_app_trace + "/trace/carTraceCalendar";

        UP_CAR_REMIND = yolo_star_app_trace + "/trace/upCarRemind";

        // The only endpoint in this class built on yolo_insurance_server.
        CHE_XIAN = yolo_insurance_server + "/order/entryJumpUrl";

    }
}
