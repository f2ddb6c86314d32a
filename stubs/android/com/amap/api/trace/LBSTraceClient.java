// Stand-in for the AMap SDK (com.amap.api): trace correction with no server: hands back the points it was given, with their length.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {
    private static LBSTraceClient sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LBSTraceClient();
        }
        return sInstance;
    }

    /** Answers on the main thread: the given points as the line, their length in metres, no waiting time. */
    public void queryProcessedTrace(final int lineId, List<TraceLocation> locations, int coordType, final TraceListener listener) {
        if (listener == null) {
            return;
        }
        final List<LatLng> points = new ArrayList<>();
        if (locations != null) {
            for (TraceLocation l : locations) {
                points.add(new LatLng(l.getLatitude(), l.getLongitude()));
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (points.isEmpty()) {
                    listener.onRequestFailed(lineId, "no points");
                    return;
                }
                double distance = 0;
                for (int i = 1; i < points.size(); i++) {
                    distance += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
                }
                listener.onTraceProcessing(lineId, 0, points);
                listener.onFinished(lineId, points, (int) Math.round(distance), 0);
            }
        });
    }
}
