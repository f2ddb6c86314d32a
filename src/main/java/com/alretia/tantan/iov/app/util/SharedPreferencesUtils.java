/*
 * Stores app settings, per-user flags, the last location, push tokens and search history as
 * key/value entries in Android SharedPreferences. Every accessor except the environment-config
 * pair goes through getAppSettingsSP, which opens a preferences file named after the current
 * environment type, so each environment keeps its own values. Per-user values append the uid
 * directly to a key prefix, and objects are kept as JSON text produced and parsed by MyJsonUtils.
 * Every write uses commit(), so the data is written before the call returns.
 */
package com.alretia.tantan.iov.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alretia.tantan.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.tantan.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.tantan.iov.app.config.AppConfigs;
import com.alretia.tantan.iov.app.config.EnvConfig;
import com.alretia.tantan.iov.app.push.model.PushInfo;
import com.alretia.tantan.iov.app.push.model.PushTokenInfo;
import com.alretia.tantan.iov.app.setting.PushNotification;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 使用{@linkplain SharedPreferences}存储数据
 */
public final class SharedPreferencesUtils {

    /***************************phone sp***************************/
    private static final String KEY_APP_TOKEN = "KEY_APP_TOKEN";
    private static final String KEY_WELCOME_PICTURE_VERSION = "KEY_WELCOME_PICTURE_VERSION";
    private static final String KEY_IS_CHECK_PERMISSION = "KEY_IS_CHECK_PERMISSION";
    private static final String KEY_LATEST_LOC_LAT = "KEY_LATEST_LOC_LAT";
    private static final String KEY_LATEST_LOC_LON = "KEY_LATEST_LOC_LON";
    private static final String KEY_LAST_LOC_HEAD = "KEY_LAST_LOC_HEAD";
    private static final String KEY_LAST_LOC_TIME = "KEY_LAST_LOC_TIME";
    private static final String KEY_NOTIFICATION_SETTING = "KEY_NOTIFICATION_SETTING";
    private static final String KEY_MAP_TRAFFIC_SET_DATA = "KEY_MAP_TRAFFIC_SET_DATA";
    private static final String KEY_LOCATION_DATA = "KEY_LOCATION_DATA";
    private static final String KEY_APP_ENV_CONFIG = "KEY_APP_ENV_CONFIG";
    private static final String KEY_LAST_USER_NAME = "KEY_LAST_USER_NAME";
    private static final String KEY_PUSH_NOTIFICATION_STATUS = "key_push_notification_status";
    private static final String KEY_PUSH_NOTIFICATION_DIALOG_SHOW_TIME = "key_push_notification_dialog_show_time";
    private static final String KEY_IS_FROM_PUSH_OPEN_CLICK = "key_is_from_push_open_click";
    private static final String KEY_HAIWEI_PUSH_TOKEN = "key_haiwei_push_token";

    /**
     * Prefix only: callers append the uid with no separator, so uid "42" gives the key
     * "current_main_car42".
     */
    private static final String CURRENT_MAIN_CAR = "current_main_car";

    /**
     * Public so callers can pass them as the key argument of savePushInfo; getPushInfo reads these
     * together with the four private push keys below.
     */
    public static final String KEY_HUAWEI_PUSH_INFO = "key_huawei_push_info";
    public static final String KEY_XIAOMI_PUSH_INFO = "key_xiaomi_push_info";
    private static final String KEY_JPUSH_PUSH_INFO = "key_jpush_push_info";
    private static final String KEY_UMENG_PUSH_INFO = "key_umeng_push_info";
    private static final String KEY_GETUI_PUSH_INFO  = "key_getui_push_info";
    private static final String KEY_XINGE_PUSH_INFO = "key_xinge_push_info";

    /**
     * This and the keys below up to USER_IS_FINGER_PROTECT, except NAV_DISCLAIMER and
     * SHARE_PROJECT, are prefixes joined with a uid, so each user gets separate entries.
     */
    private static final String GES_ERROR_TIMES = "ges_error_times";
    private static final String NAV_DISCLAIMER = "nav_disclaimer";
    private static final String SHARE_PROJECT = "share_project";

