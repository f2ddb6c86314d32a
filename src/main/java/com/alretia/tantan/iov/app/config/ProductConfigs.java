/*
 * Reads the app's version name from the package manager and writes one info log line with the
 * package name, that version, the environment type and the first element of EnvConfig.getGate().
 * init keeps no state, so each call only logs again.
 */
package com.alretia.tantan.iov.app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alretia.tantan.iov.app.util.Log;

/**
 * The product being run: its package and version, logged once at start with the environment.
 */
public final class ProductConfigs {

    private ProductConfigs() {
    }

    public static void init(Context context) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves the version empty, and the log line below is still written.
            Log.e("ProductConfigs", e.getMessage());
        }
        Log.i("ProductConfigs", context.getPackageName() + " " + version + " env " + EnvConfig.getEnvType()
                + " gate " + EnvConfig.getGate().get(0));
    }
}
