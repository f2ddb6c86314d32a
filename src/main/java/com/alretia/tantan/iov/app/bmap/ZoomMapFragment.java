package com.alretia.tantan.iov.app.bmap;

import com.amap.api.maps.MapFragment;
import com.alretia.tantan.iov.app.util.Log;

/**
 * Guards AMap fragment lifecycle calls so that SDK exceptions do not crash the host.
 */
public class ZoomMapFragment extends MapFragment{

    public ZoomMapFragment(){
    }

    @Override
    public void onDestroyView() {
        // Every Throwable is caught and logged here. Below, only NullPointerException is caught
        // and logged, and other exceptions still propagate.
        try{
            super.onDestroyView();
        }catch (Throwable t){
            Log.e("ZoomMapFragment","ZoomMapFragment onDestroyView error: " + t);
        }
    }

    @Override
    public void onResume() {
        try{
            super.onResume();
        }catch (NullPointerException t){
            Log.e("ZoomMapFragment","ZoomMapFragment onResume nullpoint error");
        }
    }

    @Override
    public void onDestroy() {
        try{
            super.onDestroy();
        }catch (NullPointerException t){
            Log.e("ZoomMapFragment","ZoomMapFragment onDestroy nullpoint error");
        }
    }
}
