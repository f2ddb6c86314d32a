/*
 * Shows a map screen that runs a point-of-interest search for a keyword passed in the intent, lets
 * the user page through the hits, and starts navigation to one. When the device location is first
 * reverse-geocoded, the keyword is searched near that location; if geocoding fails first, it is
 * searched without a city instead, and an empty nearby result falls back to a city search. Results
 * pass from onPoiSearch through poiSearchSuccess into mSearchPoiList, then into mPoiList, which
 * backs both the looping pager and the map markers. Page changes redraw the markers with the
 * chosen one highlighted and centered. A 45-second runnable closes the blocking dialog if no
 * answer arrives, and the screen returns its keyword to the caller under "key_word".
 */
package com.alretia.tantan.iov.app.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.AddressLoader;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.TextAware;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.assist.FailReason;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.listener.AddressLoadingListener;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.util.MemoryCacheUtil;
import com.alretia.tantan.com.zoom.android.util.location.CoordinateType;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.bmap.ZoomMapNavigation;
import com.alretia.tantan.iov.app.bmap.listener.OnDeviceLocationLoadedListener;
import com.alretia.tantan.iov.app.bmap.listener.OnMapMarkerClickListener;
import com.alretia.tantan.iov.app.bmap.model.PoiCityOption;
import com.alretia.tantan.iov.app.bmap.model.PoiNearbyOption;
import com.alretia.tantan.iov.app.bmap.model.PoiSearchResult;
import com.alretia.tantan.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.tantan.iov.app.bmap.search.ISearch;
import com.alretia.tantan.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.navigation.adapter.PoiSearchResultAdapter;
import com.alretia.tantan.iov.app.navigation.entity.PoiSearchResultEntity;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.widget.looppager.LoopRecyclerViewPager;
import com.alretia.tantan.iov.app.widget.looppager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives nearby-search results through the OnPoiSearchListener callbacks, because
 * searchKeyString passes this activity to requestNearbyPoi.
 */
public class NavigationMapActivity extends BaseActivity implements ISearch.OnPoiSearchListener {
    private static final String TAG = NavigationMapActivity.class.getName();
    @BindView(R.id.search_back)
    TextView mSearchBack;

    @BindView(R.id.search_input)
    EditText mSearchEdt;

    @BindView(R.id.search_btn)
    TextView mSearchBtn;

