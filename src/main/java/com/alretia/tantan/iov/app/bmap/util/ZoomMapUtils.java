/*
 * Stateless static helpers for the map screens. They compute a display range from a list of
 * points, measure distances and find the nearest point, and convert WGS84 points to AMap
 * coordinates. They also turn ZoomMapMarker and GpsLatLng values into AMap MarkerOptions and
 * CircleOptions. getCarDynamicMapRange builds on getMapRange and getLatLng.
 */
package com.alretia.tantan.iov.app.bmap.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.alretia.tantan.iov.app.bmap.model.MapRange;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.ImageUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.List;

public class ZoomMapUtils {

	/**
	 * Mirrors operatePoint through point, giving 2*point - operatePoint on each axis. For example,
	 * point (30,120) with operatePoint (31,121) gives (29,119). Returns null when either input is
	 * null.
	 */
	private static GpsLatLng getLatLng(GpsLatLng point, GpsLatLng operatePoint){
	    if(point == null || operatePoint == null){
            return null;
        }
        double latitude = 2 * point.latitude - operatePoint.latitude;
	    double longitude = 2 * point.longitude - operatePoint.longitude;
	    return new GpsLatLng(latitude, longitude);
    }

    /**
     * Returns a range centred on the last point, taken as the car, that still covers every point
     * in the list. A single point yields only a centre with both corners null, and an empty or
     * null list yields null.
     */
    public static MapRange getCarDynamicMapRange(List<GpsLatLng> latLngList){
        if(latLngList == null || latLngList.size() < 1){
            return null;
        }
	    MapRange mapRange = new MapRange();
	    if(latLngList.size() == 1){
	        mapRange.centerLatLng = latLngList.get(0);
        }else {
            MapRange tempMapRange = getMapRange(latLngList);
            GpsLatLng northeastLatLng = tempMapRange.northeastLatLng;
            GpsLatLng southwestLatLng = tempMapRange.southwestLatLng;
            GpsLatLng centerLatLng = tempMapRange.centerLatLng;
            GpsLatLng carLatlng = latLngList.get(latLngList.size() - 1);
            // Picks the corner of the bounding box that lies diagonally opposite the car's
            // quadrant, which is the farthest corner on both axes. Example: points (30,120) and
            // (32,124) give centre (31,122); the car at (32,124) falls to the last branch, so the
            // chosen corner is (30,120).
            if(carLatlng.latitude < centerLatLng.latitude){
                if(carLatlng.longitude <= centerLatLng.longitude){//东北
                    mapRange.northeastLatLng = northeastLatLng;
                }else {//西北
                    mapRange.northeastLatLng = new GpsLatLng(northeastLatLng.latitude, southwestLatLng.longitude);
                }
            }else {
                if(carLatlng.longitude <= centerLatLng.longitude){//东南
                    mapRange.northeastLatLng = new GpsLatLng(southwestLatLng.latitude, northeastLatLng.longitude);
                }else {//西南
                    mapRange.northeastLatLng = southwestLatLng;
                }
            }
            // Mirroring the far corner through the car makes a box with the car at its centre that
            // contains the whole bounding box. Continuing the example, the mirror of (30,120)
            // through (32,124) is (34,128). northeastLatLng keeps the chosen corner, whichever
            // corner that is.
            mapRange.southwestLatLng = getLatLng(carLatlng, mapRange.northeastLatLng);
            mapRange.centerLatLng = carLatlng;
        }
        return mapRange;
    }

    /**
     * Returns the bounding box of the points and the midpoint of that box. Null entries are
     * skipped. A single point gives only the centre, and an empty or null list gives null.
     */
    public static MapRange getMapRange(List<GpsLatLng> latLngList){
        if(latLngList == null || latLngList.size() < 1){
            return null;
        }

        MapRange mapRange = new MapRange();
        if(latLngList.size() == 1){
            mapRange.centerLatLng = latLngList.get(0);
        }else {
            // These start at the opposite extremes, so the first non-null point sets all four;
            // despite their names, the latitude pair holds the minimum and maximum latitude, and
            // the longitude pair the minimum and maximum longitude.
            double westLatitude = Double.MAX_VALUE;
            double eastLatitude = -Double.MAX_VALUE;
            double northLongitude = -Double.MAX_VALUE;
            double southLongitude = Double.MAX_VALUE;
            for (int i = 0; i < latLngList.size(); i++) {
                GpsLatLng latLng = latLngList.get(i);
                if (latLng != null) {
                    double latitude = latLng.latitude;
                    double longitude = latLng.longitude;

                    if (latitude > eastLatitude) {
                        eastLatitude = latitude;
                    }
                    if (latitude < westLatitude) {
                        westLatitude = latitude;
                    }
                    if (longitude > northLongitude) {
                        northLongitude = longitude;
                    }
                    if (longitude < southLongitude) {
                        southLongitude = longitude;
                    }
                }
            }
            mapRange.northeastLatLng = new GpsLatLng(eastLatitude, northLongitude);
            mapRange.southwestLatLng = new GpsLatLng(westLatitude, southLongitude);
            mapRange.centerLatLng = new GpsLatLng(westLatitude + (eastLatitude - westLatitude) / 2, southLongitude + (northLongitude - southLongitude) / 2);
        }
        return mapRange;
    }

