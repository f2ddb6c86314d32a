/*
 * Serializable car record whose fields map to JSON keys such as cid, plate and vin through Gson's
 * SerializedName. Besides plain getters and setters it offers two display helpers. getPlateDes
 * substitutes a fixed Chinese label when no plate is set. getCarFrameNoToUpper normalises the
 * frame number to upper case in place.
 */
package com.alretia.tantan.iov.app.car;

import android.text.TextUtils;

import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class CarBasicEntity implements Serializable, Cloneable {

    /**
     * 车辆id
     */
    @SerializedName("cid")
    private String carId;

    /**
     * 车牌号
     */
    @SerializedName("plate")
    private String plate;

    /**
     * 发动机号
     */
    @SerializedName("engine")
    private String engine;

    /**
     * 车架号
     */
    @SerializedName("vin")
    private String carFrameNo;

    /**
     * 行驶证档案号
     */
    @SerializedName("vfn")
    private String drivingFileNum;

    /**
     * 别名
     */
    @SerializedName("nickname")
    private String nickName;

    /**
     * 车型图片
     */
    @SerializedName("path")
    private String carTypePath;

    /**
     * 行驶证所有人
     */
    @SerializedName("owner")
    private String owner;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getPlate() {
        return plate;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one yields the placeholder
     * text; a plate such as "A12345" is returned unchanged.
     */
    public String getPlateDes() {
        return TextUtils.isEmpty(plate) ? "新车未上牌" : plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getCarFrameNo() {
        return carFrameNo;
    }

    /**
     * Overwrites the stored field, not just the returned value, so later getCarFrameNo calls also
     * see upper case; for example "lsv1234" becomes "LSV1234". Values that MyTextUtils.isNotBlank
     * rejects skip the conversion and come back as they were.
     */
    public String getCarFrameNoToUpper() {
        if (MyTextUtils.isNotBlank(carFrameNo)) {
            // Locale.ENGLISH keeps the case mapping the same whatever the device locale is,
            // avoiding locale-specific rules such as the Turkish dotted i.
            carFrameNo = carFrameNo.toUpperCase(Locale.ENGLISH);
        }
        return carFrameNo;
    }

    public void setCarFrameNo(String carFrameNo) {
        this.carFrameNo = carFrameNo;
    }

    public String getDrivingFileNum() {
        return drivingFileNum;
    }

    public void setDrivingFileNum(String drivingFileNum) {
        this.drivingFileNum = drivingFileNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCarTypePath() {
        return carTypePath;
    }

    public void setCarTypePath(String carTypePath) {
        this.carTypePath = carTypePath;
    }

    public void setOwner(String owner) {
        this.owner = owner;

    }

    public String getOwner() {
        return owner;
    }
}
