/*
 * Shows driving data for the logged-in user's car in a paged DriverCoreView. onCreate sets up the
 * view, hooks its refresh callback to getData and schedules a first getData after layout. getData
 * calls onBackBtnClick if the user has no car. Otherwise it fetches YiBiaoEntity data from
 * CarWebService and either hands it to the view or tells the view to show its error state.
 */
package com.alretia.tantan.iov.app.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.share.ShareServerUtils;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.ShareRequestData;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.three.YiBiaoEntity;
import com.alretia.tantan.iov.app.widget.DriverCoreView;

public class DriverCoreActivity extends BaseActivity {

    @BindView(R.id.driver_core_view)
    DriverCoreView mDriverCoreView;

    private CarInfoEntity mCarInfoEntity;
    private static final int PAGER_NUM = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_core);
        ButterKnife.bind(this);

        setStatusColor(mActivity, getTranslate(), false, R.color.base_green);

        // The refresh listener reuses getData, so a refresh and the first load take the same path
        // and get the same error handling.
        mDriverCoreView.initViewPager(getFragmentManager(), new DriverCoreView.RefreshListener() {

            @Override
            public void refresh() {
                getData();
            }
        });

        // The pages get their views at the pager's first layout; a post made before the view is attached runs after it.
        mDriverCoreView.post(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        });
    }

    private void getData() {
        // The car is looked up by login user id on every call, so if the car is missing at refresh
        // time, the screen calls onBackBtnClick instead of fetching.
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        if (mCarInfoEntity != null) {
            CarWebService.getInstance().getMyCar(true, new MyAppServerCallBack<YiBiaoEntity>() {
                @Override
                public void onSucceed(YiBiaoEntity result) {
                    // A null result leaves the view as it was, since only onError and onFailed
                    // call showError.
                    if (result != null) {
                        mDriverCoreView.setData(result);
                    }
                }

                @Override
                public void onError(int errorCode, String error) {
                    // Both failure paths pair a toast with showError so the view leaves its
                    // loading state either way.
                    ToastUtils.showFailure(mActivity, error);
                    mDriverCoreView.showError();
                }

                @Override
                public void onFailed(Throwable e) {
                    ToastUtils.showError(mActivity);
                    mDriverCoreView.showError();
                }
            });
        } else {
            onBackBtnClick();
        }
    }

    @OnClick(R.id.back)
    void back() {
        onBackBtnClick();
    }

    @OnClick(R.id.share)
    void share() {
        // Nothing from mCarInfoEntity or the loaded data is put into the request; the dialog gets
        // an empty request and the type 11.
        ShareRequestData shareRequestData = new ShareRequestData();
        ShareServerUtils.showShareDialog(mActivity, 11, shareRequestData);
    }
}
