/*
 * Serializable user profile that keeps coded ints and nullable boxed values private and exposes
 * them through translating accessors. Flag ints become booleans by comparison with 1, null boxed
 * numbers become 0 or false, and sex is stored as 1 or 2 but read and written as the strings 男 and
 * 女. Money, stone, order number and the status ints have getters but no setters here, and toString
 * omits them.
 */
package com.alretia.tantan.iov.app.webserver.result.user;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {
    private UserDriverEntity userDriver;
    private String userIcon;
    private String userId;
    private String userNickName;
    private String userMobile;
    private Integer userSex;          //1:男, 2:女
    private Integer cityCode;
    private String userSign;        // 个人签名
    private Integer switchWarnFlag;
    private String money;
    private String stone;
    private String orderNum;
    private Long userBirthday;      // 用户生日
    private int hasPwd;             // 是否设置过密码, 1设置过，0未设置
    private int userStatus;         // 用户状态
    private long userExpirationDate;// 用户过期时间

    private String cumulativeStone;// 返回所有的石头总数
    private String usedStone;// 已经使用的石头总数

    // 0 时可以修改昵称
    private int defaulNickNameType;

    /**
     * True only while defaulNickNameType is 0; because it is a primitive it also starts at 0, so a
     * fresh object reports true.
     */
    public boolean isChangeNickname() {
        return defaulNickNameType == 0;
    }

    public String getMoney() {
        return money;
    }

    public String getStone() {
        return stone;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public long getUserExpirationDate() {
        return userExpirationDate;
    }

    public boolean isUserStatus() {
        return userStatus == 1;
    }

    public boolean hasPwd() {
        return hasPwd == 1;
    }

    /**
     * One-way: sets hasPwd to 1, and nothing in this class resets it to 0.
     */
    public void setHasPwd() {
        this.hasPwd = 1;
    }

    /**
     * A null city code reads as 0; setCityCode takes a primitive int, so once set the field cannot
     * return to null.
     */
    public int getCityCode() {
        return cityCode == null ? 0 : cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * The null check comes first because comparing a null Integer with 1 would unbox it and throw
     * NullPointerException.
     */
    public boolean isSwitchWarnFlag() {
        if (switchWarnFlag == null) {
            return false;
        }
        return switchWarnFlag == 1;
    }

    public void setSwitchWarnFlag(int switchWarnFlag) {
        this.switchWarnFlag = switchWarnFlag;
    }

    /**
     * Unlike isSwitchWarnFlag, this returns the raw boxed value, which may be null.
     */
    public Integer getSwitchWarnFlag() {
        return switchWarnFlag;
    }

    public Long getUserBirthday() {
        // A null birthday reads as 0L; the setter accepts null, so the value can be cleared.
        return userBirthday == null ? 0L : userBirthday;
    }

    public void setUserBirthday(Long userBirthday) {
        this.userBirthday = userBirthday;
    }

    public UserDriverEntity getUserDriver() {
        return userDriver;
    }

    public void setUserDriver(UserDriverEntity userDriver) {
        this.userDriver = userDriver;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Any value but 2, null included, reads as 男; e.g. a stored 3 reads as 男.
     */
    public String getUserSex() {
        if (userSex == null) {
            return "男";
        }
        if (userSex == 2) {
            return "女";
        } else {
            return "男";
        }
    }

    /**
     * Only the exact string 男 maps to 1; every other input, including null or 女, stores 2, so an
     * unknown string reads back as 女.
     */
    public void setUserSex(String userSex) {
        this.userSex = "男".equals(userSex) ? 1 : 2;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getCumulativeStone() {
        return cumulativeStone;
    }

    public String getUsedStone() {
        return usedStone;
    }

    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "cityCode=" + cityCode +
                ", switchWarnFlag=" + switchWarnFlag +
                ", userBirthday='" + userBirthday + '\'' +
                ", userDriver=" + userDriver +
                ", userIcon='" + userIcon + '\'' +
                ", userId='" + userId + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", userSex=" + userSex +
                ", userSign='" + userSign + '\'' +
                '}';
    }
}
