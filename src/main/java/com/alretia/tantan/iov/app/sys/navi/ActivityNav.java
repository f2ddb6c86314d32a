/*
 * Offers static entry points to the navigation helpers grouped by area (home, user, car, common,
 * QR code, OCR). Each accessor returns the result of that helper's getInstance(), so callers can
 * chain calls such as ActivityNav.user().startLoginClearTask(...).
 */
package com.alretia.tantan.iov.app.sys.navi;

public class ActivityNav {

    public static ActivityNavHome home() {
        return ActivityNavHome.getInstance();
    }

    public static ActivityNavUser user() {
        return ActivityNavUser.getInstance();
    }

    public static ActivityNavCar car() {
        return ActivityNavCar.getInstance();
    }

    public static ActivityNavCommon common() {
        return ActivityNavCommon.getInstance();
    }

    public static ActivityNavQRCode qrcode() {
        return ActivityNavQRCode.getInstance();
    }

    public static ActivityNavOcr orc() {
        return ActivityNavOcr.getInstance();
    }
}
