/*
 * Build-time switches and tab setup for the car-assist pager. TAB_LIST fixes which pages exist and
 * in what order. getTabIndex maps a view id to its position, the isEnable and isTabShow checks
 * test membership, and instPageView creates and initializes the page view for an id.
 */
package com.alretia.tantan.iov.app.carvideo.carassist;

import android.content.Context;
import android.view.View;

import androidx.multidex.MultiDex;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.CameraPreviewView;

public class BaseCustom {

    /**
     * The order here is the tab order, and getTabIndex returns these positions.
     */
    public static final int[] TAB_LIST = {
            R.id.camera_preview, R.id.phone_files,
    };

    public static final boolean FORCE_USE_GOOGLE_MAP = false;

    public static final boolean DEFAULT_HEADLESS = false;

    public static final boolean ECAR_SOS_ENABLE = false;

    public static final String DVR_SETTINGS_REMOVE = "";


    public static void init(Context context) {
    }


    public static void attachBaseContext(Context context) {
        // Lets the app load classes from secondary dex files on older Android versions, so it
        // belongs in attachBaseContext before other classes are used.
        MultiDex.install(context);
    }


    public static int getTabIndex(int resId) {
        // Linear search that returns the first match's position, or -1.
        for (int i = 0; i < TAB_LIST.length; i++) {
            if (TAB_LIST[i] == resId) {
                return i;
            }
        }
        //not found
        return -1;
    }

    static boolean isEnable(int resId) {
        boolean enable = BaseCustom.getTabIndex(resId) != -1;
        return enable;
    }

    public static final boolean isTabShowCarlife() {
        // True only if car_life is listed in TAB_LIST, which it is not at present, so this returns
        // false.
        return isEnable(R.id.car_life);
    }

    public static final boolean isTabShowMonitor() {
        return isEnable(R.id.monitor);
    }

    public static final IPagerView instPageView(Context context, View pagerView, int resId) {
        IPagerView view = null;

        // Only these two ids produce a view. Any other id returns null, and initPageView is not
        // called.
        if (resId == R.id.camera_preview) {
            view = new CameraPreviewView(context);
        } else if (resId == R.id.phone_files) {
            view = new PhoneFilesView(context);
        }

        if (view != null) {
            view.initPageView(pagerView);
        }

        return view;
    }
}
