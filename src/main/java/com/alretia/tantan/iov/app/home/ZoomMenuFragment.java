/*
 * Home page with a map that takes no gestures, the selected car's ignition status and address, and
 * a pull-to-refresh list of cards. getIndexData asks the server for the user's and car's index
 * data and passes the reply to refreshServerData. refreshServerData splits it into a car status
 * for refreshLocal, which draws the map markers, and a card list for the adapter. The MapView is
 * fed the fragment's lifecycle calls. mCarInfo is read from MainActivity when the view is created
 * and on each ChangeCarEvent, and getIndexData uses its car id, so it must be set before any
 * request.
 */
package com.alretia.tantan.iov.app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.AddressLoader;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.TextAware;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.assist.FailReason;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.listener.AddressLoadingListener;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.util.MemoryCacheUtil;
import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;
import com.alretia.tantan.iov.app.BaseCompatActivity;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.event.ChangeCarEvent;
import com.alretia.tantan.iov.app.home.adapter.MyCardAdapter;
import com.alretia.tantan.iov.app.home.data.CarStatusIndexData;
import com.alretia.tantan.iov.app.home.utils.IndexDataUtil;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.result.user.IndexEntity;

import java.util.ArrayList;

/**
 * 卡片式的操作页面
 */
public class ZoomMenuFragment extends BaseFragment{
    private static final String TAG = ZoomMenuFragment.class.getSimpleName();

    @BindView(R.id.swipe_load_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mCardList;
    @BindView(R.id.acc_des)
    TextView accDesTv;
    @BindView(R.id.gps_time)
    TextView gpsTime;
    @BindView(R.id.gps_address)
    TextView address;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Created in initView; refreshServerData needs it, so initView must run before the first
     * refreshServerData.
     */
    private MyCardAdapter mAdapter;

    /**
     * The list handed to the adapter; refreshServerData refills this same instance rather than
     * replacing it.
     */
    private ArrayList<Object> mCardData = new ArrayList<>();

    private CarInfoEntity mCarInfo;

    private AMap mAMap;
    private com.amap.api.maps.model.MarkerOptions markerOption;
    /**
     * Markers placed by the last addMarkersToMap call, used to frame the camera.
     */
    private ArrayList<Marker> mMarkers = new ArrayList<>();

    /**
     * Last value sent to the swipe layout; starts true.
     */
    private boolean mIsEnable = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_zoom_menu_fragment, container, false);
        ButterKnife.bind(this, view);

        // Registered here and unregistered in onDestroy.
        EventBusManager.global().register(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The MapView needs onCreate with the saved state before getMap and its later lifecycle
        // calls.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        initMap();

        // The host must be MainActivity or this cast throws.
        mCarInfo = ((MainActivity)mActivity).getChooseCarInfo();
        initView();
        // Fills the views from an empty entity first, so the map, status and list show defaults
        // until the server replies.
        refreshServerData(new IndexEntity());
        getIndexData();
    }

