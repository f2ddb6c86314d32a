// Stand-in for the AMap SDK (com.amap.api): nearest point of a line to a given point (plane approximation around the point).
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {
    /**
     * The point of the line nearest to point, with the index of the vertex that starts its
     * segment; null for an empty line.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<>(0, points.get(0));
        }
        // Local plane: x east and y north in degrees of latitude.
        double k = Math.cos(Math.toRadians(point.latitude));
        double best = Double.MAX_VALUE;
        int bestIndex = 0;
        LatLng bestPoint = points.get(0);
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double ax = a.longitude * k, ay = a.latitude;
            double bx = b.longitude * k, by = b.latitude;
            double px = point.longitude * k, py = point.latitude;
            double dx = bx - ax, dy = by - ay;
            double len2 = dx * dx + dy * dy;
            double s = len2 == 0 ? 0 : ((px - ax) * dx + (py - ay) * dy) / len2;
            s = Math.max(0, Math.min(1, s));
            double qx = ax + s * dx, qy = ay + s * dy;
            double d = (px - qx) * (px - qx) + (py - qy) * (py - qy);
            if (d < best) {
                best = d;
                bestIndex = i;
                bestPoint = new LatLng(qy, a.longitude + s * (b.longitude - a.longitude));
            }
        }
        return new Pair<>(bestIndex, bestPoint);
    }
}
