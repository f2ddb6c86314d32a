/*
 * Small standalone helpers: hashing a password, extracting a URL host, classifying the device for
 * push from its brand and a system package, and checking whether any activity handles a URI. None
 * of them keeps state; each reads only its arguments, Build fields or the PackageManager.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.codec.digest.DigestUtils;

public final class AppUtils {
    /**
     * 加密 密码
     */
    public static String encryptPassword(String inputPassword) {
        // Returns the 32-character lowercase hex MD5 of the UTF-8 bytes; null input gives an empty
        // string.
        String lmd = "";
        if (inputPassword != null) {
            lmd = DigestUtils.md5Hex(StringUtils.getBytesUtf8(inputPassword
                    .toString()));
            lmd = lmd.toLowerCase();
        }
        return lmd;
    }
    /**
     * 取得URL的主机名。
     * @param urlString URL地址。
     * @return 小写的主机名，URL无效时为空字符串。
     */
    public static String getTopDomain(String urlString){
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "";
        }
        return url.getHost().toLowerCase();
    }

    /**
     * 1:os none(非小米或华为品牌) 2:os
     * xiaomi(小米品牌,xiaomi服务启动) 3:os huawei(华为荣耀品牌)
     *
     * @param context
     */
    public static int getOsType(Context context) {
        // Starts at 1. One lowercase brand value raises it to 2 only if the named system package
        // is installed with versionCode 105 or higher. Two other brand values give 3. A missing
        // package throws NameNotFoundException, which is logged and leaves 1.
        int osType = 1;
        PackageManager pm = context.getPackageManager();
        try {
            String brand = Build.BRAND.toLowerCase();
            if (TextUtils.equals("xiaomi", brand)) {
                // 获取xm service info
                PackageInfo xm = pm.getPackageInfo("com.xiaomi.xmsf",
                        PackageManager.GET_SERVICES);
                if (xm != null && xm.versionCode >= 105) {
                    osType = 2;
                }
            } else if (TextUtils.equals("huawei", brand)
                    || TextUtils.equals("honor", brand)) {
                osType = 3;
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return osType;

    }

    /**
     * 小米监听
     *
     */
    public static int getXmServiceFlag(Context context) {
        // Same package check without the brand test: 1 when the package is present at versionCode
        // 105 or higher, otherwise 0.
        int xmServiceFlag = 0;
        PackageManager pm = context.getPackageManager();
        try {
            // 获取xm service info
            PackageInfo xm = pm.getPackageInfo("com.xiaomi.xmsf",
                    PackageManager.GET_SERVICES);
            if (xm != null && xm.versionCode >= 105) {
                xmServiceFlag = 1;
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return xmServiceFlag;
    }

    /**
     * 检查对应的Intent操作是否存在。
     *
     * @param context   上下文。
     * @param uriString Uri地址，例如：taobao://
     * @return 是否存在。
     */
    public static boolean isIntentExisting(Context context, String uriString) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uriString));
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which are
        // the ones an implicit ACTION_VIEW start could reach; an empty list gives false.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }
}
