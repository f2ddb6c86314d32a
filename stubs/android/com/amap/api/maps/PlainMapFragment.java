// Stand-in for the AMap SDK (com.amap.api): what MapFragment and TextureMapFragment share: a fragment holding one plain map view.
package com.amap.api.maps;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes its map view once, on first use after attaching, detaches it from any old parent in
 * onCreateView, and forwards lifecycle calls once it exists.
 */
abstract class PlainMapFragment extends Fragment {
    private PlainMapLayout mMapView;

    abstract PlainMapLayout newMapView(Context context);

    private PlainMapLayout mapView() {
        if (mMapView == null && getActivity() != null) {
            mMapView = newMapView(getActivity());
        }
        return mMapView;
    }

    /** The fragment's map; null before the fragment is attached. */
    public AMap getMap() {
        PlainMapLayout view = mapView();
        return view == null ? null : view.getMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlainMapLayout view = mapView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }
}
