/*
 * Guides the user to join a camera device's Wi-Fi hotspot, detects the device over a websocket,
 * then validates it with the server and binds it to the user's car or returns its IDs to the
 * caller. onResume starts a 30-second countdown and registers a Wi-Fi listener that records the
 * connected SSID in mSsid. Each tick registers this activity as a websocket callback and sends a
 * settings "get" request. When onMobileStatus delivers an IMEI, it derives mDin and mSn, and
 * findEye shows the device if the SSID matches the type from the intent. The save button is
 * enabled only at that point.
 */
package com.alretia.tantan.iov.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.adapter.ServerAdapter;
import com.alretia.tantan.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.tantan.iov.app.service.WifiReceiver;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.MyRegExUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.ErrorCode;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.YunWifi;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.task.ValidDinTask;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类CarDeviceYunWifiActivity:云眼设备查找页面
 */
public class CarDeviceYunWifiActivity extends SettingBaseActivity {
    @BindView(R.id.finding_device)
    View findingDevice;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.find)
    TextView find;
    @BindView(R.id.find_device)
    View findDevice;
    @BindView(R.id.refresh)
    View refresh;
    @BindView(R.id.device_list)
    ListView mListView;
    @BindView(R.id.save)
    Button mSaveBtn;
    @BindView(R.id.load_anim)
    ImageView mLoadAnim;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Background of mLoadAnim. It is started by showFindingLoad and stopped when the search fails,
     * when a device is found, or in onDestroy.
     */
    private AnimationDrawable mAnimDrawable;

    private ServerAdapter mServerAdapter;
    /**
     * Holds at most one entry, because findEye clears the list before adding. save() returns early
     * while it is empty, so nothing is validated before a device is found.
     */
    private List<YunWifi> mYunWifis = new ArrayList<>();
    /**
     * The current search timer. countdown() cancels any previous one first, so repeated calls from
     * onResume, refresh or wifiTurnOn never leave two timers polling.
     */
    private CountDownTimer countTimer;

    /**
     * Device DIN derived from the IMEI the device reports. It is sent to the server for validation
     * and binding and returned in the result intent.
     */
    private String mDin;
    /**
     * Derived from mDin by MyRegExUtils.dvcSn, and used alongside mDin in every server call and in
     * the result intent.
     */
    private String mSn;
    /**
     * SSID of the current Wi-Fi connection, set only by the listener's connectionSSID. findEye
     * needs it non-empty, and onMobileStatus matches it against eyeType.
     */
    private String mSsid;
    /**
     * The "connect to Wi-Fi" prompt. It is kept so wifiTurnOff does not stack a second copy and
     * wifiTurnOn can dismiss it.
     */
    private Dialog mDialog;
    // 1：R6; 2：X7; 3：R5
    private int eyeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_device_yun_wifi);
        bindHeaderView();
        mHeaderView.displayHeaderLine(true);
        ButterKnife.bind(this);

        // Selects the hotspot hint and picture. A value outside 1 to 3 keeps the layout defaults,
        // and onMobileStatus then never calls findEye.
        eyeType = IntentExtra.getType(getIntent());
        switch (eyeType) {
            case 1:
                tip.setText("请将手机连接到云眼设备的WIFI热点上，WIFI名为R6_xxxxxx，初始密码为12345678");
                img.setImageResource(R.drawable.my_car_equip2_yunyan_1);
                break;
            case 2:
                tip.setText("请将手机连接到云眼设备的WIFI热点上，WIFI名为X7_xxxxxx，初始密码为12345678");
                img.setImageResource(R.drawable.image_x7_hui);
                break;
            case 3:
                tip.setText("请将手机连接到云眼设备的WIFI热点上，WIFI名为R5_xxxxxx，初始密码为12345678");
                img.setImageResource(R.drawable.image_r5_hui);
                break;
        }
        // Starts with the found panel and refresh button hidden; onResume immediately switches to
        // the loading state.
        ViewUtils.gone(findDevice, refresh);

        // The cast requires the load_anim view's background to be an AnimationDrawable.
        mAnimDrawable = (AnimationDrawable) mLoadAnim.getBackground();

        mServerAdapter = new ServerAdapter(mActivity, eyeType);
        mListView.setAdapter(mServerAdapter);

        // Created here and released by RemoteCameraConnectManager.destory() in onDestroy.
        RemoteCameraConnectManager.create(mActivity, null);
    }

    /**
     * 显示加载页面
     */
    private void showFindingLoad() {
        // Restarts the 30-second timer, so every call gives a fresh full search window.
        this.countdown();
        // 开启动画
        mAnimDrawable.start();
        ViewUtils.gone(findDevice, refresh);
        ViewUtils.visible(findingDevice, mLoadAnim);
        find.setText("正在查找云眼设备");
        // Save stays disabled until findEye enables it.
        mSaveBtn.setEnabled(false);
    }

    /**
     * Reached from the timer's onFinish when findEye has not cancelled it. It shows the refresh
     * button so the user can start another search.
     */
    private void showNoFinding() {
        mAnimDrawable.stop();
        ViewUtils.gone(findDevice, mLoadAnim);
        ViewUtils.visible(findingDevice, refresh);
        find.setText("未找到云眼设备");
        mSaveBtn.setEnabled(false);
    }

    /**
     * Sends a request only when websocket is supported and a client instance exists; otherwise the
     * tick does nothing.
     */
    private void findServerList() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            if (CarWebSocketClient.instance() != null) {
                CarWebSocketClient.instance().registerCallback(this);
                this.refreshSetting();
            }
        }
    }

    /**
     * 设置倒计时
     */
    void countdown() {
        if (null != this.countTimer) {
            this.countTimer.cancel();
        }
        // 30000 ms total with a 1000 ms interval. onTick sends roughly one request per second,
        // about 30 per search, unless findEye cancels the timer first.
        this.countTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CarDeviceYunWifiActivity.this.findServerList();
            }

            @Override
            public void onFinish() {
                CarDeviceYunWifiActivity.this.showNoFinding();
            }
        }.start();
    }

    /**
     * Builds a JSON "get" request and sends it as text over the websocket. Devices that support
     * the new settings get {"f":"get","what":[eight sections, including "mobile"]}. Others get the
     * {"action":"get","list":[five setting keys]} format.
     */
    public void refreshSetting() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            if (RemoteCameraConnectManager.supportNewSetting()) {
                try {
                    JSONObject jso = new JSONObject();
                    jso.put("f", "get");

                    JSONArray jsa = new JSONArray();
                    jsa.put("generic");
                    jsa.put("mobile");
                    jsa.put("softap");
                    jsa.put("dvr");
                    jsa.put("sdcard");
                    jsa.put("bondlist");
                    jsa.put("update");
                    jsa.put("adas");

                    jso.put("what", jsa);

                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject jso = new JSONObject();
                    jso.put("action", "get");
                    JSONArray jsa = new JSONArray();
                    jsa.put("Setting.Status.Brightness");
                    jsa.put("Setting.Status.Volume");
                    jsa.put("Setting.Status.Wake.Up");
                    jsa.put("Setting.Status.Voice.Prompt");
                    jsa.put("CarDvr.Status.Ability");
                    jso.put("list", jsa);
                    jso.toString();

                    Log.i(tag, "jso.toString() = " + jso.toString());

                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Of all the reported values only the IMEI is used. mDin and mSn are set here, and the
     * matching step and findEye's view updates are posted to the UI thread.
     */
    @Override
    public void onMobileStatus(String imei, String imsi, String netType, boolean wifiConnected, int siglvl, boolean b5G, boolean isPlugged, int androidLevel, long bj, boolean isSoftapOn, String osVer) {
        com.alretia.tantan.iov.app.util.Log.e(tag, imei + "imei");
        mDin = MyRegExUtils.dvcDin(imei);
        com.alretia.tantan.iov.app.util.Log.e("dev", "mDin = " + mDin);
        mSn = MyRegExUtils.dvcSn(mDin);
        com.alretia.tantan.iov.app.util.Log.e("dev", "mSn = " + mSn);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a known SSID the device cannot be matched, so this reply is dropped and
                // a later tick tries again.
                if (MyTextUtils.isEmpty(mSsid)) {
                    return;
                }
                // contains() matches the prefix anywhere in the SSID. For example, eyeType 2 with
                // SSID "X7_abc123" calls findEye, while an "R6_…" hotspot is ignored for that
                // type.
                if (eyeType == 1 && mSsid.contains("R6")) {
                    findEye();
                }
                if (eyeType == 2 && mSsid.contains("X7")) {
                    findEye();
                }
                if (eyeType == 3 && mSsid.contains("R5")) {
                    findEye();
                }
            }
        });
    }

    /**
     * Needs both mSsid and mDin. It may run on several ticks; clearing the list first keeps one
     * entry. Cancelling the timer stops later requests and keeps onFinish from showing "not
     * found".
     */
    private void findEye() {
        if (MyTextUtils.isEmpty(this.mSsid) || MyTextUtils.isEmpty(this.mDin)) {
            return;
        }
        // 停止定时器
        if (null != this.countTimer) {
            this.countTimer.cancel();
        }

        YunWifi yunWifi = new YunWifi();
        yunWifi.wifi = this.mSsid;
        yunWifi.deviceId = this.mDin;
        mYunWifis.clear();
        mYunWifis.add(yunWifi);
        mServerAdapter.setData(mYunWifis);
        mServerAdapter.notifyDataSetChanged();

        if (mAnimDrawable.isRunning()) {
            mAnimDrawable.stop();
        }

        ViewUtils.gone(findingDevice, refresh);
        ViewUtils.visible(findDevice);
        mSaveBtn.setEnabled(true);
    }

    @OnClick(R.id.refresh)
    void refresh() {
        showFindingLoad();
    }

    @OnClick(R.id.save)
    void save() {
        // Guards against saving before findEye has produced a device.
        if (null == mYunWifis || mYunWifis.isEmpty()) {
            return;
        }
        // The DIN and SN validated below come from the latest onMobileStatus, not from the
        // adapter.
        mServerAdapter.getChoose();
        mBlockDialog.setText("正在验证设备信息");
        mBlockDialog.show();
        // The blocking dialog is dismissed on every outcome. An error flag on success asks the
        // user whether to bind anyway, a clean success binds at once, onError shows a dialog
        // chosen by the error code, and onFailed shows a generic toast.
        CarWebService.getInstance().validDin(true, mDin, mSn, new MyAppServerCallBack<ValidDinTask.ResJO>() {
            @Override
            public void onSucceed(ValidDinTask.ResJO resAssocJO) {
                mBlockDialog.dismiss();
                if (resAssocJO.isError()) {
                    // 服务已经过期，绑定后需要立即付费，否则设备将无法使用，是否继续绑定？
                    DialogUtils.showTwoBtn(mActivity, "设备添加失败", "该设备服务已经过期，绑定后需要立即付费，否则设备将无法使用，是否继续绑定？", "放弃", "继续绑定", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // BUTTON_POSITIVE only closes the dialog; only BUTTON_NEGATIVE goes on
                            // to bindSure.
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
                } else {
                    bindSure();
                }
            }

            @Override
            public void onError(int errorCode, String errorDes) {
                mBlockDialog.dismiss();
                ErrorCode.errorDialog(mActivity, errorCode, errorDes);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * 确认绑定：需要同步时绑定到车辆，否则直接返回设备信息
     */
    private void bindSure() {
        boolean sync = IntentExtra.getIsNeedSync(getIntent());
        if (sync) {
            carDeviceSync();
        } else {
            intentBack();
        }
    }

    /**
     * Returns the DIN and SN as RESULT_OK extras and finishes. It is used directly when no sync is
     * requested, or after a successful bind or replace.
     */
    private void intentBack() {
        Intent intent = new Intent();
        IntentExtra.setDeviceId(intent, mDin);
        IntentExtra.setDeviceSn(intent, mSn);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void carDeviceSync() {
        // Looks up the car for the logged-in user. If there is none, or it has no car ID, nothing
        // happens and the page stays open.
        CarInfoEntity user = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        if (user != null && MyTextUtils.isNotEmpty(user.getCarId())) {
            // A car that already has a bound device gets replaceDevice, which is not given the car
            // ID. Otherwise bindDevice attaches the device to user.getCarId().
            if (user.isBind()) {
                mBlockDialog.setText("");
                mBlockDialog.show();
                CarWebService.getInstance().replaceDevice(true, eyeType, mSn, mDin, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> list) {
                        mBlockDialog.dismiss();
                        ToastUtils.showSuccess(mActivity, "设备更换成功");
                        intentBack();
                    }

                    @Override
                    public void onError(int errorCode, String errorDes) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, errorDes);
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
                CarWebService.getInstance().bindDevice(true, user.getCarId(), eyeType, mSn, mDin, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
                    @Override
                    public void onSucceed(ArrayList<CarInfoEntity> list) {
                        mBlockDialog.dismiss();
                        ToastUtils.showSuccess(mActivity, "设备添加成功");
                        intentBack();
                    }

                    @Override
                    public void onError(int errorCode, String errorDes) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, errorDes);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground restarts the search, for example after the user comes back
        // from the system Wi-Fi settings.
        showFindingLoad();
        // Registered here and unregistered in onPause, so Wi-Fi events are handled only while the
        // page is in the foreground.
        WifiReceiver.setConnectionReceiver(mActivity, new WifiReceiver.WifiReceiverListener() {
            @Override
            public void noNet() {

            }

            @Override
            public void onReceive(Context context, Intent intent) {

            }

            @Override
            public void wifiTurnOn() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // When Wi-Fi comes back, the prompt is closed and a new 30-second search starts.
                showFindingLoad();
            }

            @Override
            public void wifiTurnOff() {
                // Only one prompt is shown at a time.
                if (mDialog != null && mDialog.isShowing()) {
                    return;
                }
                mDialog = DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "请将手机连接到云眼设备的WIFI热点上", "放弃", "连接WI-FI", false, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // BUTTON_POSITIVE leaves the page through onBackPressed;
                            // BUTTON_NEGATIVE opens the system Wi-Fi settings.
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                CarDeviceYunWifiActivity.this.onBackPressed();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                startActivity(intent);
                                break;
                        }
                    }
                });
            }

            @Override
            public void connectionSSID(String ssid) {
                // The only place mSsid is set; onMobileStatus cannot match a device until this has
                // run.
                mSsid = ssid;
            }

            @Override
            public void connect4g() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        WifiReceiver.unregisterReceiver(mActivity);
    }

    @Override
    public void onSoftApConfig(String name, String password) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so onTick and onFinish cannot touch views after destruction.
        if (null != countTimer) {
            countTimer.cancel();
        }
        mAnimDrawable.stop();
        // Pairs with RemoteCameraConnectManager.create in onCreate.
        RemoteCameraConnectManager.destory();
    }

    @OnClick(R.id.tell_service)
    void tell_service() {
        ActivityNavCommon.getInstance().startCommonWebView(mActivity, WebViewUrl.KE_HU, null);
    }
}
