/*
 * Hosts a web page in a WebView and lets the page drive the native screen around it. onCreate
 * builds the start URL from Intent extras, binds the views and hands them to a WebViewController,
 * then loads the page. The controller calls back through WebViewCallback to change the title,
 * header parts, colors and right-side buttons, and those buttons answer the page through the
 * controller's API callbacks. An accelerometer listener, registered in onResume and removed in
 * onPause, turns sharp motion into a shake message that runs on the handler. Event handlers reload
 * the page or pass values to it, and onResume reloads when the controller asks for a refresh.
 */
package com.alretia.tantan.iov.app.webview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.event.KeyValue;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.ui.CommonH5BottomView;
import com.alretia.tantan.iov.app.ui.CommonHeaderView;
import com.alretia.tantan.iov.app.ui.RightItemView;
import com.alretia.tantan.iov.app.util.ImageUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webview.adapter.RightItemPopAdapter;
import com.alretia.tantan.iov.app.webview.data.APICallback;
import com.alretia.tantan.iov.app.webview.data.GoZoomDataUtils;
import com.alretia.tantan.iov.app.webview.data.Header;
import com.alretia.tantan.iov.app.webview.data.HeaderUpdateData;
import com.alretia.tantan.iov.app.webview.data.OpenHttpUrlData;
import com.alretia.tantan.iov.app.webview.data.RefreshWebId;
import com.alretia.tantan.iov.app.webview.data.ResultEntity;
import com.alretia.tantan.iov.app.webview.data.RightAction;
import com.alretia.tantan.iov.app.webview.data.RightActions;
import com.alretia.tantan.iov.app.webview.data.RightItem;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonWebViewActivity extends BaseActivity implements WebViewController.WebViewCallback {
    @BindView(R.id.webview_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.load_web_wv)
    protected WebView mWebView;

    /**
     * Created in onCreate only after the views are bound; it is null before then, which the
     * handler, onResume and the event handlers check for.
     */
    protected WebViewController mWebViewController;

    @BindView(R.id.loading_layout)
    View mLoadingLayout;

    @BindView(R.id.loading_bg)
    LinearLayout mLoadingBg;

    @BindView(R.id.loading)
    ImageView mProgressBar;

    @BindView(R.id.header_left_sub_title)
    TextView mHeaderLeftSubTitle;

    @BindView(R.id.header_center_title)
    TextView mHeaderCenterTitle;

    @BindView(R.id.header_layout)
    CommonHeaderView mCommonHeaderView;

    @BindView(R.id.h5_bottom_view)
    CommonH5BottomView mCommonH5BottomView;

    @BindView(R.id.right_item_view)
    RightItemView mRightItemView;
    @BindView(R.id.right_action)
    LinearLayout mActionLayout;

    private ListPopupWindow mPopup;

    /**
     * Last right-item setup sent by the page; set to null when the page sends an update of another
     * class, and read at click time by clickRightItem and the popup.
     */
    private RightItem mRightItem;

    /**
     * Index of the highlighted popup entry, -1 for none; it starts at 0 when the page's select is
     * "1" and then follows the last tapped entry.
     */
    private int mRightItemSelect = -1;

    private RightItemPopAdapter mPopAdapter;
    /**
     * Identifies this page to RefreshWebId events; taken from the intent data and also given to
     * the controller.
     */
    protected int mWebId;

    private SensorManager sensorManager;
    //加速度传感器
    private Sensor sensor;
    //震动马达
    private Vibrator vibrator;
    //两次处理传感器数据的最小间隔（毫秒）
    private int mInterval = 70;

    private boolean flag = true;

    private final static int SENSOR_SHAKE = 10;

    /**
     * Previous reading per axis, used to get the change between handled events; they start at 0,
     * so the first delta is the raw reading.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Time of the last handled sensor event in ms; it starts at 0, so the first interval is the
     * whole clock value and the first computed speed is tiny.
     */
    private long LastTime;

    /**
     * Built with the no-argument constructor while the activity is being created, so it runs on
     * that thread; the sensor listener posts what 0 here so shake() is called there rather than
     * inside the sensor callback.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://摇一摇
                    if (mWebViewController != null) {
                        mWebViewController.shake();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindHeaderView and ButterKnife.bind look up views in
        // it.
        setContentView(R.layout.common_webview_act);
        bindHeaderView();
        ButterKnife.bind(this);
        initShare();
        Intent intent = getIntent();
        OpenHttpUrlData data = IntentExtra.getWebViewData(intent);
        String url = data.url;
        int toolId = IntentExtra.getToolId(intent);
        // Each parameter checks for '?' so only the first one added starts the query; e.g. "p"
        // with toolId 5, carId "c1" and flag 2 becomes "p?toolId=5&carId=c1&flag=2", while toolId
        // -1, flag -1 or an empty carId add nothing.
        if (toolId != -1) {
            url += ((url.contains("?") ? "&toolId=" : "?toolId=") + toolId);
        }

        //carId
        String carId = IntentExtra.getCarId(intent);
        if (MyTextUtils.isNotEmpty(carId)) {
            url += ((url.contains("?") ? "&carId=" : "?carId=") + carId);
        }
        if (data.flag != -1) {
            if (url.contains("?")) {
                url += ("&flag=" + data.flag);
            } else {
                url += ("?flag=" + data.flag);
            }
        }
        Log.e(tag, url);
        mWebId = data.webId;
        initTitleView(data.display);

        // The controller takes the bound views, so it can only be built after ButterKnife.bind;
        // the same WebView is passed for two parameters.
        mWebViewController = new WebViewController(mActivity, mMainLayout, mWebView, mWebView, mLoadingLayout, mLoadingBg, mProgressBar, url, this);
        mWebViewController.setWebId(mWebId);
        // Subclass hook that runs after the web id is set and before the first load, so an
        // override can set up the controller before any page is requested.
        initWebViewController(mWebViewController);
        mWebViewController.setCarId(carId);
        mWebViewController.loadStartPage();
    }

    public void initShare() {
        //获取系统的传感器服务
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //加速度传感器
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //获取震动服务
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    private void initTitleView(int display) {
        //标题栏
        setLeftTitle();
        //公共头部控制器
        displayHeader(display);
    }


    /**
     * 作为activity时候
     */
    @Override
    protected void onBackBtnClick() {
        // The page closes only when goBack reports there was no history to step into, so back
        // walks the web history first.
        if (!mWebViewController.goBack()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same rule as the header back button.
        onBackBtnClick();
    }

    @OnClick(R.id.header_left_sub_title)
    void headCloceClick() {
        finish();
    }

    @Override
    public void onTitleUpdate(String title) {
        setHeaderTitle(title);
    }

    @Override
    public void onPageStarted(String url) {

    }

    /**
     * 更新头部信息 展示头部信息
     *
     * @param updateData :更新数据
     */
    @Override
    public void onHeaderUpdate(HeaderUpdateData updateData) {
        // Null updates are ignored; otherwise the type string picks one change, and unknown types
        // do nothing.
        if (updateData == null) {
            return;
        }
        switch (updateData.type) {
            case "gozoom_update_title":
                setHeaderTitle(updateData.title);
                break;
            case "gozoom_display":
                displayHeader(updateData.display);
                break;
            case "gozoom_change_statusbar_style":
                // Passes !visible, and true unless titleColor is white written as FFFFFF or
                // FFFFFFFF in any case, with color 0.
                setStatusColor(mActivity, !updateData.visible, !(updateData.titleColor.toUpperCase().equals("FFFFFF") || updateData.titleColor.toUpperCase().equals("FFFFFFFF")), 0);
                break;
            case "gozoom_change_bar_color":
                try {
                    // A malformed color throws from this first parse, so neither the header nor
                    // the status bar changes.
                    setHeaderBackgroundForHex(Color.parseColor(updateData.color));
                    setStatusColor(mActivity, getTranslate(), true, Color.parseColor(updateData.color));
                } catch (IllegalArgumentException e) {
                    // malformed color text, keep the current colors
                }
                break;
            case "gozoom_change_navback_color"://返回按钮字体颜色设置
                mCommonHeaderView.setLeftBack(updateData.cType);
                break;
            case "gozoom_change_bar_tintcolor":
                try {
                    mHeaderCenterTitle.setTextColor(Color.parseColor(updateData.color));
                } catch (IllegalArgumentException e) {
                    // malformed color text, keep the current title color
                }
                break;
            case "gozoom_change_bar_visible":
                mCommonHeaderView.setVisibility(updateData.visible ? View.VISIBLE : View.GONE);
                break;
            case "gozoom_navigation_right_item":
                // An image icon wins over text, and with neither the view is hidden; an update of
                // another class clears mRightItem and hides the view.
                if (updateData instanceof RightItem) {
                    mRightItem = (RightItem) updateData;
                    if (MyTextUtils.isNotEmpty(mRightItem.img)) {
                        mRightItemView.setIcon(mRightItem.img);
                    } else if (MyTextUtils.isNotEmpty(mRightItem.txt)) {
                        mRightItemView.setText(mRightItem.txt, mRightItem.txtColor);
                    } else {
                        mRightItemView.hide();
                    }
                    // select "1" turns on selection tracking starting at the first child; any
                    // other value turns it off.
                    if ("1".equals(mRightItem.select)) {
                        mRightItemSelect = 0;
                    } else {
                        mRightItemSelect = -1;
                    }
                    // The listener is replaced on each update, but clickRightItem reads mRightItem
                    // when tapped, so it uses the latest setup.
                    mRightItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickRightItem(v);
                        }
                    });
                } else {
                    mRightItem = null;
                    mRightItemView.hide();
                }
                break;
            case "gozoom_define_right_action":
                if (updateData instanceof RightActions) {
                    // Old buttons are removed first so each update replaces the whole set; null
                    // actions leave the bar empty, and an update of another class leaves it as it
                    // was.
                    mActionLayout.removeAllViews();
                    ArrayList<RightAction> actions = ((RightActions) updateData).actions;
                    if (actions != null) {
                        for (final RightAction rightAction : actions) {
                            RightItemView itemView = new RightItemView(mActivity);
                            itemView.setPadding(ViewUtils.dip2px(mActivity, 10.0f), 0, 0, 0);
                            // Title text wins over the base64 image, and each button gets 10dp of
                            // left padding.
                            if (MyTextUtils.isNotEmpty(rightAction.title)) {
                                itemView.setText(rightAction.title, rightAction.titleColor);
                            } else if (MyTextUtils.isNotEmpty(rightAction.imageBase64)) {
                                itemView.setIconBase64(rightAction.imageBase64);
                            } else {
                                itemView.hide();
                            }
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap reports ResultEntity(1) to the page through the
                                    // callback named by this action.
                                    ResultEntity resultEntity = new ResultEntity(1);
                                    mWebViewController.setAPICallback(rightAction.action, resultEntity);
                                }
                            });
                            mActionLayout.addView(itemView);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Hides every header part, then shows each one whose Header bit is set in displayId, so the
     * bits combine freely: a value holding only the TITLE and BACK bits shows the title and the
     * back button and nothing else. The close icon and the bottom bar's close both finish the
     * activity, and the bottom back uses the same history rule as the header.
     */
    public void displayHeader(int displayId) {
        mCommonHeaderView.displayHeaderHideAll();
        //标题
        mCommonHeaderView.displayHeaderCenterTitle((displayId & Header.TITLE.value) != 0);
        //后退按钮
        mCommonHeaderView.displayHeaderLeftTitle((displayId & Header.BACK.value) != 0);
        //关闭按钮
        mCommonHeaderView.displayHeaderRightIcon((displayId & Header.CLOSE.value) != 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //隐藏线
        mCommonHeaderView.displayHeaderLine((displayId & Header.LINE.value) != 0);
        //Logo
        mCommonHeaderView.displayHeaderLogo((displayId & Header.LOGO.value) != 0);
        //收藏
        mCommonHeaderView.displayHeaderStar((displayId & Header.STAR.value) != 0);
        //Gone
        mCommonHeaderView.displayGoneHeader((displayId & Header.GONE.value) != 0);

        //底部
        mCommonH5BottomView.display((displayId & Header.BOTTOM.value) != 0, new CommonH5BottomView.H5BottomClickListener() {
            @Override
            public void h5Back() {
                onBackBtnClick();
            }

            @Override
            public void h5Ref() {
                mWebView.reload();
            }

            @Override
            public void h5Close() {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The controller sees every result, whatever its code, before the handling below.
        mWebViewController.onActivityResult(requestCode, resultCode, intent);
        // Only successful results: 2087 reloads the page, and 2119 posts the stored
        // GoZoomDataUtils.keyValue on the global bus, which onEventMainThread(KeyValue) passes on
        // to the page.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2087://刷新Web
                    mWebView.reload();
                    break;
                case 2119:
                    KeyValue value = new KeyValue(GoZoomDataUtils.keyValue);
                    EventBusManager.global().post(value);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null) {
            // Paired with the unregister in onPause, so shake detection runs only while the
            // activity is in the foreground.
            sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        // A waiting refresh URL is loaded once and then cleared, so the next refresh falls back to
        // reloading the current page.
        if (mWebViewController != null && mWebViewController.isRefresh()) {
            if (MyTextUtils.isNotEmpty(mWebViewController.getRefreshUrl())) {
                mWebView.loadUrl(mWebViewController.getRefreshUrl());
                mWebViewController.setRefreshUrl("");
            } else {
                mWebView.reload();
            }
        }

        if (mWebViewController != null && mWebViewController.isWillDo()) {
            mWebViewController.willDo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {// 注销监听器

            sensorManager.unregisterListener(sensorEventListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStatsPage(String name) {
    }

    private String getEventId() {
        String title = getPageInfo().getTitle();
        if (!TextUtils.isEmpty(title)) {
            switch (title) {
                case "更多话题":
                    break;
            }
        }
        return null;
    }

    /**
     * No children does nothing, one child is called at once without a popup, and more than one
     * opens the list popup.
     */
    private void clickRightItem(View v) {
        if (mRightItem != null && mRightItem.child != null && !mRightItem.child.isEmpty()) {
            if (mRightItem.child.size() == 1) {
                clickRightChild(mRightItem.child.get(0));
            } else {
                showPop(v);
            }
        }
    }


    private void clickRightChild(RightItem.RightChild rightChild) {
        // Sends the child's params with result code 1 to the page callback named by call.
        ResultEntity entity = new ResultEntity(1, rightChild.params);
        mWebViewController.setAPICallback(rightChild.call, entity);
    }

    /**
     * The popup is made on first use and reused; its data and listener are set again on every show
     * so they match the current mRightItem and selection.
     */
    private void showPop(View anchorView) {
        if (mPopup == null) {
            initPopup();
        }
        mPopAdapter.setData(mRightItem.child, mRightItemSelect, new RightItemPopAdapter.WebRightChildClickListener() {
            @Override
            public void onRightChildClick(int position, RightItem.RightChild rightChild) {
                clickRightChild(rightChild);
                // The selected index moves only when the page asked for selection tracking; the
                // popup closes after the tap.
                if ("1".equals(mRightItem.select)) {
                    mRightItemSelect = position;
                }
                if (mPopup.isShowing()) {
                    mPopup.dismiss();
                }
            }
        });
        mPopup.setAnchorView(anchorView);
        // Offset is the anchor width in dp minus 100, turned back to px; e.g. a 40dp anchor gives
        // -60dp, shifting the 115dp popup 60dp to the left of the anchor's left edge.
        mPopup.setHorizontalOffset(ViewUtils.dip2px(mActivity, ImageUtils.px2dip(mActivity, anchorView.getWidth()) - 100));
        mPopup.setVerticalOffset(ViewUtils.dip2px(mActivity, 2f));
        mPopup.show();
        // The list view exists only after show, so its styling has to come after the first show.
        ListView mlistView = mPopup.getListView();
        mlistView.setVerticalScrollBarEnabled(false);
        //背景色透明
        mlistView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mPopup.show();
    }

    private void initPopup() {
        mPopup = new ListPopupWindow(mActivity);
        mPopAdapter = new RightItemPopAdapter(mActivity);
        mPopup.setAdapter(mPopAdapter);
        mPopup.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.mes_qipao));

        // A modal popup takes outside touches and closes instead of letting them reach the page;
        // INPUT_METHOD_NOT_NEEDED keeps the keyboard from resizing it.
        mPopup.setModal(true);
        mPopup.setWidth(ViewUtils.dip2px(mActivity, 115.0f));
        mPopup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
    }

    protected void initWebViewController(WebViewController webViewController) {

    }

    /**
     * Reloads for each id that equals mWebId, so a repeated id reloads more than once.
     */
    public void onEventMainThread(RefreshWebId refreshWebId) {
        if (refreshWebId != null) {
            int[] ids = refreshWebId.getWebIds();
            for (int i = 0; i < ids.length; i++) {
                if (ids[i] == mWebId) {
                    mWebView.reload();
                }
            }
        }
    }

    /**
     * Passes the callback to the controller; it is dropped if the controller does not exist yet.
     */
    public void onEventMainThread(APICallback apiCallback) {
        if (apiCallback != null && mWebViewController != null) {
            mWebViewController.setAPICallback(apiCallback.getCallback());
        }
    }

    /**
     * Empty values are dropped; any other value goes to the page through setAPICallbackForH5.
     */
    public void onEventMainThread(KeyValue keyValue) {
        if (keyValue != null && mWebViewController != null) {
            if (MyTextUtils.isNotEmpty(keyValue.getValue())) {
                mWebViewController.setAPICallbackForH5(keyValue.getValue());
            }
        }
    }

    /**
     * Serializable flags whose defaults show the title and no close button.
     */
    public static class CommonWebviewHeaderController implements Serializable {
        public boolean shouldDisplayTitle = true;
        public boolean isNeedCloseBtn = false;
    }

    //传感器监听器
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // 当传感器精度改变时回调该方法，Do nothing.
        }

        public void onSensorChanged(SensorEvent event) {
            //当传感器检测到的数值发生变化时就会调用这个方法
            long currentTime = System.currentTimeMillis();//获得系统时间，单位为毫秒
            long timeInterval = currentTime - LastTime;
            // A skipped event leaves LastTime alone, so the next interval is measured from the
            // last handled event.
            if (0 < timeInterval && timeInterval < mInterval) {
                return;
            }
            LastTime = currentTime;

            //获得x,y,z轴上的加速度。
            float xAxis = event.values[0];
            float yAxis = event.values[1];
            float zAxis = event.values[2];
            // The last values are updated before the threshold test, so each delta is against the
            // previous handled reading whether or not it shook.
            float x = xAxis - lastX;
            float y = yAxis - lastY;
            float z = zAxis - lastZ;
            lastX = xAxis;
            lastY = yAxis;
            lastZ = zAxis;

            Log.i("摇一摇", "x轴方向的重力" + xAxis);
            Log.i("摇一摇", "y轴方向的重力加速度" + yAxis);
            Log.i("摇一摇：", "z轴方向的重力加速度" + zAxis);
            //通过加速度变化率求出
            double speed = Math.sqrt(x * x + y * y + z * z) / timeInterval * 10000.0d;
            //当检测到的加速值达到设定的数值时，触发摇一摇
            if (speed >= 2000 && speed <= 500000) {
                Log.i("摇时差：", "---" + timeInterval);
                // Every event that qualifies posts a message, so a long shake can send several, at
                // most about one per mInterval.
                handler.sendEmptyMessage(0);
            }
        }
    };
}
