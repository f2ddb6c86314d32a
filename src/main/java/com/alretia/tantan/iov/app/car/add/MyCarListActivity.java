/*
 * Shows the signed-in user's cars as a swipeable pager hosted in MyCarListFragment, with a detail
 * panel below it for the selected car. refreshData is the single drawing path: it re-reads the
 * cached car list for the current user id from AppHelper, hands it to the fragment, picks
 * mCurrentCar from the fragment's position and fills the status rows through setCarView. When the
 * list is empty it switches to the add-car view instead. It runs at creation, after the server
 * list call succeeds, on every resume, and after default-car and delete requests, while
 * onPageChanged swaps mCurrentCar as the user pages. Row clicks open editors or pages for
 * mCurrentCar, and the scroll view's movement is forwarded to the fragment as DropUpEvent values.
 */
package com.alretia.tantan.iov.app.car.add;

import android.app.FragmentManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.event.CarListScrollTo;
import com.alretia.tantan.iov.app.event.DropDownEvent;
import com.alretia.tantan.iov.app.event.DropUpEvent;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavUser;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyGasUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.CarValidActionDialog;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.UptCarTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.DropZoomScrollView;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;
import com.alretia.tantan.iov.app.widget.RippleBackground;
import com.alretia.tantan.iov.app.widget.looppager.RecyclerViewPager;

import java.util.ArrayList;

/**
 * Registered with the fragment as its page listener inside refreshData, so page changes arrive
 * only after a non-empty list has been drawn once.
 */
public class MyCarListActivity extends BaseActivity implements RecyclerViewPager.OnPageChangedListener {

    /**
     * Replaced wholesale by each refreshData call; onPageChanged indexes into it, so it must match
     * the list last given to the fragment.
     */
    private ArrayList<CarInfoEntity> mCarListData = new ArrayList<CarInfoEntity>();
    /**
     * Looked up from the layout only when refreshData sees a non-empty list, so it stays null
     * while the user has no cars; the scroll listener checks for that.
     */
    MyCarListFragment mMyCarListFragment;

    @BindView(R.id.scrollView)
    DropZoomScrollView mDropZoomScrollView;

    @BindView(R.id.ripple_background)
    RippleBackground rippleBackground;

    @BindView(R.id.car_info_layout)
    FullListHorizontalButton mCarInfoLayout;

    @BindView(R.id.car_intelligent_server_layout)
    FullListHorizontalButton mServerLayout;

    @BindView(R.id.car_device_bind_layout)
    FullListHorizontalButton mCarDeviceLayout;

    @BindView(R.id.car_drive_mile_layout)
    FullListHorizontalButton mDriveMileLayout;

    @BindView(R.id.car_gas_layout)
    FullListHorizontalButton mCarGasLayout;

    @BindView(R.id.def_car)
    CheckBox mDefCar;

    @BindView(R.id.has_car_layout)
    RelativeLayout mHasCarLayout;

    @BindView(R.id.no_car_add)
    LinearLayout mNoCarAddLayout;

    @BindView(R.id.header_right_icon)
    ImageView mHeadeerRightIcon;

    private CarValidActionDialog mDialog;

