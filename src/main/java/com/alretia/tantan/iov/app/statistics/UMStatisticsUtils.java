/*
 * Initialises the Umeng analytics SDK with the key and channel held by InitManager, then turns on
 * encrypted log upload, SDK logging and the normal scenario type.
 */
package com.alretia.tantan.iov.app.statistics;

import android.content.Context;

import com.alretia.tantan.iov.app.config.InitManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMStatisticsUtils {
    public static void init(Context applicationContext) {
        // Reads the key and channel from the InitManager singleton at this point, so that
        // singleton must already hold them.
        UMConfigure.init(applicationContext, InitManager.getInstance().getUmengKey(), InitManager.getInstance().getUmengChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        //设置日志加密推送
        UMConfigure.setEncryptEnabled(true);
        //开启SDK日志
        UMConfigure.setLogEnabled(true);
        //设置统计场景类型
        MobclickAgent.setScenarioType(applicationContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
