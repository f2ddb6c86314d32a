/*
 * Routes a URL string to a screen: gozoom-scheme URLs are split into authority, fragment and query
 * and dispatched to native screens, http and https URLs open the common web view, and anything
 * left unhandled goes to jumpWebViewWithParam unless the jump mode is JUMP_MODE_OUTTER_OPEN.
 * openUrl is the entry point; processZoomUrl can also be called directly and applies the same
 * fallback itself. The decoded query is kept in the static keyValue between calls, and the URL
 * fragment carries a JSON payload parsed per screen type.
 */
package com.alretia.tantan.iov.app.webview.data;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.BaseCompatActivity;
import com.alretia.tantan.iov.app.config.EnvConfig;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavUser;
import com.alretia.tantan.iov.app.util.MyJsonUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDetailDto;

import java.net.URLDecoder;

public class GoZoomDataUtils {
    public static final String GO_ZOOM_SCHEME = "gozoom";
    public static final String JUMP_MODE_NORMAL = "jump_mode_normal";
    public static final String JUMP_MODE_OUTTER_OPEN = "jump_mode_outter_open";

    // 打开原生/H5页面
    public static final String TYPE_OPEN_H5 = "h5";
    private static final String TYPE_TRACK_DETAIL = "trackDetail";
    public static final String TYPE_CAR_DYNAMIC = "carStatus";
    public static final String TYPE_PERSON_EDIT = "personEdit";
    public static final String TYPE_DRIVE_LICENSE_EDIT = "driveLicenseEdit";
    public static final String TYPE_CAR_EDIT = "carEdit";
    public static final String TYPE_CAR_LICENSE_EDIT = "carLicenseEdit";
    public static final String TYPE_CAR_TRACE_LIST = "traceList";
    public static final String TYPE_CAR_COMPLETE_MILE = "completeMile";
    public static final String TYPE_CAR_BIND_DEVICE = "bindDevice";
    public static final String TYPE_CAR_MODIFY_CAR_INFO = "modifyCarInfo";
    public static final String TYPE_STAR_ADD_CAR = "starAddCar";

    public static final String TAG = "GoZoomDataUtils";

    /**
     * Holds the decoded query of the latest processZoomUrl call; being static, it is shared by
     * every caller and thread.
     */
    public static String keyValue;


