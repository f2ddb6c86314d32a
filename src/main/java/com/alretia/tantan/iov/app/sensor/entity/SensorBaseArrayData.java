/*
 * Collects accelerometer and gyroscope samples, plus their timestamps, in eight thread-safe public
 * lists and turns each list into a primitive array on demand. Producers append to the lists
 * directly; each getter takes a snapshot and converts it. Every getter follows the same rules:
 * null entries become 99, and the result always has at least two elements. Each getter also logs
 * the list size at error level on every call.
 */
package com.alretia.tantan.iov.app.sensor.entity;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public class SensorBaseArrayData {

    /**
     * The x, y, z and timestamp lists share one index per sample only if producers append to all
     * four together; nothing here enforces equal lengths.
     */
    public CopyOnWriteArrayList<Double> accx = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Double> accy = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Double> accz = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Double> accts = new CopyOnWriteArrayList<>();

    public CopyOnWriteArrayList<Double> gx = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Double> gy = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Double> gz = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<Double> gts = new CopyOnWriteArrayList<>();

    private static final String TAG = "DeviceSensorService";

    /**
     * Replaces null elements and pads arrays that are too short, so 99 can appear in output
     * without having been recorded.
     */
    private static final double DEFAULT_VALUE = 99;


    /**
     * Copies accx into a double array, replacing nulls with 99. An empty list gives [99, 99] and a
     * one-element list [v] gives [v, 99], so callers can rely on length ≥ 2. Lists of two or more
     * are returned unpadded, so [1.5, null, 2.0] yields [1.5, 99.0, 2.0].
     */
    public double[] getAccx() {
        // Holds the list in a local so a concurrent reassignment of the public field does not
        // switch lists mid-copy.
        CopyOnWriteArrayList<Double> temp = accx;
        int size = temp.size();
        Log.e(TAG, "accx.size" + accx.size());
        double[] tempArray = new double[size];
        for (int i = 0; i<size;i++) {
            double val = DEFAULT_VALUE;
            if (temp.get(i) != null) {
                val = temp.get(i);
            }
            tempArray[i] = val;
        }
        // The copy loop has already run, but with size 0 it did nothing, so this check only
        // decides the padding.
        if (size == 0) {
            return new double[]{DEFAULT_VALUE, DEFAULT_VALUE};
        }
        if (size == 1) {
            return new double[]{tempArray[0], DEFAULT_VALUE};
        }
        return tempArray;
    }

    /**
     * Same conversion and padding as getAccx, applied to accy.
     */
    public double[] getAccy() {
        CopyOnWriteArrayList<Double> temp = accy;
        int size = temp.size();
        Log.e(TAG, "accy.size" + accy.size());
        double[] tempArray = new double[size];
        for (int i = 0; i<size;i++) {
            double val = DEFAULT_VALUE;
            if (temp.get(i) != null) {
                val = temp.get(i);
            }
            tempArray[i] = val;
        }
        if (size == 0) {
            return new double[]{DEFAULT_VALUE, DEFAULT_VALUE};
        }
        if (size == 1) {
            return new double[]{tempArray[0], DEFAULT_VALUE};
        }
        return tempArray;
    }

    /**
     * Same conversion and padding as getAccx, applied to accz.
     */
    public double[] getAccz() {
        CopyOnWriteArrayList<Double> temp = accz;
        int size = temp.size();
        Log.e(TAG, "accz.size" + accz.size());
        double[] tempArray = new double[size];
        for (int i = 0; i<size;i++) {
            double val = DEFAULT_VALUE;
            if (temp.get(i) != null) {
                val = temp.get(i);
            }
            tempArray[i] = val;
        }
        if (size == 0) {
            return new double[]{DEFAULT_VALUE, DEFAULT_VALUE};
        }
        if (size == 1) {
            return new double[]{tempArray[0], DEFAULT_VALUE};
        }
        return tempArray;
    }

    /**
     * Same conversion and padding as getAccx, applied to the acceleration timestamps, so a missing
     * timestamp also reads as 99.
     */
    public double[] getAccts() {
        CopyOnWriteArrayList<Double> temp = accts;
        int size = temp.size();
        Log.e(TAG, "accts.size" + accts.size());
        double[] tempArray = new double[size];
        for (int i = 0; i<size;i++) {
            double val = DEFAULT_VALUE;
            if (temp.get(i) != null) {
                val = temp.get(i);
            }
            tempArray[i] = val;
        }
        if (size == 0) {
            return new double[]{DEFAULT_VALUE, DEFAULT_VALUE};
        }
        if (size == 1) {
            return new double[]{tempArray[0], DEFAULT_VALUE};
        }
        return tempArray;
    }



    /**
     * Same conversion and padding as getAccx, applied to gx.
     */
    public double[] getGx() {
        CopyOnWriteArrayList<Double> temp = gx;
        int size = temp.size();
        Log.e(TAG, "gx.size" + gx.size());
        double[] tempArray = new double[size];
        for (int i = 0; i<size;i++) {
            double val = DEFAULT_VALUE;
            if (temp.get(i) != null) {
                val = temp.get(i);
            }
            tempArray[i] = val;
        }
        if (size == 0) {
            return new double[]{DEFAULT_VALUE, DEFAULT_VALUE};
        }
        if (size == 1) {
            return new double[]{tempArray[0], DEFAULT_VALUE};
        }
        return tempArray;
    }

    /**
     * Same conversion and padding as getAccx, applied to gy.
     */
    public double[] getGy() {
        CopyOnWriteArrayList<Double> temp = gy;
        int size = temp.size();
        Log.e(TAG, "gy.size" + gy.size());
        double[] tempArray = new double[size];
        for (int i = 0; i<size;i++) {
            double val = DEFAULT_VALUE;
            if (temp.get(i) != null) {
                val = temp.get(i);
            }
            tempArray[i] = val;
        }
        if (size == 0) {
            return new double[]{DEFAULT_VALUE, DEFAULT_VALUE};
        }
        if (size == 1) {
            return new double[]{tempArray[0], DEFAULT_VALUE};
        }
        return tempArray;
    }

    /**
     * Same conversion and padding as getAccx, applied to gz.
     */
    public double[] getGz() {
        CopyOnWriteArrayList<Double> temp = gz;
        int size = temp.size();
        Log.e(TAG, "gz.size" + gz.size());
        double[] tempArray = new double[size];
        for (int i = 0; i<size;i++) {
            double val = DEFAULT_VALUE;
            if (temp.get(i) != null) {
                val = temp.get(i);
            }
            tempArray[i] = val;
        }
        if (size == 0) {
            return new double[]{DEFAULT_VALUE, DEFAULT_VALUE};
        }
        if (size == 1) {
            return new double[]{tempArray[0], DEFAULT_VALUE};
        }
        return tempArray;
    }

    /**
     * Same conversion and padding as getAccx, applied to the gyroscope timestamps.
     */
    public double[] getGts() {
        CopyOnWriteArrayList<Double> temp = gts;
        int size = temp.size();
        Log.e(TAG, "gts.size" + gts.size());
        double[] tempArray = new double[size];
        for (int i = 0; i<size;i++) {
            double val = DEFAULT_VALUE;
            if (temp.get(i) != null) {
                val = temp.get(i);
            }
            tempArray[i] = val;
        }
        if (size == 0) {
            return new double[]{DEFAULT_VALUE, DEFAULT_VALUE};
        }
        if (size == 1) {
            return new double[]{tempArray[0], DEFAULT_VALUE};
        }
        return tempArray;
    }

}
