/*
 * Shows the user's trip status. Whether the user has any car decides which of two layouts is
 * visible. While the activity is in the foreground, it asks the server for the current trip state
 * every 30 seconds and fills in the labels, the icon and the progress-bar drawable. onResume
 * starts this polling loop; onPause and onDestroy stop it by setting a shared flag and removing
 * the pending runnable. Adding a car opens an editor for a result, and on success the car list is
 * reloaded and the layout refreshed.
 */
package com.alretia.tantan.iov.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.user.UserTripState;

import java.util.ArrayList;

public class TravelActivity extends BaseActivity {
    @BindView(R.id.car_data_layout)
    View              mCarDataLayout;
    @BindView(R.id.no_car_layout)
    View              mNoCarLayout;
    @BindView(R.id.type_icon)
    ImageView         mTypeIcon;
    @BindView(R.id.state_des)
    TextView          mStateDes;
    @BindView(R.id.type_des)
    TextView          mTypeDes;
    @BindView(R.id.type_detail)
    TextView          mTypeDetail;
    @BindView(R.id.driving_total_distance)
    TextView          mDrivingTotalDistance;
    @BindView(R.id.driving_total_cost)
    TextView          mDrivingTotalCost;
    @BindView(R.id.ride_total_distance)
    TextView          mRideTotalDistance;
    @BindView(R.id.walk_total_distance)
    TextView          mWalkTotalDistance;
    @BindView(R.id.acc_progress_bar)
    ProgressBar       mAccBar;
    /**
     * Loaded from AppHelper for the logged-in user in onCreate and reloaded after a car is added.
     * carView and carDynamic read it, so it must be set before either runs.
     */
    private ArrayList<CarInfoEntity> mCarList;
    /**
     * Set by stopGetData and cleared by onResume; getTripState checks it before scheduling its
     * next run, which is how the polling loop ends.
     */
    private boolean                  mIsDataStopped = false;

    /**
     * 30 * 1000 = 30000 milliseconds between trip-state requests.
     */
    private static final long TIME = 30 * 1000;// 行程状态刷新间隔
    /**
     * Created together with the activity on the main thread, so the posted runnable runs
     * getTripState on that thread, where views may be changed.
     */
    private Handler            mHandler  = new Handler();
    private Runnable mTripStateRunnable  =
            new Runnable() {
                @Override
                public void run() {
                    getTripState();
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel);
        // Views must be bound before carView shows or hides them.
        ButterKnife.bind(this);
        mCarList = AppHelper.getInstance().getCarListData().getCarList(getLoginUserId());
        initHeader();
        carView();
    }

    private void initHeader() {
        bindHeaderView();
        mHeaderView.displayHeaderLine(false);
        mHeaderView.displayHeaderStar(true);
    }

    private void carView() {
        // An empty list shows only the no-car layout, and any car shows only the data layout, so
        // exactly one of the two is visible.
        if (mCarList.isEmpty()) {
            ViewUtils.visible(mNoCarLayout);
            ViewUtils.gone(mCarDataLayout);
        } else {
            ViewUtils.gone(mNoCarLayout);
            ViewUtils.visible(mCarDataLayout);
        }
    }

    private void getTripState() {
        UserWebService.getInstance().getTripState(true, new MyAppServerCallBack<UserTripState>() {
            @Override
            public void onSucceed(UserTripState userTripState) {
                // A null result leaves the previous values on screen.
                if (null != userTripState) {
                    mStateDes.setText(userTripState.getSportStatDesc());
                    mTypeDes.setText(userTripState.getSportTypeDesc());
                    mTypeDetail.setText(userTripState.getSportTypeDetail());
                    mDrivingTotalDistance.setText(String.valueOf(userTripState.getCarMile()));
                    mDrivingTotalCost.setText(String.valueOf(userTripState.getCarCost()));
                    mRideTotalDistance.setText(String.valueOf(userTripState.getBusMile()));
                    mWalkTotalDistance.setText(String.valueOf(userTripState.getWalkMile()));
                    // Sport codes 0 to 6 pick the icon. Code 0 keeps the bar static, while codes 2
                    // to 6 make it moving. Code 1 moves only when acc is 1, so sport 1 with acc 0
                    // shows the drive icon with a static bar. Any other code leaves the icon and
                    // the bar as they were.
                    switch (userTripState.getSport()) {
                        case 0://静止
                            mTypeIcon.setImageResource(R.drawable.travel_rest);
                            barStatic();
                            break;
                        case 1://驾车
                            mTypeIcon.setImageResource(R.drawable.travel_drive);
                            if (1 == userTripState.getAcc()) {
                                barMoving();
                            } else {
                                barStatic();
                            }
                            break;
                        case 2://公交
                            mTypeIcon.setImageResource(R.drawable.travel_bus);
                            barMoving();
                            break;
                        case 3://汽车
                            mTypeIcon.setImageResource(R.drawable.travel_car);
                            barMoving();
                            break;
                        case 4://地铁
                            mTypeIcon.setImageResource(R.drawable.travel_subway);
                            barMoving();
                            break;
                        case 5://步行
                            mTypeIcon.setImageResource(R.drawable.travel_walk);
                            barMoving();
                            break;
                        case 6://跑步
                            mTypeIcon.setImageResource(R.drawable.travel_run);
                            barMoving();
                            break;
                    }
                }
            }

            @Override
            public void onError(int status, String msg) {
                // Server-reported errors show the server's own message; transport failures below
                // show a generic error toast.
                ToastUtils.show(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable error) {
                ToastUtils.showError(mActivity);
            }
        });
        // The next run is scheduled right after the request is sent, not in the callbacks.
        // Requests therefore start every 30 seconds whether or not earlier replies have arrived,
        // and a failure does not end the loop.
        if (!mIsDataStopped) {
            mHandler.postDelayed(mTripStateRunnable, TIME);
        }
    }

    private void barStatic() {
        // Both drawables are set to the same image so the bar looks the same in indeterminate and
        // determinate modes.
        mAccBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.travel_circle_light));
        mAccBar.setProgressDrawable(getResources().getDrawable(R.drawable.travel_circle_light));
    }

    private void barMoving() {
        mAccBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_moving_circle));
        mAccBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_moving_circle));
    }

    @OnClick(R.id.car_dynamic)
    void carDynamic() {
        // Without a car there is nothing to open, so the click is ignored; otherwise the first car
        // in the list is used.
        if (mCarList.isEmpty()) {
            return;
        }
        ActivityNav.car().startCarDynamicActivity(mActivity,mCarList.get(0).getCarId(),mPageInfo);
    }

    @OnClick(R.id.add_car)
    void addCar() {
        // 2105 is the request code that onActivityResult matches before reloading the cars.
        ActivityNav.car().startIdentityEditActivityForResult(mActivity, null, 0, mPageInfo, 2105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for this request refreshes; a cancelled edit keeps the old list
        // and layout.
        if (resultCode == RESULT_OK && requestCode == 2105) {
            mCarList = AppHelper.getInstance().getCarListData().getCarList(getLoginUserId());
            carView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the first request, or getTripState would not schedule its
        // follow-ups.
        mIsDataStopped = false;
        getTripState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops whenever the activity leaves the foreground.
        stopGetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeating the stop after onPause does no harm, because removing a runnable that is not
        // pending has no effect.
        stopGetData();
    }

    public void stopGetData() {
        mIsDataStopped = true;
        if (null != mHandler) {
            mHandler.removeCallbacks(mTripStateRunnable);
        }
    }
}
