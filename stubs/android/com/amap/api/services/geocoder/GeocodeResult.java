// Stand-in for the AMap SDK (com.amap.api): the answer to a GeocodeQuery (a list, empty when nothing was found).
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final GeocodeQuery mQuery;
    private final List<GeocodeAddress> mAddresses;

    GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
        mQuery = query;
        mAddresses = addresses;
    }


    public List<GeocodeAddress> getGeocodeAddressList() {
        return mAddresses;
    }
}
