/*
 * Holds the static service path prefixes and H5 hosts that the URL subclasses join with endpoint
 * paths in their initUrl methods. The fields are protected and non-final, so EnvUrlManager in the
 * same package can overwrite h5Host and saleH5Host at startup.
 */
package com.alretia.tantan.iov.app.webserver.url;

public class BaseUrl {
    /** 获取h5的host相关 */
    protected static String h5Host = "";
    /**
     * Like h5Host, keeps its initial value unless EnvUrlManager.init finds a non-empty entry for
     * it at index 2 of the gate list.
     */
    protected static String saleH5Host = "";
    /** 用户相关 */
    protected static String user = "zoom-app-user";

    protected static String baseUrl = "zoom-app-auth";
    protected static String login = "zoom-app-login";
    protected static String carindex = "zoom-app-carindex";
    protected static String trace = "zoom-app-trace";
    protected static String msg = "zoom-app-msg";
    protected static String yolo_trip = "yolo-trip-server";
    protected static String st_sell_server = "st-sell-server";


    protected static String yolo_star_app_user = "yolo-star-app-user";
    protected static String yolo_star_app_msg = "yolo-star-app-msg";
    protected static String yolo_star_app_trace = "yolo-star-app-trace";
    protected static String yolo_star_app_login = "yolo-star-app-login";
    protected static String yolo_star_app_car = "yolo-star-app-car";

    protected static String yolo_star_app_vedio = "yolo-star-app-vedio";

    protected static String yolo_insurance_server = "yolo-insurance-server";

    protected static String star = "yolo-star-app-carbon";



}
