// Stand-in for the AMap SDK (com.amap.api): the answer to a RegeocodeQuery.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeQuery mQuery;
    private final RegeocodeAddress mAddress;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        mQuery = query;
        mAddress = address;
    }


    public RegeocodeAddress getRegeocodeAddress() {
        return mAddress;
    }
}
