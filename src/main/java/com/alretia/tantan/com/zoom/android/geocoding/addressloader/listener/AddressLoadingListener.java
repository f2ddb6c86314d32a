package com.alretia.tantan.com.zoom.android.geocoding.addressloader.listener;

import com.alretia.tantan.com.zoom.android.geocoding.addressloader.TextAware;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.assist.FailReason;
import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;

/**
 * Told of the stages of one address load: started (on the calling thread), then failed, complete
 * or cancelled (on the display handler's thread).
 */
public interface AddressLoadingListener {

    void onLoadingStarted(double lat, double lng, CoordinateType coordinateType, TextAware textAware);

    void onLoadingFailed(double lat, double lng, CoordinateType coordinateType, TextAware textAware, FailReason failReason);

    void onLoadingComplete(double lat, double lng, CoordinateType coordinateType, TextAware textAware, CharSequence loadedAddress);

    void onLoadingCancelled(double lat, double lng, CoordinateType coordinateType, TextAware textAware);
}
