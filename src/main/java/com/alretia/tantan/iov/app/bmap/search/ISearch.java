/*
 * Contract for map search back ends: keyword suggestions, nearby POIs, forward and reverse
 * geocoding, and route plans. Each request is answered through a listener. requestSuggestion and
 * requestNearbyPoi take theirs as an argument, while geocode, reverse-geocode and route requests
 * rely on a listener set earlier through the matching setter.
 */
package com.alretia.tantan.iov.app.bmap.search;

import com.alretia.tantan.iov.app.bmap.model.GeoCodeOption;
import com.alretia.tantan.iov.app.bmap.model.GeoCodeResult;
import com.alretia.tantan.iov.app.bmap.model.PoiCityOption;
import com.alretia.tantan.iov.app.bmap.model.PoiNearbyOption;
import com.alretia.tantan.iov.app.bmap.model.PoiRangeSearchOption;
import com.alretia.tantan.iov.app.bmap.model.PoiSearchResult;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeQuery;
import com.alretia.tantan.iov.app.bmap.model.RoutePlanLine;
import com.alretia.tantan.iov.app.bmap.model.RoutePlanOption;
import com.alretia.tantan.iov.app.bmap.model.SuggestionOption;
import com.alretia.tantan.iov.app.bmap.model.SuggestionSearchResult;

import java.util.List;

public interface ISearch {
    void requestSuggestion(SuggestionOption option, OnSuggestionSearchListener listener);
    void setOnSuggestionSearchListener(OnSuggestionSearchListener listener);
    /**
     * Receives suggestion results or a failure signal; in AMapSearch the list passed on success
     * may be null when the SDK returns no POIs.
     */
    interface OnSuggestionSearchListener {
        void onSuggestionSearch(List<SuggestionSearchResult> suggestionSearchResultList);
        void onSuggestionSearchFailed();
    }
    void requestNearbyPoi(PoiNearbyOption option, OnPoiSearchListener listener);

    void setOnPoiSearchListener(OnPoiSearchListener listener);

    void setOnReverseGeocodeListener(OnReverseGeocodeListener listener);

    /**
     * Receives POI results; AMapSearch passes a non-null list on success, possibly empty.
     */
    interface OnPoiSearchListener {
        void onPoiSearch(List<PoiSearchResult> poiSearchResultList);
        void onPoiSearchFailed();
    }
    void requestGeocode(GeoCodeOption option);
    void setOnGeocodeListener(OnGeocodeListener listener);

    interface OnGeocodeListener {
        void onGeoCodeResult(GeoCodeResult result);
        void onFail();
    }
    void requestRegeocode(RegeocodeQuery query);

    /**
     * Receives a reverse-geocoding answer as a RegeocodeAddress; AMapSearch passes null there on
     * failure instead of calling onFail.
     */
    interface OnReverseGeocodeListener {
        void onReverseGeoCodeResult(RegeocodeAddress result);
        void onFail();
    }
    boolean requestBoundByPoi(PoiRangeSearchOption option);
    boolean requestInCityPoi(PoiCityOption option);
    boolean requestRoutePlan(RoutePlanOption option);
    void setOnRoutePlanSearchListener(OnRoutePlanSearchListener listener);

    void destroy();


    /**
     * Receives a route plan answer as one RoutePlanLine.
     */
    interface OnRoutePlanSearchListener {
        void onRoutePlanSearch(RoutePlanLine line);
    }
}
