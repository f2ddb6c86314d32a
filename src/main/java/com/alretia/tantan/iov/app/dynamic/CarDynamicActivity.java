/*
 * Shows one car's live status screen: a small embedded map driven by CarDynamicController, with a
 * header and tabbed cards below it for status, usage diary and car properties. The controller
 * reports through CarDataCallBack, whose setCarInfo feeds refreshView to update the header, the
 * today-versus-yesterday progress bars and the cards. MapDetailFunctionView toggles the map
 * between inline and full screen: the map layout is moved between mMapParent and mRootView and
 * resized over a 500 ms animation. Lifecycle calls are passed on to the map view, the map manager
 * and the controller. A connectivity receiver, registered in onResume and removed in onPause,
 * restarts or stops status requests as the network comes and goes.
 */
package com.alretia.tantan.iov.app.dynamic;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.car.data.CarState;
import com.alretia.tantan.iov.app.dynamic.card.CarCheckCard;
import com.alretia.tantan.iov.app.dynamic.card.CarEventCard;
import com.alretia.tantan.iov.app.dynamic.card.CarInfoCard;
import com.alretia.tantan.iov.app.dynamic.card.CarRuleCard;
import com.alretia.tantan.iov.app.dynamic.card.UseCarDiaryCard;
import com.alretia.tantan.iov.app.event.DeleteCar;
import com.alretia.tantan.iov.app.event.UptBlockDialog;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.util.ui.dialog.UnBindDialog;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.TodayYesStatic;
import com.alretia.tantan.iov.app.widget.CircularImage;
import com.alretia.tantan.iov.app.widget.TopScrollView;

/**
 * mActivity, mBlockDialog, mHeaderView and mPageInfo are not declared here, so they come from
 * BaseActivity; onEventMainThread handlers below receive UptBlockDialog and DeleteCar events.
 */
