/*
 * Shows a vehicle track on an AMap TextureMapView, with a start marker, a rotating car marker and
 * polylines. Points whose coordinate type is GPS are converted to AMap coordinates by gpsToGaode
 * before drawing. onDrawInfoReady flattens a draw info into gpsData and fits the camera to it.
 * After that, doDrawTrackCar either redraws the trace up to the car's time or appends one short
 * segment per move. Markers are cached in fields and recreated when null, so each path that clears
 * the map also nulls the marker fields. The hosting screen must forward lifecycle calls to the
 * embedded map view, and a marker's info window is filled by an asynchronous reverse geocode.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.car.MapCarStateController;
import com.alretia.tantan.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.media.tool.GPSData;

import java.util.ArrayList;
import java.util.List;

public class GaoDeMapTrackView extends MapTrackView implements AMap.InfoWindowAdapter {

    /**
     * Sentinel zoom arguments for doAnimateMapStatus: passing exactly 1000 or 2000 means one zoom
     * step in or out rather than an absolute zoom level.
     */
    protected static final float ZoomInValue = 1000f;
    protected static final float ZoomOutValue = 2000f;

    private TextureMapView mMapView;

    private AMap mMap;
    // 所有的GPS
    private ArrayList<GPSData> gpsData = new ArrayList<GPSData>();
    // 轨迹线的经纬度，模拟用
    private ArrayList<LatLng> linePoints = new ArrayList<LatLng>();
    // 花车模拟线
    private Polyline mPolyline;

    /**
     * Short incremental segments, one per doDrawTrackCar call that has a previous point; the last
     * one supplies the joint point for the next.
     */
    private ArrayList<Polyline> mPolylines = new ArrayList<>();
    
    private Marker mTrackCarMar;
    private Marker mTrackStart;
    private MarkerOptions mMarkerOptions;
    private MarkerOptions mMarkerOptionsStart;
    
    private ZoomMapManager mMapManager;
    
    private TextView title;
    
    private View carLocationBtn;
    private MapCarStateController mCarStateController;
    
    private TextView tip;

    public GaoDeMapTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public GaoDeMapTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GaoDeMapTrackView(Context context) {
        super(context);
        initView();
    }

    /**
     * These callbacks only forward to the TextureMapView, which needs the host's lifecycle events
     * to render and release resources; onCreate must run before the map is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        mMapView.onPause();
    }


    @Override
    public void onResume() {
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
    }

    protected void onDrawInfoReady(GPSDrawInfo drawInfo) {
    	// clear() removes all markers and overlays from the map, so the marker fields are nulled
    	// right after, letting the lazy creation below and in doDrawTrackCar make fresh ones.
    	if(mMapView != null)
    		mMapView.getMap().clear();
        mTrackCarMar = null;// 车marker
        mTrackStart = null;
        // gpsData is rebuilt from this draw info; a later full redraw in doDrawTrackCar reads only
        // these points.
        gpsData.clear();
        if (null != mPolyline) {// 轨迹线
        	// Emptying the points hides the cached full-trace line while keeping the object for
        	// reuse.
        	mPolyline.setPoints(null);
        }

        if (!mPolylines.isEmpty()) {
            for (Polyline polyline : mPolylines) {
                polyline.setPoints(null);
            }
            mPolylines.clear();
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();// 包含全部GPS点的边框，以显示整个轨迹
        
    	ArrayList<LatLng> lineLatLng = new ArrayList<LatLng>();
    	// Segments are concatenated in order; each point is converted once, and the converted
    	// point is both kept for the start marker and added to the bounds.
    	for (ArrayList<GPSData> aSegment : drawInfo.segements) {
            for (GPSData gps : aSegment) {
                gpsData.add(gps);
                LatLng p = gpsToGaode(gps);
                lineLatLng.add(p);
                builder.include(p);
            }
        }
        Log.v(TAG, "trace line size:"+gpsData.size());
        
        try {
			// Always true here because the field was nulled above. If no segment holds a point,
			// get(0) throws after the marker is added, and the catch only logs it, so the camera
			// is not moved.
			if(mTrackStart==null){
	            mMarkerOptionsStart = new MarkerOptions()
	            .anchor(0.5f, 0.9f)
	             .icon(BitmapDescriptorFactory
	                     .fromView(((Activity) getContext())
	                     		 .getLayoutInflater().inflate(R.layout.start_marker, null)))
	             .zIndex(-1f);
	        	mTrackStart = mMap.addMarker(mMarkerOptionsStart);
				mTrackStart.setPosition(lineLatLng.get(0));//开始点位置
			}

    		// The 300 is the padding in pixels around the bounds, so the whole track fits inside
    		// the view with a margin.
    		mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
					builder.build(), 300));//缩放 至 轨迹大小
		} catch (Exception e) {
			Log.w(TAG, "onDrawInfoReady err:"+e);
		}
	}

    @Override
    protected void doMapClear() {
        if (mMapView != null) {
            mMapView.getMap().clear();
        }
        mTrackCarMar = null;// 车marker
        mTrackStart = null;//开始标识
    }

    @Override
    protected void doGoneFunctionView() {
        ViewUtils.gone(carLocationBtn, title);
    }

    @Override
    protected void doTipTitle(String s) {
        title.setText(s);
    }

    @Override
    protected void doNoGps(final String message) {
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tip.setText(message);
                tip.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Moves the car marker to gps_Move and rotates it. With a previous point, it appends a
     * segment; without one, it redraws everything in gpsData up to gps_Move's time.
     */
    protected void doDrawTrackCar(GPSData gps_Move, GPSData gps_old) {
        Log.v("liu-wifi-trace", "draw car marker :"+gps_Move.time+",corrdtype:"+gps_Move.coordType);

        LatLng moveP = gpsToGaode(gps_Move);

        // After a clear, the segment list restarts, so the next segment is not joined to a point
        // from an earlier track.
        if(mTrackStart==null){
            mMarkerOptionsStart = new MarkerOptions()
                    .anchor(0.5f, 0.9f)
                    .icon(BitmapDescriptorFactory
                            .fromView(((Activity) getContext())
                                    .getLayoutInflater().inflate(R.layout.start_marker, null)))
                    .zIndex(-1f);
            mTrackStart = mMap.addMarker(mMarkerOptionsStart);
            mTrackStart.setPosition(moveP);//开始点位置

            mPolylines.clear();
        }

        if (mTrackCarMar == null) {
            // 车的当前位置
            mMarkerOptions = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromView(((Activity) getContext())
                                    .getLayoutInflater().inflate(
                                            R.layout.car_marker, null)))
                    .zIndex(-1f);
            mTrackCarMar = mMap.addMarker(mMarkerOptions);
        }
        if (gps_old != null) {
        	ArrayList<LatLng> polylineLast = new ArrayList<LatLng>();

            // The new segment begins at the last point of the previous segment, so segments stay
            // connected. For example, if the last segment ended at A, the new line is [A, old,
            // move].
            if (!mPolylines.isEmpty()) {
                Polyline polyline = mPolylines.get(mPolylines.size() - 1);
                if( polyline.getPoints()!=null
                        && !polyline.getPoints().isEmpty() ) {
                    polylineLast.add(polyline.getPoints().get(polyline.getPoints().size() - 1));
                }

            }
        	LatLng oldP = gpsToGaode(gps_old);
        	polylineLast.add(oldP);
        	polylineLast.add(moveP);

            Polyline polyline = mMapManager.getPolyline();
            polyline.setPoints(polylineLast);

            mPolylines.add(polyline);

        } else {
            linePoints.clear();
            // Keeps every point whose time is at or before the car's time. For example, with times
            // 10, 20 and 30 and the car at 20, the first two points are drawn.
            for (int i = 0; i < gpsData.size(); i++) {
                GPSData gps = gpsData.get(i);
                if (gps.time <= gps_Move.time) {
                    LatLng p = gpsToGaode(gps);
                    linePoints.add(p);
                }
            }

            // One line object is reused for full redraws, so repeated calls replace the points
            // instead of stacking lines.
            if( mPolyline == null ) {
                mPolyline = mMapManager.getPolyline();
            }
            mPolyline.setPoints(linePoints);

            Log.v(TAG, "draw trace line size:"+linePoints.size());
        }

        mTrackCarMar.setPosition(moveP);
        // Uses 360 minus the GPS angle because the marker's angle runs the opposite way from the
        // heading; for example, a heading of 90 gives 270.
        mTrackCarMar.setRotateAngle(360 - gps_Move.angle);
    }

    @Override
    protected void drawTraceLine(List<GpsLatLng> points) {
        mMapManager.drawLine(new ZoomMapLineOptions().points(points));
    }

    @Override
    public void drawStartTrackCar(ArrayList<GpsLatLng> pointList) {
        if(mMapView != null)
            mMapView.getMap().clear();
        mTrackCarMar = null;// 车marker
        mTrackStart = null;//开始标志
        List<LatLng> points = TrackDetailUtils.getTraceLatLng(pointList);
        // Always true after the reset above; the start marker is placed on the first converted
        // point.
        if(mTrackStart==null){
            mMarkerOptionsStart = new MarkerOptions()
                    .anchor(0.5f, 0.9f)
                    .icon(BitmapDescriptorFactory
                            .fromView(((Activity) getContext())
                                    .getLayoutInflater().inflate(R.layout.start_marker, null)))
                    .zIndex(-1f);
            mTrackStart = mMap.addMarker(mMarkerOptionsStart);
            mTrackStart.setPosition(points.get(0));//开始点位置
        }

        if(mPolyline == null) {
            mPolyline = mMapManager.getPolyline();
        }
        mPolyline.setPoints(points);

        if (mTrackCarMar == null) {
            // 车的当前位置
            mMarkerOptions = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromView(((Activity) getContext())
                                    .getLayoutInflater().inflate(
                                            R.layout.car_marker, null)))
                    .zIndex(-1f);
            mTrackCarMar = mMap.addMarker(mMarkerOptions);
        }
        LatLng p = points.get(points.size() - 1);
        mTrackCarMar.setPosition(p);
        // The car faces the direction of the final raw point, using the same 360-minus mapping as
        // doDrawTrackCar.
        mTrackCarMar.setRotateAngle((float) (360.0 - pointList.get(pointList.size() - 1).direction));
    }

    @Override
    protected void showStartMarker(GpsLatLng geoPoint) {
        if( geoPoint == null ) {
            if( mTrackStart != null ) {
                mTrackStart.remove();
                mTrackStart = null;
            }
            return;
        }

        if(mTrackStart==null){
            mMarkerOptionsStart = new MarkerOptions()
                    .anchor(0.5f, 0.9f)
                    .icon(BitmapDescriptorFactory
                            .fromView(((Activity) getContext())
                                    .getLayoutInflater().inflate(R.layout.start_marker, null)))
                    .zIndex(-1f);
            mTrackStart = mMap.addMarker(mMarkerOptionsStart);
            mTrackStart.setPosition(
                    new LatLng(geoPoint.latitude, geoPoint.longitude));//开始点位置
        }
    }

    @Override
    protected void showCarMarker(GpsLatLng geoPoint) {
        if( geoPoint == null ) {
            if( mTrackCarMar != null ) {
                mTrackCarMar.remove();
                mTrackCarMar = null;
            }
            return;
        }


        if (mTrackCarMar == null) {
            // 车的当前位置
            mMarkerOptions = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromView(((Activity) getContext())
                                    .getLayoutInflater().inflate(
                                            R.layout.car_marker, null)))
                    .zIndex(-1f);
            mTrackCarMar = mMap.addMarker(mMarkerOptions);

            GpsLatLng t = ZoomMapUtils.fromWgs84ToGaoDe(geoPoint);

            mTrackCarMar.setPosition(new LatLng(t.latitude, t.longitude));

            center(t);
        }
    }

    @Override
    public void center(GpsLatLng geoPoint) {
        mMapManager.setCenter(geoPoint);
    }

    @Override
    public void zoomAndCenter(float zoom, GpsLatLng geoPoint) {
        mMapManager.zoomAndCenterTo(zoom, geoPoint);
    }

    @Override
	protected float doAnimateMapStatus(StdLatLngBounds bounds, StdLatLng p, float zoom) {
    	if(mMap == null)
    		return 0;
    	float currZoom = 0f;
    	if(bounds!= null){
    		Log.v(TAG,"doAnimateMapStatus,"+bounds);
    		CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngBounds(fromStdLatLngBonds(bounds), 50);
    		mMap.animateCamera(mCameraUpdate);
    		currZoom = mMap.getUiSettings().getZoomPosition();
    	}else if(p != null){
    		Log.v(TAG,"doAnimateMapStatus,"+p+",zoom:"+zoom);
    		CameraUpdate mCameraUpdate  = null;
    		if(zoom == 0f){
    			mCameraUpdate = CameraUpdateFactory.newLatLng(fromStdLatLng(p));
    		}else{
    			mCameraUpdate = CameraUpdateFactory.newLatLngZoom(fromStdLatLng(p),zoom);
    		}
    		mMap.animateCamera(mCameraUpdate);
    		currZoom = mMap.getUiSettings().getZoomPosition();
    	}else{
    		// With no bounds, no point and zoom 0, nothing is animated, but the zoom position is
    		// still read and returned.
    		if(zoom != 0){
    			Log.v(TAG,"doAnimateMapStatus, zoom:"+zoom);
    			CameraUpdate mCameraUpdate  = null;
	    		if( zoom == ZoomInValue ) {
	    			mCameraUpdate = CameraUpdateFactory.zoomIn();
	    		} else if( zoom == ZoomOutValue ) {
	    			mCameraUpdate = CameraUpdateFactory.zoomOut();
	    		} else {
	    			mCameraUpdate = CameraUpdateFactory.zoomTo(zoom);
	    		}
    			mMap.animateCamera(mCameraUpdate);
    		}
    		currZoom = mMap.getUiSettings().getZoomPosition();
    	}
		return currZoom;
	}
    
    /**
     * Field suffix 0 holds the north-east corner and suffix 1 the south-west corner.
     */
    private static StdLatLngBounds toStdLatLngBonds(LatLngBounds bounds){
    	StdLatLngBounds stdLatLngBonds = new StdLatLngBounds();
    	stdLatLngBonds.latitude0 = bounds.northeast.latitude;
    	stdLatLngBonds.longitude0 = bounds.northeast.longitude;
    	stdLatLngBonds.latitude1 = bounds.southwest.latitude;
    	stdLatLngBonds.longitude1 = bounds.southwest.longitude;
    	return stdLatLngBonds;
    }
    
    private static LatLng fromStdLatLng(StdLatLng latLng){
    	return gpsToGaode(latLng.coordType,latLng.latitude,latLng.longitude);
    }
    
    private static LatLngBounds fromStdLatLngBonds(StdLatLngBounds stdLatLngBonds){
    	// Corners are used as given, with no coordinate conversion; the builder takes the
    	// extremes, so the order of the two corners does not matter.
    	LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(stdLatLngBonds.latitude0, stdLatLngBonds.longitude0));
        builder.include(new LatLng(stdLatLngBonds.latitude1, stdLatLngBonds.longitude1));
        return builder.build();
    }
    
    private LatLng gpsToGaode(GPSData point) {
        return gpsToGaode(point.coordType, point.latitude, point.longitude);
    }
    
    /**
     * Only COORD_TYPE_GPS points go through AMap's CoordinateConverter from GPS coordinates. AMap
     * and any other type are returned unchanged, so callers must tag points with the correct type.
     */
    private static final LatLng gpsToGaode(int coordType,double latitude, double longitude) {
    	LatLng g = new LatLng(latitude, longitude);
        if (coordType ==GPSData.COORD_TYPE_GPS ) {
        	latitude = g.latitude;
        	longitude = g.longitude;
        	g = new LatLng(latitude, longitude);
            // 源类型
            CoordinateConverter converter  = new CoordinateConverter(
            		AppHelper.getInstance().getContext());
            converter.from(CoordinateConverter.CoordType.GPS);
            // 待转换坐标
            converter.coord(g);
            g = converter.convert();
        } else if (coordType == GPSData.COORD_TYPE_AMAP) {
        }
        return g;
    }
    
    private LayoutInflater inflater;
    private void initView(){
    	inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// Inflates the layout into this view itself, so the findViewById calls below find the map
    	// and the overlay widgets.
    	inflater.inflate(R.layout.gaodemap_track_view, this);
    	mMapView = (TextureMapView) findViewById(R.id.map_view);
    	title = (TextView)findViewById(R.id.title);
    	tip = (TextView) findViewById(R.id.tip);
    	carLocationBtn = findViewById(R.id.car_location_btn);
    	// The manager owns the AMap instance; polylines, trace lines and centring all go through
    	// it, so it must exist before any drawing call.
    	mMapManager = ZoomMapManager.create(getContext(),mMapView , false, false);
    	mMap = mMapManager.getAMap();
    	mMap.setInfoWindowAdapter(this);
    	// Any touch on the map hides the car marker's info window.
    	mMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            
            @Override
            public void onTouch(MotionEvent event) {
                if( mTrackCarMar != null )
                    mTrackCarMar.hideInfoWindow();
            }
        });
    	carLocationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recentres on the car marker when it exists; otherwise it shows a toast about the
				// failed location.
				if(mTrackCarMar != null){
					mMap.animateCamera(CameraUpdateFactory.newLatLng(mTrackCarMar.getPosition()));
				}else{
					ToastUtils.show(getContext(), "定位失败");
				}
			}
		});
    }
    
    @Override
	protected MapCarStateController setMapCarStateController(
			Activity activity, String carId,MapCarStateController.MovingCarPosListener listener) {
		// The controller shares this view's map manager, so its car state is drawn on the same
		// map.
		mCarStateController = new MapCarStateController(activity, carId,mMapManager,true);
		mCarStateController.setMovingCarPosListener(listener);
		return mCarStateController;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		if(infoWindow==null) {
            infoWindow = LayoutInflater.from(getContext()).inflate(R.layout.one_position_info_window,null);
		}
		render(marker,infoWindow);
		return infoWindow;
	}
	private View infoWindow;
	/**
	 * Starts an asynchronous reverse geocode within 200 metres of the marker in AMap coordinates.
	 * The listener writes the first POI title and the formatted address into the captured views
	 * when the result arrives, or "未知位置" when the result or address is null.
	 */
	private void render(Marker marker, final View view) {
		final TextView title = ((TextView) view.findViewById(R.id.title));
		final TextView address = ((TextView) view.findViewById(R.id.address));
		GpsLatLng geoPoint = new GpsLatLng(marker.getPosition().latitude, marker.getPosition().longitude);
        GeocodeSearch geoCoderSearch = new GeocodeSearch(getContext());
        geoCoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if ( result==null || result.getRegeocodeAddress() == null) {
                    title.setText("未知位置");
                    address.setText("未知位置");
                } else {
                    List<PoiItem> pois = result.getRegeocodeAddress().getPois();
                    title.setText(pois.get(0).getTitle());
                    address.setText(result.getRegeocodeAddress().getFormatAddress());
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        geoCoderSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(geoPoint.latitude, geoPoint.longitude), 200, GeocodeSearch.AMAP));
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

}
