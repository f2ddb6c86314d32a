/*
 * Serializable model of one car on the user's account, with an optional nested RealCarEntity that
 * holds verification data. Most fields are boxed and may arrive null. Getters therefore substitute
 * defaults such as 0, -1, "0" or "", and the is-methods compare a flag with 1, treating null as
 * false. Display helpers build strings for the plate, mileage and insurance deadline.
 * SaveCarTaskProcessor stores lists of these objects under the user id.
 */
package com.alretia.tantan.iov.app.webserver.result.car;

import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;

import java.io.Serializable;

public class CarInfoEntity implements Serializable{

    /**
     * Values for showDefault; isDefault compares with DEF_CAR.
     */
    public static final int NOT_DEF_CAR = 0;
    public static final int DEF_CAR = 1;

    //绑定终端类型: 1:小白 2：电瓶车 3:双镜头
    public static final int BIND_TYPE_NORMAL = 0;//未绑定
    /**
     * Device-type codes for dvcCategory; isTwoCamera compares with the literal 3, the same value
     * as BIND_TYPE_R5.
     */
    public static final int BIND_TYPE_EYE = 1;
    public static final int BIND_TYPE_X7 = 2;
    public static final int BIND_TYPE_R5 = 3;

    private String carId;//车ID
    private String iconPath;//网络图片
    private String carBrand;//厂商系列 - 上汽大众
    private String carFamily;//车系+车型
    private String din;//车机串号
    private String sn;
    /**
     * getGasNo reads null as -1, and noGasNo takes that to mean no gas number is set.
     */
    private Integer gasNo;
    /**
     * getIsTmpPlate reads null as 0.
     */
    private Integer isTmpPlate;//是否新能源(0：否,1：是)
    private String lisence;//车牌
    /**
     * getModelId reads null as "0", so noModelId treats a missing value and "0" the same way.
     */
    private String modelId;//用于匹配标签，0未匹配
    private RealCarEntity realCar;//实车认证信息
    private long createTime;
    /**
     * Only 1 marks the default car; getShowDefault reads null as 0.
     */
    private Integer showDefault;// 1:默认 0:非默认
    private Integer totalMile;//总里程km
    private Integer firstMile;//第一次记录的里程信息
    /**
     * isAss is false for null or for any value other than 1.
     */
    private Integer ass;//协助开门 0：shut 1：open
    //最新增加
    private Long serviceExpireTime;  //到期时间时间戳

    private String vehicleOwnerId;           //车主身份证 (未实名认证者传 null)
    private String vehicleOwnerMoblie;       //车主手机号
    private String vehicleOwnerName;         //车主姓名

    /**
     * suv and prtSet follow the same rule: only 1 makes isSuv or isProtect true, and null is
     * false.
     */
    private Integer suv;
    private Integer prtSet;
    private Long prtSetTime;
    // 绑定终端类型: 1:小白 2：电瓶车 3:双镜头
    private int dvcCategory;
    // 绑定时间
    private long bindTime;
    // 解绑间隔时间
    private Integer unbindInterval;
    //预留不展示的字段.................................
    //imei: 车锁imei号
    //iccid: ACC测试用imei号
    private String imei;
    private String iccid;
    private Integer actInsuranceStatus; // 推广保险状态码，0: 隐藏, 1: 可服务（已开通但未上传订单），2: 不可服务，3: 可服务（未开通）
    private Long actInsuranceLimitDay; // 推广保险上传订单截止时间（时间戳）
    /**
     * getPrtResidueTime returns this field raw, so callers see null when the server leaves it out.
     */
    private Integer prtResidueTime;

    public long getCreateTime() {
        return createTime;
    }

    //车牌
    public String getDisLisence() {
        // An empty string counts as missing here: lisence "" shows the placeholder, while
        // getLisence would return "".
        return lisence != null && !"".equals(lisence) ? lisence : "新车未上牌";

    }

    // 保险是否可显，可操作
    public boolean isNeedInsurance() {
        // Null short-circuits to false before unboxing, and statuses 0, 2 and 3 are false as well.
        return actInsuranceStatus != null &&  actInsuranceStatus == 1;
    }
    // 车险，可用有效期
    public String getActInsuranceLimitDay() {
        // Null gives an empty string. Otherwise TimeUtils.getDate formats the timestamp with a
        // year-month-day hour:minute pattern.
        return actInsuranceLimitDay == null ? "" : TimeUtils.getDate(actInsuranceLimitDay, "yyyy年M月d日 HH:mm");
    }


    public boolean isDefault() {
        // Goes through getShowDefault, so a null showDefault compares as 0 and the car is not the
        // default.
        return getShowDefault() == DEF_CAR;
    }

