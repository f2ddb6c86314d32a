/*
 * Lets the user pick a city: a header row at the top of the list shows the location stored in
 * shared preferences, and below it the provinces are listed with letter heading rows that the
 * alphabet bar can jump through. Picking a city sends its code to the server through UptUsrTask
 * and, on success, returns the name and code to the caller in this activity's own intent. A
 * province with children opens a third-level picker under request 2057, whose result is passed
 * back the same way. Tapping the location header either saves that city or, after a failed
 * location, starts locating again.
 */
package com.alretia.tantan.iov.app.util.city;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.bmap.listener.OnDeviceLocationLoadedListener;
import com.alretia.tantan.iov.app.bmap.location.LocationClient;
import com.alretia.tantan.iov.app.data.CityData;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptUsrTask;
import com.alretia.tantan.iov.app.widget.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择城市
 */
public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.quick_alphabetic_bar)
    QuickAlphabeticBar mAlphabeticBar;
    @BindView(R.id.data_list)
    ListView mListView;

    @BindView(R.id.quick_alphabetic_tv)
    TextView mAlphabeticTv;

    /**
     * 根据属性"省"显示的adapter
     */
    private ChooseProvinceAdapter mProvinceAdapter;
    private ArrayList<CityProvinceEntity> mProvinceList = new ArrayList<>();
    /**
     * mProvinceList is the raw province list from CityData; mProvinces is what the list shows,
     * with a letter heading entry before each group.
     */
    private List<CityProvinceEntity> mProvinces = new ArrayList<>();
    /**
     * City shown in the location header; replaced each time a location is read.
     */
    CityProvinceEntity loc;
    private LocationClient mLocationClient;
    /**
     * 定位的head
     */
    private CityItemView mLocHead;


    /**
     * District value carried by letter heading entries, whose clicks are ignored.
     */
    public static final int NO_PROVINCE_CODE = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A title passed in the intent replaces the default header title once the views are set
        // up.
        String title = IntentExtra.getTitle(getIntent());

        setContentView(R.layout.activity_city_choose);
        bindHeaderView();
        // Binding comes after setContentView so the list, alphabet bar and letter view already
        // exist.
        ButterKnife.bind(mActivity);
        setLeftTitle();
        setHeaderTitle(getString(R.string.choose_city));
        mBlockDialog = new BlockDialog(this, getString(R.string.sync_ing));
        mLocationClient = new LocationClient(mActivity, false, false);

        if (MyTextUtils.isNotBlank(title)) {
            setHeaderTitle(title);
        }
        // initView must run before getCity, which refreshes the header it creates, and both before
        // the adapter is built, since the header is added to the list and mProvinces is filled
        // first.
        initView();
        getCity();
        mProvinceAdapter = new ChooseProvinceAdapter(mActivity, mAlphabeticBar, mProvinces);
        mListView.setAdapter(mProvinceAdapter);
        mAlphabeticBar.setWidget(mListView, mAlphabeticTv);
        ViewUtils.visible(mAlphabeticBar);
    }

    private void initView() {

        mLocHead = new CityItemView(mActivity, getString(R.string.location_add), new CityItemView.OnItemClickListener() {
            @Override
            public void onItemClick(CityProvinceEntity tempLoc) {
                // A click saves the located city only when the name is not the failure text and
                // district is positive; the failure text or a district of 0 starts a new location,
                // while a negative district does nothing.
                if (!getString(R.string.location_failed).equals(tempLoc.name)
                        && tempLoc.district != 0) {
                    if (tempLoc.district > 0) {
                        update(tempLoc.district);
                    }
                } else {
                    refreshMyLocation();
                }
            }
        });
        // 添加定位Head
        mListView.addHeaderView(mLocHead);
    }

    private void getCity() {
        // The header shows the searching state until refresh is called; if a stored location has
        // no city name, refresh is never called here.
        mLocHead.startSearchLoc();

        GeoCodingAddressDO geoCodingAddressDO = SharedPreferencesUtils.getLocationData(mActivity);
        if (geoCodingAddressDO != null) {
            String addressString;
            CityData.Address address = CityData.getInstance(getApplicationContext()).getAddress(geoCodingAddressDO);
            if (MyTextUtils.isNotBlank(address.city)) {
                loc = new CityProvinceEntity();
                addressString = address.city;
                // A trailing R.string.province suffix is cut from its last occurrence so the name
                // can be looked up with getCityCode; py "$" marks the entry as the location row.
                loc.name = addressString.endsWith(getString(R.string.province)) ? addressString.substring(0, addressString.lastIndexOf(getString(R.string.province))) : addressString;
                loc.district = CityData.getInstance(mActivity).getCityCode(loc.name);
                loc.py = "$";
                mLocHead.refresh(loc);
            }
        } else {
            // With no stored location the header shows the failure text with district 0, which
            // makes a click start locating again.
            loc = new CityProvinceEntity();
            loc.name = getString(R.string.location_failed);
            loc.district = 0;
            loc.py = "$";
            mLocHead.refresh(loc);
        }

        mProvinceList = CityData.getInstance(mActivity).getProvinceList();
        if (mProvinceList != null && !mProvinceList.isEmpty()) {
            final int headers = mProvinceList.size();
            HashMap<String, Integer> indexer = new HashMap<>();
            for (int i = 0; i < mProvinceList.size(); i++) {
                final CityProvinceEntity province = mProvinceList.get(i);
                // Groups by the upper-cased first character of py: for py values "ax", "ay", "bz"
                // in that order, mProvinces becomes A heading, ax, ay, B heading, bz. A letter
                // that shows up again after another letter gets no second heading, so the
                // provinces must come ordered by py.
                final String letter = province.py.substring(0, 1).toUpperCase();
                if (!indexer.containsKey(letter)) {
                    // 区分头部和item
                    CityProvinceEntity indexHead = new CityProvinceEntity();
                    indexHead.name = letter;
                    // district -1 equals NO_PROVINCE_CODE, which marks the entry as a heading for
                    // clicks and for the adapter.
                    indexHead.district = -1;

                    indexHead.py = letter;
                    mProvinces.add(indexHead);

                    final int index = headers + i;
                    indexer.put(letter, index);

                    Log.d(tag, "索引" + "  letter=" + letter + "; index=" + index);
                }
                mProvinces.add(province);
            }
        }
    }

    @OnItemClick(R.id.data_list)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("ChooseCity", "position = " + position);
        // Position 0 is the location header, so list positions are one ahead of their index in
        // mProvinces.
        if (position > 0) {
            CityProvinceEntity city = mProvinces.get(position - 1);

            if (NO_PROVINCE_CODE == city.district) {
                return;
            }

            // Entries without children are sent straight to the server; others open the next
            // level, whose result comes back in onActivityResult under 2057.
            if (city.children.isEmpty()) {
                // 当前为三级列表
                update(city.district);
            } else {
                // 当前为二级列表
                ActivityNavCommon.getInstance().startSelectThirdCityActivity(mActivity, city, 2057, mPageInfo);
            }
        }
    }

    private void refreshMyLocation() {
        if (null == mLocationClient) {
            return;
        }

        //开始定位
        mLocHead.startSearchLoc();
        mLocationClient.startLocation();

        mLocationClient.setOnDeviceLocationListener(new OnDeviceLocationLoadedListener() {
            @Override
            public void onDeviceLocationLoaded(GpsLatLng gpsLatLng) {
                // A null location leaves the header in its searching state.
                if (gpsLatLng == null) {
                    return;
                }
                // 模拟搜索中效果
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 500 ms after the callback, on the thread that created the Handler.
                        // The city is read back from shared preferences rather than from
                        // gpsLatLng, and the header is refreshed only when that city is not blank,
                        // though loc is replaced either way.
                        mLocHead.endSearchLoc();
                        GeoCodingAddressDO geoCodingAddressDO = SharedPreferencesUtils.getLocationData(mActivity);
                        loc = new CityProvinceEntity();
                        if (geoCodingAddressDO != null && MyTextUtils.isNotBlank(geoCodingAddressDO.addressCity)) {
                            String addressString = geoCodingAddressDO.addressCity;
                            loc.name = addressString.endsWith(getString(R.string.province)) ? addressString.substring(0, addressString.lastIndexOf(getString(R.string.province))) : addressString;
                            loc.district = CityData.getInstance(mActivity).getCityCode(loc.name);
                            loc.py = "$";
                            mLocHead.refresh(loc);
                        }
                    }
                }, 500);
            }
        });
    }


    /**
     * 更新用户所在城市
     */
    private void update(final int district) {
        // The dialog stays up on success because the activity finishes; error and failure dismiss
        // it and show a toast.
        mBlockDialog.show();
        UserInfoEntity entity = UptUsrTask.cityCode(district);
        UserWebService.getInstance().uptUsr(true, entity, new MyAppServerCallBack<UptUsrTask.ResJO>() {
            @Override
            public void onSucceed(UptUsrTask.ResJO result) {
                // Writes the name and code into the intent that started this activity and returns
                // that intent as the result.
                IntentExtra.setCityName(getIntent(), AppHelper.getInstance().getCityData().getCityName(district));
                IntentExtra.setCityCode(getIntent(), district);
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 2057 is the request code used for the third-level picker in onItemClick; the child's
            // name and code are copied into this activity's intent and passed on.
            if (requestCode == 2057) {
                IntentExtra.setCityName(getIntent(), IntentExtra.getCityName(data));
                IntentExtra.setCityCode(getIntent(), IntentExtra.getCityCode(data));
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }
}
