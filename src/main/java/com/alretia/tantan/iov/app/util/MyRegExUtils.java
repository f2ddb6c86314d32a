package com.alretia.tantan.iov.app.util;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * Checks of mobile numbers, and the device's DIN and SN taken from the IMEI it reports.
 */
public final class MyRegExUtils {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /** As checkMobile, telling the user by a toast what is wrong. */
    public static boolean checkPhoneNum(String mobile, Context context) {
        if (MyTextUtils.isBlank(mobile)) {
            ToastUtils.show(context, "请输入手机号");
            return false;
        }
        if (!checkMobile(mobile)) {
            ToastUtils.show(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /** The device's DIN is the digits of the IMEI it reports; null when there are none. */
    public static String dvcDin(String imei) {
        if (imei == null) {
            return null;
        }
        String din = imei.replaceAll("\\D", "");
        return din.isEmpty() ? null : din;
    }

    /** The device's SN is the last eight digits of its DIN. */
    public static String dvcSn(String din) {
        if (din == null) {
            return null;
        }
        return din.length() <= 8 ? din : din.substring(din.length() - 8);
    }
}