public class CarDynamicActivity extends BaseActivity {
    /**
     * The map view's own lifecycle methods are called by hand from this activity's onCreate,
     * onResume, onPause, onSaveInstanceState and onDestroy.
     */
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.function_layout)
    MapDetailFunctionView mFunctionView;
    @BindView(R.id.top_scroll_view)
    TopScrollView mTopScrollView;

    /**
     * mRadioGroup and mRadioGroupTop carry the same three tabs and are kept in step; TopScrollView
     * is given both in initView.
     */
    @BindView(R.id.car_info_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.car_status)
    RadioButton carStatus;
    @BindView(R.id.diary)
    RadioButton diary;
    @BindView(R.id.property)
    RadioButton property;
    @BindView(R.id.car_info_group_top)
    RadioGroup mRadioGroupTop;
    @BindView(R.id.car_status_top)
    RadioButton carStatusTop;
    @BindView(R.id.diary_top)
    RadioButton diaryTop;
    @BindView(R.id.property_top)
    RadioButton propertyTop;
    @BindView(R.id.car_img)
    ImageView mCarImg;
    @BindView(R.id.device_icon)
    ImageView mDeviceIcon;
    @BindView(R.id.car_status_layout)
    ScrollView mCarStatusLayout;
    @BindView(R.id.car_event_card)
    CarEventCard mCarEventCard;
    @BindView(R.id.car_rule_card)
    CarRuleCard mCarRuleCard;
    @BindView(R.id.car_check_card)
    CarCheckCard mCarCheckCard;
    @BindView(R.id.car_info_card)
    CarInfoCard mCarInfoCard;
    @BindView(R.id.use_car_diary)
    UseCarDiaryCard mUseCarDiaryCard;
    @BindView(R.id.cost_text)
    TextView cost;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.car_icon)
    CircularImage mCarIcon;
    @BindView(R.id.car_type_name)
    TextView mCarType;
    @BindView(R.id.cost_pro)
    ProgressBar costPro;
    @BindView(R.id.distance_pro)
    ProgressBar distancePro;
    @BindView(R.id.duration_pro)
    ProgressBar durationPro;
    /**
     * Inline parent of mMapLayout; the layout is taken out of it while the map is enlarged and put
     * back when the shrink animation ends.
     */
    @BindView(R.id.map_parent)
    RelativeLayout mMapParent;
    /**
     * Shown while a resize animation runs and hidden again in the top-margin animator's end
     * callback.
     */
    @BindView(R.id.map_view_mask)
    ImageView mMapViewMask;
    /**
     * The view that is reparented and animated between the inline and full-screen states.
     */
    @BindView(R.id.map_layout)
    RelativeLayout mMapLayout;
    /**
     * Holds mMapLayout while the map is enlarged; margins on it place the map on screen.
     */
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    private ZoomMapManager mMapManager;
    private CarDynamicController mCarDynamicController;
    private String mCarId;
    private ConnectionReceiver mConnectionReceiver;
    /**
     * Refreshed by showHasCar and read by the device icon click; null means the car was not found
     * in the cached list.
     */
    private CarInfoEntity mCarInfo;
    /**
     * Created on first use and then reused, so each click only resets its car id and dismiss
     * listener.
     */
    private UnBindDialog mUnBindDialog;
    /**
     * Refreshed in onResume and used by refreshView as a fallback for the picture and type when
     * the dynamic data leaves them empty.
     */
    private CarInfoEntity mCarInfoEntity;

    /**
     * Reports whether the map is currently in full-screen mode.
     */
    public boolean isMapBig() {
        return isMapBig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before anything touches them. mMapView.onCreate runs before initMap
        // because the map manager is built on that view, and mCarId is read before initMap and
        // initView because both use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_dynamic);
        ButterKnife.bind(this);
        setLeftTitle("星球");
        // Shown and dismissed later by UptBlockDialog events.
        mBlockDialog = new BlockDialog(mActivity, getResources().getString(R.string.sync_ing));

        initHeader();
        mMapView.onCreate(savedInstanceState);
        mCarId = IntentExtra.getCarId(getIntent());
        initMap();
        initView();
    }

    private void initHeader() {
        bindHeaderView();
        mHeaderView.displayHeaderLine(false);
        mHeaderView.displayHeaderStar(true);
    }

    /**
     * Wires the two tab groups, sets the initial car and terminal images, and handles clicks on
     * the terminal icon.
     */
    private void initView() {
        // The scroll view is given both groups; the top copy presumably takes over when the lower
        // one scrolls out of view.
        mTopScrollView.setView(mRadioGroupTop, mRadioGroup);
        showHasCar();

        // Each listener shows one panel, hides the other two and checks the matching button in the
        // other group. Checking an already-checked RadioButton does not change its state, so the
        // second group's listener echoes once and then stops.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.car_status:
                        ViewUtils.visible(mCarStatusLayout);
                        ViewUtils.gone(mUseCarDiaryCard, mCarInfoCard);
                        carStatusTop.setChecked(true);
                        break;
                    case R.id.diary:
                        ViewUtils.visible(mUseCarDiaryCard);
                        ViewUtils.gone(mCarStatusLayout, mCarInfoCard);
                        diaryTop.setChecked(true);
                        break;
                    case R.id.property:
                        ViewUtils.visible(mCarInfoCard);
                        ViewUtils.gone(mCarStatusLayout, mUseCarDiaryCard);
                        propertyTop.setChecked(true);
                        break;
                }
            }
        });

        mRadioGroupTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.car_status_top:
                        ViewUtils.visible(mCarStatusLayout);
                        ViewUtils.gone(mUseCarDiaryCard, mCarInfoCard);
                        carStatus.setChecked(true);
                        break;
                    case R.id.diary_top:
                        ViewUtils.visible(mUseCarDiaryCard);
                        ViewUtils.gone(mCarStatusLayout, mCarInfoCard);
                        diary.setChecked(true);
                        break;
                    case R.id.property_top:
                        // The property tab picked from the top bar reloads the card for mCarId
                        // before it is shown.
                        mCarInfoCard.setData(mCarId);
                        ViewUtils.visible(mCarInfoCard);
                        ViewUtils.gone(mCarStatusLayout, mUseCarDiaryCard);
                        property.setChecked(true);
                        break;
                }
            }
        });

        // Checking status in both groups at start makes the status panel the visible one.
        carStatus.setChecked(true);
        carStatusTop.setChecked(true);

        // For a bound terminal, opens the unbind dialog and refreshes the icons when it closes.
        // For an unbound one, opens the identity edit screen with request code 2105, which
        // onActivityResult handles. Does nothing while mCarInfo is null.
        mDeviceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCarInfo != null) {
                    if (mCarInfo.isBind()) {
                        if (mUnBindDialog == null) {
                            mUnBindDialog = new UnBindDialog(mActivity);
                        }
                        mUnBindDialog.setCarDeviceInfo(mCarId);
                        mUnBindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                showHasCar();
                            }
                        });
                        mUnBindDialog.show();
                    } else {
                        ActivityNav.car().startIdentityEditActivityForResult(mActivity, mCarInfo, 1, mPageInfo, 2105);
                    }
                }
            }
        });
    }

    /**
     * Looks up the cached car for the current user and mCarId. It picks the SUV or regular car
     * image and the bound or unbound terminal icon. When the lookup returns null, the images keep
     * their previous state and mCarInfo becomes null.
     */
    private void showHasCar() {
        AppHelper appHelper = AppHelper.getInstance();
        mCarInfo = appHelper.getCarListData().getCarInfo(AppHelper.getInstance().getUserId(), mCarId);

        if (mCarInfo != null) {
            if (mCarInfo.isSuv()) {
                mCarImg.setImageResource(R.drawable.suvcar_icon);
            } else {
                mCarImg.setImageResource(R.drawable.car_icon);
            }

            if (mCarInfo.isBind()) {
                mDeviceIcon.setImageResource(R.drawable.car_terminal);
            } else {
                mDeviceIcon.setImageResource(R.drawable.car_terminal_unbound);
            }
        }
    }

    /**
     * The inline map starts at zoom level 17 with every gesture off except zooming; toBig and
     * toSmall switch gestures as the size changes.
     */
    private void initMap() {
        mMapManager = ZoomMapManager.create(mActivity, mMapView, false);
        mMapManager.zoomTo(17);
        mMapManager.setAllGesturesUnEnabled();
        mMapManager.setZoomGesturesEnabled(true);
        // The callback can only run once the constructor has returned and the field is assigned.
        // Its null checks cover the time after onDestroy has cleared the field.
        mCarDynamicController = new CarDynamicController(mActivity, mCarId, mMapManager, mFunctionView, new CarDynamicController.CarDataCallBack() {
            @Override
            public void setMapFrame(boolean stateChanged, boolean isFirstLocation) {
                // Reframes only when the state changed and this is not the first location; for
                // example stateChanged true with isFirstLocation false turns off first-frame mode
                // and fits the map without full-screen framing. Driving and follow status are
                // refreshed on every call.
                if ((!isFirstLocation) && stateChanged && mCarDynamicController != null) {
                    mCarDynamicController.setIsFirstFrameMap(false);
                    mCarDynamicController.setMapFrameForAllScreen(false);
                }
                if (mCarDynamicController != null) {
                    mCarDynamicController.setDrivingStatus();
                    mCarDynamicController.setFollowStatus();
                }
            }

            @Override
            public void setCarInfo(CarDynamicEntity carStatusEntity) {
                refreshView(carStatusEntity);
            }
        });
        mFunctionView.setMapTrafficBtn(mMapManager);
        mFunctionView.setFunctionParams(mCarId, mCarDynamicController);
        mFunctionView.setFunctionCallBack(new MapDetailFunctionView.FunctionCallBack() {
            @Override
            public void onBackClickListener() {
                onBackBtnClick();
            }

            @Override
            public void onOverview() {
                mCarDynamicController.setMapFrameForAllScreen(true);
            }

            // Records the map's on-screen position and width before detaching it. It is re-added
            // to the root with the same width and margins so it appears not to move, then animates
            // out to the full window.
            @Override
            public void toBig() {
                mMapManager.setGesturesEnabled();
                isMapBig = true;
                int[] loc = new int[2];
                mMapLayout.getLocationOnScreen(loc);
                int viewWidth = mMapLayout.getWidth();

                mMapParent.removeView(mMapLayout);
                mRootView.addView(mMapLayout);
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mMapLayout.getLayoutParams();
                linearParams.width = viewWidth;
                linearParams.leftMargin = loc[0];
                // Converts the on-screen y into root coordinates by subtracting the status bar
                // height; for example loc[1] 400 with a 60 px status bar gives a top margin of
                // 340.
                linearParams.topMargin = loc[1] - ViewUtils.getStatusBarHeight(mActivity);
                mMapLayout.setLayoutParams(linearParams);
                performAnim(mMapLayout, true, 0, 0, linearParams.leftMargin, linearParams.topMargin);
            }

            // Animates back to the inline slot's position, with a width of window width minus 60
            // dp and a height of 274 dp. The layout is moved back into mMapParent only when the
            // animation ends.
            @Override
            public void toSmall() {
                mMapManager.setAllGesturesUnEnabled();
                isMapBig = false;
                int[] loc = new int[2];
                mMapParent.getLocationOnScreen(loc);
                performAnim(mMapLayout, false, ViewUtils.getWindowWidth(mActivity) - ViewUtils.dip2px(mActivity, 60), ViewUtils.dip2px(mActivity, 274), loc[0], loc[1] - ViewUtils.getStatusBarHeight(mActivity));
            }
        });
    }

    /**
     * Runs four 500 ms animators for width, height, left margin and top margin, all started
     * together. The first two values are ignored when growing, because the targets come from the
     * window size. Only the top-margin animator has an end listener, which finishes the transition
     * and hides the mask.
     */
    private void performAnim(final View view, final boolean isBigger, int windowWidth, int windowHeight, int leftMargin, int topMargin) {
        ValueAnimator widthAnimator, heightAnimator, leftMarginAnim, topMarginAnim;
        ViewUtils.visible(mMapViewMask);
        if (isBigger) {
            //全屏显示
            widthAnimator = ValueAnimator.ofInt(view.getWidth(), ViewUtils.getWindowWidth(mActivity));
            // Growing uses the full window height as the target so the map also covers the status
            // bar area, which is hidden when the animation ends.
            heightAnimator = ValueAnimator.ofInt(view.getHeight(), ViewUtils.getWindowAllHeight(mActivity));
            leftMarginAnim = ValueAnimator.ofInt(leftMargin, 0);
            topMarginAnim = ValueAnimator.ofInt(topMargin, 0);
        } else {
            widthAnimator = ValueAnimator.ofInt(view.getWidth(), windowWidth);
            heightAnimator = ValueAnimator.ofInt(view.getHeight(), windowHeight);

            // Shrinking starts the margins from 0 because the enlarged layout sits at the root's
            // origin.
            leftMarginAnim = ValueAnimator.ofInt(0, leftMargin);
            topMarginAnim = ValueAnimator.ofInt(0, topMargin);
            // The status bar comes back at the start of shrinking, while hiding it on growth waits
            // for the animation to end.
            setStatusBarVisible(true);
        }
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt animators yield Integer values, so the cast unboxes the current frame
                // value.
                int value = (int) animation.getAnimatedValue();
                view.getLayoutParams().width = value;
                view.requestLayout();
            }
        });
        widthAnimator.setDuration(500);
        widthAnimator.start();

        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                view.getLayoutParams().height = value;
                view.requestLayout();
            }
        });
        heightAnimator.setDuration(500);
        heightAnimator.start();

        leftMarginAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Margins exist only on RelativeLayout params, which both mRootView and mMapParent
                // give to mMapLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = value;
                view.requestLayout();
            }
        });
        leftMarginAnim.setDuration(500);
        leftMarginAnim.start();

        topMarginAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = value;
                view.requestLayout();
            }
        });
        topMarginAnim.setDuration(500);
        // All four animators share one duration and this one starts last, so its end marks the end
        // of the whole transition.
        topMarginAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isBigger) {
                    setStatusBarVisible(false);
                } else {
                    // The layout goes back into its inline parent with zero margins so it fills
                    // its slot. The width and height keep the values the shrink animation reached.
                    mRootView.removeView(mMapLayout);
                    mMapParent.addView(mMapLayout);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMapLayout.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    layoutParams.topMargin = 0;
                    mMapLayout.setLayoutParams(layoutParams);
                }
                ViewUtils.gone(mMapViewMask);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        topMarginAnim.start();
    }

    /**
     * 设置状态栏是否可见
     */
    private void setStatusBarVisible(boolean isVisible) {
        if (isVisible) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Read by onResume to restore the matching status bar state after the screen returns.
     */
    private boolean isMapBig;

    /**
     * Falls back to the cached car entity when the dynamic data has no picture or type. Each
     * progress bar compares today with yesterday. For example, yesterday's fee 80 and today's 20
     * give max 80 and progress 20, a quarter-full bar. Yesterday 0 with today 5 shows a full bar,
     * and today 0 shows an empty one.
     */
    private void refreshView(CarDynamicEntity carDynamicEntity) {
        if (MyTextUtils.isEmpty(carDynamicEntity.getPicPath())) {
            if (mCarInfoEntity != null) {
                ImageLoaderHelper.displayAvatar(mCarInfoEntity.getIconPath(), mCarIcon);
            }
        } else {
            ImageLoaderHelper.displayAvatar(carDynamicEntity.getPicPath(), mCarIcon);
        }
        if (MyTextUtils.isEmpty(carDynamicEntity.getCarType())) {
            if (mCarInfoEntity != null) {
                mCarType.setText(mCarInfoEntity.getCarFamily());
            }
        } else {
            mCarType.setText(carDynamicEntity.getCarType());
        }

        // Without statistics the text views and bars keep their previous values, but the cards
        // below are still updated.
        if (carDynamicEntity.getTodayYesStatic() != null) {
            TodayYesStatic todayYesStatic = carDynamicEntity.getTodayYesStatic();
            cost.setText(String.valueOf(todayYesStatic.getTodayFee()));
            // The zero check comes first, so a positive yesterday value never sets the max here.
            if (todayYesStatic.getTodayFee() == 0){
                costPro.setProgress(0);
            } else if (todayYesStatic.getYesFee() == 0 && todayYesStatic.getTodayFee() > 0) {
                costPro.setMax(100);
                costPro.setProgress(100);
            } else {
                costPro.setMax((int) todayYesStatic.getYesFee());
                costPro.setProgress((int) todayYesStatic.getTodayFee());
            }
            distance.setText(String.valueOf(todayYesStatic.getTodayDistance()));
            if (todayYesStatic.getTodayDistance() == 0){
                distancePro.setProgress(0);
            } else if (todayYesStatic.getYesDistance() == 0 && todayYesStatic.getTodayDistance() > 0) {
                distancePro.setMax(100);
                distancePro.setProgress(100);
            } else {
                distancePro.setMax((int) todayYesStatic.getYesDistance());
                distancePro.setProgress((int) todayYesStatic.getTodayDistance());
            }
            duration.setText(String.valueOf(todayYesStatic.getTodayDuration()));
            if (todayYesStatic.getTodayDuration() == 0){
                // For duration the zero case also resets the max to 100 before clearing progress.
                durationPro.setMax(100);
                durationPro.setProgress(0);
            } else if (todayYesStatic.getYesDuration() == 0 && todayYesStatic.getTodayDuration() > 0) {
                durationPro.setMax(100);
                durationPro.setProgress(100);
            } else {
                durationPro.setMax((int) todayYesStatic.getYesDuration());
                durationPro.setProgress((int) todayYesStatic.getTodayDuration());
            }
        }

        // Each card receives its part of the dynamic entity together with mCarId.
        mCarEventCard.setData(mActivity, mCarId, carDynamicEntity.getCarEvent());
        mCarRuleCard.setData(mCarId, carDynamicEntity.getCarRule());
        mCarCheckCard.setData(mCarId, carDynamicEntity.getCarCheck());
        mUseCarDiaryCard.setData(mCarId, carDynamicEntity.getCarJournal());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle it later reads in onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls getCarLst with no callback, then reads the cached entry so the header shows the
        // stored icon and car family before dynamic data arrives.
        CarWebService.getInstance().getCarLst(true, null);
        AppHelper appHelper = AppHelper.getInstance();
        mCarInfoEntity = appHelper.getCarListData().getCarInfo(appHelper.getUserId(), mCarId);
        if (mCarInfoEntity != null) {
            ImageLoaderHelper.displayAvatar(mCarInfoEntity.getIconPath(), mCarIcon);
            mCarType.setText(mCarInfoEntity.getCarFamily());
        }

        // The property card is reloaded only when it is the visible tab.
        if (mCarInfoCard.getVisibility() == View.VISIBLE) {
            mCarInfoCard.setData(mCarId);
        }
        // Reapplies the full-screen look if the map was enlarged when the screen left.
        setStatusBarVisible(!isMapBig);
        if (mMapManager != null) {
            mMapManager.onResume();
        }
        if (mCarDynamicController != null) {
            mCarDynamicController.onResume();
        }
        // A new receiver is registered on each resume; onPause unregisters it and clears the
        // field, so registrations never pile up.
        setConnectionReceiver();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mCarDynamicController != null) {
            mCarDynamicController.onPause();
        }

        if (mConnectionReceiver != null) {
            unregisterReceiver(mConnectionReceiver);
            mConnectionReceiver = null;
        }
        mMapView.onPause();
    }

    /**
     * Shows the sync dialog while an event reports progress and hides it otherwise; a null event
     * is ignored.
     */
    public void onEventMainThread(UptBlockDialog event) {
        if (event != null) {
            if (event.isProgress()) {
                mBlockDialog.show();
            } else {
                mBlockDialog.dismiss();
            }
        }
    }

    /**
     * Any DeleteCar event closes this screen; the event's contents are not checked.
     */
    public void onEventMainThread(DeleteCar event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2105 is the one used by the device icon click to open the identity editor,
        // so the icons are refreshed after a successful edit.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2105:
                    showHasCar();
            }
        }
    }

    @Override
    protected void onStop() {
        // The map manager is stopped here, while the map view itself is only paused and destroyed.
        super.onStop();
        if (mMapManager != null) {
            mMapManager.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The controller and manager fields are cleared after teardown, so the callbacks' null
        // checks skip work from then on.
        super.onDestroy();

        if (mCarDynamicController != null) {
            mCarDynamicController.onDestroy();
            mCarDynamicController = null;
        }

        if (mMapManager != null) {
            mMapManager.onDestroy();
            mMapManager = null;
        }
        mMapView.onDestroy();
    }

    /**
     * CONNECTIVITY_ACTION is a sticky broadcast, so registering usually delivers the current
     * network state to onReceive right away.
     */
    private void setConnectionReceiver() {
        IntentFilter filter = new IntentFilter();
        //是网络状态改变的过滤器
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mConnectionReceiver = new ConnectionReceiver();
        registerReceiver(mConnectionReceiver, filter);
    }

    /**
     * When the network is connected, it resets the controller state to NORMAL and restarts status
     * requests. Otherwise it stops fetching the car location.
     */
    private class ConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
                mCarDynamicController.setStateType(CarState.NORMAL);
                //网络可用，可以继续获取数据
                mCarDynamicController.startRequestStatusData();
            } else {
                mCarDynamicController.stopGetCarLocation();
            }
        }
    }
}
