/*
 * Holds the extra keys and the typed put/get helpers that screens use to pass values to each other
 * through an Android Intent. A sender calls a set method on the Intent before starting the next
 * screen. The receiver calls the matching get method on the Intent it was started with, so both
 * sides go through one key constant instead of repeating string literals. No state is kept beyond
 * the keys, and every method works only on the Intent passed in. Getters differ in what they
 * return when the extra is absent: null, a primitive default such as 0, -1, false or true, an
 * empty string, or a newly built empty object.
 */
package com.alretia.tantan.iov.app.sys;

import android.content.Intent;

import com.alretia.tantan.iov.app.bmap.ZoomMapLatLng;
import com.alretia.tantan.iov.app.car.CarInfoTipsActivity;
import com.alretia.tantan.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.tantan.iov.app.webserver.request.ShareEyeDto;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webview.CommonWebViewActivity;
import com.alretia.tantan.iov.app.webview.ShareWebViewActivity;
import com.alretia.tantan.iov.app.webview.data.BackWebId;
import com.alretia.tantan.iov.app.webview.data.OpenHttpUrlData;

import java.io.Serializable;

/**
 * @description: Acitvity 之间的固定传递参数与获取参数
 */
public class IntentExtra {
    // carId
    public static final String CAR_ID = "carId";
    /**
     * The key strings are what actually travel inside the Intent. A setter and its getter only
     * meet if they use the same constant, so changing a value here changes both sides at once. Two
     * constants with the same string would make their extras overwrite each other.
     */
    private static final String CAR_DEVICE_SN = "carDeviceSn";
    private static final String CAR_DEVICE_ID = "carDeviceID";
    private static final String REQUEST_CODE = "requestCode";
    private static final String CAR_INTERVAL_MILE = "carIntervalMile";
    private static final String WEB_VIEW_URL = "webViewUrl";
    private static final String WEB_VIEW_DATA = "webViewData";
    private static final String WEB_VIEW_XP_DATA = "web_view_xp_data";
    private static final String EVENT_CARINFO = "carBean";
    private static final String PUSH_MESSAGE_ID = "pushMessageId";
    private static final String IMAGE_PATH = "imagePath";
    // userId
    private static final String USER_ID = "userId";
    private static final String TRACE_START_TIME = "startTime";
    private static final String TRACE_END_TIME = "endTime";
    private static final String LOCATION_LATITUDE = "latitude";
    private static final String LOCATION_LONGITUDE = "longitude";
    private static final String SHARE_TYPE = "shareType";
    private static final String PUSH_MESSAGE_TYPE = "pushMessageType";
    private static final String USER_INFO_ENTITY = "user_info_entity";
    private static final String BIND_MOBILE_TYPE = "bind_mobile_type";
    private static final String DISMISS_LOCK_SCREEN = "dismiss_lock_screen";
    private static final String HEADER_CONTROLLER = "header_controller";
    private static final String DISPLAY_NAME = "displayName";
    private static final String LOCATION_TYPE = "locationType";
    private static final String SEARCH_CONTENT = "searchContent";
    private static final String ADDRESS = "address";
    private static final String DRIVING_LICENSE_TYPE = "driving_type";
    private static final String TITLE = "title";
    private static final String USER_SET_STRINGS = "user_set_strings";
    private static final String AUTHOR_SERVER_RESULT = "author_server_result";
    private static final String PICTURE_SHOW_URLS = "imageUrls";
    private static final String MESSAGE_LIST_ENTITY = "message_list_entity";
    private static final String VIEW_STATUS = "view_status";
    private static final String MODEL_ID = "modelId";
    private static final String CONTENT = "content";
    private static final String MODEL_NAME = "modelName";
    private static final String GAS_NUM = "gas_num";
    private static final String TYPE_NAME = "typeName";
    private static final String CONTENT_BOOLEAN = "content_boolean";
    /**
     * These keys are public, so other classes can put or read them directly. A value written that
     * way must stay a boolean, because getIntent-style boolean reads fall back to their default
     * (false for IS_SHOW_QUOTE_BTN) when the stored type differs.
     */
    public static final String IS_SHOW_BTN = "is_show_btn";
    public static final String IS_SHOW_QUOTE_BTN = "is_show_quote_btn";
    private static final String CAR_INFO_ENTITY = "car_info_entity";
    /**
     * PAGE_INFO and LOCATION are public too. A direct putExtra under them must store a PageInfo or
     * a ZoomMapLatLng, because getPageInfo and getLocation cast the stored Serializable without
     * checking its type.
     */
    public static final String PAGE_INFO = "pageInfo";
    public static final String LOCATION = "location";
    private static final String TRACE_DOMAIN = "traceDomain";
    /**
     * CITY_CODE is public and is read as an int with a -1 default. If a String is stored under
     * this key, getCityCode returns -1 instead of that value.
     */
    public static final String CITY_CODE = "city_code";
    private static final String PROVINCE_NAME = "province_name";
    private static final String BRAND_ID = "brandId";
    private static final String DEVICE_ID = "device_id";
    private static final String SOURCE = "source";
    private static final String TYPE = "start_type";
    public static final String IS_LICENSE_UPDATE = "is_license_update";
    private static final String BRAND_NAME = "brandName";
    private static final String CAR_DRIVING_NO = "carDrivingNo";
    private static final String CAR_PLATE = "carPlate";
    private static final String CAR_OWNER = "carOwner";
    private static final String IS_ADD_CAR = "is_add_car";
    private static final String CAR_DRIVE_ACTION = "carAction";
    private static final String REAL_CAR_ENTITY = "real_car_entity";
    private static final String IS_FROM_ADD_CAR = "is_from_add_car";
    private static final String REAL_CAR_LICENSE_TYPE = "real_car_license_type";
    private static final String IS_FORGET = "is_forget";
    private static final String IS_SAVE = "is_save";
    private static final String CAR_TYPE_MATCH_BOX = "car_type_match_box";
    private static final String TRACE_DISTANCE = "trace_distance";
    private static final String TRACE_DURATION = "trace_duration";
    private static final String TRACE_DETAIL_DATE_TIME = "trace_detail_date_time";
    /**
     * From here through AD_URL_JUMP_MODE the keys are static but not final. The helpers read
     * whatever string the field holds at call time, so setter and getter only match while the
     * field keeps one value.
     */
    private static String PUSH_URL_EXTRA_DATA = "push_url_extra_data";
    private static String KEY_VALUE = "key_value";
    private static String BACK_WEB_ID = "back_web_id";
    private static String LOGIN_MOBILE = "login_mobile";
    private static String LOGIN_SET_PASSWORD_CODE = "login_set_password_code";
    private static String IS_BOOLEAN = "is_boolean";
    private static String IS_EDIT = "is_edit";
    private static String TOOL_ID = "tool_id";
    public static final String URL_OBJ = "url_obj";
    private static String SERVER_TYPE = "SERVER_TYPE";
    private static String PAGE_IS_MUSIC = "page_is_music";
    private static String PAGE_TYPE = "page_type";
    private static final String SHARE_EYE_ENTITY = "share_eye_entity";
    private static String CHECK_PROTECT = "check_protect";
    private static String IS_TO_HOME = "is_to_home";
    private static String AD_URL_JUMP_MODE = "ad_url_jump_mode";
    /**
     * 选择的省份对象
     */
    private static final String PROVINCE = "province";
    private static final String PROVINCE_CODE = "province_code";
    public static final String CITY_NAME = "city_name";

