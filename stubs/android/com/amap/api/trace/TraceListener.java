// Stand-in for the AMap SDK (com.amap.api): what a trace correction reports.
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceListener {
    void onRequestFailed(int lineId, String errorMessage);

    void onTraceProcessing(int lineId, int index, List<LatLng> segments);

    void onFinished(int lineId, List<LatLng> linePoints, int distance, int waitingTime);
}
