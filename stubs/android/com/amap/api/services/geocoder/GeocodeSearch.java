// Stand-in for the AMap SDK (com.amap.api): geocoding handed on to android.location.Geocoder; answers (1000: found) come on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Unlike AMap's client, a reverse lookup uses only the query's point and not its radius or
 * coordinate type, and a geocode city is only prefixed to the name text rather than limiting the
 * search to that city.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NO_SERVICE = 1900;
    private static final int CODE_FAILED = 1901;
    private static final int CODE_NO_RESULT = 1902;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    /** Finds the address of the query's point; a failed or empty lookup answers a null result. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int code;
                RegeocodeResult result = null;
                if (query == null || query.getPoint() == null || !Geocoder.isPresent()) {
                    code = CODE_NO_SERVICE;
                } else {
                    try {
                        List<Address> found = new Geocoder(mContext, Locale.getDefault()).getFromLocation(
                                query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                        if (found == null || found.isEmpty()) {
                            code = CODE_NO_RESULT;
                        } else {
                            code = CODE_SUCCESS;
                            result = new RegeocodeResult(query, new RegeocodeAddress(found.get(0)));
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        code = CODE_FAILED;
                    }
                }
                if (mListener != null) {
                    mListener.onRegeocodeSearched(result, code);
                }
            }
        });
    }

    /** Finds the points of the query's name (in its city when given); the list is empty when none are found. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int code;
                List<GeocodeAddress> addresses = new ArrayList<>();
                if (query == null || query.getLocationName() == null || !Geocoder.isPresent()) {
                    code = CODE_NO_SERVICE;
                } else {
                    String name = query.getCity() == null || query.getCity().isEmpty()
                            ? query.getLocationName() : query.getCity() + " " + query.getLocationName();
                    try {
                        // The device geocoder is asked for at most ten candidates, and any without
                        // both coordinates are dropped.
                        List<Address> found = new Geocoder(mContext, Locale.getDefault()).getFromLocationName(name, 10);
                        if (found != null) {
                            for (Address a : found) {
                                if (a.hasLatitude() && a.hasLongitude()) {
                                    addresses.add(new GeocodeAddress(a));
                                }
                            }
                        }
                        code = addresses.isEmpty() ? CODE_NO_RESULT : CODE_SUCCESS;
                    } catch (IOException | IllegalArgumentException e) {
                        code = CODE_FAILED;
                    }
                }
                if (mListener != null) {
                    mListener.onGeocodeSearched(new GeocodeResult(query, addresses), code);
                }
            }
        });
    }
}