    public boolean isBind() {
        // A car counts as bound when its din is non-empty according to MyTextUtils.isNotEmpty;
        // dvcCategory plays no part.
        return MyTextUtils.isNotEmpty(din);
    }

    public int getDvcCategory() {
        return dvcCategory;
    }

    public void setDvcCategory(int dvcCategory) {
        this.dvcCategory = dvcCategory;
    }

    public long getBindTime() {
        return bindTime;
    }

    //未设置标签
    public boolean noModelId() {
        // True when modelId is null and when it is "0".
        return "0".equals(getModelId());
    }

    public boolean noGasNo() {
        // True when gasNo is null or holds -1.
        return getGasNo() == -1;
    }

    public String getDisTotalMile() {
        // Adds the unit to the defaulted mileage: 1200 gives "1200KM", and null gives "0KM".
        return getTotalMile() + "KM";
    }

    public boolean isAss() {
        // Checking for null first stops a null Integer from being unboxed.
        if(ass == null)
            return false;

        return ass == 1;
    }

    public void setAss(Integer ass) {
        this.ass = ass;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarFamily() {
        // Null becomes an empty string, so callers can display or concatenate the value without a
        // check.
        return carFamily == null ? "" : carFamily;
    }

    public void setCarFamily(String carFamily) {
        this.carFamily = carFamily;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getDin() {
        return din;
    }

    public void setDin(String din) {
        this.din = din;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public int getGasNo() {
        return gasNo == null ? -1 : gasNo;
    }

    /**
     * Takes a primitive, so this setter can never store null again.
     */
    public void setGasNo(int gasNo) {
        this.gasNo = gasNo;
    }

    public int getIsTmpPlate() {
        return isTmpPlate == null ? 0 : isTmpPlate;
    }

    public void setIsTmpPlate(int isTmpPlate) {
        this.isTmpPlate = isTmpPlate;
    }

    public String getLisence() {
        return lisence == null ? "" : lisence;
    }

    public void setLisence(String lisence) {
        this.lisence = lisence;
    }

    public String getModelId() {
        return modelId == null ? "0" : modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public RealCarEntity getRealCar() {
        return realCar;
    }

    public void setRealCar(RealCarEntity realCar) {
        this.realCar = realCar;
    }

    public int getShowDefault() {
        return showDefault == null ? 0 : showDefault;
    }

    public void setShowDefault(int showDefault) {
        this.showDefault = showDefault;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getTotalMile() {
        return totalMile == null ? 0 : totalMile;
    }

    public void setTotalMile(int totalMile) {
        this.totalMile = totalMile;
    }

    public int getFirstMile() {
        return firstMile == null ? 0 : firstMile;
    }

    public void setFirstMile(Integer firstMile) {
        this.firstMile = firstMile;
    }

    public Long getServiceExpireTime() {
        // Null reads as 0L, so a missing expiry looks like a timestamp of zero.
        return serviceExpireTime == null ? 0L : serviceExpireTime;
    }

    public void setServiceExpireTime(Long serviceExpireTime) {
        this.serviceExpireTime = serviceExpireTime;
    }

    public String getVehicleOwnerId() {
        // The owner getters return "" for null, which matches the field note that owners who are
        // not verified are sent as null.
        return vehicleOwnerId == null ? "" : vehicleOwnerId;
    }

    public void setVehicleOwnerId(String vehicleOwnerId) {
        this.vehicleOwnerId = vehicleOwnerId;
    }

    public String getVehicleOwnerMoblie() {
        return vehicleOwnerMoblie == null ? "" : vehicleOwnerMoblie;
    }

    public void setVehicleOwnerMoblie(String vehicleOwnerMoblie) {
        this.vehicleOwnerMoblie = vehicleOwnerMoblie;
    }

    public String getVehicleOwnerName() {
        return vehicleOwnerName == null ? "" : vehicleOwnerName;
    }

    public void setVehicleOwnerName(String vehicleOwnerName) {
        this.vehicleOwnerName = vehicleOwnerName;
    }

    public boolean isSuv() {
        if(suv == null)
            return false;

        return suv == 1;
    }

    public boolean isProtect() {
        return prtSet != null && prtSet == 1;
    }

    public Long getPrtSetTime() {
        // Unlike most getters here, this returns the raw boxed value, which may be null. Unboxing
        // it into a primitive would throw NullPointerException.
        return prtSetTime;
    }

    /**
     * Also raw and possibly null, the same as getPrtSetTime.
     */
    public Integer getUnbindInterval() {
        return unbindInterval;
    }

    public String getImei() {
        return imei;
    }

    public String getIccid() {
        return iccid;
    }

    public boolean isTwoCamera() {
        // Reads the primitive field directly, so a missing value is 0 and never counts as
        // two-camera.
        return dvcCategory == 3;
    }

    public Integer getPrtResidueTime() {
        return prtResidueTime;
    }
}
