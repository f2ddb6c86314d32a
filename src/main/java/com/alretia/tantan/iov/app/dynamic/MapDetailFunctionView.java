/*
 * Shows a car's live status in two alternative panels, a compact one and an expanded one, inside a
 * single RelativeLayout. Construction inflates the layout and binds the views. The host then
 * supplies a car id and controller through setFunctionParams, links the traffic toggles to a map
 * manager, and pushes each status update through displayCarInfo, which refreshes both panels.
 * Button clicks go to the FunctionCallBack, the CarDynamicController or the navigation helper,
 * depending on the button.
 */
package com.alretia.tantan.iov.app.dynamic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.tantan.iov.app.widget.MapTrafficSwitchButton;

public class MapDetailFunctionView extends RelativeLayout {
  /**
   * Used to start the disclaimer screen and to format the stay-time text shown when acc is 0.
   */
  private Activity mActivity;

  @BindView(R.id.small_layout)
  RelativeLayout smallLayout;
  @BindView(R.id.big_layout)
  RelativeLayout bigLayout;
  @BindView(R.id.acc)
  TextView acc;
  @BindView(R.id.acc_1)
  LinearLayout acc1;
  @BindView(R.id.speed)
  TextView speed;
  @BindView(R.id.acc_other)
  LinearLayout accOther;
  @BindView(R.id.acc_other_des)
  TextView accOtherDes;
  @BindView(R.id.acc_time)
  TextView accTime;
  @BindView(R.id.acc_big)
  TextView accBig;
  @BindView(R.id.acc_1_big)
  LinearLayout acc1Big;
  @BindView(R.id.speed_big)
  TextView speedBig;
  @BindView(R.id.acc_other_big)
  LinearLayout accOtherBig;
  @BindView(R.id.acc_other_des_big)
  TextView accOtherDesBig;
  @BindView(R.id.acc_time_big)
  TextView accTimeBig;
  @BindView(R.id.distance)
  TextView distance;
  @BindView(R.id.duration)
  TextView duration;
  @BindView(R.id.uniform_speed)
  TextView uniformSpeed;

  @BindView(R.id.road_condition_cb)
  MapTrafficSwitchButton mMapTrafficBtn;
  @BindView(R.id.road_condition_cb_big)
  MapTrafficSwitchButton mMapTrafficBtnBig;
  private String mCarId;
  private CarInfoEntity mCarInfo;
  private CarDynamicController mCarDynamicController;

  /**
   * Until a callback is set, the overview button and the panel-switch buttons do nothing.
   */
  public void setFunctionCallBack(FunctionCallBack functionCallBack) {
    mFunctionCallBack = functionCallBack;
  }

  private FunctionCallBack mFunctionCallBack;

  public MapDetailFunctionView(Context context) {
    this(context, null);
  }

