/*
 * Implements the map search contract on the AMap services SDK: keyword suggestions and nearby POI
 * searches go through a PoiSearch, and forward and reverse geocoding go through one shared
 * GeocodeSearch. Each search it starts runs asynchronously, and the SDK calls back into anonymous
 * listeners that turn SDK results into the app's model objects for the caller's listener. POI
 * requests attach their listener themselves, while geocode requests need setOnGeocodeListener or
 * setOnReverseGeocodeListener called first. Where a status is checked, only code 1000 counts as
 * success.
 */
package com.alretia.tantan.iov.app.bmap.search;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.RouteSearch;
import com.alretia.tantan.iov.app.bmap.model.GeoCodeOption;
import com.alretia.tantan.iov.app.bmap.model.GeoCodeResult;
import com.alretia.tantan.iov.app.bmap.model.PoiCityOption;
import com.alretia.tantan.iov.app.bmap.model.PoiNearbyOption;
import com.alretia.tantan.iov.app.bmap.model.PoiRangeSearchOption;
import com.alretia.tantan.iov.app.bmap.model.PoiSearchResult;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.tantan.iov.app.bmap.model.RegeocodeQuery;
import com.alretia.tantan.iov.app.bmap.model.RoutePlanOption;
import com.alretia.tantan.iov.app.bmap.model.SuggestionOption;
import com.alretia.tantan.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapSearch implements ISearch {
    /**
     * Created once with the application context from AppHelper and reused for both geocoding
     * directions; each listener setter installs a handler for one direction only.
     */
    private GeocodeSearch mGeocodeSearch = new GeocodeSearch(AppHelper.getInstance().getContext());
    /**
     * Replaced by a new PoiSearch on every suggestion or nearby request and null until the first
     * one; both POI listener setters depend on it.
     */
    private PoiSearch mPoiSearch;
    private RouteSearch mRouteSearch;
    /**
     * Searches POIs by keyword within option's city and reports them as suggestions, asking for
     * page index 0 with at most 10 items. It builds the PoiSearch and attaches the listener before
     * starting the search, so the listener is in place before any result arrives.
     */
    @Override
    public void requestSuggestion(SuggestionOption option, OnSuggestionSearchListener listener) {
        PoiSearch.Query query = new PoiSearch.Query(option.getKeyword(), "", option.getCity());
        query.setPageSize(10);
        query.setPageNum(0);
        mPoiSearch = new PoiSearch(AppHelper.getInstance().getContext(), query);
        setOnSuggestionSearchListener(listener);
        mPoiSearch.searchPOIAsyn();
    }

    /**
     * Wraps listener in an SDK POI listener on the current mPoiSearch, so it must run after
     * mPoiSearch exists; called before any request, it dereferences null. setOnPoiSearchListener
     * below has the same precondition.
     */
    @Override
    public void setOnSuggestionSearchListener(final OnSuggestionSearchListener listener) {
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Status 1000 counts as success; any other code goes to onSuggestionSearchFailed.
                if (i == 1000) {
                    List<PoiItem> poiItemList = poiResult.getPois();
                    // Stays null when the SDK returns no POI list, so the listener can receive
                    // null rather than an empty list.
                    List<SuggestionSearchResult> suggestionSearchResultList = null;
                    if (poiItemList != null) {
                        suggestionSearchResultList = new ArrayList<SuggestionSearchResult>();
                        SuggestionSearchResult suggestionSearchResult;
                        for (PoiItem poiItem : poiItemList) {
                            suggestionSearchResult = new SuggestionSearchResult();
                            suggestionSearchResult.setCity(poiItem.getCityName());
                            // KeyString receives the POI's toString text.
                            suggestionSearchResult.setDistrict(poiItem.getAdName());
                            suggestionSearchResult.setKeyString(poiItem.toString());
                            // Location comes from the entrance point, else the exit, else the POI
                            // point, and a POI with none of the three is dropped; for example, a
                            // POI with only a LatLonPoint is kept at that point.
                            if (poiItem.getEnter() != null) {
                                suggestionSearchResult.setLocation(new GpsLatLng(poiItem.getEnter().getLatitude(), poiItem.getEnter().getLongitude()));
                                suggestionSearchResultList.add(suggestionSearchResult);
                            } else if (poiItem.getExit() != null) {
                                suggestionSearchResult.setLocation(new GpsLatLng(poiItem.getExit().getLatitude(), poiItem.getExit().getLongitude()));
                                suggestionSearchResultList.add(suggestionSearchResult);
                            } else if (poiItem.getLatLonPoint() != null) {
                                suggestionSearchResult.setLocation(new GpsLatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
                                suggestionSearchResultList.add(suggestionSearchResult);
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onSuggestionSearch(suggestionSearchResultList);
                    }
                } else {
                    if (listener != null) {
                        listener.onSuggestionSearchFailed();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /**
     * Searches POIs matching option's keyword within option's radius around option's location,
     * first page of up to 10. With no location the method returns before any search starts, so no
     * callback of either kind fires.
     */
    @Override
    public void requestNearbyPoi(PoiNearbyOption option, OnPoiSearchListener listener) {
        PoiSearch.Query query = new PoiSearch.Query(option.getKeyword(), "", "");
        query.setPageSize(10);
        query.setPageNum(0);
        if (option.getLocation() == null) {
            return;
        }
        mPoiSearch = new PoiSearch(AppHelper.getInstance().getContext(), query);
        setOnPoiSearchListener(listener);
        // The circular bound, centered on the location with the given radius, is set before
        // searchPOIAsyn so the search uses it.
        mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(option.getLocation().latitude, option.getLocation().longitude), option.getRadius(), true));
        mPoiSearch.searchPOIAsyn();
    }

    @Override
    public void setOnPoiSearchListener(final OnPoiSearchListener listener) {
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Created before the status check, so a success with no POI list still delivers an
                // empty list rather than null.
                List<PoiSearchResult> poiSearchResultList = new ArrayList<>();
                if (i == 1000) {
                    List<PoiItem> poiItemList = poiResult.getPois();
                    if(poiItemList != null) {
                        for(PoiItem item : poiItemList) {
                            PoiSearchResult searchResult = new PoiSearchResult();
                            searchResult.setAddress(item.getSnippet());
                            searchResult.setCity(item.getCityName());
                            // Each POI is kept, located at its LatLonPoint, with the address taken
                            // from the snippet and the name from the title.
                            searchResult.setLocation(new GpsLatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
                            searchResult.setName(item.getTitle());
                            poiSearchResultList.add(searchResult);
                        }
                    }
                    if (listener != null) {
                        listener.onPoiSearch(poiSearchResultList);
                    }
                } else {
                    if (listener != null) {
                        listener.onPoiSearchFailed();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /**
     * Starts an asynchronous address-to-coordinate lookup in option's city; its result reaches
     * only a listener set earlier with setOnGeocodeListener.
     */
    @Override
    public void requestGeocode(GeoCodeOption option) {
        GeocodeQuery query = new GeocodeQuery(option.getAddress(),option.getCity());
        mGeocodeSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void setOnGeocodeListener(final OnGeocodeListener listener) {
        // This SDK listener handles forward results only; its reverse-geocode callback does
        // nothing.
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // The result object always reaches the listener, and the status code is not
                // consulted; when nothing matched, its address and coordinate stay null.
                GeoCodeResult result = new GeoCodeResult();
                if (geocodeResult != null && !geocodeResult.getGeocodeAddressList().isEmpty()) {
                    // Only the first match is used; for example, three candidate addresses yield
                    // the first one's formatted address and point.
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    result.setAddress(address.getFormatAddress());
                    result.setLatLng(new GpsLatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()));
                }
                if (listener != null) {
                    listener.onGeoCodeResult(result);
                }
            }
        });
    }

    /**
     * Requires query.getLatLng() to be non-null. Builds an SDK query with radius 200 and the AMap
     * coordinate type, then starts an asynchronous coordinate-to-address lookup whose result goes
     * to the listener from setOnReverseGeocodeListener.
     */
    @Override
    public void requestRegeocode(RegeocodeQuery query) {
        com.amap.api.services.geocoder.RegeocodeQuery gecodeQuery = null;
        LatLonPoint point = new LatLonPoint(query.getLatLng().latitude, query.getLatLng().longitude);
        gecodeQuery = new com.amap.api.services.geocoder.
                RegeocodeQuery(point,200, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(gecodeQuery);
    }

    @Override
    public boolean requestBoundByPoi(PoiRangeSearchOption option) {
        return false;
    }

    @Override
    public boolean requestInCityPoi(PoiCityOption option) {
        return false;
    }

    @Override
    public boolean requestRoutePlan(RoutePlanOption option) {
        return false;
    }

    @Override
    public void setOnRoutePlanSearchListener(OnRoutePlanSearchListener listener) {

    }

    /**
     * Handles reverse results only; the forward-geocode callback of this SDK listener does
     * nothing.
     */
    @Override
    public void setOnReverseGeocodeListener(final OnReverseGeocodeListener listener) {
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Failure is reported by passing null to onReverseGeoCodeResult rather than by
                // onFail: addr stays null unless the status is 1000.
                RegeocodeAddress addr = null;
                if (i == 1000) {
                    addr = new RegeocodeAddress();
                    com.amap.api.services.geocoder.RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    addr.setAddress(regeocodeAddress.getFormatAddress());
                    addr.setProvince(regeocodeAddress.getProvince());
                    addr.setCity(regeocodeAddress.getCity());
                    addr.setDistrict(regeocodeAddress.getDistrict());
                    // Street and street number both come from the SDK result's StreetNumber part,
                    // while the other fields map one to one from the SDK address.
                    addr.setStreet(regeocodeAddress.getStreetNumber().getStreet());
                    addr.setStreetNumber(regeocodeAddress.getStreetNumber().getNumber());
                    addr.setBuilding(regeocodeAddress.getBuilding());
                }
                if (listener != null) {
                    listener.onReverseGeoCodeResult(addr);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    @Override
    public void destroy() {

    }
}