    /**
     * 是否需要更新内容
     */
    public static final String IS_NEED_SYNC = "is_need_sync";
    /**
     * The key's string reads like a boolean flag, but setOpenType and getOpenType store an int
     * under it, with a default of 0.
     */
    private static String GES_OPEN_TYPE = "is_close_ges";

    /**
     * 扫描二维码，用于绑定 OF View
     */
    public static final int BIND_OF_VIEW = 4;
    /**
     * 扫描二维码
     */
    public static final int SCAN_QRCODE_VIEW = 6;

    /**
     * The entity goes in through the putExtra overload picked by its static type. getCarInfoEntity
     * reads it back with getSerializableExtra, so the entity must travel as a Serializable for the
     * round trip to work.
     */
    public static void setCarInfoEntity(Intent i, CarInfoEntity entity) {
        i.putExtra(CAR_INFO_ENTITY, entity);
    }

    /**
     * Returns null when nothing was stored under CAR_INFO_ENTITY. The cast throws
     * ClassCastException if some other Serializable sits under that key.
     */
    public static CarInfoEntity getCarInfoEntity(Intent intent) {
        Serializable serializable = intent.getSerializableExtra(CAR_INFO_ENTITY);
        if (serializable == null) {
            return null;
        }
        return (CarInfoEntity) serializable;
    }

    public static void setMessageListEntity(Intent i, MessageListEntity entity) {
        i.putExtra(MESSAGE_LIST_ENTITY, entity);
    }

