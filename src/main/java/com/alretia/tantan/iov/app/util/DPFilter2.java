/*
 * Estimates the length in kilometres of a GPS track by summing great-circle distances between
 * consecutive points. getDis copies GpsLatLng points into GpsDto, and getDistance walks the
 * adjacent pairs. Pairs with zero distance, zero elapsed time or an implied speed above 200 km/h
 * are skipped. Each kept distance is multiplied by a factor from corrTime that grows with the time
 * gap between the two points.
 */
package com.alretia.tantan.iov.app.util;

import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;
import java.util.List;

public class DPFilter2 {

    /**
     * 计算距离
     *
     * @param lon1
     * @param lon2
     * @param lat1
     * @param lat2
     * @return 距离 km数
     */
    private static double gps2DistanceHaversine(double lon1, double lon2, double lat1, double lat2) {
        // Haversine on a sphere of radius 6371 km, so the result is in kilometres; note the
        // argument order is both longitudes, then both latitudes.
        lon1 = degree2Radian(lon1);
        lat1 = degree2Radian(lat1);
        lon2 = degree2Radian(lon2);
        lat2 = degree2Radian(lat2);
        double r = 6371D;
        return 2D * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) / 2D), 2D) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2D), 2D))) * r;
    }

    private static double corrTime(double curTime, double nextTime) {
        // Times are in milliseconds. The gap in seconds maps to a stepped factor: up to 30 s gives
        // 1, up to 60 gives 1.1, up to 120 gives 1.15, up to 180 gives 1.2, up to 360 gives 1.5,
        // and above that 1.8. For example, a 90 s gap gives 1.15.
        double seconds = Math.abs(nextTime - curTime) / 1000;
        double res = 1.0D;

        if (seconds <= 30) {
            res = 1;
        } else if (seconds > 30 && seconds <= 60) {
            res = 1.1;
        } else if (seconds > 60 && seconds <= 2 * 60) {
            res = 1.15;
        } else if (seconds > 2 * 60 && seconds <= 3 * 60) {
            res = 1.2;
        } else if (seconds > 3 * 60 && seconds <= 6 * 60) {
            res = 1.5;
        } else if (seconds > 6 * 60) {
            res = 1.8;
        }
        return res;
    }

    /**
     * 2个点之间加 时间消耗的 因子
     */
    public static double getDis(List<GpsLatLng> poiList) {
        // Null or empty input gives an empty list and so 0 km; list order is kept, so the points
        // must already be in time order for the adjacent pairs to be meaningful.
        List<GpsDto> tds = new ArrayList<GpsDto>();
        if (poiList != null && !poiList.isEmpty()) {
            for (GpsLatLng p : poiList) {
                GpsDto d = new GpsDto();
                d.latitude = p.latitude;
                d.Longitude = p.longitude;
                d.sysTime = p.sysTime;
                tds.add(d);
            }
        }
        return getDistance(tds);
    }

    /**
     * 累加相邻点间按时间因子修正的距离，跳过速度过快的点对
     */
    private static double getDistance(List<GpsDto> poiList) {
        if (poiList == null || poiList.isEmpty()) {
            return 0;
        }
        double dis = 0;
        int size = poiList.size();
        if (size > 1) {
            for (int i = 1; i < size; i++) {
                double time = corrTime(poiList.get((i - 1)).getSysTime(), poiList.get(i).getSysTime());
                double d = gps2DistanceHaversine(poiList.get((i - 1)).getLongitude(), poiList.get(i)
                        .getLongitude(), poiList.get((i - 1)).getLatitude(), poiList.get(i).getLatitude());
                long timeSpend = Math.abs(poiList.get((i - 1)).getSysTime() - poiList.get(i).getSysTime());
                if (d == 0 || timeSpend == 0) continue;
                // timeSpend is in ms: d·1000 gives metres, metres per ms equals km per second, and
                // times 3600 gives km/h. For example, 0.1 km in 2000 ms is 180 km/h and is kept,
                // while 0.1 km in 1500 ms is 240 km/h and is skipped.
                double per = d * 1000 / timeSpend * 3600;//速度 公里/小时
                if (per > 200) {//速度过块
                    continue;
                }
                // A kept pair adds distance times the time factor, e.g. 0.5 km over 150 s gives
                // 0.5 × 1.2 = 0.6 km.
                dis = dis + d * time;
            }
        }
        return dis;
    }

    private static double degree2Radian(double paramDouble) {
        return paramDouble * Math.PI / 180.0D;
    }

    /**
     * Plain holder; getDis sets its fields directly through nested-class access, and getDistance
     * reads them through the boxed getters.
     */
    public static class GpsDto {
        private Double latitude;
        private Double Longitude;
        private Long sysTime;

        public Long getSysTime() {
            return sysTime;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return Longitude;
        }
    }

}
