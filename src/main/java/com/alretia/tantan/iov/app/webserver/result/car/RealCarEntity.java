/*
 * Serializable vehicle-verification record nested in CarInfoEntity, holding registration data such
 * as plate, VIN, engine number, owner, address and certificate images. The constants are
 * license-check outcome codes, and valid holds the verification state. A few getters default null
 * values: valid to 0, two timestamps to 0L, the archive number to "--" and the plate description
 * to a placeholder. The other getters return fields raw, null included.
 */
package com.alretia.tantan.iov.app.webserver.result.car;

import java.io.Serializable;
import java.util.ArrayList;

public class RealCarEntity implements Serializable{

    /**
     * License-check outcome codes. ADD_CAR_MAX is -1, outside the 0 to 3 range of the others, so
     * it cannot collide with a verification state.
     */
    public static final int CAR_LICENSE_NOT_VALID = 0;//车牌号未上传 或者 未认证
    public static final int CAR_LICENSE_VALID = 1;//车牌号码认证成功
    public static final int CAR_LICENSE_HAS_CAR_VALID = 2;//认证且已经绑定车机了
    public static final int CAR_LICENSE_REFRESH_SAME = 3;//刷新同一车车牌
    public static final int CAR_LICENSE_ADD_CAR_MAX = -1;//新增的时候如果超过2辆

    //来源, 0: 默认, 1: 车服!
    private int source = 0;

    //无车牌为新车未上牌
    public String getLisenceDes() {
        // Only null yields the placeholder, and an empty plate string is returned as it is.
        // CarInfoEntity.getDisLisence also replaces "".
        return lisence == null ? "新车未上牌" : lisence;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Reads fields directly, so nulls print as "null" and modelInfoArrs prints through
        // ArrayList's own toString. source is the one field left out.
        return "RealCarEntity{" +
                "carFamily='" + carFamily + '\'' +
                ", carId='" + carId + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", modelInfoArrs=" + modelInfoArrs +
                ", valid=" + valid +
                ", vehicleId='" + vehicleId + '\'' +
                ", vehicleCarBrand='" + vehicleCarBrand + '\'' +
                ", vehicleCarPubTime=" + vehicleCarPubTime +
                ", vehicleCarUseType='" + vehicleCarUseType + '\'' +
                ", ein='" + ein + '\'' +
                ", lisence='" + lisence + '\'' +
                ", vehicleOwner='" + vehicleOwner + '\'' +
                ", vehicleAdr='" + vehicleAdr + '\'' +
                ", registerTime=" + registerTime +
                ", vin='" + vin + '\'' +
                ", vehicleCarType='" + vehicleCarType + '\'' +
                ", vehicleArchivesNumber='" + vehicleArchivesNumber + '\'' +
                ", vehicleCardMainImg='" + vehicleCardMainImg + '\'' +
                ", vehicleCardSecondImg='" + vehicleCardSecondImg + '\'' +
                '}';
    }

    private String carFamily;//车厂系列
    private String carId;
    private String iconPath;
    /**
     * Entries compare by keyId alone, so List contains, indexOf and remove match tags that share a
     * keyId even when their other values differ.
     */
    private ArrayList<ValidModelInfo> modelInfoArrs;//新认证需要传入的车型标签
    /**
     * getValid reads null as 0, the same as not verified.
     */
    private Integer valid;//0:未实车认证 1:实车认证完成 2.车辆比认证成功（添加过）
    private String vehicleId;
    private String vehicleCarBrand;//车厂品牌
    /**
     * getVehicleCarPubTime reads null as 0L.
     */
    private Long vehicleCarPubTime;
    private String vehicleCarUseType;
    private String ein;//发动机号
    private String lisence;
    private String vehicleOwner;//车主
    private String vehicleAdr;//登记地址
    /**
     * getRegisterTime reads null as 0L.
     */
    private Long registerTime;//车辆刷新注册时间
    private String vin;//vin
    private String vehicleCarType;//车牌型
    /**
     * getVehicleArchivesNumber reads null as "--" for display.
     */
    private String vehicleArchivesNumber;//档案编码
    private String vehicleCardMainImg;//行驶证正本
    private String vehicleCardSecondImg;//行驶证副本

    public String getCarFamily() {
        return carFamily;
    }

    public void setCarFamily(String carFamily) {
        this.carFamily = carFamily;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public ArrayList<ValidModelInfo> getModelInfoArrs() {
        return modelInfoArrs;
    }

    public void setModelInfoArrs(ArrayList<ValidModelInfo> modelInfoArrs) {
        this.modelInfoArrs = modelInfoArrs;
    }

    public int getValid() {
        return valid == null ? 0 : valid;
    }

    /**
     * Takes a primitive, so once valid is set it cannot be put back to null through this setter.
     */
    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getLisence() {
        return lisence;
    }

    public void setLisence(String lisence) {
        this.lisence = lisence;
    }

    public String getVehicleOwner() {
        return vehicleOwner;
    }

    public void setVehicleOwner(String vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

    public Long getRegisterTime() {
        return registerTime == null ? 0L : registerTime;
    }

    public void setRegisterTime(Long registerTime) {
        this.registerTime = registerTime;
    }

    public String getVehicleCarBrand() {
        return vehicleCarBrand;
    }

    public void setVehicleCarBrand(String vehicleCarBrand) {
        this.vehicleCarBrand = vehicleCarBrand;
    }

    public Long getVehicleCarPubTime() {
        return vehicleCarPubTime == null ? 0L : vehicleCarPubTime;
    }

    public void setVehicleCarPubTime(Long vehicleCarPubTime) {
        this.vehicleCarPubTime = vehicleCarPubTime;
    }

    public String getVehicleCarUseType() {
        return vehicleCarUseType;
    }

    public void setVehicleCarUseType(String vehicleCarUseType) {
        this.vehicleCarUseType = vehicleCarUseType;
    }

    public String getEin() {
        return ein;
    }

    public void setEin(String ein) {
        this.ein = ein;
    }

    public String getVehicleAdr() {
        return vehicleAdr;
    }

    public void setVehicleAdr(String vehicleAdr) {
        this.vehicleAdr = vehicleAdr;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleCarType() {
        return vehicleCarType;
    }

    public void setVehicleCarType(String vehicleCarType) {
        this.vehicleCarType = vehicleCarType;
    }

    public String getVehicleArchivesNumber() {
        return vehicleArchivesNumber == null ? "--" : vehicleArchivesNumber;
    }

    public void setVehicleArchivesNumber(String vehicleArchivesNumber) {
        this.vehicleArchivesNumber = vehicleArchivesNumber;
    }

    /**
     * The certificate image getters return the stored strings raw, null included.
     */
    public String getVehicleCardMainImg() {
        return vehicleCardMainImg;
    }

    public void setVehicleCardMainImg(String vehicleCardMainImg) {
        this.vehicleCardMainImg = vehicleCardMainImg;
    }

    public String getVehicleCardSecondImg() {
        return vehicleCardSecondImg;
    }

    public void setVehicleCardSecondImg(String vehicleCardSecondImg) {
        this.vehicleCardSecondImg = vehicleCardSecondImg;
    }

}
