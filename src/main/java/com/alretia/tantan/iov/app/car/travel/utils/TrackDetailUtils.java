/*
 * Helpers for the trip-track screen that turn GPS points into colored two-point polyline segments
 * and start/end markers, then hand them to a ZoomMapManager to draw. Data flows in a fixed shape:
 * getLineOptions builds the segments plus the full point list, getFinalOptions merges adjacent
 * segments that share a color, and drawLine renders the result. addStartEndMaker places markers on
 * the first and last points. Other helpers load sample trace JSON files, split point lists into
 * chunks of 100, and pass points through TraceFilter for Kalman smoothing or curve comparison. The
 * class has no fields, so no state is kept between calls.
 */
package com.alretia.tantan.iov.app.car.travel.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyJsonUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.TraceFilter;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceAlarmEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDetailEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceLstEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackDetailUtils {

	/**
	 * @param speed   车速
	 */
	public static int getTrackColor(Context context, double speed) {
		int trackColor;

		// Four speed bands map to colors: below 5, 5 up to 10, 10 up to 25, and 25 or more. For
		// example, speed 12 lands in the third band and gets track_yellow_line. A NaN speed fails
		// every comparison and falls to the last band.
		if (speed < 5) {
			trackColor = context.getResources().getColor(R.color.car_detection_result_color);
		} else if (speed >= 5 && speed < 10) {
			trackColor = context.getResources().getColor(R.color.track_orange_line);
		} else if (speed >= 10 && speed < 25) {
			trackColor = context.getResources().getColor(R.color.track_yellow_line);
		} else {
			trackColor = context.getResources().getColor(R.color.track_green_line);
		}

		return trackColor;
	}

	/**
	 * 合并相同颜色的轨迹（对轨迹划分的情况下）
	 */
	public static List<ZoomMapLineOptions> getFinalOptions(List<ZoomMapLineOptions> allLineOptionsLst) {
		// Null or empty input returns a new empty list rather than null.
		if (allLineOptionsLst != null && !allLineOptionsLst.isEmpty()) {
			List<ZoomMapLineOptions> finalLineOptionsLst = new ArrayList<>();

			for (int i = 0; i < allLineOptionsLst.size(); i++) {
				ZoomMapLineOptions zoomMapLineOptions = allLineOptionsLst.get(i);

				if(zoomMapLineOptions == null){
					continue;
				}

				if (finalLineOptionsLst.isEmpty()) {
					finalLineOptionsLst.add(zoomMapLineOptions);
				} else {
					ZoomMapLineOptions lastLineOptions =
							finalLineOptionsLst.get(finalLineOptionsLst.size() - 1);

					// Only neighbouring segments merge. When a segment's color equals the last
					// kept one, just its final point is appended to the kept segment, which relies
					// on consecutive segments sharing an endpoint. Example: A(p0,p1) green,
					// B(p1,p2) green, C(p2,p3) orange gives A(p0,p1,p2) and C. The kept input
					// objects' point lists are changed in place.
					if (zoomMapLineOptions.color != lastLineOptions.color) {
						finalLineOptionsLst.add(zoomMapLineOptions);
					} else {
						List<GpsLatLng> pointList = zoomMapLineOptions.points;

						// If the kept segment has no point list, or the matching segment has no
						// points, that segment is dropped without extending anything.
						if (lastLineOptions.points != null) {
							if (pointList != null && pointList.size() > 0) {
								lastLineOptions.points.add(pointList.get(pointList.size() - 1));
							}
						}
					}
				}
			}
			return finalLineOptionsLst;
		} else {
			return new ArrayList<>();
		}
	}


	/**
	 * 处理行为数据
	 *
	 * @param driveAction
	 * @param markerBitmap
	 * @param type
	 */
	public static ZoomMapMarker handleActionData(CarTraceAlarmEntity driveAction, Bitmap markerBitmap, String type) {
		// driveAction must be non-null. The Bundle is keyed by the caller's type string, while the
		// marker's own type is always "drive_Action" whatever type is passed.
		GpsLatLng latLng = new GpsLatLng(driveAction.getLatitude(), driveAction.getLongitude());
		Bundle extraInfo = new Bundle();
		extraInfo.putString(type, driveAction.getAlarmName());
		ZoomMapMarker markerOption = new ZoomMapMarker();
		markerOption.setMarkerBitmap(markerBitmap);
		markerOption.setLatLng(latLng);
		markerOption.setTitle(driveAction.getAlarmName() + "  " + driveAction.getAlarmTime());
		markerOption.setDes(driveAction.getAlarmDes());
		markerOption.setAnchorY(1.0f);
		markerOption.setAnchorX(0f);
		markerOption.setType("drive_Action");
		markerOption.setExtraInfo(extraInfo);
		return markerOption;
	}

	/**
	 * 画轨迹
	 *
	 * @param allLineOptionLst
	 */
	public static void drawLine(List<ZoomMapLineOptions> allLineOptionLst, ZoomMapManager zoomMapManager) {

		// Returns quietly on a null or empty list or a null manager. Null entries are skipped so
		// one missing segment does not stop the rest.
		if (allLineOptionLst == null || allLineOptionLst.size() < 1) {
			return;
		}

		if (zoomMapManager == null) {
			return;
		}

		for (ZoomMapLineOptions lineOptions : allLineOptionLst) {
			if (lineOptions == null) {
				continue;
			}
			zoomMapManager.drawLine(lineOptions);
		}
	}

	/**
	 * 此方法做了3件事
	 * 1.用于获得划分区间后的轨迹options
	 * 2.加入高德坐标系的转换
	 * 3.将所有的轨迹点用于拟合地图显示区域
	 *
	 * @param latLngList
	 */
	public static Object[] getLineOptions(List<GpsLatLng> latLngList, Context context) {
		Object[] objects = new Object[2];

		List<ZoomMapLineOptions> allLineOptionLst = new ArrayList<>();

		List<GpsLatLng> pointList = new ArrayList<>();
		List<GpsLatLng> allPointList = new ArrayList<>();

		// Each pass makes a segment from points i and i+1, so n points give n-1 segments. Fewer
		// than two points give empty results, and a null list throws. Interior points go into
		// allPointList twice; for example, 3 points yield 4 entries.
		for (int i = 0; i < latLngList.size() - 1; i++) {
			// Speed is fixed at 100, so every segment gets the 25-or-more color from
			// getTrackColor. getFinalOptions would therefore fold them all into one line.
			double speedKm = 100;
			int trackColor = getTrackColor(context, speedKm);

			GpsLatLng currentLatLng = new GpsLatLng(latLngList.get(i).latitude, latLngList.get(i).longitude);

			//转换为高德坐标系
			GpsLatLng convertCurrentLatLng = ZoomMapUtils.coordinateFromWgs84ToAMap(currentLatLng);
			pointList.add(convertCurrentLatLng);

			//放入轨迹点
			allPointList.add(convertCurrentLatLng);

			GpsLatLng nextLatLng = new GpsLatLng(latLngList.get(i + 1).latitude, latLngList.get(i + 1).longitude);
			//转换为高德坐标系
			GpsLatLng convertNextLatLng = ZoomMapUtils.coordinateFromWgs84ToAMap(nextLatLng);
			pointList.add(convertNextLatLng);

			//放入轨迹点
			allPointList.add(convertNextLatLng);

			ZoomMapLineOptions lineOptions = new ZoomMapLineOptions();
			lineOptions.points(pointList)
					.color(trackColor)
					.isDottedLine(false)
					.with(12);
			allLineOptionLst.add(lineOptions);
			pointList = new ArrayList<>();
		}

		// Callers read index 0 as List<ZoomMapLineOptions> and index 1 as List<GpsLatLng>, and
		// must cast each accordingly.
		objects[0] = allLineOptionLst;
		objects[1] = allPointList;
		return objects;
	}

	/**
	 * 加上起点和终点图标
	 *
	 * @param delbHigh 坐标
	 * @param options  起点
	 * @param endoptions 终点
	 */
	public static void addStartEndMaker(List<GpsLatLng> delbHigh, ZoomMapMarker options, ZoomMapMarker endoptions,
										ZoomMapManager zoomMapManager) {
		GpsLatLng sourcePoint;
		GpsLatLng sourceEndPoint;

		// A null or empty list does nothing. With a single point, both markers sit on the same
		// position. Each marker is updated in place with a position, a title formatted from that
		// point's sysTime, and z-index 1.
		if (delbHigh == null || delbHigh.size() < 1) {
			return;
		}
		sourcePoint = new GpsLatLng(delbHigh.get(0).latitude, delbHigh.get(0).longitude);
		sourceEndPoint = new GpsLatLng(delbHigh.get(delbHigh.size() - 1).latitude, delbHigh.get(delbHigh.size() - 1).longitude);

		ZoomMapUtils.coordinateFromWgs84ToAMap(sourcePoint);
		options.setLatLng(sourcePoint);
		options.setTitle(TimeUtils.getYMDHMS(delbHigh.get(0).sysTime));
		options.setZIndex(1);

		ZoomMapUtils.coordinateFromWgs84ToAMap(sourceEndPoint);
		endoptions.setLatLng(sourceEndPoint);
		endoptions.setTitle(TimeUtils.getYMDHMS(delbHigh.get(delbHigh.size() - 1).sysTime));
		endoptions.setZIndex(1);

		// Both markers are cleared on the manager before being added together. Without a manager
		// they are only updated.
		if (zoomMapManager != null) {
			zoomMapManager.clearMapMarker(options);
			zoomMapManager.clearMapMarker(endoptions);
			zoomMapManager.addOverlayItem(options, endoptions);
		}
	}

	/**
	 * 加上起点和终点图标
	 *
	 * @param delbHigh 坐标
	 * @param options  起点
	 * @param endoptions 终点
	 */
	public static void addStartEndMakerForLatLng(List<LatLng> delbHigh, ZoomMapMarker options, ZoomMapMarker endoptions,
												 ZoomMapManager zoomMapManager) {
		if (delbHigh == null || delbHigh.size() < 1) {
			return;
		}

		// Unlike addStartEndMaker, the points are used as given with no coordinate conversion, and
		// both titles are empty.
		LatLng originPoint = delbHigh.get(0);
		LatLng endPoint = delbHigh.get(delbHigh.size() - 1);

		options.setLatLng(new GpsLatLng(originPoint.latitude, originPoint.longitude));
		options.setTitle("");
		options.setZIndex(1);

		endoptions.setLatLng(new GpsLatLng(endPoint.latitude, endPoint.longitude));
		endoptions.setTitle("");
		endoptions.setZIndex(1);

		if (zoomMapManager != null) {
			zoomMapManager.clearMapMarker(options);
			zoomMapManager.clearMapMarker(endoptions);
			zoomMapManager.addOverlayItem(options, endoptions);
		}
	}

	/**
	 * 地图坐标变换
	 *
	 * @param tempLatlng
	 */
	public static List<LatLng> getTraceLatLng(List<GpsLatLng> tempLatlng) {
		List<LatLng> latLngLst = new ArrayList<>();
		GpsLatLng point = null;
		// The output keeps the input's order and size; a null list throws.
		for (GpsLatLng trace : tempLatlng) {
			point = ZoomMapUtils.fromWgs84ToGaoDe(trace);
			latLngLst.add(new LatLng(point.latitude, point.longitude));
		}
		return latLngLst;
	}


	public static CarTraceLstEntity getTraceLstExp(Context context) {
		// Reads a bundled JSON file by name. Empty content or a parse exception both yield an
		// empty entity, and the exception is printed.
		String traceStr = MyTextUtils.getJson(context, "trackItem.json");
		if (TextUtils.isEmpty(traceStr)) {
			return new CarTraceLstEntity();
		}
		Type type = new TypeToken<CarTraceLstEntity>() {
		}.getType();
		try {
			return MyJsonUtils.jsonToBean(traceStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new CarTraceLstEntity();
	}

	public static CarTraceDetailEntity getTraceDetailExp(Context context) {
		// Same pattern as getTraceLstExp, but the file is parsed as CarTraceDetailEntity.
		String traceStr = MyTextUtils.getJson(context, "trackList_1.json");
		if (TextUtils.isEmpty(traceStr)) {
			return new CarTraceDetailEntity();
		}
		Type type = new TypeToken<CarTraceDetailEntity>() {
		}.getType();
		try {
			return MyJsonUtils.jsonToBean(traceStr, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new CarTraceDetailEntity();
	}

	public static CarTraceLstEntity getTrace(Context context, int type) {
		// The file name is built from type; for example, type 2 reads historyTrack2.json.
		String traceStr = MyTextUtils.getJson(context, "historyTrack" + type + ".json");
		if (TextUtils.isEmpty(traceStr)) {
			return new CarTraceLstEntity();
		}
		Type t = new TypeToken<CarTraceLstEntity>() {
		}.getType();
		try {
			return MyJsonUtils.jsonToBean(traceStr, t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new CarTraceLstEntity();
	}

	/**
	 * 分组
	 *
	 * @param lst 需要分组的集合
	 */
	public static Map<Integer, List<GpsLatLng>> groupList(List<GpsLatLng> lst) {
		//分组的数据放到临时的集合
		List<GpsLatLng> temp;
		int index = 0;

		int szie = lst.size();
		//截取起始位置
		int fromIndex = 0;
		//截取长度
		int toIndex = 100;
		// Each chunk is a subList view backed by lst, so structurally changing lst afterwards
		// invalidates the lists in the map.
		Map<Integer, List<GpsLatLng>> map = new HashMap<>();

		// Splits the list into consecutive chunks of at most 100, keyed from 0. For example, 250
		// points give key 0 [0,100), key 1 [100,200) and key 2 [200,250). An empty list gives an
		// empty map.
		while (fromIndex < lst.size()) {
			if (fromIndex + 100 > szie) {
				toIndex = szie - fromIndex;
			} else {
				toIndex = 100;
			}
			//每组最多取100个
			temp = lst.subList(fromIndex, fromIndex + toIndex);
			//下一次截取起始位置
			fromIndex += toIndex;
			//索引自增
			index++;
			//放到map中，key是组的索引
			map.put(index - 1, temp);
		}
		return map;
	}

	/**
	 * Copies lat, lng and sysTime into TraceFilter.LL, runs the filter, then copies the results
	 * into new GpsLatLng objects, so output size and order follow TraceFilter.kalman.
	 */
	public static ArrayList<GpsLatLng> kalman(ArrayList<GpsLatLng> trace) {
		ArrayList<TraceFilter.LL> points = new ArrayList<>();
		for (GpsLatLng trac : trace) {
			TraceFilter.LL tpoint = new TraceFilter.LL();
			tpoint.lat = trac.latitude;
			tpoint.lng = trac.longitude;
			tpoint.ts = trac.sysTime;
			points.add(tpoint);
		}
		TraceFilter traceFilter = new TraceFilter();
		ArrayList<TraceFilter.LL> trace1 = traceFilter.kalman(points);
		ArrayList<GpsLatLng> traces = new ArrayList<>();
		for (TraceFilter.LL latlng : trace1) {
			GpsLatLng g = new GpsLatLng();
			g.latitude = latlng.lat;
			g.longitude = latlng.lng;
			g.sysTime = latlng.ts;
			traces.add(g);
		}
		return traces;
	}

	public static boolean curve(List<LatLng> m, ArrayList<GpsLatLng> latLngs) {
		ArrayList<TraceFilter.LL> points = new ArrayList<>();
		for (LatLng trac : m) {
			TraceFilter.LL tpoint = new TraceFilter.LL();
			tpoint.lat = trac.latitude;
			tpoint.lng = trac.longitude;
			// Points in m carry no timestamp, so each gets 0.
			tpoint.ts = 0L;
			points.add(tpoint);
		}

		ArrayList<TraceFilter.LL> points1 = new ArrayList<>();
		for (GpsLatLng trac : latLngs) {
			TraceFilter.LL tpoint = new TraceFilter.LL();
			tpoint.lat = trac.latitude;
			tpoint.lng = trac.longitude;
			tpoint.ts = trac.sysTime;
			points1.add(tpoint);
		}

		// Both lists need more than two points. The first and last point of each are dropped
		// before comparing, so with 3 points only the middle one is used. Otherwise the result is
		// false.
		if (points.size() > 2 && points1.size() > 2) {
			points.remove(0);
			points.remove(points.size() - 1);
			points1.remove(0);
			points1.remove(points1.size() - 1);
			TraceFilter traceFilter = new TraceFilter();
			boolean result = traceFilter.curve(points, points1);
			Log.e("LIU", "相似性" + result);
			return result;
		} else {
			return false;
		}
	}


	/**
	 * 获取起点视图
	 *
	 * @param activity
	 * @param w
	 * @param h
	 */
	public static ImageView getStartView(Activity activity, int w, int h) {
		// The LinearLayout params size the view to exactly w by h, and FIT_XY stretches the start
		// icon to fill it regardless of aspect ratio.
		ImageView startView = new ImageView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
		startView.setLayoutParams(layoutParams);
		startView.setImageResource(R.drawable.icon_qidian);
		startView.setScaleType(ImageView.ScaleType.FIT_XY);
		return startView;
	}

	/**
	 * 获取终点视图
	 *
	 * @param activity
	 * @param w
	 * @param h
	 */
	public static ImageView getEndView(Activity activity, int w, int h) {
		// Same as getStartView, but with the end icon.
		ImageView startView = new ImageView(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
		startView.setLayoutParams(layoutParams);
		startView.setImageResource(R.drawable.icon_zhongdian);
		startView.setScaleType(ImageView.ScaleType.FIT_XY);
		return startView;
	}
}
