// Stand-in for HMS push's token source: no HMS core service here, so getToken fails as on a phone without it.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** A token comes only from the HMS core app; without it the call fails. */
    public String getToken(String appId, String scope) throws ApiException {
        try {
            context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new ApiException(907135000, "HMS core is not installed");
        }
        throw new ApiException(907135001, "HMS core gave no token for " + appId + "/" + scope);
    }
}
