/*
 * Keeps the logged-in user's profile in shared preferences and offers login, logout, password and
 * partial-update operations on it. Every operation is a read-modify-write through
 * AppSharedPreferencesUtils, using AppHelper's context rather than the stored mContext. Logging
 * out overwrites the record with an empty user, so existLoginUser reports a user as present only
 * while the stored user id is non-empty.
 */
package com.alretia.tantan.iov.app.data;

import android.content.Context;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.AppSharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.webserver.result.user.UserDriverEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;

public final class UserData {
    public static final String TAG = UserData.class.getSimpleName();

    private final Context mContext;

    private static volatile UserData sInstance;

    private UserData(Context context) {
        mContext = context;
    }

    public void saveUserData(UserInfoEntity modul) {
        AppSharedPreferencesUtils.saveUserData(AppHelper.getInstance().
                getContext(), modul);

    }

    public UserInfoEntity getLoginUserData() {
        return AppSharedPreferencesUtils.getUserData
                (AppHelper.getInstance().getContext());
    }

    /**
     * Saves a blank user with an empty driver object instead of removing the record, so later
     * reads still get a non-null entity.
     */
    private void clearLoginUser() {

        UserInfoEntity loginUser = new UserInfoEntity();
        loginUser.setUserDriver(new UserDriverEntity());

        AppSharedPreferencesUtils.saveUserData
                (AppHelper.getInstance().getContext(), loginUser);
    }

    public boolean existLoginUser() {
        UserInfoEntity loginUser = getLoginUserData();
        // The check relies on getLoginUserData returning a non-null entity even when no one is
        // logged in.
        return MyTextUtils.isNotEmpty(loginUser.getUserId());
    }

    public boolean isUserSettingPsw() {
        return getLoginUserData().hasPwd();
    }

    public boolean isChangeNickname() {
        return getLoginUserData().isChangeNickname();
    }

    /**
     * Reads the stored user, marks the password as set, and writes the whole record back.
     */
    public void userSettingPsw() {
        UserInfoEntity user = getLoginUserData();
        user.setHasPwd();
        saveUserData(user);
    }

    public String getUserId() {
        return getLoginUserData().getUserId();
    }

    /**
     * Rejects a null user or one with an empty id, and in that case leaves the stored record
     * unchanged.
     */
    public boolean login(UserInfoEntity user) {
        if (user != null && !MyTextUtils.isEmpty(user.getUserId())) {
            saveUserData(user);

            return true;
        } else {
            return false;
        }
    }

    public boolean logout() {
        clearLoginUser();
        return true;
    }

    public void updateUserData(UserInfoEntity user) {
        saveUserData(user);
    }

    /**
     * Merges only fields that are non-zero, non-null or non-empty into the stored record, so this
     * path can never clear a field back to zero or empty. A null info saves nothing.
     */
    public void uptUserData(UserInfoEntity info) {
        UserInfoEntity infoEntity = getLoginUserData();
        if (info != null) {
            if (info.getCityCode() != 0) infoEntity.setCityCode(info.getCityCode());
            if (info.getSwitchWarnFlag() != null)
                infoEntity.setSwitchWarnFlag(info.getSwitchWarnFlag());
            if (info.getUserBirthday() != 0)
                infoEntity.setUserBirthday(info.getUserBirthday());
            if (MyTextUtils.isNotEmpty(info.getUserIcon()))
                infoEntity.setUserIcon(info.getUserIcon());
            if (MyTextUtils.isNotEmpty(info.getUserNickName()))
                infoEntity.setUserNickName(info.getUserNickName());
            if (MyTextUtils.isNotEmpty(info.getUserSex()))
                infoEntity.setUserSex(info.getUserSex());
            if (MyTextUtils.isNotEmpty(info.getUserSign()))
                infoEntity.setUserSign(info.getUserSign());
            // Driver fields are merged one by one into the stored driver object, so a partial
            // driver update keeps the existing values for the fields it leaves out.
            if (info.getUserDriver() != null) {
                if (info.getUserDriver().getDriveExpTime() != 0)
                    infoEntity.getUserDriver().setDriveExpTime(info.getUserDriver().getDriveExpTime());
                if (MyTextUtils.isNotEmpty(info.getUserDriver().getDriveNum()))
                    infoEntity.getUserDriver().setDriveNum(info.getUserDriver().getDriveNum());
                if (MyTextUtils.isNotEmpty(info.getUserDriver().getDriveType()))
                    infoEntity.getUserDriver().setDriveType(info.getUserDriver().getDriveType());
                if (info.getUserDriver().getFirstTime() != 0)
                    infoEntity.getUserDriver().setFirstTime(info.getUserDriver().getFirstTime());
                if (MyTextUtils.isNotEmpty(info.getUserDriver().getUserCardId()))
                    infoEntity.getUserDriver().setUserCardId(info.getUserDriver().getUserCardId());
                if (MyTextUtils.isNotEmpty(info.getUserDriver().getUserRealName()))
                    infoEntity.getUserDriver().setUserRealName(info.getUserDriver().getUserRealName());
            }

            saveUserData(infoEntity);
        }
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the application context is
     * kept to avoid holding an Activity.
     */
    public static synchronized UserData getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserData(context.getApplicationContext());
        }

        return sInstance;
    }
}