    /**
     * Unlike getCarInfoEntity, a missing entity gives a new empty MessageListEntity. Callers can
     * use the result without a null check, but they can't tell "not passed" from "passed empty".
     */
    public static MessageListEntity getMessageListEntity(Intent intent) {
        Serializable serializable = intent.getSerializableExtra(MESSAGE_LIST_ENTITY);
        if (serializable == null) {
            return new MessageListEntity();
        }
        return (MessageListEntity) serializable;
    }

    public static void setUserInfoEntity(Intent i, UserInfoEntity entity) {
        i.putExtra(USER_INFO_ENTITY, entity);
    }

    /**
     * Has the same contract as getCarInfoEntity: null when absent, and a ClassCastException if
     * another type was stored under USER_INFO_ENTITY.
     */
    public static UserInfoEntity getUserInfoEntity(Intent intent) {
        Serializable serializable = intent.getSerializableExtra(USER_INFO_ENTITY);
        if (serializable == null) {
            return null;
        }
        return (UserInfoEntity) serializable;
    }

    public static void setCarId(Intent i, String carId) {
        i.putExtra(CAR_ID, carId);
    }

    public static String getCarId(Intent intent) {
        return intent.getStringExtra(CAR_ID);
    }

    public static void setWebViewShareType(Intent intent, ShareWebViewActivity.ShareType shareType) {
        intent.putExtra(SHARE_TYPE, shareType);
    }

    /**
     * Returns null when no share type was set, since casting a null Serializable succeeds. Any
     * value stored under SHARE_TYPE must be a ShareWebViewActivity.ShareType.
     */
    public static ShareWebViewActivity.ShareType getWebViewShareType(Intent intent) {
        return (ShareWebViewActivity.ShareType) intent.getSerializableExtra(SHARE_TYPE);
    }


    public static void setTraceStartTime(Intent i, long startTime) {
        i.putExtra(TRACE_START_TIME, startTime);
    }

    /**
     * A missing start time reads as 0, the same as an explicit 0. Receivers can only tell "not
     * set" apart if 0 is never a real start time. getTraceEndTime and getDateTime follow the same
     * rule.
     */
    public static long getTraceStartTime(Intent intent) {
        return intent.getLongExtra(TRACE_START_TIME, 0);
    }


    /**
     * Distance and duration travel as strings rather than numbers. Their getters return null when
     * the sender did not set them.
     */
    public static void setTraceDistance(Intent i, String distance) {
        i.putExtra(TRACE_DISTANCE, distance);
    }

    public static String getTraceDistance(Intent intent) {
        return intent.getStringExtra(TRACE_DISTANCE);
    }

    public static void setTraceDuration(Intent i, String duration) {
        i.putExtra(TRACE_DURATION, duration);
    }

    public static String getTraceDuration(Intent intent) {
        return intent.getStringExtra(TRACE_DURATION);
    }


    public static void setTraceEndTime(Intent i, long eventTime) {
        i.putExtra(TRACE_END_TIME, eventTime);
    }

    public static long getTraceEndTime(Intent intent) {
        return intent.getLongExtra(TRACE_END_TIME, 0);
    }

    public static void setCarPlate(Intent i, String carPlate) {
        i.putExtra(CAR_PLATE, carPlate);
    }

    public static String getCarPlate(Intent intent) {
        return intent.getStringExtra(CAR_PLATE);
    }

    public static void setCarOwner(Intent i, String carOwner) {
        i.putExtra(CAR_OWNER, carOwner);
    }

    public static String getCarOwner(Intent intent) {
        return intent.getStringExtra(CAR_OWNER);
    }

    public static void setIsFromAddCar(Intent i, boolean isAddCar) {
        i.putExtra(IS_FROM_ADD_CAR, isAddCar);
    }

    /**
     * Defaults to false, so only a sender that calls setIsFromAddCar(i, true) turns this flag on.
     */
    public static boolean getIsFromAddCar(Intent intent) {
        return intent.getBooleanExtra(IS_FROM_ADD_CAR, false);
    }

    public static void setDisplayName(Intent i, String displayName) {
        i.putExtra(DISPLAY_NAME, displayName);
    }

    public static String getDisplayName(Intent intent) {
        return intent.getStringExtra(DISPLAY_NAME);
    }

    /**
     * Three separate device keys exist: setDeviceId writes CAR_DEVICE_ID, setDeviceSn writes
     * CAR_DEVICE_SN, and setDid writes DEVICE_ID. A value written with one pair cannot be read
     * with another.
     */
    public static void setDeviceId(Intent i, String deviceId) {
        i.putExtra(CAR_DEVICE_ID, deviceId);
    }

