/*
 * Posts a partial UserInfoEntity to UPT_USR with a raw MyAppServerCallBack and no processor. Each
 * static factory builds a new entity with one field set, and the driver factories also create a
 * fresh UserDriverEntity to hold their single field. BodyJO and ResJO are not used by the
 * constructor.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserDriverEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class UptUsrTask extends BaseTask {
    public UptUsrTask(boolean isCache, UserInfoEntity userJO, MyAppServerCallBack callbackListener) {
        super(TaskType.POST, UserWebUrl.UPT_USR, isCache, userJO, callbackListener, null);
    }

    /**
     * Maps the push flag to an int: true gives 1, false gives 0.
     */
    public static UserInfoEntity switchWarnFlag(boolean isPush) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setSwitchWarnFlag(isPush ? 1 : 0);
        return userInfoEntity;
    }

    public static UserInfoEntity userIcon(String userIcon) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserIcon(userIcon);
        return userInfoEntity;
    }

    public static UserInfoEntity nickname(String nickname) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserNickName(nickname);
        return userInfoEntity;
    }

    /**
     * birthday is a long passed straight to setUserBirthday; the factory applies no range check or
     * unit conversion.
     */
    public static UserInfoEntity birthday(long birthday) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserBirthday(birthday);
        return userInfoEntity;
    }

    /**
     * The mood text is stored in the userSign field through setUserSign.
     */
    public static UserInfoEntity mood(String mood) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserSign(mood);
        return userInfoEntity;
    }

    /**
     * Takes sex as a String and hands it to setUserSex without checking its value.
     */
    public static UserInfoEntity sex(String sex) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserSex(sex);
        return userInfoEntity;
    }

    public static UserInfoEntity cityCode(int cityCode) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setCityCode(cityCode);
        return userInfoEntity;
    }

    /**
     * The driver object is set first and then read back through getUserDriver to store the name;
     * every driver factory keeps this order, so each request carries a driver holding one field.
     */
    public static UserInfoEntity userRealName(String userRealName) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserDriver(new UserDriverEntity());
        userInfoEntity.getUserDriver().setUserRealName(userRealName);
        return userInfoEntity;
    }

    public static UserInfoEntity driveNum(String driveNum) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserDriver(new UserDriverEntity());
        userInfoEntity.getUserDriver().setDriveNum(driveNum);
        return userInfoEntity;
    }

    public static UserInfoEntity userCardId(String userCardId) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserDriver(new UserDriverEntity());
        userInfoEntity.getUserDriver().setUserCardId(userCardId);
        return userInfoEntity;
    }

    public static UserInfoEntity driveType(String driveType) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserDriver(new UserDriverEntity());
        userInfoEntity.getUserDriver().setDriveType(driveType);
        return userInfoEntity;
    }

    /**
     * firstTime here and driveExpTime below are long values placed on the new driver object, with
     * no range check.
     */
    public static UserInfoEntity firstTime(long firstTime) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserDriver(new UserDriverEntity());
        userInfoEntity.getUserDriver().setFirstTime(firstTime);
        return userInfoEntity;
    }

    public static UserInfoEntity driveExpTime(long driveExpTime) {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setUserDriver(new UserDriverEntity());
        userInfoEntity.getUserDriver().setDriveExpTime(driveExpTime);
        return userInfoEntity;
    }

    /**
     * Wraps a UserInfoEntity under a user field, while the constructor takes the entity directly
     * rather than this wrapper.
     */
    public static class BodyJO {
        public UserInfoEntity user;
    }

    public static final class ResJO {}
}
