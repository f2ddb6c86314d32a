/*
 * Builds the grouped province and city list for the AMap offline-map screen and shows it in an
 * ExpandableListView. The OfflineMapManager is taken from the host OfflineMapActivity in
 * onViewCreated, so initAllCityList must run after that. notifyData works only after
 * initAllCityList has created the adapter. Three synthesized groups come first, then each real
 * multi-city province.
 */
package com.alretia.tantan.iov.app.offlinemap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线地图概要列表
 */
public class OfflineAllListFragment extends BaseFragment {

    @BindView(R.id.province_download_list)
    ExpandableListView mAllOfflineMapList;

    /**
     * Stays null until initAllCityList runs, so notifyData before that call fails.
     */
    public OfflineListAdapter mOfflineListAdapter;
    /**
     * Group data for the adapter; slots 0 to 2 hold the synthesized groups and real provinces
     * follow from index 3.
     */
    private List<OfflineMapProvince> provinceList = new ArrayList<>();

    private OfflineMapManager amapManager = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(
                R.layout.offline_province_listview, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host activity to be an OfflineMapActivity.
        amapManager = ((OfflineMapActivity) mActivity).amapManager;
    }

    /**
     * 显示离线地图项目
     */
    public void initAllCityList() {
        initProvinceListAndCityMap();
        mOfflineListAdapter = new OfflineListAdapter(provinceList, amapManager, mActivity);
        mAllOfflineMapList.setAdapter(mOfflineListAdapter);
        // The adapter also acts as the listener for group expand and collapse events.
        mAllOfflineMapList.setOnGroupCollapseListener(mOfflineListAdapter);
        mAllOfflineMapList.setOnGroupExpandListener(mOfflineListAdapter);
        // Passing null removes the default group indicator.
        mAllOfflineMapList.setGroupIndicator(null);
    }

    /**
     * 初始化省分列表和城市和省分的对应关系列表
     */
    private void initProvinceListAndCityMap() {
        List<OfflineMapProvince> provinceAndCityList = amapManager
                .getOfflineMapProvinceList();
        // 添加标题项
        provinceList.add(null);
        // The null placeholders reserve indexes 0 to 2 so real provinces append from index 3; the
        // set calls after the loop replace them.
        provinceList.add(null);
        provinceList.add(null);
        final ArrayList<OfflineMapCity> municipalityCityList = new ArrayList<OfflineMapCity>();
        final ArrayList<OfflineMapCity> hongKongMacauCityList = new ArrayList<OfflineMapCity>();
        final ArrayList<OfflineMapCity> overviewCityList = new ArrayList<OfflineMapCity>();

        for (int i = 0; i < provinceAndCityList.size(); i++) {
            OfflineMapProvince offlineMapProvince = provinceAndCityList.get(i);
            //被判定为城市
            if (offlineMapProvince.getCityList().size() == 1) {
                // An entry with exactly one city is treated as a city rather than a province.
                // Names containing Hong Kong or Macau go to one list, the national overview to
                // another, and everything else to the municipalities list. For example, a one-city
                // Beijing plus a many-city Guangdong yields 概要图 (empty), 直辖市 [Beijing], 港澳 (empty)
                // and Guangdong.
                if (offlineMapProvince.getProvinceName().contains("香港")) {
                    hongKongMacauCityList.addAll(offlineMapProvince.getCityList());
                } else if (offlineMapProvince.getProvinceName().contains("澳门")) {
                    hongKongMacauCityList.addAll(offlineMapProvince.getCityList());
                }
                else if (offlineMapProvince.getProvinceName().contains("全国概要图")) {
                    overviewCityList.addAll(offlineMapProvince.getCityList());
                }
                //直辖市
                else {
                    municipalityCityList.addAll(offlineMapProvince.getCityList());
                }
                // Single-city entries never become groups of their own.
                continue;
            }
            provinceList.add(offlineMapProvince);
        }
        {
            // A group is built even when its city list is empty, so all three synthesized groups
            // always appear.
            OfflineMapProvince offlineMapProvince = new OfflineMapProvince();
            offlineMapProvince.setProvinceName("概要图");
            offlineMapProvince.setCityList(overviewCityList);
            provinceList.set(0, offlineMapProvince);
        }
        {
            OfflineMapProvince offlineMapProvince = new OfflineMapProvince();
            offlineMapProvince.setProvinceName("直辖市");
            offlineMapProvince.setCityList(municipalityCityList);
            provinceList.set(1, offlineMapProvince);
        }
        {
            OfflineMapProvince offlineMapProvince = new OfflineMapProvince();
            offlineMapProvince.setProvinceName("港澳");
            offlineMapProvince.setCityList(hongKongMacauCityList);
            provinceList.set(2, offlineMapProvince);
        }
    }

    /**
     * Asks the adapter to redraw from the same provinceList.
     */
    public void notifyData() {
        mOfflineListAdapter.notifyDataSetChanged();
    }
}
