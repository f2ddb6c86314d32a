/*
 * Groups today's and yesterday's distance, duration and fee as floats with getters only, so an
 * instance keeps its zero defaults unless its fields are filled by something other than this
 * class's methods.
 */
package com.alretia.tantan.iov.app.webserver.result.cardynamic;

public class TodayYesStatic {

    private float todayDistance;
    private float todayDuration;
    private float todayFee;
    private float yesDistance;
    private float yesDuration;
    private float yesFee;

    public float getTodayDistance() {
        return todayDistance;
    }

    public float getTodayDuration() {
        return todayDuration;
    }

    public float getTodayFee() {
        return todayFee;
    }

    public float getYesDistance() {
        return yesDistance;
    }

    public float getYesDuration() {
        return yesDuration;
    }

    public float getYesFee() {
        return yesFee;
    }
}