    /**
     * Clears the info-window flag on every marker except specify. Markers are compared by
     * reference, so an equal but separate object is still cleared. Nothing happens when specify is
     * null or the list is empty.
     */
    public static void resetMarkerInfoWindowShowState(List<ZoomMapMarker> markerList, ZoomMapMarker specify){
        if(markerList != null && markerList.size() > 0 && specify != null){
            for (ZoomMapMarker zoomMapMarker : markerList) {
                if(zoomMapMarker != null){
                    if(specify != zoomMapMarker){
                        zoomMapMarker.setHasInfoWindowShowed(false);
                    }
                }
            }
        }
    }

    //返回上次定位点到目标点之间的距离，没有上次定位点时返回 -1
    public static double getDistance(Context context, double toLatitude, double toLongitude){
        // The -1 result means there is no saved last location.
        double distance = -1;
        GpsLatLng latlng = SharedPreferencesUtils.getLastLatlng(context);
        if(latlng == null){
            return distance;
        }
        GpsLatLng fromGpsLatLng = new GpsLatLng(latlng.latitude, latlng.longitude);
        GpsLatLng toGpsLatLng = new GpsLatLng(toLatitude, toLongitude);
        distance = getDistance(fromGpsLatLng, toGpsLatLng);
        return distance;
    }

    //计算两个坐标点之间的距离
    public static double getDistance(GpsLatLng fromGpsPoint, GpsLatLng toGpsPoint){
        // Uses AMap's straight-line distance, which is in metres. It returns -1 when either point
        // is null, so callers must check for a negative value before using the result.
        double distance = -1;
        if(fromGpsPoint != null && toGpsPoint != null){
            LatLng fromLatlnt = new LatLng(fromGpsPoint.latitude, fromGpsPoint.longitude);
            LatLng toLatlnt = new LatLng(toGpsPoint.latitude, toGpsPoint.longitude);
            distance = AMapUtils.calculateLineDistance(fromLatlnt, toLatlnt);
        }
        return distance;
    }

    //直接找距离最近的坐标点
    public static LatLng getNearPoint(List<LatLng> latLngList, LatLng currLatLng){
        // Linear scan that keeps the first point at the smallest distance, because ties do not
        // replace it. It returns a copy, and returns null when the list is null or empty.
        LatLng nearLatLng = null;
        if(latLngList != null){
            double distance = -1;
            for (LatLng latLng : latLngList) {
                double saveDistance = AMapUtils.calculateLineDistance(latLng, currLatLng);
                // -1 marks that no distance has been recorded yet; any real distance is zero or
                // more.
                if(distance == -1 || distance > saveDistance){
                    distance = saveDistance;
                    nearLatLng = new LatLng(latLng.latitude, latLng.longitude);
                }
            }
        }
        return nearLatLng;
    }

    /**
     * Converts point from GPS (WGS84) to AMap coordinates in place and returns the same object, so
     * the caller's point is changed. Returns null for a null point.
     */
    public static GpsLatLng coordinateFromWgs84ToAMap(GpsLatLng point ){
        if(point == null){
            return null;
        }
        LatLng latLng = new LatLng(point.latitude, point.longitude);
        CoordinateConverter converter  = new CoordinateConverter(AppHelper.getInstance().getContext());
        converter.from(CoordinateConverter.CoordType.GPS);
// 执行转换操作
        converter.coord(latLng);
        LatLng desLatlng = converter.convert();
        point.latitude = desLatlng.latitude;
        point.longitude = desLatlng.longitude;
        //将维度和经度值替换为转正后的
        return point;
    }

