/*
 * Keeps device identity, firmware, storage sizes and recording switches in private boxed fields
 * that are reached through getter and setter pairs. Each getter replaces a null field with a fixed
 * default: strings become empty; disk format, disk sizes, volume and video silence become 0;
 * sensitivity, resolution and videotape become -1; and watermark, gsensor and video lock become 1.
 */
package com.alretia.tantan.iov.app.webserver.result.three;

public class YunYanSetting {
    private String imei;        // 设备IMEI
    private String iccId;           // 设备SIM卡ICCID
    private String wifiName;        // 设备WIFI名称
    private String wifiPwd;         // 设备WIFI密码
    private String version;             // 固件版本号
    private Integer diskFormat;            // 存储格式化
    private Long diskTotalSpace;       //存储总空间
    private Long diskUsedSpace;        //存储使用空间
    private Long diskFreeSpace;        //存储剩余空间
    private Integer volume;              // 喇叭音量
    private Integer sensitivity;              // 灵敏度
    private Integer resolution;            // 视频分辨率
    private Integer videotape;             // 录像类型
    private Integer videoSilenceEnable;         //视频静音设置
    private Integer watermarkEnable;            //视频水印
    private String eDogEnable;           //电子狗播报类型
    private Integer gsensorEnabled;  //Gsensor是否启用
    private Integer videoLock;   //视频锁定是否启用

    /**
     * Returns an empty string instead of null when no interval was set, and every String getter in
     * the class keeps this null-to-empty rule.
     */
    public String getReportInterval() {
        return reportInterval == null ? "" : reportInterval;
    }

    public void setReportInterval(String reportInterval) {
        this.reportInterval = reportInterval;
    }

    private String reportInterval;

    public String getImei() {
        return imei == null ? "":imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIccId() {
        return iccId == null ? "":iccId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public String getWifiName() {
        return wifiName == null ? "":wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPwd() {
        return wifiPwd == null ? "":wifiPwd;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * A null format reads as 0, the same as an explicit 0, so callers cannot tell an unset value
     * from a stored zero.
     */
    public Integer getDiskFormat() {
        return diskFormat == null ? 0 : diskFormat;
    }

    public void setDiskFormat(Integer diskFormat) {
        this.diskFormat = diskFormat;
    }

    /**
     * Each size getter defaults only its own null to 0L; e.g. with total 1000 and used and free
     * unset, the three getters return 1000, 0 and 0.
     */
    public Long getDiskTotalSpace() {
        return diskTotalSpace == null ? 0L : diskTotalSpace;
    }

    public void setDiskTotalSpace(Long diskTotalSpace) {
        this.diskTotalSpace = diskTotalSpace;
    }

    public Long getDiskUsedSpace() {
        return diskUsedSpace == null ? 0L:diskUsedSpace;
    }

    public void setDiskUsedSpace(Long diskUsedSpace) {
        this.diskUsedSpace = diskUsedSpace;
    }

    public Long getDiskFreeSpace() {
        return diskFreeSpace == null ? 0L:diskFreeSpace;
    }

    public void setDiskFreeSpace(Long diskFreeSpace) {
        this.diskFreeSpace = diskFreeSpace;
    }

    public Integer getVolume() {
        return volume == null ? 0 : volume ;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    /**
     * Unset reads as -1 here, unlike volume's 0, so a stored 0 stays distinct from a missing
     * value; resolution and videotape follow the same rule.
     */
    public Integer getSensitivity() {
        return sensitivity == null ? -1: sensitivity;
    }

    public void setSensitivity(Integer sensitivity) {
        this.sensitivity = sensitivity;
    }

    public Integer getResolution() {
        return resolution == null ? -1: resolution;
    }

    public void setResolution(Integer resolution) {
        this.resolution = resolution;
    }

    public Integer getVideotape() {
        return videotape == null ? -1 :videotape;
    }

    public void setVideotape(Integer videotape) {
        this.videotape = videotape;
    }

    public Integer getVideoSilenceEnable() {
        return videoSilenceEnable == null ? 0 : videoSilenceEnable;
    }

    public void setVideoSilenceEnable(Integer videoSilenceEnable) {
        this.videoSilenceEnable = videoSilenceEnable;
    }

    /**
     * Null reads as 1, not 0, so an unset watermark looks like an explicit 1; gsensor and video
     * lock use the same default.
     */
    public Integer getWatermarkEnable() {
        return watermarkEnable == null ? 1 : watermarkEnable;
    }

    public void setWatermarkEnable(Integer watermarkEnable) {
        this.watermarkEnable = watermarkEnable;
    }

    /**
     * Unlike the other switches this one is a String, so its null default is an empty string
     * rather than a number.
     */
    public String geteDogEnable() {
        return eDogEnable == null ? "" : eDogEnable;
    }

    public void seteDogEnable(String eDogEnable) {
        this.eDogEnable = eDogEnable;
    }

    public Integer getGsensorEnabled() {
        return gsensorEnabled == null ? 1: gsensorEnabled;
    }

    public void setGsensorEnabled(Integer gsensorEnabled) {
        this.gsensorEnabled = gsensorEnabled;
    }

    public Integer getVideoLock() {
        return videoLock == null ? 1 : videoLock ;
    }

    /**
     * Takes a primitive int, so this setter cannot store null, and after any call the getter's
     * default of 1 no longer applies.
     */
    public void setVideoLock(int videoLock) {
        this.videoLock = videoLock;
    }
}
