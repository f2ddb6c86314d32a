/*
 * Shows three sections of offline maps, each hidden while its data is empty: a recommended map for
 * the stored location's city, the maps downloading now, and the downloaded maps grouped by
 * province. onViewCreated takes the shared OfflineMapManager from the hosting OfflineMapActivity.
 * initDownloadedList must run after that and after the views are bound, since it uses both. It
 * sets up the three adapters, builds the full province list with three head groups, and calls
 * notifyData, which can be run again to refresh. The downloaded adapter shares downloadedProvinces
 * with this fragment, so a refresh rebuilds that list in place.
 */
package com.alretia.tantan.iov.app.offlinemap;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.widget.ExpandableListViewNoScroll;
import com.alretia.tantan.iov.app.widget.ListViewNoVScroll;

import java.util.ArrayList;
import java.util.List;

public class OfflineDownloadedFragment extends BaseFragment {
    public OfflineDownloadedAdapter mDownloadedAdapter;
    private OfflineMapManager amapManager = null;
    /**
     * Same list instance as the downloaded adapter's; it is only cleared and refilled, never
     * replaced, or the adapter would keep showing the old list.
     */
    private List<OfflineMapProvince> downloadedProvinces = new ArrayList<>();

    /**
     * Indexes 0 to 2 hold the overview, municipality and Hong Kong–Macau groups; provinces with
     * several cities follow.
     */
    private List<OfflineMapProvince> provinceList = new ArrayList<>();
    /**
     * Holds at most one city, the one matching the stored location's city; it stays empty when
     * that lookup finds nothing.
     */
    private ArrayList<OfflineMapCity> recommendList = new ArrayList<>();

    @BindView(R.id.downloaded_map_list)
    ExpandableListViewNoScroll mDownLoadedList;

    @BindView(R.id.downloaded_layout)
    LinearLayout mDownloadedLayout;

    @BindView(R.id.recommend_map_list)
    ListViewNoVScroll mRecommendList;

    @BindView(R.id.recommend_layout)
    LinearLayout mRecommendLayout;

    public OfflineRecommendAdapter mRecommendAdapter;

    @BindView(R.id.downloading_map_list)
    ListViewNoVScroll mDownLoadingList;

    @BindView(R.id.downloading_layout)
    LinearLayout mDownloadingLayout;

    @BindView(R.id.wifi_tip_text)
    TextView mWifiTip;

