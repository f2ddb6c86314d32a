/*
 * Lets the user type or scan a device ID and serial number, check them with the server, and then
 * either hand them back to the calling screen or bind them to the user's car, while an image
 * carousel above the form advances on its own. onResume starts a single-thread scheduler whose
 * task bumps currentItem and posts to a main-thread handler that moves the ViewPager. onPause,
 * onStop and a touch-down stop that scheduler, and touch-up starts a new one. Save is enabled only
 * while both fields hold text. Its path runs validDin, then bindSure, then either carDeviceSync or
 * intentBack.
 */
package com.alretia.tantan.iov.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.LoopVPAdapter;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.ErrorCode;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.ValidDinTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.widget.viewpager.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CarDeviceEditActivity extends BaseActivity {
    /**
     * Request code passed to the scan screen; onActivityResult fills the fields only for a result
     * carrying this code together with RESULT_OK.
     */
    private static final int REQUEST_CONNECT_DEVICE_INSECURE = 1001;
    @BindView(R.id.car_device_id)
    EditText mCarDeviceIdTv;

    @BindView(R.id.car_device_sn)
    EditText mCarDeviceSnTv;

    @BindView(R.id.save)
    Button mSavebtn;

    private String mCarId;

    private ViewPager mViewPager;
    private LauncherPagerAdapter pagerAdapter;
    /**
     * Three drawables in carousel order, built during field initialisation; its size is the
     * modulus SlideShowTask uses to wrap currentItem.
     */
    ArrayList<Integer> IMAGE_RES_IDS = getIntroduceResIds();
    private LinearLayout mIndicator;

    //显示当前ViewPager页面的下标
    private int currentItem = 0;

    //定时器
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Builds a new list on each call, filled at indices 0 to 2 so the slide order is fixed.
     */
    public ArrayList<Integer> getIntroduceResIds() {
        ArrayList<Integer> images = new ArrayList<>();
        images.add(0, R.drawable.my_add_equip);
        images.add(1, R.drawable.my_add_equip2);
        images.add(2, R.drawable.my_add_equip3);
        return images;
    }

    //切换当前ViewPager页面的handler
    private Handler handler = new Handler() {
        // Runs on the looper the handler took at construction, which is the main thread because
        // the activity's fields are initialised there; this is how the background timer gets a
        // view change onto the UI thread. It reads currentItem when the message is delivered, not
        // when it was sent.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mViewPager.setCurrentItem(currentItem);
        }
    };

    /**
     * Creates a fresh executor on every call because a shut-down one can't be reused. The first
     * slide change fires at once (zero delay) and then every 4 seconds.
     */
    private void startPlay() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 0, 4, TimeUnit.SECONDS);
    }

    private void stopPlay() {
        // shutdown stops any further runs from being scheduled; calling it again, as onPause
        // followed by onStop does, has no further effect.
        scheduledExecutorService.shutdown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindHeaderView and ButterKnife.bind look up views in it.
        // The text watchers below need the bound EditText fields, so they come after bind.
        setContentView(R.layout.activity_car_device_edit);
        bindHeaderView();
        ButterKnife.bind(this);
        mBlockDialog = new BlockDialog(mActivity);
        initViewPager();

        // Both fields share one watcher, so an edit to either one re-evaluates whether Save is
        // enabled.
        mCarDeviceIdTv.addTextChangedListener(mTextWatcher);
        mCarDeviceSnTv.addTextChangedListener(mTextWatcher);

        mCarId = IntentExtra.getCarId(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopPlay in onPause, so the carousel only runs while the screen is in the
        // foreground.
        startPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlay();
    }

    private void initViewPager() {
        mViewPager = ((ViewPager) findViewById(R.id.view_pager));
        try {
            // Swaps the ViewPager's private scroller, by reflection, for a FixedSpeedScroller with
            // an accelerating interpolator and a duration of 500, so page changes animate at a set
            // speed. If the field lookup or the set fails, the exception is printed and the stock
            // scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(mViewPager.getContext(), new AccelerateInterpolator());
            mScroller.set(mViewPager, fixedSpeedScroller);
            //设置切换屏幕速度
            fixedSpeedScroller.setmDuration(500);

        } catch (Exception e) {
            e.printStackTrace();
        }

        pagerAdapter = new LauncherPagerAdapter(mActivity, IMAGE_RES_IDS, mViewPager);
        pagerAdapter.getCount();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shares a lock with SlideShowTask so a user swipe and the timer's increment don't
                // interleave on currentItem; the timer's next step then starts from the page the
                // user picked.
                synchronized (mViewPager) {
                    currentItem = position;
                }
                // Only indicator dots 1 to 3 get images here. All three are first reset to the
                // inactive icon, then the dot matching position, if it lies in that range, is set
                // active. For example, position 2 leaves dots 1 and 3 inactive and dot 2 active.
                if (mIndicator.getChildCount() > 0) {
                    for (int i = 0; i < mIndicator.getChildCount(); i++) {
                        if (i == 1 || i == 2 || i == 3) {
                            ((ImageView) mIndicator.getChildAt(i)).setImageResource(R.drawable.cur_icon_yuan_shebei);
                        }
                    }
                    if (position == 1 || position == 2 || position == 3)
                        ((ImageView) mIndicator.getChildAt(position)).setImageResource(R.drawable.cur_icon_yuan_a);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Looked up after the listener is registered; the listener reads mIndicator only once a
        // page is selected.
        mIndicator = (LinearLayout) findViewById(R.id.viewpager_indicator);
        addTopIndicator();
    }

    private void addTopIndicator() {
        // Clears old dots so repeated calls don't stack them, then adds one ImageView per adapter
        // item with a 5dp left gap. Dot 1 starts active, dots 2 and 3 start inactive, and any
        // other index gets no image.
        mIndicator.removeAllViews();
        LinearLayout.LayoutParams params;
        ImageView imageView;
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            imageView = new ImageView(mActivity);
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ViewUtils.dip2px(mActivity, 5);
            if (i == 1)
                imageView.setImageResource(R.drawable.cur_icon_yuan_a);
            else if (i == 2)
                imageView.setImageResource(R.drawable.cur_icon_yuan_shebei);
            else if (i == 3)
                imageView.setImageResource(R.drawable.cur_icon_yuan_shebei);
            mIndicator.addView(imageView, params);
        }
    }

    //执行轮播图切换任务
    private class SlideShowTask implements Runnable {

        @Override
        public void run() {
            // Runs on the executor thread and advances with wrap-around: with three images, 2
            // becomes (2+1)%3 = 0. It then sends an empty message so the handler applies the page
            // change on the main thread.
            synchronized (mViewPager) {
                currentItem = (currentItem + 1) % IMAGE_RES_IDS.size();
                handler.obtainMessage().sendToTarget();
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A press anywhere on the screen pauses the carousel. Release restarts it with a new
        // executor and an immediate slide change. The event still goes through normal dispatch
        // afterwards.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
                startPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Builds each carousel page as a full-size ImageView that stretches its drawable (FIT_XY); the
     * LoopVPAdapter base receives the context, data and pager.
     */
    private static final class LauncherPagerAdapter extends LoopVPAdapter<Integer> {
        private ViewGroup.LayoutParams layoutParams;

        public LauncherPagerAdapter(Context context, ArrayList<Integer> data, ViewPager viewPager) {
            super(context, data, viewPager);
        }

        @Override
        protected View getItemView(Integer item) {
            // One LayoutParams is created lazily and shared by every page view.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            }
            ImageView itemView = new ImageView(mContext);
            itemView.setLayoutParams(layoutParams);
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            itemView.setImageResource(item);
            return itemView;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPlay();
    }
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads both fields rather than s, since the same watcher serves both. Save is enabled
            // only when MyTextUtils.isNotEmpty accepts both trimmed values.
            String deviceId = mCarDeviceIdTv.getText().toString().trim();
            String deviceSn = mCarDeviceSnTv.getText().toString().trim();

            if (MyTextUtils.isNotEmpty(deviceId) &&
                    MyTextUtils.isNotEmpty(deviceSn)) {
                mSavebtn.setEnabled(true);
            } else {
                mSavebtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick(R.id.scan)
    void scan() {
        // Opens the capture screen for a result under REQUEST_CONNECT_DEVICE_INSECURE;
        // onActivityResult writes the returned ID and serial into the fields.
        ActivityNav.common().startCaptureCodeForResult(mActivity, 1, REQUEST_CONNECT_DEVICE_INSECURE, null);
    }

    @OnClick(R.id.save)
    void save() {
        // The blocking dialog stays up during the validDin call, and every callback dismisses it
        // before doing anything else. validDin takes the ID and then the serial, both trimmed.
        mBlockDialog.setText("正在验证设备信息");
        mBlockDialog.show();
        CarWebService.getInstance().validDin(true,mCarDeviceIdTv.getText().toString().trim(),
                mCarDeviceSnTv.getText().toString().trim(), new MyAppServerCallBack<ValidDinTask.ResJO>() {
                    @Override
                    public void onSucceed(ValidDinTask.ResJO jo) {
                        mBlockDialog.dismiss();

                        // An isError reply does not abort. It opens a confirm dialog warning that
                        // the device's service has expired and must be paid for right after
                        // binding. Only BUTTON_NEGATIVE goes on to bindSure; BUTTON_POSITIVE just
                        // closes the dialog and leaves the form as it is.
                        if(jo.isError()){
                            DialogUtils.showTwoBtn(mActivity,"设备添加失败","该设备服务已经过期，绑定后需要立即付费，否则设备将无法使用，是否继续绑定？","放弃", "继续绑定", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            dialog.dismiss();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            dialog.dismiss();
                                            bindSure();
                                            break;
                                    }
                                }
                            });
                        }else{
                            // A reply without the error flag binds straight away.
                            bindSure();
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        mBlockDialog.dismiss();
                        // Server error codes get ErrorCode's dialog, whereas onFailed, which
                        // receives a Throwable, only shows a generic error toast.
                        ErrorCode.errorDialog(mActivity,errCode,msg);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    private void bindSure() {
        // An intent extra from the caller decides whether the server binding happens here or is
        // left to the caller; either way, success ends at intentBack.
        if (IntentExtra.getIsNeedSync(getIntent())) {
            carDeviceSync();
        } else {
            intentBack();
        }
    }

    private void intentBack() {
        // Returns the ID and serial, trimmed and read from the fields at this moment, with
        // RESULT_OK, then closes the screen.
        Intent intent = new Intent();
        IntentExtra.setDeviceId(intent, mCarDeviceIdTv.getText().toString().trim());
        IntentExtra.setDeviceSn(intent, mCarDeviceSnTv.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }


    private void carDeviceSync() {
        String deviceSn = mCarDeviceSnTv.getText().toString().trim();
        String deviceId = mCarDeviceIdTv.getText().toString().trim();
        // The car comes from the cached car list looked up by the logged-in user's ID. If there is
        // no car or its ID is empty, nothing happens and the screen stays open.
        CarInfoEntity carInfoEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        if (carInfoEntity != null && MyTextUtils.isNotEmpty(carInfoEntity.getCarId())) {
            // A car that is already bound gets replaceDevice, which takes no car ID; otherwise
            // bindDevice attaches the device to this car's ID. Both calls pass the serial before
            // the ID, the reverse of the validDin order.
            if (carInfoEntity.isBind()) {
                mBlockDialog.setText("");
                mBlockDialog.show();
                CarWebService.getInstance().replaceDevice(true, 0, deviceSn, deviceId, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> carInfoEntities) {
                        // On success it shows a toast and returns the values exactly as the
                        // no-sync path does. Errors show the server message or a generic toast and
                        // leave the form open for another try.
                        mBlockDialog.dismiss();
                        ToastUtils.showSuccess(mActivity, "设备更换成功");
                        intentBack();
                    }


                    @Override
                    public void onError(int errCode, String msg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
            } else {
                mBlockDialog.setText("");
                mBlockDialog.show();
                CarWebService.getInstance().bindDevice(true, carInfoEntity.getCarId(), 0, deviceSn, deviceId, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> carInfoEntities) {
                        mBlockDialog.dismiss();
                        ToastUtils.showSuccess(mActivity, "设备添加成功");
                        intentBack();
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
            }
        }
    }

    @OnClick(R.id.tell_service)
    void tell_service() {
        ActivityNavCommon.getInstance().startCommonWebView(mActivity,WebViewUrl.KE_HU,null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled scans and other request codes. setText fires the shared watcher, so
        // filling both fields enables Save, and setSelection puts the cursor after the inserted
        // text.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CONNECT_DEVICE_INSECURE) {
            final String name = IntentExtra.getDeviceId(data);
            String addr = IntentExtra.getDeviceSn(data);
            mCarDeviceIdTv.setText(name);
            mCarDeviceIdTv.setSelection(name.length());

            mCarDeviceSnTv.setText(addr);
            mCarDeviceSnTv.setSelection(addr.length());
        }

    }
}