    public static String getDeviceId(Intent intent) {
        return intent.getStringExtra(CAR_DEVICE_ID);
    }

    public static void setDeviceSn(Intent i, String deviceSn) {
        i.putExtra(CAR_DEVICE_SN, deviceSn);
    }

    public static String getDeviceSn(Intent intent) {
        return intent.getStringExtra(CAR_DEVICE_SN);
    }


    public static String getDid(Intent intent) {
        return intent.getStringExtra(DEVICE_ID);
    }

    public static void setDid(Intent i, String did) {
        i.putExtra(DEVICE_ID, did);
    }

    public static void setRequestCode(Intent i, int requestCode) {
        i.putExtra(REQUEST_CODE, requestCode);
    }

    /**
     * A missing request code reads as 0, so senders that need to signal "no code" should not also
     * use 0 as a real code.
     */
    public static int getRequestCode(Intent intent) {
        return intent.getIntExtra(REQUEST_CODE, 0);
    }

    public static void setIntervalMile(Intent i, String intervalMile) {
        i.putExtra(CAR_INTERVAL_MILE, intervalMile);
    }

    public static String getIntervalMile(Intent intent) {
        return intent.getStringExtra(CAR_INTERVAL_MILE);
    }

    public static void setWebViewUrl(Intent i, String webViewUrl) {
        i.putExtra(WEB_VIEW_URL, webViewUrl);
    }

    public static String getWebViewUrl(Intent intent) {
        return intent.getStringExtra(WEB_VIEW_URL);
    }

    public static void setWebViewData(Intent i, OpenHttpUrlData urlData) {
        i.putExtra(WEB_VIEW_DATA, urlData);
    }

    /**
     * Reads through getExtras(). Android returns null from getExtras() when the Intent has no
     * extras at all, so this call needs at least one extra present. When the bundle exists but has
     * no WEB_VIEW_DATA, an empty OpenHttpUrlData is returned.
     */
    public static OpenHttpUrlData getWebViewData(Intent intent) {
        Object data = intent.getExtras().get(WEB_VIEW_DATA);
        if (data == null) {
            return new OpenHttpUrlData();
        }
        return (OpenHttpUrlData) data;
    }

    public static void setPushMessageId(Intent i, String pushMessageId) {
        i.putExtra(PUSH_MESSAGE_ID, pushMessageId);
    }

    public static String getPushMessageId(Intent intent) {
        return intent.getStringExtra(PUSH_MESSAGE_ID);
    }

    public static void setPushMessageType(Intent i, int pushMessageType) {
        i.putExtra(PUSH_MESSAGE_TYPE, pushMessageType);
    }


    /**
     * A missing push message type reads as 0.
     */
    public static int getPushMessageType(Intent intent) {
        return intent.getIntExtra(PUSH_MESSAGE_TYPE, 0);
    }

    public static void setDismissLockScreen(Intent i, boolean isDismissLockScreen) {
        i.putExtra(DISMISS_LOCK_SCREEN, isDismissLockScreen);
    }

    public static boolean getIsDismissLockScreen(Intent intent) {
        return intent.getBooleanExtra(DISMISS_LOCK_SCREEN, false);
    }

    /**
     * Returns null when no license type was stored. Any value under DRIVING_LICENSE_TYPE must be a
     * CarInfoTipsActivity.DrivingLicenseType, or the cast throws.
     */
    public static CarInfoTipsActivity.DrivingLicenseType getDrivingLicenseType(Intent intent) {
        return (CarInfoTipsActivity.DrivingLicenseType) intent.getSerializableExtra(DRIVING_LICENSE_TYPE);
    }

    public static void setDrivingLicenseType(Intent i, CarInfoTipsActivity.DrivingLicenseType licenseType) {
        i.putExtra(DRIVING_LICENSE_TYPE, licenseType);
    }

    public static void setTitle(Intent i, String title) {
        i.putExtra(TITLE, title);
    }

    /**
     * Also reads through getExtras(), so the Intent must carry some extra. Unlike most string
     * getters here, a missing title gives "" rather than null.
     */
    public static String getTitle(Intent intent) {
        return intent.getExtras().getString(TITLE, "");
    }

    public static void setPositionType(Intent i, int type) {
        i.putExtra(LOCATION_TYPE, type);
    }

