/*
 * Builds Android Intents for the car, device, navigation, travel-trace, calendar and file screens
 * and starts them from a Context or Activity the caller passes in. Each public method creates an
 * explicit Intent for one target class, writes that screen's inputs onto it through IntentExtra
 * setters, then calls either startActivity or startActivityForResult. The ForResult variants send
 * the target's answer back to the passed Activity's onActivityResult under the given request code.
 * The class holds no state beyond its one shared instance, so calls are independent and can happen
 * in any order. Only three methods add FLAG_ACTIVITY_NEW_TASK for non-Activity contexts; the rest
 * launch from the context as given.
 */
package com.alretia.tantan.iov.app.sys.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.activity.CalendarActivity;
import com.alretia.tantan.iov.app.activity.CalendarMonthActivity;
import com.alretia.tantan.iov.app.activity.CarAddActivity;
import com.alretia.tantan.iov.app.activity.CarAddSuccessActivity;
import com.alretia.tantan.iov.app.activity.CarControlActivity;
import com.alretia.tantan.iov.app.activity.CarDeviceActivity;
import com.alretia.tantan.iov.app.activity.CarDeviceChooseActivity;
import com.alretia.tantan.iov.app.activity.CarDeviceEditActivity;
import com.alretia.tantan.iov.app.activity.CarDeviceInfoActivity;
import com.alretia.tantan.iov.app.activity.CarDeviceYunWifiActivity;
import com.alretia.tantan.iov.app.activity.CarInfoActivity;
import com.alretia.tantan.iov.app.activity.CarLicenseUpdateActivity;
import com.alretia.tantan.iov.app.activity.CarProtectActivity;
import com.alretia.tantan.iov.app.activity.DayTraceReportActivity;
import com.alretia.tantan.iov.app.activity.HistoryTravelActivity;
import com.alretia.tantan.iov.app.activity.LocalFileActivity;
import com.alretia.tantan.iov.app.activity.LocationActivity;
import com.alretia.tantan.iov.app.activity.MessageDetailMapActivity;
import com.alretia.tantan.iov.app.activity.PictureMapActivity;
import com.alretia.tantan.iov.app.activity.RemoteFileActivity;
import com.alretia.tantan.iov.app.activity.VideoTestActivity;
import com.alretia.tantan.iov.app.car.AddCarActivity;
import com.alretia.tantan.iov.app.car.AddCarLicenseActivity;
import com.alretia.tantan.iov.app.car.AddCarValidActivity;
import com.alretia.tantan.iov.app.car.BindCarDeviceGuideActivity;
import com.alretia.tantan.iov.app.car.CarDetailInfoActivity;
import com.alretia.tantan.iov.app.car.CarInfoTipsActivity;
import com.alretia.tantan.iov.app.car.CarLicenseValidActivity;
import com.alretia.tantan.iov.app.car.CarOwnerInfoActivity;
import com.alretia.tantan.iov.app.car.EditCarPlateActivity;
import com.alretia.tantan.iov.app.car.IdentityEditActivity;
import com.alretia.tantan.iov.app.car.MyCarTypeActivity;
import com.alretia.tantan.iov.app.car.add.MyCarListActivity;
import com.alretia.tantan.iov.app.car.cartype.ChooseCarBrandActivity;
import com.alretia.tantan.iov.app.car.cartype.ChooseCarTypeActivity;
import com.alretia.tantan.iov.app.car.recognize.CarRecImgActivity;
import com.alretia.tantan.iov.app.car.recognize.CarRecognizeActivity;
import com.alretia.tantan.iov.app.car.travel.TravelDetailActivity;
import com.alretia.tantan.iov.app.dynamic.CarDynamicActivity;
import com.alretia.tantan.iov.app.navigation.BaiDuMapNavigationActivity;
import com.alretia.tantan.iov.app.navigation.NavAddressSearchActivity;
import com.alretia.tantan.iov.app.navigation.NavigationMapActivity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;

/**
 * Callers get it through getInstance, because the private constructor blocks other instances.
 * Overloads differ in which extras they set, so the overload a caller picks also decides what the
 * target screen can read.
 */
public class ActivityNavCar {

    /**
     * Created eagerly during class initialization, which the JVM runs once, so every getInstance
     * call returns this same object without locking.
     */
    private static ActivityNavCar ourInstance = new ActivityNavCar();

