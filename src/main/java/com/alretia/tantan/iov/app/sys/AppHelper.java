/*
 * Provides one process-wide helper that holds the application context and the user, car list, city
 * and advertising objects, created once by init and reached through getInstance. Its queries about
 * device state (screen on, keyguard, foreground process, running tasks) are combined by
 * isAppInBackground. Login and logout go through it so cookies, background music and the sensor
 * service are torn down before the user data changes. Per-user values such as push entity, login
 * token and chosen car are read and written under the current user id from the user data.
 */
package com.alretia.tantan.iov.app.sys;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;

import com.alretia.tantan.iov.app.ad.AdvertisingController;
import com.alretia.tantan.iov.app.data.CarListData;
import com.alretia.tantan.iov.app.data.CityData;
import com.alretia.tantan.iov.app.data.UserData;
import com.alretia.tantan.iov.app.push.model.MessageEntity;
import com.alretia.tantan.iov.app.service.BackgroundMusic;
import com.alretia.tantan.iov.app.util.AppSharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.result.MoreMenu;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webview.KtrCookieUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public final class AppHelper {

    /**
     * Volatile, so a thread that sees a non-null value also sees the fully built helper.
     */
    private static volatile AppHelper sInstance;
    private final Context mContext;

    private final UserData mUserData;
    private final CarListData mCarListData;
    private final CityData mCityData;
    private final AdvertisingController mAdvertisingController;

    /**
     * Only the first call creates the helper; later calls, even with another context, are ignored.
     */
    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new AppHelper(context.getApplicationContext());
        }
    }

    /**
     * Throws a RuntimeException when init has not run yet, so every caller depends on init being
     * called earlier.
     */
    public static synchronized AppHelper getInstance() {
        if (sInstance == null) {
            throw new RuntimeException("\u5fc5\u987b\u5148\u8c03\u7528init\u65b9\u6cd5");
        }
        return sInstance;
    }

    /**
     * Creating the helper also creates or fetches the user, car list and city singletons, so init
     * is what first builds them.
     */
    private AppHelper(Context context) {
        mContext = context.getApplicationContext();
        mUserData = UserData.getInstance(mContext);
        mCarListData = CarListData.getInstance(mContext);
        mCityData = CityData.getInstance(mContext);
        mAdvertisingController = new AdvertisingController();
    }


    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /* Checks if external storage is available to at least read */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * 判断是否为华为EMUI系统：
     * 通过反射读取系统属性 ro.build.hw_emui_api_level，大于0即为EMUI
     */
    public boolean isEMUI() {
        // If the property is missing or not a number, the parse throws, the exception is caught
        // and apilevel stays 0, so the result is false.
        int apilevel = 0;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            String api = (String) (get.invoke(c, "ro.build.hw_emui_api_level"));
            apilevel = Integer.parseInt(api);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apilevel > 0;
    }

    private boolean isDeviceInteractive() {
        boolean isOn;
        // SDK 20 is where PowerManager.isInteractive appears; older devices fall back to
        // isScreenOn.
        if (android.os.Build.VERSION.SDK_INT < 20) {
            isOn = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).isScreenOn();
        } else {
            isOn = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).isInteractive();
        }
        return isOn;
    }

    /**
     * @return true 锁屏
     */
    public boolean isLockScreen() {


        KeyguardManager keyguardManager = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // True only when input is restricted by the keyguard and, on Jelly Bean or later, the
        // keyguard is also locked; below Jelly Bean it is always false.
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && keyguardManager.isKeyguardLocked()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isAppOnTop() {
        Context context = mContext;
        String currentPackageName = context.getPackageName();
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isTop = false;
        try {
            // From Lollipop, getRunningTasks no longer reports other apps reliably, so process
            // importance is used instead; importance at or below IMPORTANCE_FOREGROUND (100)
            // counts as on top.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
                if (appList != null && appList.size() > 0) {
                    for (ActivityManager.RunningAppProcessInfo process : appList) {
                        // Matches only the process whose name equals the package name, so a
                        // secondary process such as "pkg:remote" never counts.
                        if (currentPackageName.equals(process.processName)
                                && process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            isTop = true;
                            break;
                        }
                    }
                }
            } else {
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                if (tasks != null && tasks.size() > 0) {
                    isTop = currentPackageName.equals(tasks.get(0).topActivity.getPackageName());
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return isTop;
    }

    public boolean isAppInBackground() {
        // Background means any of screen off, keyguard locked, or not in the foreground; the
        // checks short-circuit in this order.
        return !isDeviceInteractive() || isLockScreen() || !isAppOnTop();
    }

    public boolean isActivityOnTop(String simpleName) {
        Context context = mContext;
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && tasks.size() > 0) {
            String currentSimpleName = tasks.get(0).topActivity.getClassName();
            // Compares with getClassName, which is the fully qualified name, so the argument must
            // be like com.example.MainActivity rather than MainActivity.
            return simpleName.equals(currentSimpleName);
        }
        return false;
    }

    /**
     * 运行中的任务不多于一个时视为新启动
     *
     * @return boolean
     */
    public boolean isNewStartApp() {
        final ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = mActivityManager.getRunningTasks(2);
        // Asks for at most two tasks; a null list or one with zero or one entry counts as a fresh
        // start.
        return runningTaskInfos == null || runningTaskInfos.size() <= 1;
    }

    /**
     * 判断某个界面是否为运行中任务的根界面
     *
     * @param context   Context
     * @param className 某个界面名称
     * @return boolean
     */
    public boolean isExistActivity(Context context, Class<?> className) {
        Intent intent = new Intent(context, className);
        // A null ComponentName means no activity resolves for the class, and the method returns
        // false without querying tasks.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            if (taskInfoList.isEmpty()) {
                return flag;
            }
            ActivityManager.RunningTaskInfo info = taskInfoList.get(0);
            int size = taskInfoList.get(0).numActivities;
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Looks at up to ten tasks and matches the task's root activity, not its top one.
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    public String getPackageName() {
        Context context = getContext();
        return context.getPackageName();
    }

    public String getVersionName() {
        String name = "unknown";
        try {
            PackageInfo pi = getContext().getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // On any failure the name stays "unknown".
            name = pi.versionName;
        } catch (Exception e) {
        }
        return name;
    }

    public String getReleaseVersionName() {
        String name = getVersionName();
        // Cuts off the last dot-separated part, e.g. "3.2.1" gives "3.2"; a name without a dot,
        // including "unknown", is returned unchanged.
        if (name != null && name.contains(".")) {
            int index = name.lastIndexOf(".");
            return name.substring(0, index);
        }
        return name;
    }

    public int getVersionCode() {
        // Stays -1 if the package info lookup throws.
        int code = -1;
        try {

            PackageInfo pi = getContext().getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            code = pi.versionCode;
        } catch (Exception e) {
        }
        return code;
    }

    /** 获取最后一次保存的经纬度 */
    public GpsLatLng getLocationInfo() {
        GpsLatLng gpsLocation= SharedPreferencesUtils.getLastLatlng(mContext);
        if (gpsLocation == null){
            gpsLocation = new GpsLatLng();
        }else{
            // Returns a new GpsLatLng built from the stored coordinates; with nothing stored, a
            // default-constructed one is returned instead.
            return new GpsLatLng(gpsLocation.latitude, gpsLocation.longitude);
        }
        return gpsLocation;
    }

    public String getUserId() {
        return mUserData.getUserId();
    }

    public boolean existLoginUser() {
        return mUserData.existLoginUser();
    }

    public boolean login(UserInfoEntity userInfo) {
        // 清理一些旧的数据
        logout();
        return mUserData.login(userInfo);
    }

    public boolean logout() {

        // Cookies and background music are stopped before the user data is cleared, and the user
        // data result is what logout returns.
        KtrCookieUtils.removeAllCookies();
        BackgroundMusic.getInstance(mContext).end();

        stopDeviceSensorService(mContext);
        return mUserData.logout();
    }

    public boolean isMainProcess() {
        // Goes through getInstance rather than this instance, so it also needs init to have run.
        final ActivityManager activityManager = (ActivityManager) AppHelper.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
        String processName = AppHelper.getInstance().getPackageName();

        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcessInfos) {
            // Requires both the current pid and the package name as process name, so code in
            // another process of the app gets false.
            if (info.pid == myPid && processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public UserData getUserData() {
        return mUserData;
    }

    public CarListData getCarListData() {
        return mCarListData;
    }

    public CityData getCityData() {
        return mCityData;
    }

    public AdvertisingController getAdvertisingController() {
        return mAdvertisingController;
    }

    public NetworkManager getNetworkManager() {
        // Fetched through its own getInstance on each call, not held in a field.
        return NetworkManager.getInstance(mContext);
    }

    public NotificationController getNotificationController() {
        return NotificationController.getInstance(mContext);
    }

    // ---------------------------------------- assist method ----------------------------------------

    public Context getContext() {
        return mContext;
    }

    public String getTimeZone() {
        // Raw offset in seconds, ignoring daylight saving; e.g. UTC+8 is 28800000 ms, giving
        // "28800".
        return String.valueOf(TimeZone.getDefault().getRawOffset() / 1000);
    }

    /**
     * Creates {@link String} representing offset from GMT in the format "+HH:MM".
     *
     * @param includeGmt  whether the "GMT" word should be included, i.e. "GMT+04:00" vs "+04:00"
     * @param includeMinuteSeparator   whether a separator should be included to separate hours from minutes
     * @param offsetMillis offset in milliseconds, positive for the East, negative for the West
     * @return String representing offset from GMT in the format "+HH:MM" or "GMT+HH:MM" if prefix parameter is provided
     */
    private static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        // Seconds are dropped by integer division; e.g. -19800000 ms gives -330 minutes, sign '-',
        // 330 / 60 = 5 and 330 % 60 = 30, so "GMT-05:30" with both flags set.
        int offsetMinutes = offsetMillis / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if (includeGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendNumber(builder, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        appendNumber(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    private static void appendNumber(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        // Pads with zeros up to count digits, e.g. count 2 and value 5 gives "05"; a longer value
        // is appended without truncation.
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    public String getDeviceType() {
        return android.os.Build.BRAND;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Stored under the current user id, so each user keeps a separate push entity; getPushEntity
     * reads it back with the same id.
     */
    public void savePushEntity(MessageEntity entity) {
        final Context context = getContext();
        final String id = getUserId();
        AppSharedPreferencesUtils.savePushEntity(context, id, entity);
    }

    public MessageEntity getPushEntity() {
        final Context context = getContext();
        final String id = getUserId();
        return AppSharedPreferencesUtils.getPushEntity(context, id);
    }

    /**
     * The token is keyed by the current user id, so saving it after login stores it under the new
     * user.
     */
    public void saveLoginToken(String token) {
        final Context context = getContext();
        final String id = getUserId();
        AppSharedPreferencesUtils.saveLoginToken(context, id, token);
    }

    public String getLoginToken() {
        final Context context = getContext();
        final String id = getUserId();
        return AppSharedPreferencesUtils.getLoginToken(context, id);
    }

    public void saveMoreMenu(ArrayList<MoreMenu> menus) {
        // Unlike the push and token helpers, the menu is saved without a user id, so all users
        // share it.
        final Context context = getInstance().getContext();
        AppSharedPreferencesUtils.saveMoreMenu(context, menus);
    }

    public ArrayList<MoreMenu> getMoreMenu() {
        final Context context = getContext();
        return AppSharedPreferencesUtils.getMoreMenu(context);
    }

    /** 获取储存的最后一次选定的车辆 id */
    public String getChooseCarId() {
        Context context = getContext();
        String userId = getUserId();
        // The chosen car id is kept per user, keyed by the current user id.
        return SharedPreferencesUtils.getCurrentCar(context, userId);
    }

    private Intent intent;

    public void startDeviceSensorService(final Context context) {

    }

    /**
     * Stops the service only when intent is set; with intent null this does nothing.
     */
    public void stopDeviceSensorService(Context context) {
        if (intent != null) {
            context.stopService(intent);
        }
    }

}