    /**
     * A missing location type reads as -1, which is outside any type a sender sets as long as
     * senders use non-negative values.
     */
    public static int getPositionType(Intent intent) {
        return intent.getIntExtra(LOCATION_TYPE, -1);
    }

    public static void setPositionLat(Intent i, double lat) {
        i.putExtra(LOCATION_LATITUDE, lat);
    }

    /**
     * A missing latitude reads as -1.0. Because -1.0 is also a valid coordinate, an Intent that
     * stored -1.0 and one that stored nothing give the same result.
     */
    public static double getPositionLat(Intent intent) {
        return intent.getDoubleExtra(LOCATION_LATITUDE, -1);
    }

    public static void setPositionLng(Intent i, double lng) {
        i.putExtra(LOCATION_LONGITUDE, lng);
    }

    /**
     * A missing longitude falls back to -1.0, with the same ambiguity as getPositionLat.
     */
    public static double getPositionLng(Intent intent) {
        return intent.getDoubleExtra(LOCATION_LONGITUDE, -1);
    }

    public static void setSearchContent(Intent i, String searchContent) {
        i.putExtra(SEARCH_CONTENT, searchContent);
    }

    public static String getSearchContent(Intent intent) {
        return intent.getStringExtra(SEARCH_CONTENT);
    }

    public static String getUserId(Intent intent) {
        return intent.getStringExtra(USER_ID);
    }

    public static void setUserId(Intent i, String userId) {
        i.putExtra(USER_ID, userId);
    }

    public static void setMobileBindType(Intent i, int type) {
        i.putExtra(BIND_MOBILE_TYPE, type);
    }

    /**
     * A missing bind type reads as -1.
     */
    public static int getMobileBindType(Intent intent) {
        return intent.getIntExtra(BIND_MOBILE_TYPE, -1);
    }


    /**
     * The array is stored as a String[] extra. getSetDatas returns null when the sender did not
     * set it.
     */
    public static void setSetDatas(Intent i, String[] datas) {
        i.putExtra(USER_SET_STRINGS, datas);
    }

    public static String[] getSetDatas(Intent intent) {
        return intent.getStringArrayExtra(USER_SET_STRINGS);
    }

    /**
     * Despite the plural in the key's name, one String is stored and returned as is. Any splitting
     * into separate URLs happens in the receiver.
     */
    public static void setPictureShowUrls(Intent i, String s) {
        i.putExtra(PICTURE_SHOW_URLS, s);
    }

    public static String getPictureShowUrls(Intent intent) {
        return intent.getStringExtra(PICTURE_SHOW_URLS);
    }

    public static void setAddress(Intent i, String s) {
        i.putExtra(ADDRESS, s);
    }

    public static String getAddress(Intent intent) {
        return intent.getStringExtra(ADDRESS);
    }

    public static void setContent(Intent i, String content) {
        i.putExtra(CONTENT, content);
    }

    public static String getContent(Intent intent) {
        return intent.getStringExtra(CONTENT);
    }

    /**
     * This overload is picked at compile time by the argument type. For example, setContent(i,
     * "abc") writes "content" and setContent(i, true) writes "content_boolean". Each value must be
     * read with its own getter: getContent or getContentBoolean.
     */
    public static void setContent(Intent i, boolean bol) {
        i.putExtra(CONTENT_BOOLEAN, bol);
    }

    public static boolean getContentBoolean(Intent intent) {
        return intent.getBooleanExtra(CONTENT_BOOLEAN, false);
    }

    public static void setModelId(Intent i, String id) {
        i.putExtra(MODEL_ID, id);
    }

    public static String getModelId(Intent intent) {
        return intent.getStringExtra(MODEL_ID);
    }

    public static void setBrandName(Intent i, String brandName) {
        i.putExtra(BRAND_NAME, brandName);
    }

    public static String getBrandName(Intent intent) {
        return intent.getStringExtra(BRAND_NAME);
    }

    public static void setModelName(Intent i, String modelName) {
        i.putExtra(MODEL_NAME, modelName);
    }

    public static String getModelName(Intent intent) {
        return intent.getStringExtra(MODEL_NAME);
    }

    public static void setGasNum(Intent i, int gasNum) {
        i.putExtra(GAS_NUM, gasNum);
    }

    /**
     * A missing gas number reads as 0.
     */
    public static int getGasNum(Intent intent) {
        return intent.getIntExtra(GAS_NUM, 0);
    }

    public static void setTypeName(Intent i, String typeName) {
        i.putExtra(TYPE_NAME, typeName);
    }

