/*
 * Holds the addresses of in-app H5 pages and store links as public static strings that stay null
 * until initUrl fills them. Most pages are built from the inherited h5Host prefix and a few from
 * saleH5Host. The joined paths have no leading slash, so each host value must end with its own
 * separator for the result to be a valid address. The three store links are absolute literals that
 * do not depend on any prefix. Because the hosts are read only when initUrl runs, initUrl has to
 * be called after they are set, and called again to pick up a changed host.
 */
package com.alretia.tantan.iov.app.webserver.url;

public class WebViewUrl extends BaseUrl {

    /**
     * Each of these is null until initUrl has run, so a page opened earlier gets a null address.
     */
    public static String INFO_PERFECTION;//完善信息
    public static String MY_POINT;//我的积分
    public static String MESSAGE_CENTER;//消息中心
    public static String STRATEGY;//攻略
    public static String DRIVER_REPORT;//行车报告
    public static String DRIVER_NUM;//行车体验
    public static String CAR_MESSAGE_SETTING;//车辆消息设置
    public static String AGREE_MENT;//协议 获取车主相关证件时阅读
    public static String RETURN_QUESTION;//故障反馈列表
    public static String SMART_SERVER;//救援监护
    public static String STONE;//车钻
    public static String STAR_DES;
    public static String HAMMER;
    public static String ENERGY;
    public static String CAR_JOURNAL;//用车日志
    public static String DRIVING_LICENSE;//行驶证
    public static String IDENTITY;//身份
    public static String WEI_ZHANG_DETAIL;//违章信息
    public static String FORGET_PSW;//忘记登录密码
    public static String LOGIN_PSW;//设置登录密码
    public static String SECURITY_SET;//安全设置
    public static String CAR_EVERT_HISTORY;//车况日志
    public static String CALENDAR;//车历年报
    public static String NUO_CHE;//挪车
    public static String SHARE_FRIEND;//分享给好友
    public static String BUY_PRODUCTS;//在线购买
    public static String STAR_MARKET;//原厂商城
    public static String INSTRUCTION;//说明书
    public static String USER_MENT;//用户协议
    public static String YIN_SI_MENT;//隐私协议
    public static String USE_YI_BIAO;//仪表使用说明
    public static String BUY_DEVICE;//购买设备说明
    public static String RIGHTS;//权益
    public static String FEEDBACK;//满意度
    public static String SERVICE;//服务管家
    public static String CAR_LICENSE;//车辆证件
    public static String STAR_INDEX;//车钻首页
    public static String STONE_DETAIL;//车钻详情
    public static String CONTRACTS;//免责协议
    public static String KE_HU;//服务满意度
    public static String BILL;//账单
    public static String ADDRESS;//地址
    public static String MOVE_CAR;//挪车
    public static String ORDER_LIST;//单据
    public static String ABOUT;//关于
    public static String DAO_QIANG_XIAN;//道闸开通
    public static String YI_BIAO_NO_CAR;//无车开通
    public static String BANNER;//首页banner
    public static String INVITE;//邀请有礼
    public static String BAO_YANG_SHOU_CE;//保养手册
    public static String DEVICE_TEST;//安装检测
    public static String WORK_CENTER;//工单记录
    public static String STONE_SHOP;//钻石商城
    public static String ACTIVITY_CENTER;//活动中心

    public static String R6_TIANMAO;//r6天猫商品
    public static String DEVEICE_TIANMAO;//设备天猫商品
    public static String TIAN_MAO;//天猫商城