    /**
     * Same in-place conversion as coordinateFromWgs84ToAMap, without a return value.
     */
    public static void changeFromWgs84ToGaoDe(GpsLatLng point ){
        if(point == null){
            return;
        }
        LatLng latLng = new LatLng(point.latitude, point.longitude);
        CoordinateConverter converter  = new CoordinateConverter(AppHelper.getInstance().getContext());
        converter.from(CoordinateConverter.CoordType.GPS);
// 执行转换操作
        converter.coord(latLng);
        LatLng desLatlng = converter.convert();
        point.latitude = desLatlng.latitude;
        point.longitude = desLatlng.longitude;
        //将维度和经度值替换为转正后的
    }

    /**
     * Converts without touching point: the AMap coordinates are returned in a new GpsLatLng.
     */
    public static GpsLatLng fromWgs84ToGaoDe(GpsLatLng point){
        if(point == null){
            return null;
        }
        LatLng latLng = new LatLng(point.latitude, point.longitude);
        CoordinateConverter converter  = new CoordinateConverter(AppHelper.getInstance().getContext());
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        LatLng desLatlng = converter.convert();// 执行转换操作
       return new GpsLatLng(desLatlng.latitude, desLatlng.longitude);
    }


    /**
     * Returns null when the marker has no position or no icon can be made. zoomMapMarker itself
     * must be non-null, because it is dereferenced first.
     */
    public static MarkerOptions buildMarkerOptions(ZoomMapMarker zoomMapMarker){
        MarkerOptions markerOption = null;
        if(zoomMapMarker.getLatLng() != null){
            LatLng locationLatlng = new LatLng(zoomMapMarker.getLatLng().latitude, zoomMapMarker.getLatLng().longitude);
            markerOption = new MarkerOptions()
                    .position(locationLatlng)
                    .zIndex(zoomMapMarker.getZIndex())
                    .anchor(zoomMapMarker.getAnchorX(), zoomMapMarker.getAnchorY())
                    .perspective(zoomMapMarker.isPerspective())
                    .visible(zoomMapMarker.isVisible())
                    .setFlat(true);// 设置marker是否平贴地图
            BitmapDescriptor bitmapDescriptor = null;
            // Icon source priority: a ready bitmap first, then a view rendered to a bitmap, then
            // the resource id.
            if(zoomMapMarker.getMarkerBitmap() != null){
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(zoomMapMarker.getMarkerBitmap());
            }else if(zoomMapMarker.getMarkerView() != null){
                Bitmap b = ImageUtils.convertViewToBitmap(zoomMapMarker.getMarkerView());
                bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(b);
            }else {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(zoomMapMarker.getMarkerSrcId());
            }
            //没有图标时不返回 MarkerOptions
            if(bitmapDescriptor != null){
                markerOption.icon(bitmapDescriptor);
            }else {
                markerOption = null;
            }
        }
        return markerOption;
    }

    /**
     * 绘制圆形
     * @param latLng
     * @param radius
     */
    public static CircleOptions buildCircleOptions(GpsLatLng latLng, int radius){
        // The fill and stroke share the same RGB. The fill has a low alpha of 0x14, so it is
        // mostly transparent, while the stroke is fully opaque. Returns null when latLng is null.
        CircleOptions circleOption = null;
        if(latLng != null){
            LatLng tempLatlng = new LatLng(latLng.latitude, latLng.longitude);
            circleOption = new CircleOptions().fillColor(0x1400a0e9) // 圆形的填充色
                    .center(tempLatlng) // 圆心位置
                    .strokeWidth(1f) // 圆边框宽
                    .strokeColor(0xff00a0e9)  // 圆边框颜色
                    .radius(radius); // 圆半径 单位 米
        }
        return circleOption;
    }

    //针对实时速度获取实时点来使用的, 为了方便使用, 我们不用做处理, 直接给原数据
    public static GpsLatLng getNearPointSpeed(List<GpsLatLng> latLngList, LatLng currLatLng){
        // Works like getNearPoint but returns the list's own element instead of a copy, so changes
        // to the result show in the list. Each GpsLatLng is wrapped in a LatLng only to measure
        // its distance.
        GpsLatLng nearLatLng = null;
        if(latLngList != null){
            double distance = -1;
            for (GpsLatLng latLng : latLngList) {
                double saveDistance = AMapUtils.calculateLineDistance(new LatLng(latLng.latitude, latLng.longitude), currLatLng);
                if(distance == -1 || distance > saveDistance){
                    distance = saveDistance;
                    nearLatLng = latLng;
                }
            }
        }
        return nearLatLng;
    }

}