    public static String getTypeName(Intent intent) {
        return intent.getStringExtra(TYPE_NAME);
    }

    public static void setImagePath(Intent i, String imagePath) {
        i.putExtra(IMAGE_PATH, imagePath);
    }

    public static String getImagePath(Intent intent) {
        return intent.getStringExtra(IMAGE_PATH);
    }

    public static void setPageInfo(Intent i, PageInfo pageInfo) {
        i.putExtra(PAGE_INFO, pageInfo);
    }

    /**
     * Returns null when absent. The stored value must be a PageInfo.
     */
    public static PageInfo getPageInfo(Intent intent) {
        return (PageInfo) intent.getSerializableExtra(PAGE_INFO);
    }

    public static void setHeaderController(Intent i, CommonWebViewActivity.CommonWebviewHeaderController headerController) {
        i.putExtra(HEADER_CONTROLLER, headerController);
    }

    /**
     * Returns null when absent. The stored value must be a CommonWebviewHeaderController.
     */
    public static CommonWebViewActivity.CommonWebviewHeaderController getHeaderController(Intent intent) {
        return (CommonWebViewActivity.CommonWebviewHeaderController) intent.getSerializableExtra(HEADER_CONTROLLER);
    }


    public static void setViewStatus(Intent i, int status) {
        i.putExtra(VIEW_STATUS, status);
    }

    /**
     * A missing view status reads as 0.
     */
    public static int getViewStatus(Intent intent) {
        return intent.getIntExtra(VIEW_STATUS, 0);
    }

    /**
     * Defaults to true. An Intent built without setIsNeedSync therefore asks for syncing, and only
     * an explicit false turns it off.
     */
    public static boolean getIsNeedSync(Intent intent){
        return intent.getBooleanExtra(IS_NEED_SYNC,true);
    }

    public static void setIsNeedSync(Intent intent,boolean isNeedSync){
        intent.putExtra(IS_NEED_SYNC, isNeedSync);
    }

    public static void setProvince(Intent intent, CityProvinceEntity provinceEntity) {
        intent.putExtra(PROVINCE, provinceEntity);
    }

    public static CityProvinceEntity getProvince(Intent intent) {
        // Returns null when no province entity was stored. The cast expects a CityProvinceEntity.
        return (CityProvinceEntity) intent.getSerializableExtra(PROVINCE);
    }


    public static void setProvinceName(Intent intent, String provinceName) {
        intent.putExtra(PROVINCE_NAME, provinceName);
    }

    public static String getProvinceName(Intent intent) {
        return intent.getStringExtra(PROVINCE_NAME);
    }


    public static void setProvinceCode(Intent intent, String provinceCode) {
        intent.putExtra(PROVINCE_CODE, provinceCode);
    }

    public static String getProvinceCode(Intent intent) {
        return intent.getStringExtra(PROVINCE_CODE);
    }

    public static void setCityName(Intent intent, String cityName) {
        intent.putExtra(CITY_NAME, cityName);
    }

    public static String getCityName(Intent intent) {
        return intent.getStringExtra(CITY_NAME);
    }


    /**
     * The city code is stored as an int, unlike the province code and city name, which travel as
     * strings. The getter returns -1 when absent.
     */
    public static void setCityCode(Intent intent, int cityCode) {
        intent.putExtra(CITY_CODE, cityCode);
    }

    public static int getCityCode(Intent intent) {
        return intent.getIntExtra(CITY_CODE, -1);
    }

    public static void setLocation(Intent intent, ZoomMapLatLng sourcelatLon) {
        intent.putExtra(LOCATION, sourcelatLon);
    }

    public static ZoomMapLatLng getLocation(Intent intent) {
        // Returns null when absent. The value must be a ZoomMapLatLng.
        return (ZoomMapLatLng) intent.getSerializableExtra(LOCATION);
    }


    /**
     * The brand value is stored under BRAND_ID and read back by getCarBrand from the same key.
     * getBrandName uses the separate BRAND_NAME key, so the two do not share data.
     */
    public static void setCarBrand(Intent intent, String carBrand) {
        intent.putExtra(BRAND_ID, carBrand);
    }

    public static String getCarBrand(Intent intent) {
        return intent.getStringExtra(BRAND_ID);
    }


    public static boolean getIsShowQuoteBtn(Intent intent) {
        return intent.getBooleanExtra(IS_SHOW_QUOTE_BTN, false);
    }