  public MapDetailFunctionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MapDetailFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The cast requires the view to be created with an Activity context; any other Context fails
    // here with ClassCastException.
    mActivity = (Activity) context;
    initCompnents();
  }

  /**
   * Both toggles drive the same map manager. When either one is clicked, its checked state is
   * passed to the other's switchFunctionStatus, so the compact and expanded toggles stay in step.
   */
  public void setMapTrafficBtn(ZoomMapManager zoomMapManager) {
    mMapTrafficBtn.setMapManager(zoomMapManager);
    mMapTrafficBtn.setOuterOnClickListener(new MapTrafficSwitchButton.OuterOnClickListener() {
      @Override
      public void onClick(boolean checked) {
        mMapTrafficBtnBig.switchFunctionStatus(checked);
      }
    });
    mMapTrafficBtnBig.setMapManager(zoomMapManager);
    mMapTrafficBtnBig.setOuterOnClickListener(new MapTrafficSwitchButton.OuterOnClickListener() {
      @Override
      public void onClick(boolean checked) {
        mMapTrafficBtn.switchFunctionStatus(checked);
      }
    });
  }

  private void initCompnents() {
    LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot is true, so the inflated views become children of this view, and
    // ButterKnife.bind searches them next. Binding before inflating would fail on the first
    // required id.
    mInflater.inflate(R.layout.map_detail_func_view, this, true);

    ButterKnife.bind(this);

    // The view starts in compact mode; toBig and toSmall swap these two layouts.
    ViewUtils.visible(smallLayout);
    ViewUtils.gone(bigLayout);
  }

  public void setFunctionParams(String carId, CarDynamicController carDynamicController) {
    mCarId = carId;
    // The car info is looked up in the app-wide car list by the signed-in user's id and this car
    // id.
    CarInfoEntity carInfo = AppHelper.getInstance().getCarListData().getCarInfo(AppHelper.getInstance().getUserId(), carId);
    mCarInfo = carInfo;
    mCarDynamicController = carDynamicController;
  }

  /**
   * Both panels are refreshed on every update, so switching panels shows current data without
   * another call. A null entity throws NullPointerException.
   */
  public void displayCarInfo(CarDynamicEntity mCarDynamic) {
    displaySmall(mCarDynamic);
    displayBig(mCarDynamic);
  }

  private void displayBig(CarDynamicEntity mCarDynamic) {
    String accDes = mCarDynamic.getAccDes();
    this.accBig.setText(accDes);
    int acc = mCarDynamic.getAcc();
    // Only acc values 0 to 3 are handled. Any other value still updates the acc description and
    // the trip stats, but the status rows and their texts keep whatever the previous call set.
    switch (acc) {
      case 0:
        // 停留
        ViewUtils.gone(acc1Big);
        ViewUtils.visible(accOtherBig);

        accOtherDesBig.setText("已停留");
        // The stay time is the interval measured from the entity's GPS time, turned into display
        // text by the text helper with the activity.
        String timeInterval = TimeUtils.getDateInterval(mCarDynamic.getGpsTime200());
        accTimeBig.setText(MyTextUtils.initInvestInfo(mActivity, timeInterval));
        break;
      case 1:
        // 启动
        ViewUtils.visible(acc1Big);
        ViewUtils.gone(accOtherBig);

        String carSpeed200 = mCarDynamic.getCarSpeed200();
        // String.valueOf on a null speed shows the literal text null rather than throwing.
        speedBig.setText(String.valueOf(carSpeed200));
        break;
      case 2:
        // 请确认车辆在开阔区域
        ViewUtils.gone(acc1Big);
        ViewUtils.visible(accOtherBig);

        accOtherDesBig.setText("请确认车辆在开阔区域");
        break;
      case 3:
        // 终端接入后未启动过车辆或智能服务已过期
        ViewUtils.gone(acc1Big);
        ViewUtils.visible(accOtherBig);

        accOtherDesBig.setText("终端接入后未启动过车辆\n或智能服务已过期");
        break;
    }

    // Distance, total duration and average speed are set for every acc value, and only on the
    // expanded panel.
    distance.setText(mCarDynamic.getDistance200());
    duration.setText(mCarDynamic.getDurationTotal200());
    uniformSpeed.setText(mCarDynamic.getAverageSpeed200());
  }

  /**
   * Uses the same acc status logic as displayBig, but writes to the compact panel's views and has
   * no trip statistics.
   */
  private void displaySmall(CarDynamicEntity mCarDynamic) {
    String accDes = mCarDynamic.getAccDes();
    this.acc.setText(accDes);
    int acc = mCarDynamic.getAcc();
    // As in displayBig, an acc outside 0 to 3 changes only the description text here.
    switch (acc) {
      case 0:
        // 停留
        ViewUtils.gone(acc1);
        ViewUtils.visible(accOther);

        accOtherDes.setText("已停留");
        String timeInterval = TimeUtils.getDateInterval(mCarDynamic.getGpsTime200());
        accTime.setText(MyTextUtils.initInvestInfo(mActivity, timeInterval));
        break;
      case 1:
        // 启动
        ViewUtils.visible(acc1);
        ViewUtils.gone(accOther);

        String carSpeed200 = mCarDynamic.getCarSpeed200();
        speed.setText(String.valueOf(carSpeed200));
        break;
      case 2:
        // 请确认车辆在开阔区域
        ViewUtils.gone(acc1);
        ViewUtils.visible(accOther);

        accOtherDes.setText("请确认车辆在开阔区域");
        break;
      case 3:
        // 终端接入后未启动过车辆或智能服务已过期
        ViewUtils.gone(acc1);
        ViewUtils.visible(accOther);

        accOtherDes.setText("终端接入后未启动过车辆\n或智能服务已过期");
        break;
    }
  }

  /**
   * The overview buttons in both panels share this handler.
   */
  @OnClick({R.id.overview, R.id.overview_big})
  void overview() {
    if (mFunctionCallBack != null) {
      mFunctionCallBack.onOverview();
    }
  }

  @OnClick({R.id.navigation_btn, R.id.navigation_btn_big})
  void onNavigationClick() {
    // Unlike the other buttons, this one needs neither the callback nor the car parameters.
    ActivityNav.car().startDisclaimerActivity(mActivity);
  }


  /**
   * Registering a click listener makes this layout clickable, so taps on it are consumed here
   * instead of reaching views beneath it.
   */
  @OnClick(R.id.bottom_layout)
  void bottom() {
  }

  @OnClick(R.id.to_big)
  void toBig() {
    // Without a callback the panel does not switch at all. The host is told before the visibility
    // changes.
    if (mFunctionCallBack != null) {
      mFunctionCallBack.toBig();
      ViewUtils.visible(bigLayout);
      ViewUtils.gone(smallLayout);
    }
  }

  @OnClick(R.id.to_small)
  void toSmall() {
    if (mFunctionCallBack != null) {
      mFunctionCallBack.toSmall();
      ViewUtils.gone(bigLayout);
      ViewUtils.visible(smallLayout);
    }
  }

  @OnClick(R.id.car_location_btn)
  void onCarLocationClick() {
    // This does nothing until setFunctionParams has supplied a controller; the person-location
    // button below follows the same rule.
    if (mCarDynamicController != null) {
      mCarDynamicController.locCar();
    }
  }

  @OnClick(R.id.person_location_btn)
  void onPersonLocationClick() {
    if (mCarDynamicController != null) {
      mCarDynamicController.locPerson();
    }
  }

  /**
   * The host implements this to react to the overview button and to panel-size changes.
   */
  public interface FunctionCallBack {
    void onOverview();

    void toBig();

    void toSmall();

    void onBackClickListener();
  }
}
