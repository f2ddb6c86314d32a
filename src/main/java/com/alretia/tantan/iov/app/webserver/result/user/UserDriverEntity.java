/*
 * Serializable holder of driving-license details whose expiry also serves as a validity switch:
 * setLicenseValid writes either the fixed far-future constant or 0 into driveExpTime, and
 * isLicenseValid checks for that exact constant. The timestamp getters turn a null boxed Long into
 * 0, while the string getters return fields unchanged. toString prints the raw boxed fields, so
 * unset times show as null rather than 0, and it leaves out both image URLs.
 */
package com.alretia.tantan.iov.app.webserver.result.user;

import java.io.Serializable;

public class UserDriverEntity implements Serializable {

    /**
     * 3000-01-01 00:00:00 (UTC+8)
     */
    private static final long LICENSE_VALID_TIME = 32503651200000L;
    private Long driveExpTime;        //本次驾照有效期截止时间戳
    private String driveNum;                //驾照档案号
    private String driveType;               //驾照类型(C1)
    private Long firstTime;          //首次领取驾照时间
    private String userCardId;              //身份证号
    private String userId;                  //认证时的用户id
    private String userRealName;            //真实姓名

    private String driveLicenseMainURL;     //驾驶证主页图片地址
    private String driveLicenseSubURL;      //驾驶证副页图片地址

    /**
     * A real expiry timestamp, e.g. one a year ahead, still returns false, since only equality
     * with LICENSE_VALID_TIME counts; a null expiry reads as 0 and also fails.
     */
    public boolean isLicenseValid() {
        return getDriveExpTime() == LICENSE_VALID_TIME;
    }

    public void setLicenseValid(boolean isValid) {
        if (isValid) {
            setDriveExpTime(LICENSE_VALID_TIME);
        } else {
            // Clearing writes 0, which getDriveExpTime also returns for null, so a cleared license
            // and an unset one look the same.
            setDriveExpTime(0);
        }
    }

    public long getDriveExpTime() {
        return driveExpTime == null ? 0 : driveExpTime;
    }

    /**
     * Takes a primitive long, so this setter cannot put driveExpTime back to null.
     */
    public void setDriveExpTime(long driveExpTime) {
        this.driveExpTime = driveExpTime;
    }

    public String getDriveNum() {
        return driveNum;
    }

    public void setDriveNum(String driveNum) {
        this.driveNum = driveNum;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public long getFirstTime() {
        return firstTime == null ? 0 : firstTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public String getUserCardId() {
        return userCardId;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getDriveLicenseMainURL() {
        return driveLicenseMainURL;
    }

    public void setDriveLicenseMainURL(String driveLicenseMainURL) {
        this.driveLicenseMainURL = driveLicenseMainURL;
    }

    public String getDriveLicenseSubURL() {
        return driveLicenseSubURL;
    }

    public void setDriveLicenseSubURL(String driveLicenseSubURL) {
        this.driveLicenseSubURL = driveLicenseSubURL;
    }

    @Override
    public String toString() {
        return "UserDriverEntity{" +
                "driveExpTime='" + driveExpTime + '\'' +
                ", driveNum='" + driveNum + '\'' +
                ", driveType='" + driveType + '\'' +
                ", firstTime='" + firstTime + '\'' +
                ", userCardId='" + userCardId + '\'' +
                ", userId=" + userId +
                ", userRealName='" + userRealName + '\'' +
                '}';
    }
}