    /**
     * The boolean passed as scatter becomes the IS_SHOW_QUOTE_BTN flag, which reads back as false
     * when absent.
     */
    public static void setIsShowQuoteBtn(Intent intent, boolean scatter) {
        intent.putExtra(IS_SHOW_QUOTE_BTN, scatter);
    }


    public static boolean getIsLicenseUpdate(Intent intent) {
        return intent.getBooleanExtra(IS_LICENSE_UPDATE, false);
    }

    public static void setIsLicenseUpdate(Intent intent, boolean isLicenseUpdate) {
        intent.putExtra(IS_LICENSE_UPDATE, isLicenseUpdate);
    }

    public static void setSource(Intent intent, int showFlag) {
        intent.putExtra(SOURCE, showFlag);
    }

    /**
     * A missing source reads as 0.
     */
    public static int getSource(Intent intent) {
        return intent.getIntExtra(SOURCE, 0);
    }

    public static void setType(Intent intent, int type) {
        intent.putExtra(TYPE, type);
    }

    /**
     * TYPE holds the string "start_type". A missing value reads as -1.
     */
    public static int getType(Intent intent) {
        return intent.getIntExtra(TYPE, -1);
    }

    public static void setAdUrlJumpMode(Intent intent, String adUrlJumpMode) {
        intent.putExtra(AD_URL_JUMP_MODE, adUrlJumpMode);
    }

    public static String getAdUrlJumpMode(Intent intent) {
        return intent.getStringExtra(AD_URL_JUMP_MODE);
    }

    public static void setCarTypeAndBoxIsMatch(Intent intent, boolean isMatch) {
        intent.putExtra(CAR_TYPE_MATCH_BOX, isMatch);
    }

    /**
     * Defaults to false, so a match is only reported when the sender stored true.
     */
    public static boolean isCarTypeAndBoxMatch(Intent intent) {
        return intent.getBooleanExtra(CAR_TYPE_MATCH_BOX, false);
    }


    /**
     * Defaults to true. Only an explicit false stored under IS_SAVE makes this return false.
     */
    public static boolean isSave(Intent intent) {
        return intent.getBooleanExtra(IS_SAVE, true);
    }

    public static void setIsForgetActivity(Intent intent, boolean isForget) {
        intent.putExtra(IS_FORGET, isForget);
    }

    public static boolean isForgetActivity(Intent intent) {
        return intent.getBooleanExtra(IS_FORGET, false);
    }


    /**
     * setNoPlate and isNoPlate share the IS_ADD_CAR key. That key is separate from
     * IS_FROM_ADD_CAR, which setIsFromAddCar uses.
     */
    public static void setNoPlate(Intent intent, boolean isNoPlate) {
        intent.putExtra(IS_ADD_CAR, isNoPlate);
    }

    public static boolean isNoPlate(Intent intent) {
        return intent.getBooleanExtra(IS_ADD_CAR, false);
    }

    public static void setRealCarEntity(Intent intent, RealCarEntity entity) {
        intent.putExtra(REAL_CAR_ENTITY, entity);
    }

    /**
     * Reads through getExtras(), so the Intent needs some extra present. Returns null when
     * REAL_CAR_ENTITY is missing, and the cast expects a RealCarEntity.
     */
    public static RealCarEntity getRealCarEntity(Intent intent) {
        Object data = intent.getExtras().get(REAL_CAR_ENTITY);
        if (data == null) {
            return null;
        }
        return (RealCarEntity) data;
    }

    public static void setLicenseType(Intent intent, String licenseNot) {
        intent.putExtra(REAL_CAR_LICENSE_TYPE, licenseNot);
    }

    public static String getLicenseType(Intent intent) {
        return intent.getStringExtra(REAL_CAR_LICENSE_TYPE);
    }

    public static long getDateTime(Intent intent) {
        return intent.getLongExtra(TRACE_DETAIL_DATE_TIME, 0);
    }

    public static void setDateTime(Intent intent, long dateTime) {
        intent.putExtra(TRACE_DETAIL_DATE_TIME, dateTime);
    }

    public static void setPushUrlExtra(Intent intent, String extra) {
        intent.putExtra(PUSH_URL_EXTRA_DATA, extra);
    }

    /**
     * Reads through getExtras() like getWebViewData. Returns null when the key is missing, and the
     * cast throws if a non-String was stored there.
     */
    public static String getPushUrlExtra(Intent intent) {
        Object extra = intent.getExtras().get(PUSH_URL_EXTRA_DATA);
        if (extra == null) {
            return null;
        }
        return (String) extra;
    }

