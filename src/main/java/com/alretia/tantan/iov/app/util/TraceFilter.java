/*
 * Smooths and compares GPS traces by copying LL points into parallel primitive arrays and handing
 * them to routines in native-lib, which is loaded once when the class initialises. kalman writes
 * the native output back into the same LL objects, while curve flattens two lists and reduces the
 * native integer result to a boolean.
 */
package com.alretia.tantan.iov.app.util;

import java.util.ArrayList;

public class TraceFilter {
    /**
     * One trace point with latitude, longitude and timestamp.
     */
    public static class LL {
        public double lat;
        public double lng;
        public long ts;
    }

    static {
        System.loadLibrary("native-lib");
    }

    private native int add(int a, int b);

    private native int curve(double[] pLat, double[] pLng, int nPointsH, double[] pLatOrg, double[] pLngOrg, int nPointsOrg);

    private native void doKalman(double[] pLat, double[] plng, long[] pTime, double[] pLatOut, double[] pLngOut, long nPoints);

    public ArrayList<LL> kalman(ArrayList<LL> points) {
        if (points == null) {
            return null;
        }

        // An empty list is returned as is, with no native call.
        if (points.size() == 0) {
            return points;
        }

        double[] pLat = new double[points.size()];
        double[] pLng = new double[points.size()];
        long[] pTime = new long[points.size()];

        double[] pLatOut = new double[points.size()];
        double[] pLngOut = new double[points.size()];

        for(int i=0; i < points.size(); i++) {
            LL point = points.get(i);
            pLat[i] = point.lat;
            pLng[i] = point.lng;
            pTime[i] = point.ts;
        }

        doKalman(pLat, pLng, pTime, pLatOut, pLngOut, points.size());

        // Only lat and lng are overwritten, in place, so timestamps keep their values and the
        // returned list is the caller's own.
        for(int j=0; j < points.size(); j++) {
            LL point = points.get(j);
            point.lat = pLatOut[j];
            point.lng = pLngOut[j];
        }

        return points;
    }

    public boolean curve(ArrayList<LL> points, ArrayList<LL> points0) {
        int K1 = points.size();
        double[] pLatH = new double[K1];
        double[] pLngH = new double[K1];

        for(int i=0; i < K1; i++) {
            LL point = points.get(i);
            pLatH[i] = point.lat;
            pLngH[i] = point.lng;
        }

        K1 = points0.size();
        double[] pLatO = new double[K1];
        double[] pLngO = new double[K1];

        for(int i=0; i < K1; i++) {
            LL point = points0.get(i);
            pLatO[i] = point.lat;
            pLngO[i] = point.lng;
        }

        // Only a native return of exactly 1 yields true.
        return 1 == curve(pLatH, pLngH, points.size(), pLatO, pLngO, points0.size());
    }
}
