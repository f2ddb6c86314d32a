// Stand-in for the AMap SDK (com.amap.api): place search handed on to android.location.Geocoder (by name, in a city or around a point).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Unlike AMap's POI search, the query's category and the bound's distance sort play no part, and
 * pages are cut on the device from one geocoder list.
 */
public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NO_SERVICE = 1900;
    private static final int CODE_FAILED = 1901;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String mQueryString;
        private final String mCategory;
        private final String mCity;
        private int mPageSize = 20;
        private int mPageNum;

        public Query(String query, String category, String city) {
            mQueryString = query;
            mCategory = category;
            mCity = city;
        }

        public String getQueryString() {
            return mQueryString;
        }


        public String getCity() {
            return mCity;
        }

        public void setPageSize(int size) {
            mPageSize = size;
        }

        public int getPageSize() {
            return mPageSize;
        }

        public void setPageNum(int num) {
            mPageNum = num;
        }

        public int getPageNum() {
            return mPageNum;
        }
    }

    /** A circle (radius in metres) to search in. */
    public static class SearchBound {
        private final LatLonPoint mCenter;
        private final int mRadius;
        private final boolean mDistanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            mCenter = center;
            mRadius = radius;
            mDistanceSort = distanceSort;
        }

        public LatLonPoint getCenter() {
            return mCenter;
        }

        public int getRange() {
            return mRadius;
        }

    }

    private final Context mContext;
    private final Query mQuery;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void searchPOIAsyn() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int code;
                ArrayList<PoiItem> items = new ArrayList<>();
                if (mQuery == null || mQuery.getQueryString() == null || !Geocoder.isPresent()) {
                    code = CODE_NO_SERVICE;
                } else {
                    try {
                        List<Address> found = search();
                        // Only the asked page.
                        int from = mQuery.getPageNum() * mQuery.getPageSize();
                        for (int i = from; found != null && i < found.size() && i < from + mQuery.getPageSize(); i++) {
                            items.add(PoiItem.fromAddress(String.valueOf(i), found.get(i)));
                        }
                        code = CODE_SUCCESS;
                    } catch (IOException | IllegalArgumentException e) {
                        code = CODE_FAILED;
                    }
                }
                if (mListener != null) {
                    mListener.onPoiSearched(code == CODE_SUCCESS ? new PoiResult(mQuery, items) : null, code);
                }
            }
        });
    }

    private List<Address> search() throws IOException {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        // Enough results are fetched to cover every page up to the one asked for, e.g. page 2 of
        // size 20 asks for 60.
        int max = (mQuery.getPageNum() + 1) * mQuery.getPageSize();
        if (mBound != null && mBound.getCenter() != null) {
            double lat = mBound.getCenter().getLatitude();
            double lng = mBound.getCenter().getLongitude();
            // The circle becomes a latitude/longitude box: the radius over the mean Earth radius
            // in metres gives the half-height in degrees, e.g. 1000 m gives about 0.009°, widened
            // in longitude by 1/cos(lat), so about 0.018° at latitude 60.
            double dLat = Math.toDegrees(mBound.getRange() / 6371008.8);
            double dLng = dLat / Math.max(0.01, Math.cos(Math.toRadians(lat)));
            return geocoder.getFromLocationName(mQuery.getQueryString(), max,
                    Math.max(-90, lat - dLat), lng - dLng, Math.min(90, lat + dLat), lng + dLng);
        }
        String name = mQuery.getCity() == null || mQuery.getCity().isEmpty()
                ? mQuery.getQueryString() : mQuery.getCity() + " " + mQuery.getQueryString();
        return geocoder.getFromLocationName(name, max);
    }
}
