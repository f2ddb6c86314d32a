/*
 * Runs a repeating task on a Handler every 25 seconds while a shared running flag is set.
 * stratControlGps stores the car ids, clears any pending run and posts the task at once. Each run
 * reschedules itself only while the flag stays true. stopControlGps clears the flag and removes
 * any queued run. The Handler uses the looper of the thread that creates the controller.
 */
package com.alretia.tantan.iov.app.car;

import android.os.Handler;

import com.alretia.tantan.iov.app.util.MyTextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GpsController {
    private static final int CONTORL_GPS_ON = 1;
    /**
     * Delay between runs in milliseconds: 25 * 1000 = 25000.
     */
    private final static int CONTORL_GPS_INTERVAL = 25 * 1000;
    /**
     * Static, so the flag is shared by every instance: while one controller runs, start calls on
     * any other are ignored.
     */
    static volatile boolean mIsRuning;
    private ArrayList<Map<String, Integer>> mCarIdSetList;
    private Handler mUiHandler = new Handler();
    
    Runnable mViewPagerPlayRunnable = new Runnable() {
        @Override
        public void run() {
            controlGps();
        }
    };

    private void controlGps() {
        // Stops the chain when a run was already dequeued as stopControlGps cleared the flag.
        if (!mIsRuning) {
            return;
        }

        int count = 0;
        if (mCarIdSetList != null) {
            count = mCarIdSetList.size();
        }

        mUiHandler.postDelayed(mViewPagerPlayRunnable, CONTORL_GPS_INTERVAL);
    }

    public void stratControlGps(ArrayList<String> carIdList) {
        if (carIdList == null) {
            return;
        }
        // A start call while running is ignored entirely, including its new id list.
        if (!mIsRuning) {
            updateCarIdList(carIdList);
            // Removes any leftover queued run before setting the flag, so only one
            // self-rescheduling chain exists.
            stopControlGps();
            mIsRuning = true;
            mUiHandler.post(mViewPagerPlayRunnable);
        }
    }

    public void stopControlGps() {
        mIsRuning = false;
        mUiHandler.removeCallbacks(mViewPagerPlayRunnable);
    }

    /**
     * Each id that MyTextUtils.isEmpty does not reject becomes its own one-entry map of id to 1;
     * for example ["a", "", "b"] gives [{a=1}, {b=1}]. A null list throws NullPointerException
     * here.
     */
    public void updateCarIdList(ArrayList<String> ids) {
        mCarIdSetList = new ArrayList<>();
        for (String id : ids) {
            if (MyTextUtils.isEmpty(id)) {
                continue;
            }
            Map<String, Integer> map = new HashMap<>();
            map.put(id, CONTORL_GPS_ON);
            mCarIdSetList.add(map);
        }

    }
}