    private static final String NAV_SEARCH_HISTORY_RECORD = "nav_search_history_record";
    private static final String USER_IS_SET_PSW = "user_is_set_psw";
    private static final String USER_IS_OPEN_GESTRUE = "user_is_open_gestrue";
    private static final String USER_GESTURE_PSW = "user_gesture_psw";
    private static final String USER_IS_SHOW_GESTRUE = "user_is_show_gestrue";
    private static final String SOUND_EFFECT = "sound_effect";
    private static final String MUSIC_EFFECT = "music_effect";
    private static final String USER_IS_LOGIN_STAR = "user_is_login_star";
    private static final String USER_PROTECT_TYPE = "user_protect_type";
    private static final String USER_IS_PROTECT = "user_is_protect";
    private static final String USER_IS_FINGER_PROTECT = "user_is_finger_protect";

    /**
     * A missing key reads as 0; like every typed getter here it reads from the
     * environment-specific file.
     */
    private static long getLong(Context context, String key) {
        return getLong(context, key, 0);
    }

    private static long getLong(Context context, String key, long DEFAULT_VALUE) {
        return getAppSettingsSP(context).getLong(key, DEFAULT_VALUE);
    }

    /**
     * commit() writes synchronously and returns whether it succeeded, but the result is dropped
     * here, as in the other put helpers.
     */
    private static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getAppSettingsSP(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as the empty string rather than null, so callers can test the result
     * with TextUtils.isEmpty.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String DEFAULT_VALUE) {
        return getAppSettingsSP(context).getString(key, DEFAULT_VALUE);
    }

    /**
     * Per the SharedPreferences.Editor contract, a null value removes the key, so a later
     * getString returns the default.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getAppSettingsSP(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key, int DEFAULT_VALUE) {
        return getAppSettingsSP(context).getInt(key, DEFAULT_VALUE);
    }

    public static int getInt(Context context, String key) {
        return getAppSettingsSP(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getAppSettingsSP(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean DEFAULT_VALUE) {
        return getAppSettingsSP(context).getBoolean(key, DEFAULT_VALUE);
    }

    public static boolean getBoolean(Context context, String key) {
        return getAppSettingsSP(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getAppSettingsSP(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Tells whether the key exists at all, which separates a stored false or 0 from a value that
     * was never written.
     */
    public static boolean hasKey(Context context, String key) {
        return getAppSettingsSP(context).contains(key);
    }

    /**
     * 获取app使用UUID
     */
    public static String getAppToken(Context context) {
        // The token is created once: an empty stored value triggers a random UUID hashed with MD5
        // into 32 lowercase hex characters, and later calls return the stored value.
        String appToken = getString(context, KEY_APP_TOKEN);
        if (TextUtils.isEmpty(appToken)) {
            UUID uuid = UUID.randomUUID();
            appToken = DigestUtils.md5Hex(StringUtils.getBytesUtf8(uuid.toString())).toLowerCase();
        }
        // Runs on every call, rewriting an existing token with the same value; on the first call
        // this is the step that makes the new token persistent.
        putString(context, KEY_APP_TOKEN, appToken);
        return appToken;
    }

    /**
     * Uses the fixed "settings" file rather than getAppSettingsSP, whose file name itself depends
     * on the environment type, so this value is read from the same place whichever environment is
     * active.
     */
    public static void putEnvConfig(Context context, String envConfig) {
        SharedPreferences.Editor editor = context.getSharedPreferences("settings",
                Context.MODE_PRIVATE).edit();
        editor.putString(KEY_APP_ENV_CONFIG, envConfig);
        editor.commit();
    }

    public static EnvConfig getEnvConfig(Context context) {
        SharedPreferences mPreferences = context.getSharedPreferences("settings",
                Context.MODE_PRIVATE);
        // With nothing stored, the string form of EnvConfig.TEST_D_IP is handed to valueOf as the
        // fallback.
        return EnvConfig.valueOf(mPreferences.getString(KEY_APP_ENV_CONFIG, EnvConfig.TEST_D_IP + ""));
    }

    public static void saveLastLoc(Context context, double lat, double lon, float heading) {
        SharedPreferences.Editor editor = getAppSettingsSP(context).edit();
        // Coordinates are narrowed to float, which keeps about seven significant digits, e.g.
        // 121.4737021 survives only as about 121.4737; getLastLatlng widens them back without
        // regaining that precision.
        editor.putFloat(KEY_LATEST_LOC_LAT, (float) lat);
        editor.putFloat(KEY_LATEST_LOC_LON, (float) lon);
        editor.putFloat(KEY_LAST_LOC_HEAD, heading);
        // Stored in seconds, not milliseconds.
        long time = System.currentTimeMillis() / 1000;
        editor.putLong(KEY_LAST_LOC_TIME, time);
        editor.commit();
    }

