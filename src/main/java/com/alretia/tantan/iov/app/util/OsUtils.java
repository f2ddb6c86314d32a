package com.alretia.tantan.iov.app.util;

import android.os.Build;

/**
 * OS 系统版本，SDK版本相关
 */

public final class OsUtils {

    /**
     * @param sdk sdk版本号
     * @return 当前手机系统版本SdkVersion >= sdk, 则返回true;否则返回false
     */
    public static boolean isSdkVersionNoLessThan(int sdk){
        // The check is inclusive: SDK_INT 26 with sdk 26 returns true.
        int SdkVersion = Build.VERSION.SDK_INT;
        return SdkVersion >= sdk;
    }
}
