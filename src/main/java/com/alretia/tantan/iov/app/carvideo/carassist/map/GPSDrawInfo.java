/*
 * Plain mutable holder for GPS points to draw and for the same kind of points split into ordered
 * segments; the map track view draws from the segment lists.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.map;

import com.media.tool.GPSData;

import java.util.ArrayList;

/**
 * GPS绘制信息
 */
final class GPSDrawInfo {
    // 可绘制的GPS
    public final ArrayList<GPSData> avaliableGPS = new ArrayList<GPSData>();
    // 分段
    public final ArrayList<ArrayList<GPSData>> segements = new ArrayList<ArrayList<GPSData>>();

    /**
     * Reports only the counts, for example "segs:2,total:150", so logging an instance stays short.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("segs:");
        sb.append(segements.size());
        sb.append(",total:");
        sb.append(avaliableGPS.size());
        return sb.toString();
    }
}