    /**
     * With no saved location every field comes back as 0, so an all-zero result is what an empty
     * store looks like.
     */
    public static GpsLatLng getLastLatlng(Context context) {
        SharedPreferences mPreferences = getAppSettingsSP(context);
        double lat = mPreferences.getFloat(KEY_LATEST_LOC_LAT, 0);
        double lon = mPreferences.getFloat(KEY_LATEST_LOC_LON, 0);
        float heading = mPreferences.getFloat(KEY_LAST_LOC_HEAD, 0);
        long time = mPreferences.getLong(KEY_LAST_LOC_TIME, 0);
        return new GpsLatLng(lat, lon, heading, time);
    }


    public static void setLastLoginUsername(Context context, String username) {
        putString(context, KEY_LAST_USER_NAME, username);
    }

    public static String getLastLoginUsername(Context context) {
        return getString(context, KEY_LAST_USER_NAME);
    }

    /**
     * 根据存储的版本和当前配置的版本得出当前是否是第一次开机
     *
     * @param context
     * @return true表示是第一次开机，false非第一次次开机
     */
    public static boolean isFirstLaunch(Context context) {
        int last = getInt(context, KEY_WELCOME_PICTURE_VERSION);
        // A missing stored version reads as 0, so any configured version above 0 counts as a first
        // launch; e.g. stored 2 and configured 3 gives true until setFirstLaunch stores 3.
        return AppConfigs.getInstance().getWelComePictureVersion() > last;
    }

    /**
     * 设置开机
     *
     * @param context
     */
    public static void setFirstLaunch(Context context) {
        // Stores the currently configured version, so isFirstLaunch stays false until the
        // configured version is raised.
        putInt(context, KEY_WELCOME_PICTURE_VERSION, AppConfigs.getInstance().getWelComePictureVersion());
    }

    public static boolean isCheckPermission(Context context) {
        return getBoolean(context, KEY_IS_CHECK_PERMISSION, false);
    }

    public static void checkPermission(Context context) {
        putBoolean(context, KEY_IS_CHECK_PERMISSION, true);
    }

    /**
     * Private: callers change single flags through updateNotificationSetting, which writes the
     * whole object back here.
     */
    private static void setNotificationSetting(Context mContext, String devId, PushNotification data) {
        String string = MyJsonUtils.beanToJson(data);
        // One JSON entry per device id, keyed as KEY_NOTIFICATION_SETTING#<devId>.
        putString(mContext, KEY_NOTIFICATION_SETTING + "#" + devId, string);
    }

