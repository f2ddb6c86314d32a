/*
 * Shows one car's avatar, plate and family name from the cached car list, and its model parameters
 * from CarWebService in an expandable list. onCreate binds the views and sets up the adapter and a
 * ViewTipModule, whose retry callback and the first load both call getCarModelParamsData. Tapping
 * the car item opens the brand screen with request code 1004, and a RESULT_OK return for that code
 * reloads the header and the parameters.
 */
package com.alretia.tantan.iov.app.car;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.ViewTipModule;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.CarModelParams;
import com.alretia.tantan.iov.app.widget.CircularImage;

import java.util.ArrayList;

public class MyCarTypeActivity extends BaseActivity {

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;

    @BindView(R.id.common_car_avatar)
    CircularImage mCarAvatar;

    @BindView(R.id.car_plate_num)
    TextView mCarPlate;

    @BindView(R.id.car_type_name)
    TextView mCarTypeName;

    @BindView(R.id.data_list)
    ExpandableListView mExpandableListView;

    private String mCarId;

    private CarInfoEntity mCarInfoEntity;
    private CarModelParamsAdapter mAdapter;

    /**
     * initView must run before the first load because the request needs mCarInfoEntity, and
     * mViewTipModule must exist first because the load uses it at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        ButterKnife.bind(this);

        setLeftTitle();
        mCarId = IntentExtra.getCarId(getIntent());
        mAdapter = new CarModelParamsAdapter(mActivity);
        mExpandableListView.setAdapter(mAdapter);
        // A transparent selector removes the pressed highlight; a row click only asks the adapter
        // to redraw.
        mExpandableListView.setSelector(new ColorDrawable(0));
        mExpandableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.notifyDataSetChanged();
            }
        });

        initView();
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mExpandableListView, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getCarModelParamsData();
            }
        });
        getCarModelParamsData();
    }

    /**
     * The car is looked up by the logged-in user and car id; if none is found the header keeps its
     * old values and the next load shows the no-data state. Any pending avatar load on the view is
     * cancelled before the new one starts.
     */
    private void initView() {
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCarInfo(getLoginUserId(), mCarId);
        if (mCarInfoEntity != null) {
            ImageLoaderHelper.cancelDisplayTask(mCarAvatar);
            ImageLoaderHelper.displayAvatar(mCarInfoEntity.getIconPath(), mCarAvatar);
            mCarPlate.setText(mCarInfoEntity.getDisLisence());
            mCarTypeName.setText(mCarInfoEntity.getCarFamily());
        }
    }

    private ViewTipModule mViewTipModule;

    /**
     * Loading is shown first and then replaced by exactly one outcome: no data for a missing car
     * or an empty or null result, success with the list, or a fail state whose code tells an error
     * response from a thrown failure.
     */
    private void getCarModelParamsData() {
        mViewTipModule.showLodingState();
        if (mCarInfoEntity == null) {
            mViewTipModule.showNoDataState();
            return;
        }
        CarWebService.getInstance().getCarModelParams(true, mCarInfoEntity.getCarId(), mCarInfoEntity.getModelId(), new MyAppServerCallBack<ArrayList<CarModelParams>>() {
            @Override
            public void onSucceed(ArrayList<CarModelParams> obj) {
                if (obj == null || obj.isEmpty()) {
                    mViewTipModule.showNoDataState();
                    return;
                }
                mViewTipModule.showSuccessState();
                mAdapter.setData(obj);
                // Expanding group 0 cannot go out of range here because empty results return
                // earlier.
                mExpandableListView.expandGroup(0);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mViewTipModule.showFailState("1001");
            }

            @Override
            public void onFailed(Throwable t) {
                mViewTipModule.showFailState("1002");
            }
        });
    }

    @OnClick(R.id.car_item)
    void carType() {
        // The request code 1004 must match the check in onActivityResult or the return will not
        // reload anything.
        ActivityNav.car().startCarBrandActivity(mActivity, 1004, true, mCarId, getPageInfo());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The header is refreshed from the cached car list and the parameter list is
        // requested again.
        if (resultCode == RESULT_OK && requestCode == 1004) {
            initView();
            getCarModelParamsData();
        }
    }

}
