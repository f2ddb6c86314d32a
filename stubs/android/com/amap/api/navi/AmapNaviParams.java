// Stand-in for the AMap SDK (com.amap.api): start, waypoints, end and kind of a navigation.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi mStart;
    private final List<Poi> mWays;
    private final Poi mEnd;
    private final AmapNaviType mType;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) {
        mStart = start;
        mWays = ways;
        mEnd = end;
        mType = type;
    }

    Poi getStart() {
        return mStart;
    }

    Poi getEnd() {
        return mEnd;
    }
}
