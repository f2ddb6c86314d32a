package com.alretia.tantan.iov.app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The app-wide start settings: the Umeng key and channel (manifest meta-data UMENG_APPKEY and
 * UMENG_CHANNEL) and the intro pages (layouts introduce_page_1, introduce_page_2, ... in order).
 */
public final class InitManager {
    private static final InitManager INSTANCE = new InitManager();

    private Context mContext;
    private String mUmengKey = "";
    private String mUmengChannel = "";

    private InitManager() {
    }

    public static InitManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                mUmengKey = metaData.getString("UMENG_APPKEY", "");
                mUmengChannel = metaData.getString("UMENG_CHANNEL", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data: the keys stay empty
        }
    }

    public String getUmengKey() {
        return mUmengKey;
    }

    public String getUmengChannel() {
        return mUmengChannel;
    }

    /** The layouts of the intro pages, in page order. */
    public ArrayList<Integer> getIntroduceResIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        if (mContext == null) {
            return ids;
        }
        for (int i = 1; ; i++) {
            int id = mContext.getResources().getIdentifier("introduce_page_" + i, "layout", mContext.getPackageName());
            if (id == 0) {
                break;
            }
            ids.add(id);
        }
        return ids;
    }
}
