/*
 * Wraps an AMapSearch behind the ISearch interface: the constructor creates the delegate, and
 * every interface method, destroy included, forwards its arguments and return value to it
 * unchanged. Helper methods build the option objects that the request methods take, filling in
 * fixed paging values. A static shortcut runs a one-off reverse geocode. Callers register a
 * listener through the matching setter, or pass one to the request methods that accept it, and
 * then issue the request.
 */
package com.alretia.tantan.iov.app.bmap.search;

import com.alretia.tantan.iov.app.bmap.model.GeoCodeOption;
import com.alretia.tantan.iov.app.bmap.model.PoiCityOption;
import com.alretia.tantan.iov.app.bmap.model.PoiNearbyOption;
import com.alretia.tantan.iov.app.bmap.model.PoiRangeSearchOption;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeQuery;
import com.alretia.tantan.iov.app.bmap.model.RoutePlanOption;
import com.alretia.tantan.iov.app.bmap.model.SuggestionOption;
import com.alretia.tantan.iov.app.bmap.model.ZoomLatLngBounds;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

public class ZoomMapSearch implements ISearch {

    /**
     * The delegate receives every call and is fixed in the constructor, so changing the search
     * backend only touches that constructor.
     */
    private ISearch mSearch;

    public ZoomMapSearch() {
        mSearch = new AMapSearch();
    }

    @Override
    public void destroy() {
        mSearch.destroy();
    }

    @Override
    public void requestSuggestion(SuggestionOption option, OnSuggestionSearchListener listener) {
        mSearch.requestSuggestion(option, listener);
    }

    @Override
    public void setOnSuggestionSearchListener(OnSuggestionSearchListener listener) {
        mSearch.setOnSuggestionSearchListener(listener);
    }

    @Override
    public void requestNearbyPoi(PoiNearbyOption option, OnPoiSearchListener listener) {
        mSearch.requestNearbyPoi(option, listener);
    }

    @Override
    public boolean requestInCityPoi(PoiCityOption cityOption) {
        return mSearch.requestInCityPoi(cityOption);
    }

    @Override
    public boolean requestBoundByPoi(PoiRangeSearchOption poiBoundOption) {
        return mSearch.requestBoundByPoi(poiBoundOption);
    }

    @Override
    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mSearch.setOnPoiSearchListener(listener);
    }

    @Override
    public void setOnRoutePlanSearchListener(OnRoutePlanSearchListener listener) {
        mSearch.setOnRoutePlanSearchListener(listener);
    }

    @Override
    public boolean requestRoutePlan(RoutePlanOption mRoutePlanOption) {
        return mSearch.requestRoutePlan(mRoutePlanOption);
    }

    @Override
    public void requestGeocode(GeoCodeOption option) {
        mSearch.requestGeocode(option);
    }

    @Override
    public void setOnGeocodeListener(OnGeocodeListener searchListener) {
        mSearch.setOnGeocodeListener(searchListener);
    }

    @Override
    public void requestRegeocode(RegeocodeQuery regeocodeQuery) {
        mSearch.requestRegeocode(regeocodeQuery);
    }

    @Override
    public void setOnReverseGeocodeListener(OnReverseGeocodeListener reverGeocodeSearchListener) {
        mSearch.setOnReverseGeocodeListener(reverGeocodeSearchListener);
    }


    /**
     * Builds a nearby search around latlng for finalPoiKey, with 50 results per page and 150000 as
     * the radius. Both values are fixed, so a caller that needs others must change them on the
     * returned object.
     */
    public PoiNearbyOption getPoiNearbyOption(String finalPoiKey, GpsLatLng latlng){
        PoiNearbyOption poiNearbyOption = new PoiNearbyOption();
        //设置周边搜索的中心点以及半径
        poiNearbyOption.setLocation(latlng);
        poiNearbyOption.setKeyword(finalPoiKey);
        poiNearbyOption.setPageCapacity(50);
        poiNearbyOption.setRadius(150000);
        return poiNearbyOption;
    }

    /**
     * Builds an in-city search for finalPoiKey within cityCode, starting at page 0 with 50 results
     * per page. It is meant as the argument to requestInCityPoi.
     */
    public PoiCityOption getPoiCityOption(String finalPoiKey, String cityCode){
        PoiCityOption city = new PoiCityOption();
        city.setCity(cityCode);
        city.setKeyword(finalPoiKey);
        city.setPageCapacity(50);
        city.setPageNum(0);
        return city;
    }

    /**
     * Builds a rectangle search for finalPoiKey. A null corner is simply left unset on the bounds.
     * Paging starts at page 0 with 50 results per page.
     */
    public PoiRangeSearchOption getPoiBoundOption(String finalPoiKey, GpsLatLng northeast, GpsLatLng southwest){
        ZoomLatLngBounds zoomLatLngBounds = new ZoomLatLngBounds();
        if(northeast != null){
            zoomLatLngBounds.setNortheast(northeast);
        }
        if(southwest != null){
            zoomLatLngBounds.setSouthwest(southwest);
        }
        PoiRangeSearchOption bound = new PoiRangeSearchOption();
        bound.setLatLngBounds(zoomLatLngBounds);
        bound.setKeyword(finalPoiKey);
        bound.setPageCapacity(50);
        bound.setPageNum(0);

        return bound;
    }

    public SuggestionOption getSuggestionOption(String keyWord, String city, GpsLatLng latlng){
        SuggestionOption suggestionOption = new SuggestionOption();
        // A null city or keyword becomes an empty string, so the option never carries null text.
        // latlng is passed through as given, even when it is null.
        suggestionOption.setCity(city == null ? "" : city);
        suggestionOption.setKeyword(keyWord == null ? "" : keyWord);
        suggestionOption.setLocation(latlng);
        return suggestionOption;
    }


    /**
     * Builds the query from latitude and longitude, converting them first when needConvert is set,
     * and runs it on a fresh ZoomMapSearch.
     */
    public static void regeocodeAdd(boolean needConvert, double latitude, double longitude, OnReverseGeocodeListener listener){
        //进行逆地理编码, needConvert 为 true 时 latitude, longitude 是原始的gps坐标，需要先转换为高德坐标
        GpsLatLng gpsLatLng = new GpsLatLng(latitude, longitude);
        // The point was just created here, so the in-place conversion done by
        // coordinateFromWgs84ToAMap changes no object the caller holds.
        if(needConvert){
            gpsLatLng = ZoomMapUtils.coordinateFromWgs84ToAMap(gpsLatLng);
        }
        RegeocodeQuery query = new RegeocodeQuery();
        query.setLatLng(gpsLatLng);

        ZoomMapSearch zoomMapSearch = new ZoomMapSearch();
        // The listener is set before the request is issued. Each call gets its own instance, so
        // listeners from separate calls never replace one another.
        zoomMapSearch.setOnReverseGeocodeListener(listener);
        zoomMapSearch.requestRegeocode(query);
    }
}
