// Stand-in for the AMap SDK (com.amap.api): locates through Android's LocationManager and tells its listeners on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    /**
     * Failures carry codes 1 and 2 in this stub, while AMap reports a missing location permission
     * as code 12.
     */
    private static final int ERROR_NO_PROVIDER = 1;
    private static final int ERROR_NO_PERMISSION = 2;

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> mListeners = new ArrayList<>();
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final LocationListener mSystemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        mListeners.remove(listener);
    }

    private List<String> providers() {
        List<String> wanted = new ArrayList<>();
        switch (mOption.getLocationMode()) {
            case Battery_Saving:
                wanted.add(LocationManager.NETWORK_PROVIDER);
                break;
            case Device_Sensors:
                wanted.add(LocationManager.GPS_PROVIDER);
                break;
            default:
                wanted.add(LocationManager.GPS_PROVIDER);
                wanted.add(LocationManager.NETWORK_PROVIDER);
                break;
        }
        List<String> enabled = new ArrayList<>();
        for (String p : wanted) {
            if (mLocationManager != null && mLocationManager.getAllProviders().contains(p)
                    && mLocationManager.isProviderEnabled(p)) {
                enabled.add(p);
            }
        }
        return enabled;
    }

    /**
     * Asks the enabled providers for updates. A one-shot client first answers with the newest known
     * fix when there is one, and stops after its first answer.
     */
    public void startLocation() {
        if (mStarted) {
            return;
        }
        List<String> providers = providers();
        if (providers.isEmpty()) {
            fail(ERROR_NO_PROVIDER, "no location provider enabled");
            return;
        }
        mStarted = true;
        try {
            if (mOption.isOnceLocation()) {
                Location newest = null;
                for (String p : providers) {
                    Location l = mLocationManager.getLastKnownLocation(p);
                    if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                        newest = l;
                    }
                }
                if (newest != null) {
                    deliver(new AMapLocation(newest));
                    return;
                }
            }
            for (String p : providers) {
                mLocationManager.requestLocationUpdates(p, mOption.getInterval(), 0f, mSystemListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            mStarted = false;
            fail(ERROR_NO_PERMISSION, "no location permission");
        }
    }

    private void fail(int code, String info) {
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(code);
        failed.setErrorInfo(info);
        post(failed);
    }

    private void deliver(AMapLocation location) {
        if (mOption.isOnceLocation()) {
            stopLocation();
        }
        post(location);
    }

    private void post(final AMapLocation location) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapLocationListener l : new ArrayList<>(mListeners)) {
                    l.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        if (mStarted) {
            mStarted = false;
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(mSystemListener);
            }
        }
    }


    public void onDestroy() {
        stopLocation();
        mListeners.clear();
        mHandler.removeCallbacksAndMessages(null);
    }
}
