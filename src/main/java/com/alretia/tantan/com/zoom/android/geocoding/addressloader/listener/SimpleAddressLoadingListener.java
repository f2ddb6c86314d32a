/*
 * Implements the four AddressLoadingListener stages with empty bodies. A subclass overrides only
 * the callbacks it needs, and any stage it leaves alone is ignored.
 */
package com.alretia.tantan.com.zoom.android.geocoding.addressloader.listener;

import com.alretia.tantan.com.zoom.android.geocoding.addressloader.TextAware;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.assist.FailReason;
import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;

/**
 * An AddressLoadingListener that does nothing; override the stages you need.
 */
public class SimpleAddressLoadingListener implements AddressLoadingListener {

    @Override
    public void onLoadingStarted(double lat, double lng, CoordinateType coordinateType, TextAware textAware) {
    }

    @Override
    public void onLoadingFailed(double lat, double lng, CoordinateType coordinateType, TextAware textAware, FailReason failReason) {
    }

    /**
     * Unless this method is overridden, the loaded address text is dropped, since nothing else
     * here receives it.
     */
    @Override
    public void onLoadingComplete(double lat, double lng, CoordinateType coordinateType, TextAware textAware, CharSequence loadedAddress) {
    }

    @Override
    public void onLoadingCancelled(double lat, double lng, CoordinateType coordinateType, TextAware textAware) {
    }
}
