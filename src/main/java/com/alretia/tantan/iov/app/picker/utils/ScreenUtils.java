package com.alretia.tantan.iov.app.picker.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels and density, read once by initScreen and then at hand anywhere.
 */
public class ScreenUtils {
    private static int sScreenW;
    private static int sScreenH;
    private static float sDensity = 1f;

    public static void initScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sScreenW = metrics.widthPixels;
        sScreenH = metrics.heightPixels;
        sDensity = metrics.density;
    }

    public static int getScreenW() {
        return sScreenW;
    }

    public static int getScreenH() {
        return sScreenH;
    }

    public static int dp2px(float dp) {
        return (int) (dp * sDensity + 0.5f);
    }
}