    /**
     * Any exception from Uri.parse or getScheme yields false instead of propagating; the scheme
     * must equal "gozoom" exactly, case included.
     */
    public static boolean isGoZoomUrl(String url) {
        try {
            boolean scheme = GO_ZOOM_SCHEME.equals(Uri.parse(url).getScheme());
            if (scheme) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * jumpMode is read with equals only when the URL went unhandled, so it must be non-null on
     * that path; a null or empty url always counts as unhandled.
     */
    public static void openUrl(Context context, String url, String jumpMode) {
        if (EnvConfig.getEnvType() != EnvConfig.RELEASE) {
            Log.d(TAG, "url : " + url);
        }
        boolean handle = false;
        if (url == null || url.equals("")) {
            handle = false;
        } else {//判断正确的URL
            boolean goZoomUrl = isGoZoomUrl(url);
            if (goZoomUrl) {
                // processZoomUrl does its own fallback, so handle is set true here even if no
                // native screen opened, which prevents a second fallback below.
                processZoomUrl(context, jumpMode, url);
                handle = true;
            } else {
                try {
                    String scheme = Uri.parse(url).getScheme();
                    // Only these two schemes open the web view; a tel: URL, for instance, stays
                    // unhandled and reaches the fallback below.
                    if ("http".equals(scheme) || "https".equals(scheme)) {
                        jumpWebViewWithUrl(context, url);
                        handle = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        if (handle) {
            return;
        } else {
            // Outer-open mode drops unhandled URLs; every other mode passes them to
            // jumpWebViewWithParam.
            if (jumpMode.equals(JUMP_MODE_OUTTER_OPEN)) {//JUMP_MODE_OUTTER_OPEN
                return;
            } else {
                jumpWebViewWithParam(context, url);
            }
        }
    }

    public static void processZoomUrl(Context context, String jumpMode, String url) {
        boolean handle = false;
        try {
            Uri uri = Uri.parse(url);
            String authority = uri.getAuthority();
            String fragment = uri.getFragment();
            String query = uri.getEncodedQuery();
            // Cleared before parsing so a query from an earlier call never carries into this one.
            keyValue = "";
            if (MyTextUtils.isNotEmpty(query)) {
                // The one-argument URLDecoder.decode uses the platform default charset and turns
                // '+' into a space, e.g. "a%3D1+b" becomes "a=1 b".
                keyValue = URLDecoder.decode(query);
            }
            // An opaque URL such as "gozoom:x" has no authority, so it skips native dispatch and
            // falls back.
            if (MyTextUtils.isNotEmpty(authority)) {
                // handle is set only after jumpNative returns, so any exception there, including
                // the one for an unknown authority, leaves it false and triggers the fallback
                // below.
                jumpNative(context, jumpMode, url, authority, fragment, keyValue);
                handle = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (handle) {
            return;
        }
        if (jumpMode.equals(JUMP_MODE_OUTTER_OPEN)) {//JUMP_MODE_OUTTER_OPEN
            return;
        } else {
            jumpWebViewWithParam(context, url);
        }
    }

    /**
     * Passes the URL unchanged, with no payload object attached.
     */
    private static void jumpWebViewWithUrl(Context context, String url) {
        ActivityNav.common().startCommonWebView(context, url, null);
    }


    private static void jumpNative(Context context, String jumpMode, String url, String authority, String fragment, String keyValue) throws Exception {
        //客户端逻辑，对跳转页面进行编写
        //注意上面将gozoom://过滤了,所以authority就是我们要跳转的页面.
        PageInfo pageInfo = new PageInfo();
        // Pages opened from an app activity reuse its PageInfo; any other context gets a fresh
        // default instance.
        if (context instanceof BaseActivity) {
            pageInfo = ((BaseActivity) context).getPageInfo();
        } else if (context instanceof BaseCompatActivity) {
            pageInfo = ((BaseCompatActivity) context).getPageInfo();
        }
        switch (authority) {
            case TYPE_PERSON_EDIT:
                // 个人资料
                if (context instanceof Activity) {
                    ActivityNav.user().startMyUserInfoForResult((Activity) context, 2087, pageInfo);
                }
                break;
            case TYPE_DRIVE_LICENSE_EDIT:
                // 驾驶证信息
                if (context instanceof Activity) {
                    ActivityNav.user().startDriverLicenseForResult((Activity) context, 2087, pageInfo);
                }
                break;
            case TYPE_CAR_EDIT:
                //  车辆信息

                CarInfoEntity currentCar = AppHelper.getInstance().getCarListData().getCurrentCar();

                if (context instanceof Activity) {
                    // 不打开页面
                }
                break;
            case TYPE_CAR_LICENSE_EDIT:
                // 行驶证信息
                CarInfoEntity carInfo = AppHelper.getInstance().getCarListData().getCurrentCar();
                carInfo.getRealCar();
                break;
            case TYPE_CAR_TRACE_LIST:
                //  行程明细
                CarIdData carData = MyJsonUtils.jsonToBean(fragment, CarIdData.class);
                // The fragment JSON, e.g. {"carId":"7"}, gives carData.carId "7"; with gesture
                // lock on for the current user, gesture verification opens with that id instead of
                // the travel history.
                if (SharedPreferencesUtils.isOpenGesture(context, AppHelper.getInstance().getUserId())) {
                    // This case and TYPE_STAR_ADD_CAR cast context to Activity without an
                    // instanceof check, so a non-Activity context throws ClassCastException, which
                    // processZoomUrl catches.
                    ActivityNav.user().startGestureVerifyActivityForResult((Activity) context, carData.carId, 0, pageInfo);
                } else {
                    ActivityNav.car().startHistoryTravelActivity((Activity) context, 2206);
                }
                break;
            case TYPE_CAR_COMPLETE_MILE:
                //  完善行驶里程
                CarInfoEntity car = AppHelper.getInstance().getCarListData().getCurrentCar();
                if (context instanceof Activity) {
                    // A first mile of 0 is passed as an empty string; any other value goes as its
                    // String.valueOf text.
                    ActivityNavUser.getInstance().startCommonItemEditActivity((Activity) context, 2085,
                            car.getCarId(), car.getFirstMile() == 0 ? "" : String.valueOf(car.getFirstMile()), true, pageInfo);
                }
                break;
            case TYPE_CAR_BIND_DEVICE:
                //  绑定设备
                ActivityNav.car().startCarControlActivity(context);
                break;
            case TYPE_STAR_ADD_CAR:
                //新增车辆
                ActivityNav.car().startIdentityEditActivityForResult((Activity) context, null, 0, pageInfo,2105);
                break;
            case TYPE_CAR_MODIFY_CAR_INFO:
                //修改车辆信息
                if (context instanceof Activity) {
                    ActivityNav.car().startIdentityEditActivityForResult((Activity) context, null, 2, pageInfo,2119);
                }
                break;
            case TYPE_CAR_DYNAMIC:
                // 车身动态
                CarIdData data = MyJsonUtils.jsonToBean(fragment, CarIdData.class);
                ActivityNav.car().startCarDynamicActivity(context, data.carId, pageInfo);
                break;
            case TYPE_TRACK_DETAIL:
                //轨迹详情
                CarTraceDetailDto detailDto= MyJsonUtils.jsonToBean(fragment,CarTraceDetailDto.class);
                // Only this case uses keyValue, passing the decoded query beside the car id,
                // getDid value and time range read from the fragment JSON.
                ActivityNav.car().startTackDetail(context,detailDto.getCarId(),detailDto.getDid(),detailDto.getStartTime(),detailDto.getEndTime(),keyValue,pageInfo);
                break;
            //直接打开H5 URL
            case TYPE_OPEN_H5:
                // The whole parsed OpenHttpUrlData, flag and display included, goes to the web
                // view rather than a bare URL string.
                OpenHttpUrlData openHttpUrlData = MyJsonUtils.jsonToBean(fragment, OpenHttpUrlData.class);
                ActivityNav.common().startCommonWebView(context, openHttpUrlData, null);
                break;
            default:
                throw new Exception("不支持的类型");
        }
    }

    private static void jumpWebViewWithParam(Context context, String url) {
        // 空实现
    }
}
