/*
 * Wraps the Baidu OCR SDK to recognize vehicle licenses, driving licenses, ID cards and license
 * plates from the image file that FileUtil.getSaveFile returns, and turns the JSON results into
 * app entities. A static flag, set only by initAccessToken's success callback, gates every
 * recognition call. Without a token, a call reports failure to its listener and starts a new token
 * request instead of recognizing, so the caller must retry. Results reach callers asynchronously
 * as raw JSON strings through ServiceListener. parseVehicleLicense and parseDrivingLicense then
 * copy fields from "words_result" into a RealCarEntity or UserInfoEntity.
 */
package com.alretia.tantan.iov.app.ocr;

import android.app.Activity;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.alretia.tantan.iov.app.ocr.util.FileUtil;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserDriverEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class RecognizeService {

    /**
     * Shared by all four recognizers; it becomes true only in initAccessToken's onResult and is
     * never set back to false in this class.
     */
    private static boolean hasGotToken = false;

    private static boolean checkTokenStatus() {
        return hasGotToken;
    }

    /**
     * Requests a token with the application context from AppHelper; the answer arrives
     * asynchronously, so a recognition call made before onResult runs still sees the flag false.
     * On error the flag keeps its value and only a log line and stack trace are written.
     */
    public static void initAccessToken() {
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                hasGotToken = true;
            }
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.e("RecognizeService", "百度AI识别初始化获取token失败" + error.getMessage());
            }
        }, AppHelper.getInstance().getContext());
    }

    /**
     * Sends the saved image for vehicle-license recognition and passes the result JSON or the SDK
     * error message to listener.
     */
    public static void recVehicleLicense(Activity act,int idCardSide, final ServiceListener listener) {
        // Without a token the listener gets an immediate "识别失败" error and a fresh token request
        // starts; the recognition itself is not retried.
        if (!checkTokenStatus()) {
            listener.onError("识别失败");
            initAccessToken();
            return;
        }
        OcrRequestParams param = new OcrRequestParams();
        // Always reads the same save file, so the photo must already be written there before this
        // is called.
        param.setImageFile(new File(FileUtil.getSaveFile(act.getApplicationContext()).getAbsolutePath()));
        // A side of 0 requests the front and 1 the back; any other value adds no side parameter at
        // all.
        switch (idCardSide) {
            case 0:
                param.putParam("vehicle_license_side", "front");
                break;
            case 1:
                param.putParam("vehicle_license_side", "back");
                break;
        }

        OCR.getInstance().recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }
            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    /**
     * Same token gate, image source and result routing as recVehicleLicense, for driving licenses,
     * with no side parameter.
     */
    public static void recDrivingLicense(Activity act, final ServiceListener listener) {
        if (!checkTokenStatus()) {
            listener.onError("识别失败");
            initAccessToken();
            return;
        }
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(FileUtil.getSaveFile(act.getApplicationContext()).getAbsolutePath()));

        OCR.getInstance().recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }
            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    /**
     * @param isFront - 图片正反面
     */
    public static void recIDCard(Activity act, boolean isFront, final ServiceListener listener) {
        // Unlike the other recognizers, this one builds IDCardParams with direction detection on
        // and an image quality setting of 20. Its callbacks skip delivery when listener is null,
        // but this early-error path calls listener directly.
        if (!checkTokenStatus()) {
            listener.onError("识别失败");
            initAccessToken();
            return;
        }
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(FileUtil.getSaveFile(act.getApplicationContext()).getAbsolutePath()));
        // 设置身份证正反面
        param.setIdCardSide(isFront ? "front" : "back");

        // 设置方向检测
        param.setDetectDirection(true);
        param.setImageQuality(20);

        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result produces no callback, so in that case the listener hears neither
                // success nor error.
                if(result != null && listener != null) {
                    listener.onResult(result.getJsonRes());
                }
            }
            @Override
            public void onError(OCRError error) {
                if(listener != null) {
                    listener.onError(error.getMessage());
                }
            }
        });
    }

    /**
     * Same flow as the other recognizers, sending the saved image for license-plate recognition.
     */
    public static void recLicensePlate(Activity act, final ServiceListener listener) {
        if (!checkTokenStatus()) {
            listener.onError("识别失败");
            initAccessToken();
            return;
        }
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(FileUtil.getSaveFile(act.getApplicationContext()).getAbsolutePath()));

        OCR.getInstance().recognizeLicensePlate(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }
            @Override
            public void onError(OCRError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    /**
     * Callback pair shared by every recognizer: onResult receives the SDK's raw JSON text, and
     * onError receives either the SDK message or the fixed "识别失败" text when no token is held yet.
     */
    public interface ServiceListener {
        void onResult(String result);
        void onError(String error);
    }

    /**
     * Copies vehicle-license fields from "words_result" into carEntity, creating one when null.
     * Each key is optional, and an empty "words" value leaves the existing field alone, so a
     * partial scan only fills what was found. For example, {"words_result":{"号牌号码":{"words":"X"}}}
     * sets only the plate and returns every other field unchanged.
     */
    public static RealCarEntity parseVehicleLicense(String jsonResult, RealCarEntity carEntity) {
        if (carEntity == null) {
            carEntity = new RealCarEntity();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonResult);
            // Invalid JSON or a missing "words_result" object throws a JSONException, which is
            // caught below, so the entity comes back with no field changed.
            JSONObject jobject = jsonObj.getJSONObject("words_result");
            if (jobject.has("品牌型号")) {
                String vehicleCarBrand = jobject.getJSONObject("品牌型号").getString("words");
                if (MyTextUtils.isNotEmpty(vehicleCarBrand)) {
                    carEntity.setVehicleCarBrand(vehicleCarBrand);
                }
            }

            if (jobject.has("发证日期")) {
                String vehicleCarPubTime = jobject.getJSONObject("发证日期").getString("words");
                if (MyTextUtils.isNotEmpty(vehicleCarPubTime)) {
                    // Date fields are converted with TimeUtils.str2Time before being stored; the
                    // plain text fields are stored as read.
                    carEntity.setVehicleCarPubTime(TimeUtils.str2Time(vehicleCarPubTime));
                }
            }

            if (jobject.has("使用性质")) {
                String vehicleCarUseType = jobject.getJSONObject("使用性质").getString("words");
                if (MyTextUtils.isNotEmpty(vehicleCarUseType)) {
                    carEntity.setVehicleCarUseType(vehicleCarUseType);
                }
            }

            if (jobject.has("发动机号码")) {
                String ein = jobject.getJSONObject("发动机号码").getString("words");
                if(MyTextUtils.isNotEmpty(ein)) {
                    carEntity.setEin(ein);
                }
            }

            if (jobject.has("号牌号码")) {
                String lisence = jobject.getJSONObject("号牌号码").getString("words");
                if(MyTextUtils.isNotEmpty(lisence)) {
                    carEntity.setLisence(lisence);
                }
            }
            if (jobject.has("所有人")) {
                String vehicleOwner = jobject.getJSONObject("所有人").getString("words");
                if(MyTextUtils.isNotEmpty(vehicleOwner)) {
                    carEntity.setVehicleOwner(vehicleOwner);
                }
            }
            if (jobject.has("住址")) {
                String vehicleAdr = jobject.getJSONObject("住址").getString("words");
                if(MyTextUtils.isNotEmpty(vehicleAdr)) {
                    carEntity.setVehicleAdr(vehicleAdr);
                }
            }
            if (jobject.has("注册日期")) {
                String registerTime = jobject.getJSONObject("注册日期").getString("words");
                if(MyTextUtils.isNotEmpty(registerTime)) {
                    carEntity.setRegisterTime(TimeUtils.str2Time(registerTime));
                }
            }
            if (jobject.has("车辆识别代号")) {
                String vin = jobject.getJSONObject("车辆识别代号").getString("words");
                if(MyTextUtils.isNotEmpty(vin)) {
                    carEntity.setVin(vin);
                }
            }
            if (jobject.has("车辆类型")) {
                String vehicleCarType = jobject.getJSONObject("车辆类型").getString("words");
                if(MyTextUtils.isNotEmpty(vehicleCarType)) {
                    carEntity.setVehicleCarType(vehicleCarType);
                }
            }
            // Both "车辆识别代号" and "车架号" feed setVin; when both are present, this later one
            // overwrites the first.
            if (jobject.has("车架号")) {
                String vin = jobject.getJSONObject("车架号").getString("words");
                if(MyTextUtils.isNotEmpty(vin)) {
                    carEntity.setVin(vin);
                }
            }
        } catch (JSONException e) {
            // Parsing stops at the first entry that isn't an object with a "words" string. Fields
            // set before it stay on the entity, later ones are skipped, and the entity is still
            // returned.
            e.printStackTrace();
        }
        return carEntity;
    }

    /**
     * Same pattern for driving licenses: number, class, name and first-issue date go into the
     * UserDriverEntity, while birthday and sex go on the UserInfoEntity itself. A newly created
     * UserInfoEntity gets a fresh UserDriverEntity attached. A caller-supplied entity is used as
     * is, so its getUserDriver() must be non-null before any driver field is written.
     */
    public static UserInfoEntity parseDrivingLicense(String jsonResult, UserInfoEntity userEntity) {
        if (userEntity == null) {
            userEntity = new UserInfoEntity();
            UserDriverEntity driverEntity = new UserDriverEntity();
            userEntity.setUserDriver(driverEntity);
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonResult);
            JSONObject jobject = jsonObj.getJSONObject("words_result");
            if (jobject.has("证号")) {
                String driveNum = jobject.getJSONObject("证号").getString("words");
                if (MyTextUtils.isNotEmpty(driveNum)) {
                    userEntity.getUserDriver().setDriveNum(driveNum);
                }
            }

            if (jobject.has("准驾车型")) {
                String driveType = jobject.getJSONObject("准驾车型").getString("words");
                if (MyTextUtils.isNotEmpty(driveType)) {
                    userEntity.getUserDriver().setDriveType(driveType);
                }
            }

            if (jobject.has("姓名")) {
                String name = jobject.getJSONObject("姓名").getString("words");
                if (MyTextUtils.isNotEmpty(name)) {
                    userEntity.getUserDriver().setUserRealName(name);
                }
            }

            if (jobject.has("出生日期")) {
                String birthday = jobject.getJSONObject("出生日期").getString("words");
                if (MyTextUtils.isNotEmpty(birthday)) {
                    userEntity.setUserBirthday(TimeUtils.str2Time(birthday));
                }
            }

            if (jobject.has("性别")) {
                String sex = jobject.getJSONObject("性别").getString("words");
                if(MyTextUtils.isNotEmpty(sex)) {
                    userEntity.setUserSex(sex);
                }
            }

            if (jobject.has("初次领证日期")) {
                String firstTime = jobject.getJSONObject("初次领证日期").getString("words");
                if(MyTextUtils.isNotEmpty(firstTime)) {
                    userEntity.getUserDriver().setFirstTime(TimeUtils.str2Time(firstTime));
                }
            }
        } catch (JSONException e) {
            // As in parseVehicleLicense, fields parsed before a malformed entry are kept and the
            // entity is still returned.
            e.printStackTrace();
        }

        return userEntity;
    }
}