    /**
     * Turns off every map gesture and the zoom buttons, so the map is display-only; taps on it are
     * handled through map_view_mask.
     */
    private void initMap(){
        UiSettings settings = mAMap.getUiSettings();
        settings.setAllGesturesEnabled(false);
        settings.setZoomControlsEnabled(false);

        // Starting zoom only; addMarkersToMap re-frames the camera once markers exist.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs each time the page returns to the foreground, so the data is requested
        // again then; on first creation this follows the request made in onViewCreated.
        if(isAdded()){
            getIndexData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    private void initView() {

        // The RecyclerView is the swipe layout's target view, so pulling it down triggers the
        // refresh listener below.
        mCardList.setLayoutManager(new LinearLayoutManager(mActivity));

        mAdapter = new MyCardAdapter(mActivity);

        mCardList.setAdapter(mAdapter);

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getIndexData();
            }
        });
    }

    /**
     * 设置刷新功能是否可用
     */
    public void setRefreshEnable(boolean enable){
        // Only a change is passed to the swipe layout. Because mIsEnable starts true, a first call
        // with true does nothing.
        if(mIsEnable != enable){
            mIsEnable = enable;
            mSwipeToLoadLayout.setRefreshEnabled(mIsEnable);
        }
    }

    private void getIndexData(){
        // All three outcomes stop the refresh spinner, so both a pull-to-refresh and the one
        // started by a car change end whatever the result. Only success updates the views; an
        // error shows the server message, and a failure shows a generic error.
        UserWebService.getInstance().getIndexData(true, getUserId(), mCarInfo.getCarId(), new MyAppServerCallBack<IndexEntity>() {
            @Override
            public void onSucceed(IndexEntity indexEntity) {
                mSwipeToLoadLayout.setRefreshing(false);
                refreshServerData(indexEntity);
            }

            @Override
            public void onError(int errCode, String msg) {
                mSwipeToLoadLayout.setRefreshing(false);
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable t) {
                mSwipeToLoadLayout.setRefreshing(false);
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void refreshServerData(IndexEntity indexEntity){
        // A null entity leaves all views as they are.
        if(indexEntity != null){
            ((MainActivity)mActivity).setMemberPoint(indexEntity.totalPoints);
            // The car status goes to the map and status views, and the card items go to the list.
            CarStatusIndexData carStatusIndexData = IndexDataUtil.getCarStatus(indexEntity);
            refreshLocal(carStatusIndexData);
            // Clearing first means the list holds only the latest reply's cards.
            mCardData.clear();
            mCardData.addAll(IndexDataUtil.getIndexArray(indexEntity));
            mAdapter.setData(mCardData);
        }
    }

    /**
     * The car marker is drawn whether or not the car is bound. For an unbound car, the address is
     * reverse-geocoded from the phone's location and the GPS time is hidden. For a bound car, the
     * server's address and GPS time are shown.
     */
    private void refreshLocal(CarStatusIndexData data){
        //车辆实时位置
        addMarkersToMap(new GpsLatLng(data.getLatitude(), data.getLongitude()), R.drawable.car_dynamic);
        if(!mCarInfo.isBind()) {
            loadAddress(AppHelper.getInstance().getLocationInfo());
            ViewUtils.gone(gpsTime);
        }else{
            address.setText(data.getAddress());
            // A GPS time of 0 hides the time view.
            if(data.getGpsTime() != 0){
                ViewUtils.visible(gpsTime);
                gpsTime.setText(TimeUtils.getDateInterval(data.getGpsTime()));
            }else{
                ViewUtils.gone(gpsTime);
            }
        }

        //车辆点火状态
        accDesTv.setText(data.getAccDes());
        // The acc code picks a text color and background: 0 black, 1 blue, 2 orange, 3 gray. Any
        // other value keeps the style left from the previous refresh.
        switch (data.getAcc()){
            case 0:
                accDesTv.setTextColor(mActivity.getResources().getColor(R.color.base_black));
                accDesTv.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_black_15dp_a80_bg));
                accDesTv.setTextColor(mActivity.getResources().getColor(R.color.base_black));
                break;
            case 1:
                accDesTv.setTextColor(mActivity.getResources().getColor(R.color.blue_00a0e9));
                accDesTv.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_blue_15dp_a80_bg));
                break;
            case 2:
                accDesTv.setTextColor(mActivity.getResources().getColor(R.color.orange_ffa349));
                accDesTv.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_orange_15dp_a80_bg));
                break;
            case 3:
                accDesTv.setTextColor(mActivity.getResources().getColor(R.color.gray_989aa3));
                accDesTv.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_gray_15dp_a80_bg));
                break;
        }
        // Runs after the switch so that the unbound label and gray style override whatever the acc
        // code chose.
        if(!mCarInfo.isBind()){//判断是否绑定
            accDesTv.setText("未绑定");
            accDesTv.setTextColor(mActivity.getResources().getColor(R.color.gray_989aa3));
            accDesTv.setBackground(mActivity.getResources().getDrawable(R.drawable.circle_gray_15dp_a80_bg));
        }
    }

    /**
     * Clears every map overlay and the marker list, then adds up to two markers: the phone's
     * location and the car. Only a positive latitude and longitude count as a position. For
     * example, the default status built from an empty IndexEntity at (0, 0) adds no car marker.
     */
    private void addMarkersToMap(GpsLatLng originLo, int res) {
        progressBar.setVisibility(View.VISIBLE);
        mAMap.clear();
        mMarkers.clear();

        GpsLatLng appLatLng = AppHelper.getInstance().getLocationInfo();
        if(appLatLng.latitude > 0 && appLatLng.longitude > 0){
            //app本身地址
            markerOption = new com.amap.api.maps.model.MarkerOptions()
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.location))
                    .position(new com.amap.api.maps.model.LatLng(appLatLng.latitude, appLatLng.longitude)).draggable(true);
            Marker marker = mAMap.addMarker(markerOption);
            mMarkers.add(marker);
        }

        if(originLo.latitude > 0 && originLo.longitude > 0){
            // The car's position is converted from WGS-84 to map coordinates before the marker is
            // placed; the phone's location above is used without conversion.
            originLo = ZoomMapUtils.coordinateFromWgs84ToAMap(originLo);
            //车的位置
            markerOption = new com.amap.api.maps.model.MarkerOptions()
                    .icon(BitmapDescriptorFactory
                            .fromResource(res))
                    .position(new com.amap.api.maps.model.LatLng(originLo.latitude, originLo.longitude)).draggable(true);
            Marker marker = mAMap.addMarker(markerOption);
            mMarkers.add(marker);
        }

        //缩放地图让两点地址处于同一个屏幕内
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Builds bounds around all placed markers, so both points fit on screen.
        for (int i = 0; i < mMarkers.size(); i++) {
            builder.include(mMarkers.get(i).getPosition());
        }
        //动画移动镜头
        if(!mMarkers.isEmpty()){
            // The guard skips the camera move when no marker was placed, leaving the previous
            // camera. The 100 is the padding around the bounds.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        }

        progressBar.setVisibility(View.GONE);
    }

    private void loadAddress(GpsLatLng point) {
        // Requests reverse geocoding of the point as WGS-84. Failure or cancellation clears the
        // address text.
        AddressLoader.getInstance().loadAddress(point.latitude, point.longitude, CoordinateType.WGS84_LL,
                new AddressLoadingListener() {

                    @Override
                    public void onLoadingStarted(double latitude, double longitude, CoordinateType coordinateType, TextAware imageAware) {

                    }

                    @Override
                    public void onLoadingFailed(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware, FailReason failReason) {
                        address.setText("");
                    }

                    @Override
                    public void onLoadingComplete(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware, CharSequence charSequence) {
                        // The loader's own text is not used. The record is read back from shared
                        // preferences under the key built from the same coordinates and type.
                        // City, district, street and number are then joined with no separators.
                        String key = MemoryCacheUtil.generateKey(latitude, longitude, coordinateType);
                        GeoCodingAddressDO geoCodingAddressDO = SharedPreferencesUtils.getAddress(mActivity, key);
                        StringBuilder sb = new StringBuilder();
                        sb.append(geoCodingAddressDO.addressCity);
                        sb.append(geoCodingAddressDO.addressDistrict);
                        sb.append(geoCodingAddressDO.addressStreet);
                        sb.append(geoCodingAddressDO.addressStreetNumber);
                        address.setText(sb.toString());
                    }

                    @Override
                    public void onLoadingCancelled(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware) {
                        address.setText("");
                    }
                });
    }

    /**
     * Re-reads the chosen car, shows the spinner and requests fresh data; the request callback
     * hides the spinner again.
     */
    public void onEventMainThread(ChangeCarEvent event){
        mCarInfo = ((MainActivity)mActivity).getChooseCarInfo();
        mSwipeToLoadLayout.setRefreshing(true);
        getIndexData();
    }

    @OnClick({R.id.car_status_layout, R.id.map_view_mask})
    void toCarDynamic(){
        // Reads the car from MainActivity at click time, not from mCarInfo.
        ActivityNav.car().startCarDynamicActivity(mActivity, ((MainActivity)mActivity).getChooseCarInfo().getCarId(), ((BaseCompatActivity)mActivity).getPageInfo());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView is destroyed together with the view that holds it.
        mMapView.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, while registration happens in onCreateView.
        EventBusManager.global().unregister(this);
    }

    /**
     * Does nothing here; WebMenuFragment's method of the same name reloads its start URL.
     */
    public void loadStartPage() {}
}