    public OfflineDownloadingAdapter mDownloadingAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offline_downloaded_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Casts the host activity, so this fragment needs an OfflineMapActivity host; amapManager
        // is null until this runs.
        amapManager = ((OfflineMapActivity)mActivity).amapManager;
    }

    public void initDownloadedList() {
        mRecommendAdapter = new OfflineRecommendAdapter(mActivity, amapManager);
        mRecommendList.setAdapter(mRecommendAdapter);
        GeoCodingAddressDO addressDO = SharedPreferencesUtils.getLocationData(mActivity);
        // Without stored location data, recommendList is not rebuilt; notifyData below still sets
        // the section's visibility.
        if (addressDO != null) {
            recommendList = new ArrayList<>();
            OfflineMapCity mapCity = amapManager.getItemByCityName(addressDO.addressCity);
            if (mapCity != null) {
                recommendList.add(mapCity);
            }
            if (recommendList.isEmpty()) {
                ViewUtils.gone(mRecommendLayout);
            } else {
                ViewUtils.visible(mRecommendLayout);
                mRecommendAdapter.notifyDataChange(recommendList);
            }
        }

        mDownloadingAdapter = new OfflineDownloadingAdapter(mActivity, amapManager);
        mDownLoadingList.setAdapter(mDownloadingAdapter);

        mDownloadedAdapter = new OfflineDownloadedAdapter(downloadedProvinces, amapManager, mActivity);
        mDownLoadedList.setAdapter(mDownloadedAdapter);
        mDownLoadedList.setOnGroupCollapseListener(mDownloadedAdapter);
        mDownLoadedList.setOnGroupExpandListener(mDownloadedAdapter);
        mDownLoadedList.setGroupIndicator(null);

        initProvinceListAndCityMap();
        notifyData();
    }

    private void initProvinceListAndCityMap() {
        List<OfflineMapProvince> expandProvinceList = amapManager.getOfflineMapProvinceList();
        // 添加空占位
        provinceList.add(null);
        provinceList.add(null);
        provinceList.add(null);

        ArrayList<OfflineMapCity> tmpCityListZN = new ArrayList<OfflineMapCity>();
        ArrayList<OfflineMapCity> tmpCityListGAT = new ArrayList<OfflineMapCity>();
        ArrayList<OfflineMapCity> summaryMapList = new ArrayList<OfflineMapCity>();
        for (int i = 0; i < expandProvinceList.size(); i++) {
            OfflineMapProvince mapProvinceTemp = expandProvinceList.get(i);
            // 把直辖市，港澳，概要图处理为城市，不以省级显示
            if (mapProvinceTemp.getCityList().size() == 1) {
                // A one-city province joins a head group by name: Hong Kong and Macau go to index
                // 2, the national overview map to index 0, any other to the municipality group at
                // index 1. A province with two or more cities is appended after the head groups.
                String name = mapProvinceTemp.getProvinceName();
                if (name.contains("香港")) {
                    tmpCityListGAT.addAll(mapProvinceTemp.getCityList());

                } else if (name.contains("澳门")) {
                    tmpCityListGAT.addAll(mapProvinceTemp.getCityList());
                } else if (name.contains("全国概要图")) {
                    summaryMapList.addAll(mapProvinceTemp.getCityList());
                } else {
                    tmpCityListZN.addAll(mapProvinceTemp.getCityList());
                }
            } else {
                // 3 head
                provinceList.add(mapProvinceTemp);
            }
        }
        OfflineMapProvince summaryProvince = new OfflineMapProvince();
        summaryProvince.setProvinceName("概要图");
        summaryProvince.setCityList(summaryMapList);
        provinceList.set(0, summaryProvince);

        OfflineMapProvince zhixiashiProvince = new OfflineMapProvince();
        zhixiashiProvince.setProvinceName("直辖市");
        zhixiashiProvince.setCityList(tmpCityListZN);
        provinceList.set(1, zhixiashiProvince);

        OfflineMapProvince ganganProvince = new OfflineMapProvince();
        ganganProvince.setProvinceName("港澳");
        ganganProvince.setCityList(tmpCityListGAT);
        provinceList.set(2, ganganProvince);
    }

    /**
     * refresh the recommend, downloaded and downloading sections
     */
    public void notifyData() {
        if (recommendList.isEmpty()) {
            ViewUtils.gone(mRecommendLayout);
        } else {
            ViewUtils.visible(mRecommendLayout);
            mRecommendAdapter.notifyDataChange(recommendList);
        }

        // The section's visibility follows the manager's downloaded city list, while its rows come
        // from the regrouped provinceList.
        if (amapManager.getDownloadOfflineMapCityList().isEmpty()) {
            ViewUtils.gone(mDownloadedLayout);
        } else {
            ViewUtils.visible(mDownloadedLayout);
            refreshDownloadData();
            mDownloadedAdapter.notifyDataSetChanged();
        }

        if (amapManager.getDownloadingCityList().isEmpty()) {
            ViewUtils.gone(mDownloadingLayout);
        } else {
            ViewUtils.visible(mDownloadingLayout);
            mDownloadingAdapter.notifyDataChange();
        }
    }

    /**
     * A province in state 4 is added as it is, with all its cities. Any other becomes a new
     * province holding only its state-4 cities and is dropped if none qualify. For example, a
     * province of 10 cities with 2 in state 4 becomes a group of those 2.
     */
    private void refreshDownloadData() {
        downloadedProvinces.clear();

        List<OfflineMapProvince> provinces = new ArrayList<>();
        for (OfflineMapProvince province : provinceList) {
            if (province.getState() == 4) {
                provinces.add(province);
            } else {
                List<OfflineMapCity> cityList = province.getCityList();
                OfflineMapProvince temp = new OfflineMapProvince();
                temp.setProvinceName(province.getProvinceName());
                temp.setCityList(new ArrayList<>());

                boolean hasDownloaded = false;
                for (OfflineMapCity city : cityList) {
                    if (city.getState() == 4) {
                        temp.getCityList().add(city);
                        hasDownloaded = true;
                    }
                }
                if (hasDownloaded) {
                    provinces.add(temp);
                }
            }
        }

        downloadedProvinces.addAll(provinces);
        Log.e("\u8279", "P size = " + downloadedProvinces.size());
    }

    /**
     * Ignored until the views are bound in onCreateView, since mWifiTip is null before then.
     */
    public void setWifiTip(boolean show) {
        if (mWifiTip != null) {
            mWifiTip.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
