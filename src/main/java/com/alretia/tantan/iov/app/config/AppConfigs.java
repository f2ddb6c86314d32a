/*
 * Reads two values from the app's manifest once, in the constructor: the WX_APP_ID meta-data and
 * the authority declared for TempFileProvider. init must run before getInstance, which returns
 * null until then, and each init replaces the instance. A missing entry is logged and the defaults
 * stay: an empty app id, and the package name plus ".tempfile" as the authority.
 */
package com.alretia.tantan.iov.app.config;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.data.TempFileProvider;

/**
 * The app's fixed settings, read once at start from its manifest: the WeChat app id (meta-data
 * WX_APP_ID), the authority of TempFileProvider, and the version of the intro pages.
 */
public final class AppConfigs {
    /** Raise to show the intro pages again after an update (SharedPreferencesUtils.isFirstLaunch). */
    private static final int WELCOME_PICTURE_VERSION = 1;

    private static AppConfigs sInstance;

    private final String mWeiXinAppId;
    private final String mTempFileProviderAuthorities;

    private AppConfigs(Context context) {
        Bundle metaData = null;
        // Used when the provider lookup below fails or finds no authority; for package p it is
        // "p.tempfile".
        String authority = context.getPackageName() + ".tempfile";
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppConfigs", "no application info: " + e.getMessage());
        }
        try {
            // The authority set in the manifest wins over the fallback.
            ProviderInfo provider = pm.getProviderInfo(new ComponentName(context, TempFileProvider.class), 0);
            if (provider.authority != null) {
                authority = provider.authority;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppConfigs", "TempFileProvider not in the manifest, authority " + authority);
        }
        // get plus String.valueOf also accept a meta-data value that the manifest parser stored as
        // a number rather than a string.
        mWeiXinAppId = metaData == null || metaData.get("WX_APP_ID") == null ? "" : String.valueOf(metaData.get("WX_APP_ID"));
        mTempFileProviderAuthorities = authority;
    }

    public static synchronized void init(Context context) {
        sInstance = new AppConfigs(context.getApplicationContext());
    }

    public static AppConfigs getInstance() {
        return sInstance;
    }

    public String getWeiXinAppId() {
        return mWeiXinAppId;
    }

    public String getTempFileProviderAuthorities() {
        return mTempFileProviderAuthorities;
    }

    public int getWelComePictureVersion() {
        return WELCOME_PICTURE_VERSION;
    }
}