    /**
     * Car whose details fill the panel; it is null until a non-empty list has been drawn, which is
     * why most click handlers return early on null.
     */
    private CarInfoEntity mCurrentCar;
    /**
     * Car id from the launching intent, used once by initView to scroll the pager to that car and
     * then cleared.
     */
    private String carId;
    /**
     * Gas option labels from resources, passed to the list editor opened by toGasno.
     */
    private String[] mStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_list);
        bindHeaderView();
        ButterKnife.bind(this);
        setLeftTitle();
        setRightIcon(R.drawable.aiche_add_car);
        setPageInfoStatic();

        // Modal dialog shown while the default-car and delete requests are in flight.
        mBlockDialog = new BlockDialog(mActivity);
        carId = IntentExtra.getCarId(getIntent());
        mStrings = getResources().getStringArray(R.array.car_gas_num_list);
        // Must run before initView, because it calls refreshData, which is what sets
        // mMyCarListFragment for the initial scroll to carId.
        getCarLst();
        initView();
    }

    /**
     * Draws the cached list immediately, then asks the server for the car list and redraws from
     * the cache when the call succeeds; on error or failure the list already drawn stays on
     * screen.
     */
    private void getCarLst() {
        refreshData(false);
        CarWebService.getInstance().getCarLst(true, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {

            @Override
            public void onSucceed(ArrayList<CarInfoEntity> mData) {
                refreshData(false);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }

    public MyCarListFragment getCarListFragment() {
        return mMyCarListFragment;
    }

    /**
     * The intent's car id is applied only when the cached list was non-empty at creation, since
     * otherwise the fragment reference is still null.
     */
    private void initView() {
        if (mMyCarListFragment != null) {
            mMyCarListFragment.scrollTo(carId);
            carId = "";
        }

        mDropZoomScrollView.setOnScollChangedListener(new DropZoomScrollView.OnScollChangedListener() {

            @Override
            public void onScrollChanged(ScrollView who, int l, int y, int oldl,
                                        int oldy) {
                Log.e(tag, "y = " + y);
                Log.e(tag, "oldy = " + oldy);
                Log.e(tag, "y - oldy = " + (y - oldy));

                if (mMyCarListFragment == null) {
                    return;
                }

                // Example: moving from oldy 150 to y 120 gives a delta of -30, so the fragment
                // receives DropUpEvent(-120); scrolling down to y 180 sends DropUpEvent(180). The
                // sign carries direction and the magnitude is the absolute offset.
                if (y - oldy < 0) {
                    mMyCarListFragment.setAnimEvent(new DropUpEvent(-y));
                } else {
                    mMyCarListFragment.setAnimEvent(new DropUpEvent(y));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData(false);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        rippleBackground.startRippleAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        rippleBackground.stopRippleAnimation();
    }


    /**
     * When isDefCar is true, the pager jumps to its first page before the current position is
     * read; true is passed after a default change or a delete.
     */
    private void refreshData(boolean isDefCar) {
        mCarListData = AppHelper.getInstance()
                .getCarListData()
                .getCarList(AppHelper.getInstance()
                        .getUserId());

        if (mCarListData.isEmpty()) {
            showEmptyView();
            return;
        }

        ViewUtils.gone(mNoCarAddLayout);
        ViewUtils.visible(mHasCarLayout, mHeadeerRightIcon);
        FragmentManager mFragmentManager = getFragmentManager();
        mMyCarListFragment = (MyCarListFragment) mFragmentManager
                .findFragmentById(R.id.car_list_fragment);

        mMyCarListFragment.setOnPageChangedListener(this);
        mMyCarListFragment.setCarList(mCarListData);

        if (mCarListData == null || mCarListData.isEmpty()) {
            return;
        }

        if (isDefCar) {
            mMyCarListFragment.scrollToFirst();
        }

        // Example: with three cars and page 2 showing, deleting one leaves two; position 2 is no
        // longer valid, so the fallback shows the car at index 0.
        int position = mMyCarListFragment.getCurrentPoi();

        if (position < mCarListData.size()) {
            mCurrentCar = mCarListData.get(position);
        } else {
            mCurrentCar = mCarListData.get(0);
        }

        setCarView(mCurrentCar);
    }


    /**
     * Shared by the header plus icon and the empty-view add button.
     */
    @OnClick({R.id.header_right_icon, R.id.add_car})
    void addCar() {
        mDialog = new CarValidActionDialog(mActivity, 2, getPageInfo());
        mDialog.show();
    }

    private void showEmptyView() {
        ViewUtils.visible(mNoCarAddLayout);
        ViewUtils.gone(mHasCarLayout);
        ViewUtils.gone(mHeadeerRightIcon);
        rippleBackground.startRippleAnimation();
    }

    /**
     * Fills the license, service, device, mileage, gas and default rows from one car; called on
     * every redraw and page change.
     */
    private void setCarView(CarInfoEntity car) {
        setLicense(car);
        setCarServer(car);
        setCarDevice(car);
        setTotalMile(car.getDisTotalMile());
        setCarGasNo(car.getGasNo());
        setDef(car.isDefault());
    }


    @OnClick(R.id.car_info_layout)
    void carinfo() {
        if (mCurrentCar != null) {
            ActivityNav.car().startCarDetailInfoActivity(this, mCurrentCar.getCarId(), mCurrentCar.getRealCar(), mPageInfo);
        }
    }

    /**
     * The service row is hidden for cars without a bound device; its hint is the service expiry
     * date formatted as year-month-day.
     */
    private void setCarServer(CarInfoEntity car) {
        mServerLayout.setVisibility(car.isBind()
                ? View.VISIBLE
                : View.GONE);
        mServerLayout.setHintText(TimeUtils.getDate(car.getServiceExpireTime(), "yyyy-MM-dd"));
    }

    /**
     * A missing car or missing real-car record is shown the same as a failed check; only
     * getValid() equal to 1 shows the success text, in blue.
     */
    private void setLicense(CarInfoEntity car) {
        if (car == null || car.getRealCar() == null) {
            mCarInfoLayout.setHintText(getResources().getString(R.string.valid_failed));
            mCarInfoLayout.setHintTextColor(getResources().getColor(R.color.red_ff6768));
        } else {
            mCarInfoLayout.setHintText(car.getRealCar()
                    .getValid() == 1
                    ? getResources().getString(R.string.valid_success)
                    : getResources().getString(R.string.valid_failed));

            mCarInfoLayout.setHintTextColor(car.getRealCar()
                    .getValid() == 1
                    ? getResources().getColor(R.color.blue_00a0e9)
                    : getResources().getColor(R.color.red_ff6768));
        }
    }

    /**
     * Shows the bound or unbound label, blue when bound and red otherwise.
     */
    private void setCarDevice(CarInfoEntity car) {
        mCarDeviceLayout.setHintText(car.isBind()
                ? "已绑定"
                : "未绑定");
        mCarDeviceLayout.setHintTextColor(car.isBind()
                ? getResources().getColor(R.color.blue_00a0e9)
                : getResources().getColor(R.color.red_ff6768));
    }

    private void setTotalMile(String mile) {
        mDriveMileLayout.setHintText(mile);
    }

    private void setCarGasNo(int gasNo) {
        mCarGasLayout.setHintText(MyGasUtils.getGasStr(mActivity, gasNo));
    }

    /**
     * The default car's box is checked and disabled, so the default can only change by checking
     * another car, never by unchecking the current one.
     */
    private void setDef(boolean def) {
        mDefCar.setChecked(def);
        mDefCar.setEnabled(!def);
    }

    @OnClick({R.id.car_type_layout})
    void carType() {
        if (mCurrentCar == null) {
            return;
        }

        ActivityNav.car()
                .startMyCarTypeActivity(mActivity, mCurrentCar.getCarId(), mPageInfo);
    }

    @OnClick(R.id.car_owner_info_layout)
    void carOwnerInfo() {
        ActivityNav.car()
                .startCarOwnerInfoActivity(mActivity, mCurrentCar, mPageInfo);
    }

    @OnClick(R.id.delete_car)
    void deleteCar() {
        requestDeleteCar();
    }

    @OnClick(R.id.car_intelligent_server_layout)
    void carServer() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.SMART_SERVER, mPageInfo);
    }

    /**
     * A bound car opens its QR code page, passing the device din and sn both separately and
     * concatenated; an unbound car starts the bind guide for a result.
     */
    @OnClick(R.id.car_device_bind_layout)
    void deviceManager() {
        if (mCurrentCar == null) {
            return;
        }

        if (mCurrentCar.isBind()) {
            ActivityNav.qrcode().startCarQRCodePage(mActivity,
                    mPageInfo,
                    mCurrentCar.getCarId(),
                    mCurrentCar.getDin() + mCurrentCar.getSn(),
                    mCurrentCar.getDin(),
                    mCurrentCar.getSn());
        } else {
            ActivityNav.car().startBindCarDeviceGuideForResult(mActivity, 4, 4900, mCurrentCar, mPageInfo);
        }
    }

    /**
     * Opens the list editor with the gas labels and the current car's label as the starting value.
     */
    @OnClick({R.id.car_gas_layout})
    void toGasno() {
        if (mCurrentCar == null) {
            return;
        }

        ActivityNavUser.getInstance().startCommonStringListEditActivity(mActivity, 1012, mStrings,
                MyGasUtils.getGasStr(mActivity, mCurrentCar.getGasNo()),
                true,
                mCurrentCar.getCarId(),
                mPageInfo);
    }

    /**
     * Opens the single-field editor; a total mileage of 0 is passed as an empty string so the
     * field starts blank rather than showing 0.
     */
    @OnClick({R.id.car_drive_mile_layout})
    void edittTotalMile() {
        if (mCurrentCar == null) {
            return;
        }

        ActivityNavUser.getInstance().startCommonItemEditActivity(mActivity,
                2085,
                mCurrentCar.getCarId(),
                mCurrentCar.getTotalMile() == 0 ? "" : String.valueOf(mCurrentCar.getTotalMile()),
                true,
                mPageInfo);
    }

    /**
     * Fires after the CheckBox has already toggled itself, so isChecked() is the requested new
     * state. On success the box is disabled if it is now checked and the panel redraws from the
     * first page. On error or failure the toggle is reversed so the box matches its state before
     * the tap.
     */
    @OnClick(R.id.def_car)
    void chooseDef() {
        mBlockDialog.show();
        CarInfoEntity carInfoEntity = UptCarTask.def(mCurrentCar.getCarId(), mDefCar.isChecked());
        CarWebService.getInstance()
                .updateCar(true, carInfoEntity, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {

                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> mData) {
                        mBlockDialog.dismiss();
                        ToastUtils.show(mActivity, "设置成功");
                        mDefCar.setEnabled(!mDefCar.isChecked());
                        refreshData(true);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, errorMsg);
                        mDefCar.setChecked(!mDefCar.isChecked());
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                        mDefCar.setChecked(!mDefCar.isChecked());
                    }
                });
    }

    /**
     * On success the redraw starts from the first page; if that leaves the cache empty,
     * refreshData switches to the add-car view.
     */
    private void requestDeleteCar() {
        mBlockDialog.show();
        CarWebService.getInstance()
                .delCar(true, mCurrentCar.getCarId(), new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {

                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> mData) {
                        mBlockDialog.dismiss();
                        ToastUtils.showSuccess(mActivity, getString(R.string.delete_success));
                        refreshData(true);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, errorMsg);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    @Override
    public void onPageChanged(boolean isNext, int oldPosition, int newPosition) {
        if (newPosition != oldPosition) {
            mCurrentCar = mCarListData.get(newPosition);
            setCarView(mCurrentCar);
        }
    }

    /**
     * Redraws first so the fragment holds the latest list before it is asked to scroll to the
     * event's car id.
     */
    public void onEventMainThread(CarListScrollTo event) {
        if (event != null) {
            refreshData(false);
            mMyCarListFragment.scrollTo(event.getCarId());
        }
    }

    /**
     * Passes drop-down events straight to the fragment's animation.
     */
    public void onEventMainThread(DropDownEvent event) {
        if (event != null) {
            mMyCarListFragment.setAnimEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
