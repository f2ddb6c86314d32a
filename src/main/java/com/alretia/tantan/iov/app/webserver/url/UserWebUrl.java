/*
 * Holds the request paths of the login, user, message, trip, wallet, share and banner endpoints as
 * public static strings that callers read directly. Every field is null until initUrl runs.
 * initUrl then builds each path by joining a prefix inherited from BaseUrl (login, user, msg,
 * yolo_trip and the yolo_star_app_* prefixes) with a fixed path. The prefixes are read at the
 * moment of the call, so initUrl must run after BaseUrl's prefixes hold their final values. Paths
 * built earlier keep whatever prefix was current then.
 */
package com.alretia.tantan.iov.app.webserver.url;

public class UserWebUrl extends BaseUrl {

    public UserWebUrl() {
    }

    /**
     * INDEX is the only path here without a service prefix, so it stays the bare relative
     * "/index".
     */
    public static String INDEX;//首页

    // 登录相关接口
    public static String LOGIN_BY_PASSWORD;
    public static String LOGIN_BY_CODE;
    public static String REGISTER;

    public static String MESSAGE_UNREAD;//根据车和用户查询未读消息数
    public static String TRIP_STATE;//行程状态
    public static String UP_TRIP_JSON;//行程轨迹上传

    //消息相关接口
    public static String MESSAGE_INDEX;//消息首页
    public static String MESSAGE_LIST;//消息列表
    public static String DEL_MSG;//消息删除
    public static String QUERY_MESSAGE_SWITCH;//消息开关查询
    public static String SET_MESSAGE_SWITCH;//消息开关设置
    public static String MESSAGE_VIEW;//消息详情

    //【登录】之接口
    public static String USER_LOGIN;//个人版登录接口
    public static String LOGOUT;//个人版注销
    public static String UPT_USR;//修改用户详情信息
    public static String USR_INFO;//用户信息
    public static String VALID_CODE;//获取验证码
    public static String UPT_PWD;//修改登录密码
    public static String UPT_MOBILE;//手机号码修改
    public static String AUTH_CODE;//授权码获取
    public static String CASH_DETAIL;//现金明细
    public static String USER_CASH;//查询用户提现信息
    public static String CASH_OUT;//提现功能
    public static String CASH_BIND_UP;//开通或者解绑支付宝绑定功能
    public static String RENEW_PUSH;//刷新消息，有用户的id,已达到消息接收为信的id{里程碑信息}
    public static String VALIDATE_PAY;//客户端校验套餐是否有效
    public static String ALI_AUTH_JSON;//获取支付宝授权json串
    public static String USER_LIVE;//user-service接口保活
    public static String CHECK_VERSION;//客户端版本检测更新

    public static String ADD_SHARE_APP;//'APP分享新增分享记录'
    public static String VIEW_SHARE_APP;//'APP分享获取二维码'

    public static String STONE_NOTICE;  //是否购买了“R6 传说”
    public static String MINE_BANNER;   //个人中心的Banner轮播图

    /**
     * Reassigns every field on each call, so calling it again rebuilds all paths from the current
     * prefixes. A prefix that is still null joins as the text "null" in Java, for example
     * "null/sys/login".
     */
    static public void initUrl() {
        INDEX = "/index";
        LOGIN_BY_PASSWORD = login + "/sys/login";//手机号密码登录
        // The same "/sys/loginOrReg" path is also used for USER_LOGIN below, but against the
        // yolo_star_app_login prefix instead of login, so the two fields can point at different
        // servers.
        LOGIN_BY_CODE = login + "/sys/loginOrReg";//手机号或验证码登录
        REGISTER = user + "/user/usrReg";

        // Unread counts go through the msg prefix, while the other message endpoints below use
        // yolo_star_app_msg.
        MESSAGE_UNREAD = msg + "/message/messageUnread";//根据车和用户查询未读消息数
        // Both trip endpoints share the yolo_trip prefix.
        TRIP_STATE = yolo_trip + "/trip/state";
        UP_TRIP_JSON = yolo_trip + "/trip/upTripJson";//行程轨迹上传

        //消息相关
        MESSAGE_INDEX = yolo_star_app_msg + "/message/messageIndexApp";//消息首页
        MESSAGE_LIST = yolo_star_app_msg + "/message/messageList";//消息列表
        DEL_MSG = yolo_star_app_msg + "/message/messageDel";//消息删除
        QUERY_MESSAGE_SWITCH = yolo_star_app_msg + "/message/queryMessageSwitch";//消息开关查询
        SET_MESSAGE_SWITCH = yolo_star_app_msg + "/message/setMessageSwitch";//消息开关设置
        MESSAGE_VIEW = yolo_star_app_msg + "/message/messageView";//消息详情


        //【登录相关接口】
        //用户登录
        USER_LOGIN = yolo_star_app_login + "/sys/loginOrReg";
        //用户注销
        LOGOUT = yolo_star_app_login + "/sys/logout";

        //修改用户信息
        UPT_USR = yolo_star_app_user + "/user/uptUsr";
        // From here down to MINE_BANNER, every path uses the yolo_star_app_user prefix, including
        // the wallet, pay, share and operate paths.
        USR_INFO = yolo_star_app_user + "/user/usrInfo";
        UPT_MOBILE = yolo_star_app_user + "/user/uptMobile";//手机号码修改
        UPT_PWD = yolo_star_app_user + "/user/uptPwd";//修改登录密码
        VALID_CODE = yolo_star_app_user + "/user/validCode";//获取验证码
        AUTH_CODE = yolo_star_app_user + "/user/authcode";//授权码获取
        CASH_DETAIL = yolo_star_app_user + "/wallet/userCashDetal";//现金明细
        USER_CASH = yolo_star_app_user + "/wallet/userCash";//查询用户提现信息
        CASH_OUT = yolo_star_app_user + "/wallet/withdrawCash";//提现功能
        CASH_BIND_UP = yolo_star_app_user + "/wallet/updateUserBind";//开通或者解绑支付宝绑定功能
        RENEW_PUSH = yolo_star_app_user + "/user/renewPush";//刷新消息，有用户的id,已达到消息接收为信的id{里程碑信息}
        VALIDATE_PAY = yolo_star_app_user + "/starPay/validatePay";//客户端校验套餐是否有效
        ALI_AUTH_JSON = yolo_star_app_user + "/pay/getTransferStr";//获取支付宝授权json串
        USER_LIVE = yolo_star_app_user + "/user/statLive";//user-service接口保活
        CHECK_VERSION = yolo_star_app_user + "/user/statLive";//客户端版本检测更新

        ADD_SHARE_APP = yolo_star_app_user + "/share/addShareApp";
        VIEW_SHARE_APP = yolo_star_app_user + "/share/viewShareApp";

        STONE_NOTICE=yolo_star_app_user + "/user/findUserStoneNoticeInfo";  //是否购买了“R6 传说”

        MINE_BANNER = yolo_star_app_user + "/operate/column/queryOperateBannerList";
    }

}
