/*
 * Lists the cities of the province passed in the launching intent, grouped under letter header
 * rows, with an alphabet bar for jumping. onCreate flattens the province's children into mCities,
 * then attaches the adapter and links the bar to the list and the popup text. Tapping a city row
 * sends a user update carrying its district code. On success, the city name and code are written
 * into the intent and the activity finishes with RESULT_OK. Both error paths dismiss the dialog
 * and show a toast so the user can pick again.
 */
package com.alretia.tantan.iov.app.util.city;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.tantan.iov.app.util.pingyin.PingYinUtil;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptUsrTask;
import com.alretia.tantan.iov.app.widget.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChooseThirdCityActivity extends BaseActivity {
    /**
     * District value given to the synthetic header rows in mCities. onItemClick ignores any row
     * that carries it.
     */
    public static final int NO_CITY_CODE = -1;

    @BindView(R.id.data_list)
    ListView mListView;
    @BindView(R.id.quick_alphabetic_bar)
    QuickAlphabeticBar mAlphabeticBar;
    @BindView(R.id.quick_alphabetic_tv)
    TextView mAlphabeticTv;

    /**
     * Holds the province's own children list, not a copy.
     */
    private List<CityProvinceEntity> mFilterCities = new ArrayList<>();
    private CityProvinceEntity mProvince;

    /**
     * The displayed list, with headers inserted. Its positions are the ListView positions that
     * onItemClick indexes.
     */
    private List<CityProvinceEntity> mCities = new ArrayList<>();
    private ChooseCityAdapter mCityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        bindHeaderView();
        // Binding has to follow setContentView so the @BindView fields can find their views in the
        // inflated layout.
        ButterKnife.bind(mActivity);
        setLeftTitle();
        setHeaderTitle(getString(R.string.set_area));

        mBlockDialog = new BlockDialog(this,getString(R.string.sync_ing));

        // mCities is filled here, before it is passed to the adapter.
        getCity();

        mCityAdapter = new ChooseCityAdapter(getApplicationContext(), mAlphabeticBar, mCities);

        mListView.setAdapter(mCityAdapter);

        // ---把快速索引栏，ListView和索引弹出框装载起来
        mAlphabeticBar.setWidget(mListView, mAlphabeticTv);

        ViewUtils.visible(mAlphabeticBar);
    }

    private void getCity() {
        mCities.clear();
        mProvince = IntentExtra.getProvince(getIntent());
        // If the province has no children, the method returns early and mCities stays empty, so
        // the list shows nothing.
        mFilterCities = mProvince.children;

        if (mFilterCities == null || mFilterCities.isEmpty())
            return;

        // index is 0 here because mCities was just cleared. indexMap only serves to spot the first
        // occurrence of each py and to feed the log line.
        int index = mCities.size();

        Map<String, Integer> indexMap = new HashMap<>();

        // Grouping assumes the children are already ordered by py. For example, py "A", "A", "B"
        // gives [A, A1, A2, B, B1], while "A", "B", "A" leaves the last A under the B header.
        for (int i = 0; i < mFilterCities.size(); i++) {
            CityProvinceEntity cityEntity = mFilterCities.get(i);

            // ---获取当前item的组名
            String letter = cityEntity.py;

            // ---把第一次出现当前首字母的item的位置存进map中
            if (!indexMap.containsKey(letter)) {
                // 把组名首字母封装成实体对象
                CityProvinceEntity bean = new CityProvinceEntity();
                // A header's name and py are both the letter itself, so the adapter shows the
                // letter as the header text.
                bean.name = letter;
                bean.district = NO_CITY_CODE;
                bean.py = letter;
                mCities.add(bean);

                // --记录组名首字母对应item的位置
                int letterIndex = index + i;

                indexMap.put(letter, letterIndex);
                Log.d(tag, "索引  letter=" + letter +  "; index=" + letterIndex);
            }

            mCities.add(cityEntity);
        }
    }

    @OnItemClick(R.id.data_list)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("ChooseCity", "position = " + position);
        // position indexes mCities directly, because the adapter was built on this same list.
        CityProvinceEntity cityEntity = mCities.get(position);

        if (cityEntity == null) return;

        if (NO_CITY_CODE != cityEntity.district) {
            update(cityEntity.district);
        }

    }

    private void update(final int district) {
        // The dialog stays up during the request. onSucceed finishes the activity without
        // dismissing it.
        mBlockDialog.show();
        UserInfoEntity usr = UptUsrTask.cityCode(district);
        UserWebService.getInstance().uptUsr(true, usr, new MyAppServerCallBack<UptUsrTask.ResJO>() {
            @Override
            public void onSucceed(UptUsrTask.ResJO result) {
                // The name is looked up from the app's city data by district code, and the name
                // and code go back through the launching intent as the result.
                IntentExtra.setCityName(getIntent(), AppHelper.getInstance().getCityData().getCityName(district));
                IntentExtra.setCityCode(getIntent(), district);
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity,msg);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Each compare call recomputes py from name for both entities and stores it on them, then
     * compares the two ignoring case.
     */
    class CityComparator implements Comparator<CityProvinceEntity> {

        @Override
        public int compare(CityProvinceEntity city1, CityProvinceEntity city2) {
            city1.py =
                    PingYinUtil.converterToFirstSpell(city1.name).toUpperCase(Locale.ENGLISH);
            city2.py =
                    PingYinUtil.converterToFirstSpell(city2.name).toUpperCase(Locale.ENGLISH);
            return city1.py.compareToIgnoreCase(city2.py);
        }

    }
}