    /**
     * Returns the instance created at class load, so it is not null for callers.
     */
    public static ActivityNavCar getInstance() {
        return ourInstance;
    }

    private ActivityNavCar() {
    }

    /**
     * Opens the recognition screen keyed by a car id, with no result coming back to the caller.
     * carRecSource travels as the type extra, with serverType and pageInfo alongside.
     */
    public void startCarRecognizeActivityForCar(Context context, int serverType, String carId, int carRecSource, PageInfo pageInfo) {
        Intent intent = new Intent(context, CarRecognizeActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setType(intent, carRecSource);
        IntentExtra.setServerType(intent, serverType);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * Same target and extras as the car-id variant, plus a separate source extra. source and
     * carRecSource land in different extras (source and type), so swapping the two int arguments
     * still compiles but changes what the screen reads. The Activity parameter is needed because
     * the result returns to it under requestCode.
     */
    public void startCarRecognizeActivityForCarResult(Activity context, int serverType, String carId, int source, int carRecSource, PageInfo pageInfo, int requestCode) {
        Intent intent = new Intent(context, CarRecognizeActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setType(intent, carRecSource);
        IntentExtra.setSource(intent, source);
        IntentExtra.setServerType(intent, serverType);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Identifies the subject by user id instead of car id, and no car id extra is written. It
     * takes an Activity but uses plain startActivity, so nothing comes back.
     */
    public void startCarRecognizeActivityForUser(Activity context, int serverType, String userId, int carRecSource, PageInfo pageInfo) {
        Intent intent = new Intent(context, CarRecognizeActivity.class);
        IntentExtra.setUserId(intent, userId);
        IntentExtra.setType(intent, carRecSource);
        IntentExtra.setServerType(intent, serverType);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * requestCode is both written into the Intent as an extra and passed to
     * startActivityForResult, so the target can read the code it was launched with.
     */
    public void startCarRecImgActivity(Activity context, int serverType, int source, PageInfo pageInfo, int requestCode){
        Intent intent = new Intent(context, CarRecImgActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        IntentExtra.setType(intent, source);
        IntentExtra.setServerType(intent, serverType);
        IntentExtra.setRequestCode(intent, requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Attaches both the car id and the RealCarEntity; this method passes them to IntentExtra
     * without any null checks.
     */
    public void startCarLicenseActivityForResult(Activity activity, String carId, RealCarEntity realCarEntity, PageInfo pageInfo,
                                                 int requestCode) {
        Intent intent = new Intent(activity, AddCarLicenseActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setRealCarEntity(intent, realCarEntity);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This for-result variant carries an int pageType, while the plain overload below carries a
     * boolean isEdit. The two set different extras, so the target must handle whichever one its
     * caller chose.
     */
    public void startIdentityEditActivityForResult(Activity activity, CarInfoEntity carInfoEntity, int pageType, PageInfo pageInfo,
                                                   int requestCode) {
        Intent intent = new Intent(activity, IdentityEditActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        IntentExtra.setPageType(intent, pageType);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startIdentityEditActivity(Context context, CarInfoEntity carInfoEntity, boolean isEdit, PageInfo pageInfo) {
        Intent intent = new Intent(context, IdentityEditActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        IntentExtra.setIsEdit(intent, isEdit);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * The userId argument is written with IntentExtra.setCarId, so the list screen has to read it
     * back through the car-id extra.
     */
    public void startMyCarLstActivity(Context context, String userId, PageInfo pageInfo) {
        Intent intent = new Intent(context, MyCarListActivity.class);
        IntentExtra.setCarId(intent, userId);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * pageStatus is written as the view-status extra; no car id or entity is attached.
     */
    public void startAddCarValidActivity(Activity activity, int pageStatus, PageInfo pageInfo) {
        Intent intent = new Intent(activity, AddCarValidActivity.class);
        IntentExtra.setViewStatus(intent, pageStatus);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivity(intent);
    }

    /**
     * Opens the add-car screen with a RealCarEntity attached. The three-argument overload below
     * opens the same screen without it, and startRefreshCarForResult opens it with a car id and
     * waits for a result.
     */
    public void startAddCar(Activity activity, int pageStatus, RealCarEntity realCarEntity, PageInfo pageInfo) {
        Intent intent = new Intent(activity, AddCarActivity.class);
        IntentExtra.setViewStatus(intent, pageStatus);
        IntentExtra.setRealCarEntity(intent, realCarEntity);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivity(intent);
    }

    /**
     * Reuses AddCarActivity rather than a separate screen. It differs from startAddCar in adding
     * the car id extra and in using startActivityForResult, so the caller learns the outcome under
     * requestCode.
     */
    public void startRefreshCarForResult(Activity activity, int pageStatus, String carId, RealCarEntity realCarEntity,
                                         int requestCode, PageInfo pageInfo) {
        Intent intent = new Intent(activity, AddCarActivity.class);
        IntentExtra.setViewStatus(intent, pageStatus);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setRealCarEntity(intent, realCarEntity);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startAddCar(Activity activity, int pageStatus, PageInfo pageInfo) {
        Intent intent = new Intent(activity, AddCarActivity.class);
        IntentExtra.setViewStatus(intent, pageStatus);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivity(intent);
    }

    public void startCarOwnerInfoActivity(Context context, CarInfoEntity carInfoEntity, PageInfo pageInfo) {
        Intent intent = new Intent(context, CarOwnerInfoActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * The current plate text goes in through setCarPlate, with isNeedSync and carId alongside. Any
     * reply arrives at the caller's onActivityResult with requestCode.
     */
    public void startEditCarPlateForResult(Activity activity, String content, boolean isNeedSync, String carId, int requestCode, PageInfo pageInfo) {
        Intent intent = new Intent(activity, EditCarPlateActivity.class);
        IntentExtra.setCarPlate(intent, content);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startMyCarTypeActivity(Activity activity, String carId, PageInfo pageInfo) {
        Intent intent = new Intent(activity, MyCarTypeActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        IntentExtra.setCarId(intent, carId);
        activity.startActivity(intent);
    }

    /**
     * Three overloads open the brand chooser: this one, one that adds isMusic, and one further
     * down that adds a plate but no PageInfo. All use startActivityForResult, so the choice can
     * flow back by request code.
     */
    public void startCarBrandActivity(Activity activity, int requestCode, boolean isNeedSync, String carId, PageInfo pageInfo) {
        Intent intent = new Intent(activity, ChooseCarBrandActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setCarId(intent, carId);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startCarBrandActivity(Activity activity, int requestCode, boolean isNeedSync, String carId, boolean isMusic, PageInfo pageInfo) {
        Intent intent = new Intent(activity, ChooseCarBrandActivity.class);
        IntentExtra.setPageInfo(intent, pageInfo);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setIsMusic(intent, isMusic);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * content becomes the brand extra and ext is stored through setImagePath. The overload below
     * differs only by adding isMusic.
     */
    public void startCarTypeActivity(Activity activity, String content, String ext, int requestCode, boolean isNeedSync, String carId, PageInfo pageInfo) {
        Intent intent = new Intent(activity, ChooseCarTypeActivity.class);
        IntentExtra.setCarBrand(intent, content);
        IntentExtra.setImagePath(intent, ext);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startCarTypeActivity(Activity activity, String content, String ext, int requestCode, boolean isNeedSync, String carId, boolean isMusic, PageInfo pageInfo) {
        Intent intent = new Intent(activity, ChooseCarTypeActivity.class);
        IntentExtra.setCarBrand(intent, content);
        IntentExtra.setImagePath(intent, ext);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setIsMusic(intent, isMusic);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The license type is the enum nested in CarInfoTipsActivity, so the caller passes one of its
     * constants.
     */
    public void startCarInfoTipsActivity(Context context, CarInfoTipsActivity.DrivingLicenseType licenseType, PageInfo pageInfo) {
        Intent intent = new Intent(context, CarInfoTipsActivity.class);
        IntentExtra.setDrivingLicenseType(intent, licenseType);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * The pageInfo argument is not used. A new PageInfo is built and attached instead, so the
     * target does not receive the caller's page info.
     */
    public void startCarDynamicActivity(Context context, String carId, PageInfo pageInfo) {
        PageInfo newPageInfo = new PageInfo();
        Intent intent = new Intent(context, CarDynamicActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setPageInfo(intent, newPageInfo);
        context.startActivity(intent);
    }

    public void startCarDetailInfoActivity(Context context, String carId, RealCarEntity realCarEntity, PageInfo pageInfo) {
        Intent intent = new Intent(context, CarDetailInfoActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setRealCarEntity(intent, realCarEntity);
        IntentExtra.setPageInfo(intent, pageInfo);
        context.startActivity(intent);
    }

    /**
     * This overload lets the caller choose the view status and passes an owner name; it sets no
     * car id.
     */
    public void startCarLicenseValidActivityForResult(Activity activity, String type, String carPlate, String carOwner, RealCarEntity realCarEntity, int viewStatus, int requestCode, PageInfo pageInfo) {
        Intent intent = new Intent(activity, CarLicenseValidActivity.class);
        IntentExtra.setLicenseType(intent, type);
        IntentExtra.setCarPlate(intent, carPlate);
        IntentExtra.setCarOwner(intent, carOwner);
        IntentExtra.setRealCarEntity(intent, realCarEntity);
        IntentExtra.setViewStatus(intent, viewStatus);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike the overload above, this one fixes the view status at 3 and passes a car id instead
     * of an owner name, so callers cannot choose the status here.
     */
    public void startCarLicenseValidActivityForResult(Activity activity, String type, String carId, String carPlate, RealCarEntity realCarEntity, int requestCode, PageInfo pageInfo) {
        Intent intent = new Intent(activity, CarLicenseValidActivity.class);
        IntentExtra.setLicenseType(intent, type);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setCarPlate(intent, carPlate);
        IntentExtra.setRealCarEntity(intent, realCarEntity);
        IntentExtra.setViewStatus(intent, 3);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Three overloads open the bind-device guide for a result. This one sets a view status, the
     * next sets only the car info, and the last adds isMusic.
     */
    public void startBindCarDeviceGuideForResult(Activity activity, int viewStatus, int requestCode, CarInfoEntity carInfoEntity, PageInfo pageInfo) {
        Intent intent = new Intent(activity, BindCarDeviceGuideActivity.class);
        IntentExtra.setViewStatus(intent, viewStatus);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startBindCarDeviceGuideForResult(Activity activity, int requestCode, CarInfoEntity carInfoEntity, PageInfo pageInfo) {
        Intent intent = new Intent(activity, BindCarDeviceGuideActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startBindCarDeviceGuideForResult(Activity activity, int requestCode, CarInfoEntity carInfoEntity, boolean isMusic, PageInfo pageInfo) {
        Intent intent = new Intent(activity, BindCarDeviceGuideActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        IntentExtra.setIsMusic(intent, isMusic);
        IntentExtra.setPageInfo(intent, pageInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The search screen builds its own Intent through its newIntent factory, so the extras it
     * needs are defined there.
     */
    public void startNaviInputDest(Activity context, PageInfo pageInfo) {
        context.startActivity(NavAddressSearchActivity.newIntent(context, pageInfo));
    }

    public void startNaviInputLocForResult(Activity context, String startLocName, String destinationName, int requestCode, PageInfo pageInfo) {
        // The start and destination names are passed to NavigationMapActivity.newIntent after
        // pageInfo in that order; the result returns under requestCode.
        context.startActivityForResult(NavigationMapActivity.newIntent(context, pageInfo, startLocName, destinationName), requestCode);
    }

    public void startRoutePlan(Context context, GpsLatLng gpsLatLng, PageInfo pageInfo) {

    }

    /**
     * Casts the Activity to BaseActivity to read its current PageInfo, then forwards to
     * startNaviInputDest. An Activity that does not extend BaseActivity causes a
     * ClassCastException here.
     */
    public void startDisclaimerActivity(Activity activity) {
        startNaviInputDest(activity, ((BaseActivity) activity).getPageInfo());
    }

    /**
     * msgId is stored with setDid and keyValue with setKeyValue, next to the start and end times.
     * As in startCarDynamicActivity, a new PageInfo is attached in place of the pageInfo argument.
     */
    public void startTackDetail(Context context, String carId, String msgId, long startTime, long endTime, String keyValue, PageInfo pageInfo) {
        PageInfo newPageInfo = new PageInfo();
        Intent intent = new Intent(context, TravelDetailActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setTraceStartTime(intent, startTime);
        IntentExtra.setTraceEndTime(intent, endTime);
        IntentExtra.setDid(intent, msgId);
        IntentExtra.setKeyValue(intent, keyValue);
        IntentExtra.setPageInfo(intent, newPageInfo);
        context.startActivity(intent);
    }

    public void startMapNavigator(Context context) {
        context.startActivity(new Intent(context, BaiDuMapNavigationActivity.class));
    }

    /**
     * Routes through the private overload with isToHome true and request code 0. Because 0 is not
     * negative, startActivityForResult still delivers a result to the caller, with code 0.
     */
    public void startCarAddActivity(Activity activity) {
        startCarAddActivity(activity, true, 0);
    }

    /**
     * Same screen, with isToHome false and the caller's request code.
     */
    public void startCarAddActivity(Activity activity, int requestCode) {
        startCarAddActivity(activity, false, requestCode);
    }

    /**
     * Both public overloads end here, so the add-car screen always opens for a result; only the
     * isToHome flag and the code differ.
     */
    private void startCarAddActivity(Activity activity, boolean isToHome, int requestCode) {
        Intent intent = new Intent(activity, CarAddActivity.class);
        IntentExtra.setIsToHome(intent, isToHome);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startCarAddSuccessActivity(Activity activity, boolean isToHome, int requestCode) {
        Intent intent = new Intent(activity, CarAddSuccessActivity.class);
        IntentExtra.setIsToHome(intent, isToHome);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startCarDeviceActivity(Activity activity, CarInfoEntity carInfoEntity, boolean isToHome, int requestCode) {
        Intent intent = new Intent(activity, CarDeviceActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        IntentExtra.setIsToHome(intent, isToHome);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * requestCode is used twice: it is stored as the type extra and also used as the request code.
     * The screen's type and the code the caller gets back are therefore always equal; code 5, for
     * example, gives type 5.
     */
    public void startCarDeviceChooseActivity(Activity activity, CarInfoEntity carInfoEntity, boolean isToHome, int requestCode) {
        Intent intent = new Intent(activity, CarDeviceChooseActivity.class);
        IntentExtra.setCarInfoEntity(intent, carInfoEntity);
        IntentExtra.setIsToHome(intent, isToHome);
        IntentExtra.setType(intent, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * type and isNeedSync are the only extras; unlike the device screens above, no car info is
     * attached.
     */
    public void startCarDeviceYunWifiActivity(Activity activity, int type, boolean isNeedSync, int requestCode) {
        Intent intent = new Intent(activity, CarDeviceYunWifiActivity.class);
        IntentExtra.setType(intent, type);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startCarControlActivity(Context context) {
        context.startActivity(new Intent(context, CarControlActivity.class));
    }

    public void startCarDeviceEditActivity(Activity activity, boolean isNeedSync, int requestCode) {
        Intent intent = new Intent(activity, CarDeviceEditActivity.class);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startCarInfoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CarInfoActivity.class));
    }

    public void startCarProtectActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CarProtectActivity.class));
    }

    public void startCarLicenseUpdateActivity(Activity activity, String carId, String carPlate, int requestCode) {
        Intent intent = new Intent(activity, CarLicenseUpdateActivity.class);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setCarPlate(intent, carPlate);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startCarDeviceInfoActivity(Activity activity, String carId) {
        Intent intent = new Intent(activity, CarDeviceInfoActivity.class);
        IntentExtra.setCarId(intent, carId);
        activity.startActivity(intent);
    }

    /**
     * This variant needs an Activity to receive the result. The Context overload below starts the
     * same screen without one.
     */
    public void startMessageDetailMapActivity(Activity activity, MessageListEntity entity, int requestCode) {
        Intent intent = new Intent(activity, MessageDetailMapActivity.class);
        IntentExtra.setMessageListEntity(intent, entity);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startMessageDetailMapActivity(Context context, MessageListEntity entity) {
        Intent intent = new Intent(context, MessageDetailMapActivity.class);
        IntentExtra.setMessageListEntity(intent, entity);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // Context such as an Application or Service. With an Activity context the flag is skipped,
        // so the screen joins the current task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * This brand-chooser overload carries a plate and sets no PageInfo extra, unlike the other
     * two.
     */
    public void startCarBrandActivity(Activity activity, boolean isNeedSync, String carId, String carPlate, int requestCode) {
        Intent intent = new Intent(activity, ChooseCarBrandActivity.class);
        IntentExtra.setIsNeedSync(intent, isNeedSync);
        IntentExtra.setCarId(intent, carId);
        IntentExtra.setCarPlate(intent, carPlate);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes only the time window, with no car id or message id. The flag guard below lets it run
     * from a non-Activity Context.
     */
    public void startTravelDetailActivity(Context context, long startTime, long endTime) {
        Intent intent = new Intent(context, TravelDetailActivity.class);
        IntentExtra.setTraceStartTime(intent, startTime);
        IntentExtra.setTraceEndTime(intent, endTime);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startTravelDetailActivityForResult(Activity activity, long startTime, long endTime, int requestCode) {
        Intent intent = new Intent(activity, TravelDetailActivity.class);
        IntentExtra.setTraceStartTime(intent, startTime);
        IntentExtra.setTraceEndTime(intent, endTime);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * msgId goes through setContent, not setDid as in startTackDetail. The same
     * TravelDetailActivity therefore gets the message id under a different extra depending on
     * which method opened it.
     */
    public void startTravelDetailActivityForResult(Activity activity, String msgId, long traceStartTime, long traceEndTime, int requestCode) {
        Intent intent = new Intent(activity, TravelDetailActivity.class);
        IntentExtra.setContent(intent, msgId);
        IntentExtra.setTraceStartTime(intent, traceStartTime);
        IntentExtra.setTraceEndTime(intent, traceEndTime);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Type 1 is shared with the long-based overload below, and startMonthTraceReportActivity opens
     * the same screen with type 2. entity must not be null, because its msgTime field is read
     * directly.
     */
    public void startDayTraceReportActivity(Context context, MessageListEntity entity) {
        Intent intent = new Intent(context, DayTraceReportActivity.class);
        IntentExtra.setType(intent, 1);
        // report for the day before the message time
        IntentExtra.setDateTime(intent, entity.msgTime - 86400000L);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * queryTime is passed through unchanged, without the one-day shift of the overload above.
     * There is also no NEW_TASK guard, so this path needs an Activity as the Context.
     */
    public void startDayTraceReportActivity(Context context, long queryTime) {
        Intent intent = new Intent(context, DayTraceReportActivity.class);
        IntentExtra.setType(intent, 1);
        IntentExtra.setDateTime(intent, queryTime);
        context.startActivity(intent);
    }

    /**
     * Opens the same screen as the day report, told apart only by type 2 instead of 1.
     */
    public void startMonthTraceReportActivity(Context context, long time) {
        Intent intent = new Intent(context, DayTraceReportActivity.class);
        IntentExtra.setType(intent, 2);
        IntentExtra.setDateTime(intent, time);
        context.startActivity(intent);
    }

    /**
     * queryType is written as the type extra, and the reply comes back through onActivityResult
     * under requestCode.
     */
    public void startCalendarActivity(Activity activity, int queryType, int requestCode) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        IntentExtra.setType(intent, queryType);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startCalendarMonthActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CalendarMonthActivity.class), requestCode);
    }

    public void startHistoryTravelActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HistoryTravelActivity.class), requestCode);
    }

    public void startLocationActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LocationActivity.class));
    }

    public void startLocalFileActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LocalFileActivity.class));
    }

    /**
     * pictureView is stored as the type extra; the overload above leaves that extra unset.
     */
    public void startLocalFileActivity(Activity activity, int pictureView) {
        Intent intent = new Intent(activity, LocalFileActivity.class);
        IntentExtra.setType(intent, pictureView);
        activity.startActivity(intent);
    }

    /**
     * The boolean goes through setContent, the setter also used with String values below and in
     * the travel-detail method, so IntentExtra must accept both types.
     */
    public void startRemoteFileActivity(Activity activity, boolean isShowFilter) {
        Intent intent = new Intent(activity, RemoteFileActivity.class);
        IntentExtra.setContent(intent, isShowFilter);
        activity.startActivity(intent);
    }

    /**
     * path is stored through setContent as a String and is the only extra.
     */
    public void startPictureMapActivity(Activity activity, String path) {
        Intent intent = new Intent(activity, PictureMapActivity.class);
        IntentExtra.setContent(intent, path);
        activity.startActivity(intent);
    }

    /**
     * Sets no extras; the caller only gets a result under requestCode.
     */
    public void startVideoTestActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VideoTestActivity.class), requestCode);
    }
}