    public static PushNotification getNotificationSetting(Context mContext, String devId) {
        String sting = getString(mContext, KEY_NOTIFICATION_SETTING + "#" + devId, "");
        // No stored entry yields a new default PushNotification, while a parse failure below
        // yields null instead.
        if (MyTextUtils.isBlank(sting)) {
            return new PushNotification();
        }
        PushNotification settingData = null;
        try {
            settingData = (PushNotification) MyJsonUtils.jsonToBean(sting, PushNotification.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return settingData;
    }

    public static void updateNotificationSetting(Context mContext, String cid, int type, boolean Switch) {
        PushNotification settingData = getNotificationSetting(mContext, cid);
        // type picks the flag: 0 is newNotify, 1 voiceNotify, 2 vibrateNotify; any other value
        // changes nothing but the entry is still rewritten.
        switch (type) {
            case 0:
                settingData.newNotify = Switch;
                break;
            case 1:
                settingData.voiceNotify = Switch;
                break;
            case 2:
                settingData.vibrateNotify = Switch;
                break;
            default:
                break;

        }
        // The whole object is written back, so the two untouched flags are saved with the values
        // just read.
        setNotificationSetting(mContext, cid, settingData);

    }

    /**
     * 根据不同的环境获取不同的SP
     * @param context
     * @return
     */
    private static SharedPreferences getAppSettingsSP(Context context){
        // Each environment type gets its own file, so values saved under one environment are not
        // seen after switching to another.
        return context.getSharedPreferences("settings_" + EnvConfig.getEnvType(), Context.MODE_PRIVATE);
    }

    /**
     *保存地图实时路况设置
     */
    public static void saveMapTrafficSet(Context context,boolean istraffic) {
        putBoolean(context,KEY_MAP_TRAFFIC_SET_DATA,istraffic);
    }

    /**
     * 获取地图实时路况
     */
    public static boolean getMapTrafficSet(Context context) {
        return getBoolean(context,KEY_MAP_TRAFFIC_SET_DATA);
    }

    public static boolean addAddress(Context context, GeoCodingAddressDO data) {
        // data.locationKey is used directly as the preference key, so each distinct location key
        // gets its own entry in the same file as the fixed keys.
        return saveJsonData(context, data.locationKey, data);
    }

    public static GeoCodingAddressDO getAddress(Context context, String location) {
        return getJsonObjectData(context, location, GeoCodingAddressDO.class);
    }

    /**
     * 保存位置信息
     * @param context
     * @param data
     * @return
     */
    public static boolean saveLocationData(Context context, GeoCodingAddressDO data){
        // Only one location is kept under KEY_LOCATION_DATA; each save replaces the previous one.
        return saveJsonData(context, KEY_LOCATION_DATA, data);
    }

    /**
     * 获取位置信息
     * @param context
     * @return
     */
    public static GeoCodingAddressDO getLocationData(Context context){
        return getJsonObjectData(context, KEY_LOCATION_DATA, GeoCodingAddressDO.class);
    }

    private static boolean saveJsonData(Context context, String tag, Object obj){
        // Returns false without writing when either argument is null or when serialising or
        // writing throws; otherwise returns the result of commit().
        if (context == null || obj == null) {
            return false;
        }
        try {
            SharedPreferences preferences = getAppSettingsSP(context);
            return preferences.edit().putString(tag, MyJsonUtils.beanToJson(obj)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T> T getJsonObjectData(Context context, String tag, Class<T> classobj){
        if(context == null){
            return null;
        }
        Object data = null;
        try {
            SharedPreferences preferences = getAppSettingsSP(context);
            // A missing key hands null to MyJsonUtils.jsonToBean and its result is passed through;
            // any exception during the read or parse results in null.
            String jsondata = preferences.getString(tag, null);
            data = MyJsonUtils.jsonToBean(jsondata, classobj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) data;

    }

    /**
     * Same flow as getJsonObjectData, but takes a reflective Type, such as one built with
     * TypeToken, so generic types like lists can be described.
     */
    @SuppressWarnings("unchecked")
    private static <T> T getJsonListObjectData(Context context, String tag, Type type){
        if(context == null){
            return null;
        }
        Object data = null;
        try {
            SharedPreferences preferences = getAppSettingsSP(context);
            String jsondata = preferences.getString(tag, null);
            data = MyJsonUtils.jsonToBean(jsondata, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (T) data;
    }

    public static String getHwPushToken(Context context) {
        // Separate from the PushTokenInfo entries: only a raw token string is kept under its own
        // key.
        return getString(context, KEY_HAIWEI_PUSH_TOKEN);
    }

    public static void saveHwPushToken(Context context, String token) {
        putString(context, KEY_HAIWEI_PUSH_TOKEN, token);
    }

    /**
     * The key is chosen by the caller; getPushInfo reads back only entries stored under its six
     * fixed keys.
     */
    public static void savePushInfo(Context context, String key, PushTokenInfo pushTokenInfo) {
        String data = MyJsonUtils.beanToJson(pushTokenInfo);
        putString(context, key, data);
    }

    public static PushInfo getPushInfo(Context context) {
        PushInfo info = new PushInfo();
        // All six reads share one try block, so if one parse throws, that field and every later
        // one are left unassigned while the earlier ones keep their parsed values.
        try {
            info.jpush = (PushTokenInfo) MyJsonUtils.jsonToBean(getString(context, KEY_JPUSH_PUSH_INFO), PushTokenInfo.class);
            info.huawei = (PushTokenInfo) MyJsonUtils.jsonToBean(getString(context, KEY_HUAWEI_PUSH_INFO), PushTokenInfo.class);
            info.xiaomi = (PushTokenInfo) MyJsonUtils.jsonToBean(getString(context, KEY_XIAOMI_PUSH_INFO), PushTokenInfo.class);
            info.umeng = (PushTokenInfo) MyJsonUtils.jsonToBean(getString(context, KEY_UMENG_PUSH_INFO), PushTokenInfo.class);
            info.getui = (PushTokenInfo) MyJsonUtils.jsonToBean(getString(context, KEY_GETUI_PUSH_INFO), PushTokenInfo.class);
            info.xinge = (PushTokenInfo) MyJsonUtils.jsonToBean(getString(context, KEY_XINGE_PUSH_INFO), PushTokenInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  info;
    }

    public static void putCurrentCar(Context context, String id, String uid) {
        // Per-user key: the uid is appended straight to the prefix.
        putString(context, CURRENT_MAIN_CAR + uid, id);
    }

    public static String getCurrentCar(Context context, String uid) {
        return getString(context, CURRENT_MAIN_CAR + uid);
    }

    /**
     * 是否同意免责话术
     * @param activity
     */
    public static boolean isAgreeDisclaimer(Activity activity) {
        // Global rather than per-user; the Activity is only used as a Context, and a missing key
        // means not yet agreed.
        return getBoolean(activity,NAV_DISCLAIMER);
    }

    /**
     * 同意免责话
     * @param context
     */
    public static void agreeDisclaimer(Activity context) {
        putBoolean(context,NAV_DISCLAIMER,true);
    }

    /**
     * 获取历史纪录
     * @param context
     * @return
     */
    public static ArrayList<SuggestionSearchResult> getNavSearchHistoryObject(Context context, String uid) {
        // Decodes each stored JSON string back into a SuggestionSearchResult, newest first,
        // skipping entries that fail to parse so one bad record does not drop the rest.
        ArrayList<SuggestionSearchResult> list = new ArrayList<>();
        ArrayList<String> contents = getNavSearchHistoryRecord(context, uid);
        for (int i = 0, size = contents.size(); i < size; i++) {
            try {
                SuggestionSearchResult result= (SuggestionSearchResult) MyJsonUtils.jsonToBean(contents.get(i), SuggestionSearchResult.class);
                list.add(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private static ArrayList<String> getNavSearchHistoryRecord(Context context, String uid) {
        // Stored as a JSON array whose elements are themselves JSON strings of
        // SuggestionSearchResult objects.
        String content = getString(context,NAV_SEARCH_HISTORY_RECORD + uid);
        if (TextUtils.isEmpty(content)) {
            return new ArrayList<>();
        }
        try {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            // A parse failure is treated as an empty history, and the next
            // addNavSearchHistoryRecord call then overwrites the stored text.
            return  (ArrayList<String>)MyJsonUtils.jsonToBean(content, type);
        } catch (Exception e) {

            return new ArrayList<>();
        }
    }

    public static void addNavSearchHistoryRecord(Context context, SuggestionSearchResult result, String uid) {
        if (result == null) {
            return;
        }
        //添加历史记录
        List<String> historyList = getNavSearchHistoryRecord(context, uid);
        //将需要缓存的json数据
        String json = MyJsonUtils.beanToJson(result);
        //比较历史数据 如果有相同就删除之前的数据
        int index = -1;
        // Duplicates are matched by exact JSON text, so two results differing in any serialised
        // field count as distinct; since each add leaves at most one copy of an entry, stopping at
        // the first match is enough.
        for (int i = 0, size = historyList.size(); i < size; i++) {
            if (json.equals(historyList.get(i))) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            historyList.remove(index);
        }
        //重新加入
        historyList.add(0, json);

        //如果数量大于10 删除最老的
        if (historyList.size() > 10) {
            // One add can push the list at most one past the limit, so removing index 10 restores
            // the cap of 10; e.g. a full list of 10 plus a new item has 11 and loses its oldest. A
            // moved duplicate never reaches this because the size does not grow.
            historyList.remove(10);
        }

        String content = MyJsonUtils.beanToJson(historyList);
        // The whole list for this uid is rewritten as one entry.
        putString(context,NAV_SEARCH_HISTORY_RECORD + uid,content);
    }

    public static void clearNavSearchHistoryRecord(Context context, String uid) {
        // A null context is ignored; otherwise only this uid's history entry is removed.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences preferences = getAppSettingsSP(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(NAV_SEARCH_HISTORY_RECORD + uid);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否设置密码
     * @param context
     * @param uid
     * @return
     */
    public static boolean isSetPsw(Context context, String uid) {
        return getBoolean(context,USER_IS_SET_PSW + uid);
    }

    /**
     * 设置密码
     * @param context
     * @param uid
     */
    public static void setPsw(Context context, String uid) {
        // Only ever stores true; nothing in this class clears the flag.
        putBoolean(context,USER_IS_SET_PSW + uid,true);
    }

    /**
     * 设置是否开启手势密码
     * @param context
     */
    public static void setOpenGesture(Context context, String uid, boolean isOpen) {
        putBoolean(context,USER_IS_OPEN_GESTRUE + uid,isOpen);
    }

    /**
     * 是否开启开启手势密码
     * @param context
     */
    public static boolean isOpenGesture(Context context, String uid) {
        return getBoolean(context,USER_IS_OPEN_GESTRUE + uid);
    }

    /**
     * 保存密码
     * @param context
     * @param psw
     */
    public static void saveGesturePsw(Context context, String uid, String psw) {
        // Stored as given under a per-user key, with no change applied here.
        putString(context, USER_GESTURE_PSW + uid, psw);
    }

    /**
     * 获取密码
     * @param context
     * @return
     */
    public static String getGesturePsw(Context context, String uid) {
        return getString(context, USER_GESTURE_PSW + uid);
    }

    public static void setShowGesture(Context context, String uid, boolean isShow) {
        putBoolean(context,USER_IS_SHOW_GESTRUE + uid,isShow);
    }

    /**
     * 是否显示手势密码
     * @param context
     */
    public static boolean isShowGesture(Context context, String uid) {
        // Defaults to true, so the gesture is shown for a user until setShowGesture stores false.
        return getBoolean(context,USER_IS_SHOW_GESTRUE + uid,true);
    }

    /**
     * 清楚错误次数
     */
    public static void clearErrorTimes(Context context, String uid) {
        putInt(context,GES_ERROR_TIMES + uid,0);
    }

    /**
     * 保存出错次数
     */
    public static void saveErrorTimes(Context context, String uid) {
        // Read-then-write increment that starts from 0 for a new user; e.g. a stored 2 becomes 3,
        // and clearErrorTimes sets it back to 0.
        int times = getErrorTimes(context, uid);
        times+=1;
        putInt(context,GES_ERROR_TIMES + uid,times);
    }

    /**
     * 获取密码错误的次数
     * @param context
     * @return
     */
    public static int getErrorTimes(Context context, String uid) {
       return getInt(context,GES_ERROR_TIMES + uid, 0);
    }


    public static void setSoundEffect(Context context, String uid,boolean isChecked) {
        putBoolean(context,SOUND_EFFECT + uid,isChecked);
    }

    public static boolean getSoundEffect(Context context, String uid) {
        // Sound effects default to on, while music below defaults to off.
        return getBoolean(context,SOUND_EFFECT + uid,true);
    }

    public static void setMusicEffect(Context context, String uid,boolean isChecked) {
        putBoolean(context,MUSIC_EFFECT + uid,isChecked);
    }

    public static boolean getMusicEffect(Context context, String uid) {
        return getBoolean(context,MUSIC_EFFECT + uid,false);

    }

    public static void setIsLoginStar(Context context, String uid){
        // Only writes true; the flag is never reset in this class.
        putBoolean(context,USER_IS_LOGIN_STAR + uid,true);
    }

    public static boolean getIsLoginStar(Context context, String uid){
       return getBoolean(context,USER_IS_LOGIN_STAR + uid,false);
    }

    /**
     * 保存保护类型
     * @param context
     * @param content
     */
    public static void saveProtectType(Context context, String uid, String content) {
        putString(context,USER_PROTECT_TYPE + uid,content);

    }

    /**
     * 获得保护类型
     * @param context
     * @return
     */
    public static String getProtectType(Context context, String uid){
        // Falls back to the literal "应用重启" when no protect type was saved for this uid.
        return getString(context,USER_PROTECT_TYPE + uid,"应用重启");
    }


    /**
     * 保存是否保护
     * @param context
     * @param content
     */
    public static void saveProtect(Context context, String uid, boolean content) {
        putBoolean(context,USER_IS_PROTECT + uid,content);

    }

    /**
     * 获得是否保护
     * @param context
     * @return
     */
    public static boolean getIsProtect(Context context, String uid){
        return getBoolean(context, USER_IS_PROTECT + uid, false);
    }

    /**
     * 保存是否指纹保护
     * @param context
     * @param content
     */
    public static void saveFingerProtect(Context context, String uid, boolean content) {
        putBoolean(context,USER_IS_FINGER_PROTECT + uid,content);
    }

    /**
     * 获得是否指纹保护
     * @param context
     * @return
     */
    public static boolean getIsFingerProtect(Context context, String uid){
        return getBoolean(context, USER_IS_FINGER_PROTECT + uid, false);
    }

    /**
     * 是否同意分享项目话术
     * @param activity
     */
    public static boolean isAgreeShareProject(Activity activity) {
        // A global flag like the disclaimer one; a missing key reads as not agreed.
        return getBoolean(activity,SHARE_PROJECT);
    }

    /**
     * 同意分享项目
     * @param context
     */
    public static void agreeShareProject(Activity context) {
        putBoolean(context,SHARE_PROJECT,true);
    }


}