    public static void setMobile(Intent intent, String mobile) {
        intent.putExtra(LOGIN_MOBILE, mobile);
    }

    public static String getMobile(Intent intent) {
        return intent.getStringExtra(LOGIN_MOBILE);
    }


    public static void setVerifyCode(Intent intent, String verifyCode) {
        intent.putExtra(LOGIN_SET_PASSWORD_CODE, verifyCode);
    }

    /**
     * The verification code is carried as a plain string extra under LOGIN_SET_PASSWORD_CODE. It
     * returns null when absent.
     */
    public static String getVerifyCode(Intent intent) {
        return intent.getStringExtra(LOGIN_SET_PASSWORD_CODE);
    }

    public static void setOpenType(Intent intent, int type) {
        intent.putExtra(GES_OPEN_TYPE, type);
    }

    /**
     * A missing open type reads as 0.
     */
    public static int getOpenType(Intent intent) {
        return intent.getIntExtra(GES_OPEN_TYPE, 0);
    }

    /**
     * Defaults to true, so a screen opened without setIsEdit starts in edit mode.
     */
    public static boolean isEdit(Intent intent) {
        return intent.getBooleanExtra(IS_EDIT, true);
    }

    public static void setIsEdit(Intent intent, boolean isEdit) {
        intent.putExtra(IS_EDIT, isEdit);
    }

    public static void setBackWebId(Intent intent, BackWebId id) {
        intent.putExtra(BACK_WEB_ID, id);
    }

    /**
     * A missing value gives a new BackWebId instead of null, so callers can read its fields
     * directly.
     */
    public static BackWebId getBackWebId(Intent intent) {
        Serializable serializable = intent.getSerializableExtra(BACK_WEB_ID);
        if (serializable == null) {
            return new BackWebId();
        }
        return (BackWebId) serializable;
    }

    public static void setToolId(Intent intent, int metricsId) {
        intent.putExtra(TOOL_ID, metricsId);
    }

    /**
     * A missing tool id reads as -1. The setter's metricsId argument is what gets stored here.
     */
    public static int getToolId(Intent intent) {
        return intent.getIntExtra(TOOL_ID, -1);
    }

    public static void setServerType(Intent intent, int serverType) {
        intent.putExtra(SERVER_TYPE, serverType);
    }

    /**
     * A missing server type reads as 0.
     */
    public static int getServerType(Intent intent) {
        return intent.getIntExtra(SERVER_TYPE, 0);
    }

    public static void setIsMusic(Intent intent, boolean isMusic) {
        intent.putExtra(PAGE_IS_MUSIC, isMusic);
    }

    /**
     * Defaults to true. Only an explicit setIsMusic(intent, false) changes it.
     */
    public static boolean getIsMusic(Intent intent) {
        return intent.getBooleanExtra(PAGE_IS_MUSIC, true);
    }

    public static void setKeyValue(Intent intent, String keyValue) {
        intent.putExtra(KEY_VALUE, keyValue);
    }

    public static String getKeyValue(Intent intent) {
        return intent.getStringExtra(KEY_VALUE);
    }

    public static void setPageType(Intent intent, int type) {
        intent.putExtra(PAGE_TYPE, type);
    }

    /**
     * A missing page type reads as -1.
     */
    public static int getPageType(Intent intent) {
        return intent.getIntExtra(PAGE_TYPE, -1);
    }

    public static void setCheckProtect(Intent intent, boolean checkProtect) {
        intent.putExtra(CHECK_PROTECT, checkProtect);
    }

    /**
     * Defaults to false. The same holds for isToHome below.
     */
    public static boolean isCheckProtect(Intent intent) {
        return intent.getBooleanExtra(CHECK_PROTECT, false);
    }

    public static void setIsToHome(Intent intent, boolean isToHome) {
        intent.putExtra(IS_TO_HOME, isToHome);
    }

    public static boolean isToHome(Intent intent) {
        return intent.getBooleanExtra(IS_TO_HOME, false);
    }

    /**
     * A missing share-eye extra gives a new ShareEyeDto, matching setShareEye, which writes the
     * same SHARE_EYE_ENTITY key.
     */
    public static ShareEyeDto getShareEyeDto(Intent intent){
        Serializable serializable = intent.getSerializableExtra(SHARE_EYE_ENTITY);
        if (serializable == null) {
            return new ShareEyeDto();
        }
        return (ShareEyeDto) serializable;
    }

    public static void setShareEye(Intent intent, ShareEyeDto dto) {
        intent.putExtra(SHARE_EYE_ENTITY, dto);
    }


}