    /**
     * Assigns every field on each call from the current h5Host and saleH5Host. A host that is
     * still null joins as the text "null", for example "nullmodule/finishmsg.html".
     */
    static public void initUrl() {
        // Each assignment from here to CALENDAR joins h5Host with a relative page path. For
        // example, INFO_PERFECTION becomes h5Host followed by "module/finishmsg.html".
        INFO_PERFECTION = h5Host + "module/finishmsg.html";
        MY_POINT = h5Host + "module/myintergral.html";
        MESSAGE_CENTER = h5Host + "message/index.html";
        STRATEGY = h5Host + "module/raiders.html";
        DRIVER_REPORT = h5Host + "module/driverLog.html";
        DRIVER_NUM = h5Host + "module/bringExperience.html";
        CAR_MESSAGE_SETTING = h5Host + "module/setting.html";
        AGREE_MENT = h5Host + "identity/agreeMent.html";
        RETURN_QUESTION = h5Host + "module/feedbackList.html";
        SMART_SERVER = h5Host + "module/smartServer.html";
        STONE = h5Host + "star/stone.html";
        STAR_DES = h5Host + "star/stardes.html";
        HAMMER = h5Host + "star/hammer.html";
        ENERGY = h5Host + "star/energy.html";
        CAR_JOURNAL = h5Host + "carjournal/index.html";
        DRIVING_LICENSE = h5Host + "drivinglicense/index.html";
        IDENTITY = h5Host + "identity/identity.html";
        WEI_ZHANG_DETAIL =h5Host+"identity/weizhang.html";
        FORGET_PSW = h5Host + "identity/forgetPassword.html";
        LOGIN_PSW = h5Host + "identity/loginPassword.html";
        SECURITY_SET = h5Host + "securitySet/securitySetIndex.html";
        CAR_EVERT_HISTORY = h5Host + "carEvert/carEvert.html";
        CALENDAR = h5Host + "calendar/index.html";


        // Only these four pages use saleH5Host. NUO_CHE and MOVE_CAR both point to
        // "movecar/index.html", but on different hosts, so changing one host changes only one of
        // them.
        NUO_CHE = saleH5Host + "movecar/index.html";
        SHARE_FRIEND = saleH5Host + "appshare/immigrationPlan.html";
        BUY_PRODUCTS = saleH5Host + "star/dvcPayOrder.html";
        STAR_MARKET = saleH5Host + "star/index.html";
        // These five fields open the same instruction page. Only the fileId query value differs,
        // and the page itself picks the document from it. A new document of this kind needs only
        // another fileId on the same path.
        INSTRUCTION = h5Host + "instruction/index.html?fileId=20202008";//说明书
        USER_MENT = h5Host + "instruction/index.html?fileId=20201001";//用户协议
        YIN_SI_MENT = h5Host + "instruction/index.html?fileId=20201002";//隐私协议
        USE_YI_BIAO = h5Host + "instruction/index.html?fileId=20202002";//仪表使用说明
        BUY_DEVICE = h5Host + "instruction/index.html?fileId=20202001";//购买设备说明
        // The remaining pages up to ACTIVITY_CENTER are all built on h5Host in the same way.
        RIGHTS = h5Host + "rights/index.html";
        FEEDBACK = h5Host + "feedback/index.html";
        SERVICE = h5Host + "service/index.html";
        CAR_LICENSE = h5Host + "car/carLicense.html";
        STAR_INDEX = h5Host + "star/starIndex.html";
        STONE_DETAIL = h5Host + "star/starDetail.html";
        CONTRACTS = h5Host + "contracts/list.html";//免责协议列表
        KE_HU = h5Host + "feedback/kehu.html";//服务满意度
        BILL = h5Host + "bill/bill.html";//账单
        ADDRESS =h5Host + "service/address.html";
        MOVE_CAR  = h5Host +"movecar/index.html";//挪车
        ORDER_LIST = h5Host +"service/orderList.html";//工单
        ABOUT = h5Host + "about/index.html";//关于
        DAO_QIANG_XIAN = h5Host + "rights/insurance.html";//道闸开通
        YI_BIAO_NO_CAR= h5Host + "meter/meterIndex.html";//无车开通
        // Unlike the others, BANNER joins h5Host with a path that does not end in ".html", so it
        // also resolves against the H5 host.
        BANNER= h5Host + "yolo-star-manager/promotion/queryAllPromotionOrder";
        INVITE=h5Host+"invite/invite.html";//邀请有礼
        BAO_YANG_SHOU_CE=h5Host+"maintain/maintain.html";//保养手册
        DEVICE_TEST=h5Host+"equipmentTest/equipment.html";//设备检测
        WORK_CENTER = h5Host+"carbon/carbon.html";//工单记录
        STONE_SHOP = h5Host+"service/shop.html";//钻石商城
        ACTIVITY_CENTER = h5Host+"activityCenter/index.html";//活动中心

        // These three store addresses are absolute and ignore h5Host and saleH5Host. Switching
        // hosts does not change them, and each initUrl call only resets them to the same literals.
        R6_TIANMAO="https://detail.tmall.com/item.htm?spm=a1z10.3-b-s.w4011-23079106424.37.748e328fdi6Xwa&id=624872324124&rn=c48c0aa4d0f879b20ebf0ae748352b03&abbucket=9&sku_properties=1627207:28341;152612936:89486051";
        DEVEICE_TIANMAO="https://detail.tmall.com/item.htm?spm=a220o.1000855.w20166435-23079045984.4.75db21c2FrHQyY&id=625461767562&scene=taobao_shop";
        TIAN_MAO="https://store.example/";

    }


}