    @BindView(R.id.search_progress)
    ProgressBar searchProgress;

    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.view_pager_layout)
    LinearLayout mPoiPagerLayout;

    @BindView(R.id.poi_pager)
    LoopRecyclerViewPager poiPager;

    @BindView(R.id.kplay_arrow_layout)
    RelativeLayout mViewPagerArrowLayout;


    @BindView(R.id.navi_layout)
    LinearLayout mNaviBtn;

    /**
     * Set true in initData and false in onDestroy; while it is false, showPoiLocation and
     * calculateDistance leave the adapter alone.
     */
    private boolean canUpdate;

    private String mSearchCity;

    /**
     * Keyword handed in by the caller; it is searched once, when the first location result or
     * failure arrives, and the failure path clears it so it cannot run a second time.
     */
    private String mSearchContent;

    /**
     * Items currently shown by the pager adapter and the map markers; only showPoiLocation
     * replaces its contents, copying them from mSearchPoiList.
     */
    private ArrayList<PoiSearchResultEntity> mPoiList = new ArrayList<>();

    /**
     * Latest search hits, staged here by poiSearchSuccess before being copied into mPoiList.
     */
    private ArrayList<PoiSearchResultEntity> mSearchPoiList = new ArrayList<>();

    private ZoomMapManager mMapManager;

    private Handler mHandle;

    /**
     * Pager index of the selected item within mPoiList, or -1 after a page change with an empty
     * list; the marker click handler compares against it to skip re-selecting the same item.
     */
    private int position;

    /**
     * 150 * 1000 = 150000, given as the radius of the nearby search around myLocation.
     */
    private static final int RANGE_DISTANCE = 150 * 1000;

    private ZoomMapSearch mZoomMapSearch;

    private PoiSearchResultAdapter poiAdapter;

    /**
     * Entity for the device's own position, rebuilt on each successful reverse geocode; while it
     * is null, searches use the city request instead of the nearby one.
     */
    private PoiSearchResultEntity myLocation;

    /**
     * Builds the launch intent; loadParams reads the city and search content back through the same
     * IntentExtra helpers.
     */
    public static Intent newIntent(Context context, PageInfo pageInfo, String searchContent, String city) {
        Intent intent = new Intent(context, NavigationMapActivity.class);
        intent.putExtra("pageInfo", pageInfo);
        IntentExtra.setCityName(intent, city);
        IntentExtra.setSearchContent(intent, searchContent);
        return intent;
    }


    /**
     * Order matters: initMap creates mMapManager, which initListener then uses, and initListener
     * creates poiAdapter, which the marker click handler reads; initData creates the dialog and
     * handler that searchKeyString needs before a search can start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_input_loc);
        ButterKnife.bind(this);
        // The map view must receive the lifecycle calls, so onSaveInstanceState, onResume, onPause
        // and onDestroy forward them too.
        mMapView.onCreate(savedInstanceState);
        initSearchLayout();
        ViewUtils.gone(mPoiPagerLayout, mNaviBtn);
        setPageInfoStatic();
        loadParams();
        initMap();
        initListener();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private void loadParams() {
        Intent intent = getIntent();
        mSearchContent = IntentExtra.getSearchContent(intent);
        mSearchCity = IntentExtra.getCityName(intent);
    }

    /**
     * The input field is made non-focusable, so it only displays the keyword; searches use
     * whatever text it holds.
     */
    private void initSearchLayout() {
        ViewUtils.visible(mSearchBtn, mSearchBack);
        mSearchEdt.setFocusable(false);
    }

    private void initMap() {
        mMapManager = ZoomMapManager.create(getApplicationContext(), mMapView, false);
        mMapManager.setMyLocationEnabled(true);
        // Markers carry their list index in extra info, set by addOverlay; a click scrolls the
        // pager to that item, which in turn redraws the markers through onPageChanged.
        mMapManager.setOnMarkerClickListener(new OnMapMarkerClickListener() {
            @Override
            public void onMapMarkerClick(ZoomMapMarker mapMarker) {
                if (mapMarker != null) {
                    final int index = mapMarker.getExtraInfo().getInt("index");

                    // Nothing to do when there are no results, or when the clicked marker is
                    // already the selected one.
                    if (poiAdapter.getItemCount() == 0) {
                        return;
                    }

                    if (position == index) {
                        return;
                    }

                    if (mPoiPagerLayout.getVisibility() != View.VISIBLE) {

                        ViewUtils.visible(mPoiPagerLayout, mNaviBtn);

                        // The pager was just made visible and has not been laid out yet, so the
                        // scroll is posted to run after layout.
                        mPoiPagerLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                poiPager.scrollToPosition(index);
                            }
                        });
                    } else {
                        poiPager.scrollToPosition(index);
                    }

                }
            }
        });

        mZoomMapSearch = new ZoomMapSearch();
    }

    private void initListener() {
        // The scale bar shows while the camera moves and is hidden one second after movement
        // stops; the null checks cover callbacks arriving after onDestroy has cleared mMapManager.
        mMapManager.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                if (mMapManager != null) {
                    mMapManager.showScaleControl(true);
                    mMapManager.showAccuracy(cameraPosition.zoom);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMapManager != null) {
                            mMapManager.showScaleControl(false);
                        }
                    }
                }, 1000);
            }
        });

        poiAdapter = new PoiSearchResultAdapter(mActivity, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        poiPager.setTriggerOffset(0.5f);
        poiPager.setFlingFactor(0.25f);
        poiPager.setLayoutManager(layoutManager);
        poiPager.setAdapter(poiAdapter);
        poiPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(boolean scrollStart, int oldPosition, int newPosition) {
                if (mPoiList == null || mPoiList.isEmpty()) {
                    position = -1;
                } else {
                    // The looping pager can report positions beyond the list size, so the index is
                    // wrapped: with 5 items, page 12 gives 12 % 5 = 2, and addOverlay(2)
                    // highlights the third item.
                    position = newPosition % mPoiList.size();
                    addOverlay(position);
                }
            }
        });

        mMapManager.addDeviceLocationListener(new OnDeviceLocationLoadedListener() {

            @Override
            public void onDeviceLocationLoaded(GpsLatLng item) {
                // Each device fix is reverse-geocoded in BD09_LL coordinates; the callbacks below
                // decide whether the pending keyword search starts now.
                AddressLoader.getInstance().loadAddress(item.latitude, item.longitude, CoordinateType.BD09_LL, new AddressLoadingListener() {
                    @Override
                    public void onLoadingStarted(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware) {
                        Log.i(TAG, "START");
                    }

                    @Override
                    public void onLoadingFailed(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware, FailReason failReason) {
                        // Without an address the search passed by the caller still runs once, as a
                        // city search.
                        if (myLocation == null && MyTextUtils.isNotBlank(mSearchContent) && !isDestroyedCompat()) {
                            mSearchEdt.setText(mSearchContent);
                            searchKeyString(mSearchContent);
                            mSearchContent = null;
                        }
                    }

                    @Override
                    public void onLoadingComplete(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware, CharSequence loadedAddress) {
                        // The same latitude, longitude and coordinate-type key reads the cached
                        // address record from shared preferences, which supplies the city for
                        // later city searches.
                        String key = MemoryCacheUtil.generateKey(latitude, longitude,
                                coordinateType);

                        GeoCodingAddressDO addressDO = SharedPreferencesUtils.getAddress(mActivity, key);
                        PoiSearchResultEntity item = new PoiSearchResultEntity();
                        // Type 1 marks the own-position entity; search hits built in onPoiSearch
                        // use type 3.
                        item.setType(1);
                        item.setAddress("" + loadedAddress.toString());
                        item.setName(getString(R.string.my_position));
                        item.setLongitude(longitude);
                        item.setLatitude(latitude);
                        if (addressDO != null) {
                            item.setCity(addressDO.addressCity);
                        }
                        // Only the first successful fix with a pending keyword starts the search,
                        // and it is a nearby search because myLocation is set just before; later
                        // fixes only replace myLocation, since it is no longer null.
                        if (myLocation == null && MyTextUtils.isNotBlank(mSearchContent)) {
                            mSearchEdt.setText(mSearchContent);
                            myLocation = item;
                            if (!isDestroyedCompat()) {
                                searchKeyString(mSearchContent);
                            }
                        } else {
                            myLocation = item;
                        }
                        // Distances of the shown items are refreshed against the new position.
                        calculateDistance();
                    }

                    @Override
                    public void onLoadingCancelled(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware) {

                    }
                });

            }
        });

    }

    private void initData() {
        // The dialog cannot be cancelled by the user, so it closes only on a result, a failure or
        // the 45-second timeout.
        mBlockDialog = new BlockDialog(mActivity);
        mBlockDialog.setCancelable(false);
        canUpdate = true;
        mHandle = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapManager != null) {
            mMapManager.onResume();
        }
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMapManager != null) {
            mMapManager.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // canUpdate is cleared and the pending timeout removed first so no late callback touches
        // the adapter or dialog; the search and map manager are then destroyed and nulled, which
        // the null checks in the listeners and searchKeyString rely on.
        canUpdate = false;

        if (mHandle != null) {
            mHandle.removeCallbacks(runnableDismiss);
        }

        if (mZoomMapSearch != null) {
            mZoomMapSearch.destroy();
            mZoomMapSearch = null;
        }
        if (mMapManager != null) {
            mMapManager.onDestroy();
            mMapManager = null;
        }

        mMapView.onDestroy();
    }

    /**
     * Copies the staged hits into the adapter's list and recomputes distances; the arrow buttons
     * are hidden when there is one item or none, since there is nothing to step to.
     */
    private void showPoiLocation() {
        if (canUpdate) {
            mPoiList.clear();
            mPoiList.addAll(mSearchPoiList);
            poiAdapter.setDataList(mPoiList);
            calculateDistance();
        }
        if (mPoiList.size() <= 1) {
            ViewUtils.gone(mViewPagerArrowLayout);
        } else {
            ViewUtils.visible(mViewPagerArrowLayout);
        }
    }

    private void clearOverlay() {
        mMapManager.clearMapMarkers();
    }

    /**
     * Redraws every marker: each item except index gets a red pin, then the item at index gets a
     * blue pin and the map is centered on it. An index of -1 or past the end leaves only red pins.
     */
    private void addOverlay(int index) {
        if (mPoiList == null || mPoiList.size() <= 0) {
            mMapManager.clearMapMarkers();
            return;
        }
        mMapManager.clearMapMarkers();
        List<GpsLatLng> list = new ArrayList<>();
        for (int i = 0; i < mPoiList.size(); i++) {
            if (i == index) {
                continue;
            }
            PoiSearchResultEntity item = mPoiList.get(i);
            GpsLatLng p1 = new GpsLatLng(item.getLatitude(), item.getLongitude());

            String packageName = getPackageName();
            // The drawable is looked up by name from the 1-based position, so item 0 uses
            // ico_pin_red_1 and item 2 uses ico_pin_red_3.
            int resId = getResources().getIdentifier(packageName + ":drawable/ico_pin_red_" + (i + 1), null, null);

            Bundle extraInfo = new Bundle();
            // The list index stored here is what the marker click handler reads back.
            extraInfo.putInt("index", i);
            ZoomMapMarker mapMarker = new ZoomMapMarker();
            mapMarker.setMarkerSrcId(resId);
            mapMarker.setLatLng(p1);
            mapMarker.setExtraInfo(extraInfo);
            mMapManager.addOverlayItem(mapMarker);
            list.add(p1);
        }

        if (index == -1 || mPoiList.size() <= index) {
            return;
        }
        PoiSearchResultEntity item = mPoiList.get(index);
        GpsLatLng p1 = new GpsLatLng(item.getLatitude(), item.getLongitude());

        String packageName = getPackageName();
        // The selected item uses the blue drawable with the same 1-based numbering, so index 1
        // uses ico_pin_blue_2.
        int resId = getResources().getIdentifier(packageName + ":drawable/ico_pin_blue_" + (index + 1), null, null);

        Bundle extraInfo = new Bundle();
        extraInfo.putInt("index", index);
        ZoomMapMarker mapMarker = new ZoomMapMarker();
        mapMarker.setMarkerSrcId(resId);
        mapMarker.setLatLng(p1);
        mapMarker.setExtraInfo(extraInfo);
        mMapManager.addOverlayItem(mapMarker);
        mMapManager.setCenter(p1);
        list.add(p1);

    }

    /**
     * Sets each item's distance from myLocation; it does nothing until a location has been
     * geocoded, and the adapter is refreshed only while canUpdate holds.
     */
    private void calculateDistance() {
        if (myLocation == null || mPoiList == null) {
            return;
        }

        for (PoiSearchResultEntity poiItem : mPoiList) {
            poiItem.setDistance(ZoomMapUtils.getDistance(new GpsLatLng(myLocation.getLatitude(), myLocation.getLongitude()),
                    new GpsLatLng(poiItem.getLatitude(), poiItem.getLongitude())));
        }

        if (canUpdate) {
            poiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared end of a failed search: cancels the timeout, closes the dialog and progress bar,
     * removes the markers and tells the user nothing was found.
     */
    private void poiSearchFailed() {
        mHandle.removeCallbacks(runnableDismiss);
        mBlockDialog.dismiss();
        searchProgress.setVisibility(View.GONE);
        clearOverlay();
        ToastUtils.show(mActivity, getString(R.string.no_search_recult));
    }

    /**
     * Replaces the staged hits; an empty list hides the pager and navigation button, otherwise
     * they are shown, the hits are copied in and the pager is reset to the first item.
     */
    private void poiSearchSuccess(ArrayList<PoiSearchResultEntity> poiSearchResults) {
        mSearchPoiList.clear();
        mHandle.removeCallbacks(runnableDismiss);
        mBlockDialog.dismiss();
        searchProgress.setVisibility(View.GONE);
        mSearchPoiList.addAll(poiSearchResults);
        if (poiSearchResults.size() == 0) {
            clearOverlay();
            ToastUtils.show(mActivity, getString(R.string.no_search_recult));

            ViewUtils.gone(mPoiPagerLayout, mNaviBtn);
        } else {
            ViewUtils.visible(mPoiPagerLayout, mNaviBtn);

            showPoiLocation();

            poiPager.scrollToPosition(0);
        }
    }

    @OnClick(R.id.search_btn)
    void onClickSearchBtn() {
        String key = mSearchEdt.getText().toString();
        searchKeyString(key);
    }

    /**
     * An empty key does nothing. With a known location it asks for up to 50 hits within
     * RANGE_DISTANCE of myLocation, with this activity as the listener; without one it sends a
     * city search with an empty city. Each path posts the 45-second timeout, and a missing search
     * object or a false return from the city request fails the search at once.
     */
    private void searchKeyString(String key) {
        if (!key.equals("")) {

            searchProgress.setVisibility(View.VISIBLE);
            mBlockDialog.show();

            if (myLocation != null) {
                PoiNearbyOption poiNearbyOption = new PoiNearbyOption();
                poiNearbyOption.setKeyword(key + "");
                poiNearbyOption.setLocation(new GpsLatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                poiNearbyOption.setPageCapacity(50);
                poiNearbyOption.setRadius(RANGE_DISTANCE);
                // The timeout is posted before the null check, so poiSearchFailed removes it again
                // when the search object is gone.
                mHandle.postDelayed(runnableDismiss, 45000);
                if (mZoomMapSearch == null) {
                    poiSearchFailed();
                    return;
                }
                mZoomMapSearch.requestNearbyPoi(poiNearbyOption, this);
            } else {
                PoiCityOption searchStruction = new PoiCityOption();
                searchStruction.setCity("");
                searchStruction.setKeyword(key);
                searchStruction.setPageCapacity(50);
                mHandle.postDelayed(runnableDismiss, 45000);
                if (mZoomMapSearch != null) {
                    boolean searchResult = mZoomMapSearch.requestInCityPoi(searchStruction);
                    if (!searchResult) {
                        poiSearchFailed();
                    }
                }
            }

        }
    }

    /**
     * Converts each hit to a type 3 entity. If nothing came back, the keyword in the search field
     * is retried as a city search, using the city of myLocation when it is known and an empty city
     * otherwise, with a fresh 45-second timeout.
     */
    @Override
    public void onPoiSearch(List<PoiSearchResult> poiSearchResults) {
        ArrayList<PoiSearchResultEntity> list = new ArrayList<>();
        if (poiSearchResults != null) {
            for (PoiSearchResult item : poiSearchResults) {
                PoiSearchResultEntity doItem = new PoiSearchResultEntity();
                doItem.setType(3);
                doItem.setAddress(item.getAddress());
                doItem.setCity(item.getCity());
                doItem.setName(item.getName());
                doItem.setLatitude(item.getLocation().latitude);
                doItem.setLongitude(item.getLocation().longitude);
                list.add(doItem);
            }
        }

        if (list.size() == 0) {
            if (myLocation != null) {
                PoiCityOption searchStruction = new PoiCityOption();
                searchStruction.setCity(myLocation.getCity() + "");
                searchStruction.setKeyword(mSearchEdt.getText().toString());
                searchStruction.setPageCapacity(50);
                mHandle.postDelayed(runnableDismiss, 45000);
                if (mZoomMapSearch != null) {
                    boolean searchResult = mZoomMapSearch.requestInCityPoi(searchStruction);
                    if (!searchResult) {
                        poiSearchFailed();
                    }
                }
            } else {
                PoiCityOption searchStruction = new PoiCityOption();
                searchStruction.setCity("");
                searchStruction.setKeyword(mSearchEdt.getText().toString());
                searchStruction.setPageCapacity(50);
                mHandle.postDelayed(runnableDismiss, 45000);
                if (mZoomMapSearch != null) {
                    boolean searchResult = mZoomMapSearch.requestInCityPoi(searchStruction);
                    if (!searchResult) {
                        poiSearchFailed();
                    }
                }
            }
        } else {
            poiSearchSuccess(list);
        }
    }

    @Override
    public void onPoiSearchFailed() {
        poiSearchFailed();
    }

    /**
     * Runs 45 seconds after a search starts; every result path removes it, so if the dialog is
     * still showing, no answer arrived and the search is treated as failed.
     */
    private Runnable runnableDismiss = new Runnable() {

        @Override
        public void run() {
            if (mBlockDialog.isShowing()) {
                mBlockDialog.dismiss();
                searchProgress.setVisibility(View.GONE);
                clearOverlay();
                ToastUtils.show(mActivity, getString(R.string.no_search_recult));
                ViewUtils.gone(mPoiPagerLayout);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // back() sets the result and finishes before the default handling runs.
        back();
        super.onBackPressed();
    }

    /**
     * Returns RESULT_OK with an empty key_word extra, so the caller receives no keyword.
     */
    @OnClick(R.id.search_back)
    void back() {
        Intent intent = new Intent();
        intent.putExtra("key_word", "");
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.kplay_arrow_left)
    void onLeftArrowClick() {
        //点击上一个Poi的点
        int current = poiPager.getCurrentPosition() - 1;
        // Wraps below zero: with 5 items at position 0, 0 - 1 = -1 becomes 4, and 4 % 5 = 4
        // selects the last item. showPoiLocation hides these arrows when the list has fewer than
        // two items.
        if (current < 0) {
            current += mPoiList.size();
        }
        poiPager.smoothScrollToPosition(Math.abs(current) % mPoiList.size());
    }

    @OnClick(R.id.kplay_arrow_ri)
    void onRightArrowClick() {
        // Steps to the next item and wraps at the end: with 5 items at position 4, 4 + 1 = 5, and
        // 5 % 5 = 0 returns to the first.
        int current = poiPager.getCurrentPosition() + 1;
        if (current < 0) {
            current += mPoiList.size();
        }
        poiPager.smoothScrollToPosition(Math.abs(current) % mPoiList.size());
    }

    @OnClick(R.id.map_navigation)
    void navigation() {
        // Navigation needs a geocoded own position with positive latitude and longitude; otherwise
        // an error toast is shown. The destination is the item at the pager's actual current
        // position.
        if (myLocation == null || myLocation.getLatitude() <= 0 || myLocation.getLongitude() <= 0) {
            ToastUtils.show(mActivity, "地点信息错误");
            return;
        }
        PoiSearchResultEntity item = mPoiList.get(poiPager.getActualCurrentPosition());
        GpsLatLng goal = new GpsLatLng(item.getLatitude(), item.getLongitude());
        ZoomMapNavigation.openAMapNavi(mActivity, item.getName(), goal);
    }

    @OnClick(R.id.navi_confirm)
    void toInputDest() {
        // The text in the search field is returned to the caller under key_word with RESULT_OK.
        String keyword = mSearchEdt.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("key_word", keyword);
        setResult(RESULT_OK, intent);
        finish();
        back();
    }

}
