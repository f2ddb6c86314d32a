/*
 * Shows and edits the settings of one car's device, reading and writing them on one of two paths
 * chosen by isWifiConnect. When true, refreshSetting sends JSON requests over the websocket, and
 * the overridden on... handlers pass each reply to a setter that posts a view update to mHandler.
 * When false, getSetting polls CarWebService every 3 s until initView can fill the screen, and
 * each user change is pushed with set(). connect starts both paths and arms a 60 s timeout that
 * shows the no-setting view unless showSetting cancels it first. On the websocket path, switch
 * changes are cached in the mGWakeup, mGLock, mDvrMute and mDvrGps fields and sent 500 ms later
 * through handler messages.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.CloudEyeAllActivity;
import com.alretia.tantan.iov.app.activity.SettingBaseFragment;
import com.alretia.tantan.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.tantan.iov.app.event.CloudSettingEvent;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.MyJsonUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.three.YunYanSetting;
import com.alretia.tantan.iov.app.webserver.task.GetEyeSettingTask;
import com.alretia.tantan.iov.app.webserver.task.SetEyeSettingTask;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

import org.json.JSONException;

/**
 * Must be hosted by CloudEyeAllActivity, because onHiddenChanged and onResume cast mActivity to
 * it; any other host makes that cast throw ClassCastException.
 */
public class CloudEyeSettingFragment extends SettingBaseFragment {
    private static final String TAG = CloudEyeSettingFragment.class.getSimpleName();

    @BindView(R.id.iccid)
    FullListHorizontalButton iccidTv;

    @BindView(R.id.sn)
    FullListHorizontalButton snTv;

    @BindView(R.id.imei)
    FullListHorizontalButton imeiTv;

    @BindView(R.id.tip_4g)
    View tip4g;

    @BindView(R.id.ban_ben)
    FullListHorizontalButton ban_ben;

    @BindView(R.id.switch_mute)
    CheckBox switch_mute;

    @BindView(R.id.switch_network)
    CheckBox switch_network;

    @BindView(R.id.video_quality)
    FullListHorizontalButton video_quality;

    @BindView(R.id.save_duration)
    FullListHorizontalButton save_duration;

    @BindView(R.id.network_title)
    TextView network_title;

    @BindView(R.id.network_tip)
    TextView network_tip;

    @BindView(R.id.switch_gsensorwakeup)
    CheckBox mGWakeupSwitch;

    @BindView(R.id.switch_glock)
    CheckBox mGLockSwitch;

    @BindView(R.id.sensity_config)
    FullListHorizontalButton mSensityDetail;

    @BindView(R.id.volume)
    SeekBar mVolumeSeekBar;

    @BindView(R.id.load_anim)
    ImageView loadAnim;

    @BindView(R.id.loading_view)
    View loadingView;

    @BindView(R.id.no_setting)
    View noSetting;

    @BindView(R.id.wifi)
    FullListHorizontalButton wifi;

    @BindView(R.id.restore)
    View restore;

    @BindView(R.id.dvrrestart)
    View dvrrestart;

    @BindView(R.id.sdcard)
    FullListHorizontalButton sdcard;

    @BindView(R.id.gpswatermark)
    CheckBox mGpsSwitch;

    @BindView(R.id.import_video_lock)
    View importVideoLock;

    /**
     * Set in onViewCreated from the car list for the current user id. Its DIN fills the SN row and
     * identifies the device in every cloud get and set call.
     */
    private CarInfoEntity mCarInfoEntity;

    /**
     * Chooses the transport for every read and write: true means websocket JSON sent to the
     * device, false means CarWebService. It starts false, so the first connect from onViewCreated
     * always takes the cloud path until changeTip or a reconnect switches it.
     */
    private boolean isWifiConnect = false;

    private static final int SHOW_SETTING = 1;

    /**
     * Started once in onViewCreated and stopped only in onDestroy, not when loading finishes;
     * hiding loadingView is what removes it from sight.
     */
    private AnimationDrawable mAnimDrawable;

    public CloudEyeSettingFragment() {

    }

    public static CloudEyeSettingFragment newInstance() {
        return new CloudEyeSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_eye_setting, container, false);
        // Binding must happen here, because onViewCreated and every posted setter touch the
        // @BindView fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before connect(), because the cloud path's first getSetting reads this entity's
        // DIN.
        mCarInfoEntity = AppHelper.getInstance().getCarListData()
                .getCar(getUserId());
        snTv.setHintText(mCarInfoEntity.getDin());
        // The loading ImageView's background must be an AnimationDrawable, or this cast throws.
        mAnimDrawable = (AnimationDrawable) loadAnim.getBackground();
        mAnimDrawable.start();

        // isWifiConnect is still false here, so this starts cloud polling and the 60 s timeout.
        connect(isWifiConnect);

        // On the websocket path the new value is cached and MSG_MUTE_SET is rescheduled 500 ms
        // out, so several quick toggles produce one write carrying the last state. On the cloud
        // path every change posts at once a YunYanSetting that has only videoSilenceEnable set.
        // setChecked calls made elsewhere also reach this listener.
        switch_mute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isWifiConnect) {
                    // Checked maps to 1 and unchecked to 0. With mDvrMute at its initial -1
                    // neither value matches, so the first change is always sent.
                    if (mDvrMute == (isChecked ? 1 : 0)) {
                        return;
                    }
                    mDvrMute = isChecked ? 1 : 0;
                    mHandler.removeMessages(MSG_MUTE_SET);
                    mHandler.sendEmptyMessageDelayed(MSG_MUTE_SET, 500);
                } else {
                    YunYanSetting yunYanSetting = new YunYanSetting();
                    yunYanSetting.setVideoSilenceEnable(isChecked ? 1 : 0);
                    set(MyJsonUtils.beanToJson(yunYanSetting));
                }
            }
        });

        // Same debounce and cloud fallback as the mute switch, for the GPS watermark: MSG_GPS_SET
        // on the websocket path, watermarkEnable in the cloud setting.
        mGpsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isWifiConnect) {
                    if (mDvrGps == (isChecked ? 1 : 0)) {
                        return;
                    }
                    mDvrGps = isChecked ? 1 : 0;
                    mHandler.removeMessages(MSG_GPS_SET);
                    mHandler.sendEmptyMessageDelayed(MSG_GPS_SET, 500);
                } else {
                    YunYanSetting yunYanSetting = new YunYanSetting();
                    yunYanSetting.setWatermarkEnable(isChecked ? 1 : 0);
                    set(MyJsonUtils.beanToJson(yunYanSetting));
                }
            }
        });

        // This switch has no cloud branch: it always schedules MSG_GLOCK_SET, which is a websocket
        // write, whatever the connection mode.
        mGLockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mGLock == (isChecked ? 1 : 0)) {
                    return;
                }

                mGLock = isChecked ? 1 : 0;
                mHandler.removeMessages(MSG_GLOCK_SET);
                mHandler.sendEmptyMessageDelayed(MSG_GLOCK_SET, 500);
            }
        });

        // Debounced through MSG_GWAKEUP_SET on the websocket path; on the cloud path each change
        // is sent as gsensorEnabled.
        mGWakeupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isWifiConnect) {
                    if (mGWakeup == (isChecked ? 1 : 0)) {
                        return;
                    }

                    mGWakeup = isChecked ? 1 : 0;
                    mHandler.removeMessages(MSG_GWAKEUP_SET);
                    mHandler.sendEmptyMessageDelayed(MSG_GWAKEUP_SET, 500);
                } else {
                    YunYanSetting yunYanSetting = new YunYanSetting();
                    yunYanSetting.setGsensorEnabled(isChecked ? 1 : 0);
                    set(MyJsonUtils.beanToJson(yunYanSetting));
                }
            }
        });

        mVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Volume is sent only when the finger is lifted, so dragging produces a single write
            // with the final position.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                com.alretia.tantan.iov.app.util.Log.i(TAG, "mVolumeSeekBar:" + seekBar.getProgress());
                if (isWifiConnect) {
                    // On the websocket path a device without websocket support gets no write at
                    // all; the bar just keeps its new position.
                    if (RemoteCameraConnectManager.supportWebsocket()) {
                        try {
                            org.json.JSONObject jso = new org.json.JSONObject();
                            jso.put("f", "set");
                            org.json.JSONObject json = new org.json.JSONObject();
                            // For a final progress of 5 the message is
                            // {"f":"set","generic":{"system_volume":5}}.
                            json.put("system_volume", seekBar.getProgress());
                            jso.put("generic", json);
                            HttpRequestManager.instance().requestWebSocket(jso.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    YunYanSetting yunYanSetting = new YunYanSetting();
                    yunYanSetting.setVolume(seekBar.getProgress());
                    set(MyJsonUtils.beanToJson(yunYanSetting));
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again and the activity's mode differs from the cached one,
        // changeTip asks the user to reconnect.
        if (!hidden) {
            Log.e("Cloud", "SettingFragment  onHiddenChanged show");
            if (isWifiConnect != ((CloudEyeAllActivity) mActivity).isWifiConnect()) {
                changeTip(((CloudEyeAllActivity) mActivity).isWifiConnect());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same mode check as in onHiddenChanged, covering a return from another activity.
        if (isWifiConnect != ((CloudEyeAllActivity) mActivity).isWifiConnect()) {
            changeTip(((CloudEyeAllActivity) mActivity).isWifiConnect());
        }
    }

    @Override
    public void onSetVolumeStatue(int status, int max, int progress) {
        // status is dropped here. max is passed on, but voice() fixes the bar's maximum to 7
        // regardless.
        setVolumeState(max, progress);
    }

    @Override
    public void onGsensorSensity(int level) {
        setGsensorSensitive(level);
    }

    @Override
    public void onGsensorWakeup(int enable) {
        setGsensorWakeup(enable);
    }

    @Override
    public void onGsensorLock(int enable) {
        setGsensorLock(enable);
    }

    @Override
    public void onSoftApConfig(String ssid, String pwd) {
        // Only stored, with no view update; the values are read when the wifi row opens its
        // editor.
        setSoftApConfig(ssid, pwd);
    }

    @Override
    public void onDvrSaveTime(int time) {
        setDvrSaveTime(time);
    }

    @Override
    public void onDvrMode(String mode) {
        setDvrMode(mode);
    }

    @Override
    public void onDvrMute(boolean enable) {
        setDvrMute(enable);
    }

    @Override
    public void onDvrGps(boolean enable) {
        setDvrGps(enable);
    }

    @Override
    public void onSdcardSize(long mounted, long freespace, long total) {
        setSdcardSize(mounted, freespace, total);
    }

    @Override
    public void onMobileStatus(String name, String imei, String iccid, boolean available, int carrier_id, boolean enable_data, boolean connected, int type, long used_days_traffic, boolean bestwifi, String carrier_name) {
        // Only part of the reply is used: name, carrier_id, bestwifi and carrier_name are dropped.
        // setMobileEnabled shows the IMEI but not the ICCID; the ICCID row is filled only by
        // initView on the cloud path.
        setMobileEnabled(imei, iccid, available, enable_data, connected, type, used_days_traffic);
    }

    @Override
    public void onUpdate(int percent, String version) {
        setUpdate(percent, version);
    }

    /**
     * Requests the device's settings over the websocket, and the replies come back through the
     * on... handlers above. The fragment registers itself with CarWebSocketClient first, when an
     * instance exists. Without websocket support nothing is sent, and the 60 s timeout from
     * connect ends up showing the no-setting view.
     */
    public void refreshSetting() {
        if (RemoteCameraConnectManager.supportWebsocket() && CarWebSocketClient.instance() != null) {
            CarWebSocketClient.instance().registerCallback(this);
        }

        if (RemoteCameraConnectManager.supportWebsocket()) {
            // Two request formats: the newer one uses "f":"get" with a "what" array of section
            // names, the older one uses "action":"get" with a "list" array of keys.
            if (RemoteCameraConnectManager.supportNewSetting()) {
                try {
                    org.json.JSONObject jso = new org.json.JSONObject();
                    jso.put("f", "get");
                    org.json.JSONArray array = new org.json.JSONArray();
                    array.put("generic");
                    array.put("mobile");
                    array.put("softap");
                    array.put("dvr");
                    array.put("sdcard");
                    array.put("bondlist");
                    array.put("update");
                    array.put("adas");
                    jso.put("what", array);
                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            } else {
                org.json.JSONObject jso;
                try {
                    jso = new org.json.JSONObject();
                    jso.put("action", "get");
                    org.json.JSONArray array = new org.json.JSONArray();

                    array.put("Setting.Status.Brightness");
                    array.put("Setting.Status.Volume");
                    array.put("Setting.Status.Wake.Up");
                    array.put("Setting.Status.Voice.Prompt");
                    array.put("CarDvr.Status.Ability");

                    jso.put("list", array);
                    jso.toString();
                    android.util.Log.i(TAG, "jso.toString() = " + jso.toString());
                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Byte counts for the storage card. The row shows the used space, mTotalSize minus mLeft, and
     * sdcard() treats mTotalSize 0 as no card present.
     */
    private long mTotalSize = 0, mLeft = 0;

    /**
     * Keeps the cloud polling loop going: getSetting reschedules itself only while this is true.
     * The 60 s timeout and onDestroy clear it; refresh() sets it again.
     */
    private boolean isGetSetting = true;

    /**
     * The timeout posted by connect. It ends cloud polling and swaps the loading view for the
     * no-setting view; only showSetting or a new connect cancels it beforehand.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isGetSetting = false;
            mHandler.removeCallbacks(mSettingRunnable);
            ViewUtils.visible(noSetting);
            ViewUtils.gone(loadingView);
        }
    };

    /**
     * Each run makes one cloud fetch; getSetting reposts this runnable itself when it has to
     * retry.
     */
    private Runnable mSettingRunnable = new Runnable() {
        @Override
        public void run() {
            getSetting();
        }
    };

    /**
     * Posted to mHandler so the views change on its thread. 180, 120 and 60 seconds map to the 3,
     * 2 (default) and 1 minute labels; any other value except 0 leaves the label unchanged.
     */
    public void setDvrSaveTime(final int time) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showSetting();
                switch (time) {
                    case 180:
                        save_duration.setHintText("3分钟");
                        break;
                    case 120:
                        save_duration.setHintText("2分钟(默认)");
                        break;
                    case 60:
                        save_duration.setHintText("1分钟");
                        break;
                    // On 0 the fragment writes autosave_time 120 and a system volume equal to the
                    // seek bar's current maximum (7 once voice() has run). It then requests all
                    // settings again, so the new values come back through the handlers.
                    case 0:
                        try {
                            org.json.JSONObject jso = new org.json.JSONObject();
                            jso.put("f", "set");
                            org.json.JSONObject json = new org.json.JSONObject();
                            json.put("autosave_time", 120);
                            jso.put("dvr", json);
                            HttpRequestManager.instance().requestWebSocket(jso.toString());
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            org.json.JSONObject jso = new org.json.JSONObject();
                            jso.put("f", "set");
                            org.json.JSONObject json = new org.json.JSONObject();
                            json.put("system_volume", mVolumeSeekBar.getMax());
                            jso.put("generic", json);
                            HttpRequestManager.instance().requestWebSocket(jso.toString());
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                        refreshSetting();
                        //无保存时长
                        break;
                }
            }
        });
    }

    /**
     * "high" gives the 1080P label, and any other string gives 720P.
     */
    public void setDvrMode(final String mode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showSetting();
                if (mode.equals("high")) {
                    video_quality.setHintText("1080P(默认)");
                } else {
                    video_quality.setHintText("720P");
                }
            }
        });
    }

    public void setDvrMute(final boolean enable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showSetting();
                // setChecked fires the mute listener, which compares the value against the cached
                // mDvrMute.
                switch_mute.setChecked(enable);
            }
        });
    }

    private String mSsid;
    private String mPassword;

    /**
     * Not posted to the handler, because only plain fields change; wifi() and onActivityResult
     * read them later.
     */
    public void setSoftApConfig(String ssid, String pwd) {
        mSsid = ssid;
        mPassword = pwd;
    }

    public void setMobileEnabled(final String imei, final String iccid, final boolean available, final boolean enableData, final boolean connected, final int type, final long usedDaysTraffic) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // getResources() throws IllegalStateException when the fragment is not attached,
                // so a runnable that runs after detach returns early.
                if (!CloudEyeSettingFragment.this.isAdded()) {
                    return;
                }
                imeiTv.setHintText(imei);
                if (available) {
                    switch_network.setEnabled(true);
                    switch_network.setChecked(enableData);
                    String type_str = getResources().getString(R.string.mobile_disconnect);
                    // Example: type 13 gives the 4G label, any other type of 8 or more gives 3G,
                    // and 0 to 7 give the generic connected label. When not connected, the label
                    // stays the disconnect text.
                    if (connected) {
                        if (type == 13) {
                            type_str = getResources().getString(R.string.network_4g);
                        } else if (type >= 8) {
                            type_str = getResources().getString(R.string.network_3g);
                        } else {
                            type_str = getResources().getString(R.string.network_connected);
                        }
                    }
                    network_title.setText(String.format(getResources().getString(R.string.mobile_title), type_str));
                    // The used traffic is a byte count formatted for display; with no SIM the same
                    // line shows zero bytes.
                    network_tip.setText(String.format(getResources().getString(R.string.mobile_config), Formatter.formatFileSize(mActivity, usedDaysTraffic)));
                } else {
                    switch_network.setEnabled(false);
                    String type_str = getResources().getString(R.string.nosim);
                    network_title.setText(String.format(getResources().getString(R.string.mobile_title), type_str));
                    network_tip.setText(String.format(getResources().getString(R.string.mobile_config), Formatter.formatFileSize(mActivity, 0)));
                }
            }
        });
    }

    public void setUpdate(final int percent, final String version) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handlePercent(version, percent);
            }
        });
    }

    /**
     * Any per other than -2, -1 or 101 leaves the version row unchanged.
     */
    void handlePercent(String version, int per) {
        android.util.Log.d(TAG, "percent=" + per);
        if (per == -2 || per == -1) {
            //最新版本
            ban_ben.setHintText(version + "(已是最新版本)");
            ban_ben.setTipsDotVisibility(View.GONE);
        } else if (per == 101) {
            //获取最新版成功
            ban_ben.setTipsDotVisibility(View.VISIBLE);
            ban_ben.setHintText(version);
        }
    }

    public void setDvrGps(final boolean enable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showSetting();
                // setChecked fires the GPS listener, which compares the value against the cached
                // mDvrGps.
                mGpsSwitch.setChecked(enable);
            }
        });
    }

    public void setSdcardSize(final long mounted, final long freespace, final long total) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showSetting();
                // Example: mounted 32,000,000,000 and freespace 12,000,000,000 show the formatted
                // 20,000,000,000-byte difference. On this path mTotalSize takes mounted, and total
                // is not used.
                mTotalSize = mounted;
                mLeft = freespace;
                sdcard.setHintText(Formatter.formatFileSize(mActivity, (mTotalSize - mLeft)));
            }
        });
    }

    /**
     * Switch and cache change only when the device value differs from the switch. setChecked fires
     * the listener synchronously, before mGLock is assigned here. Values other than 0 and 1 are
     * ignored.
     */
    public void setGsensorLock(final int enable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showSetting();
                switch (enable) {
                    case 1:
                        if (!mGLockSwitch.isChecked()) {
                            mGLockSwitch.setChecked(true);
                            mGLock = 1;
                        }
                        break;
                    case 0:
                        if (mGLockSwitch.isChecked()) {
                            mGLockSwitch.setChecked(false);
                            mGLock = 0;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Same pattern as setGsensorLock, for the wake-up switch and its cache mGWakeup.
     */
    public void setGsensorWakeup(final int enable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showSetting();
                switch (enable) {
                    case 1:
                        if (!mGWakeupSwitch.isChecked()) {
                            mGWakeupSwitch.setChecked(true);
                            mGWakeup = 1;
                        }
                        break;
                    case 0:
                        if (mGWakeupSwitch.isChecked()) {
                            mGWakeupSwitch.setChecked(false);
                            mGWakeup = 0;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Level 2 shows high, 1 shows medium (default) and 0 shows low; other levels leave the label
     * as it was.
     */
    public void setGsensorSensitive(final int level) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showSetting();
                switch (level) {
                    case 2:
                        mSensityDetail.setHintText("高");
                        break;
                    case 1:
                        mSensityDetail.setHintText("中(默认)");
                        break;
                    case 0:
                        mSensityDetail.setHintText("低");
                        break;
                }
            }
        });
    }

    public void setVolumeState(final int max, final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showSetting();
                voice(progress);
            }
        });
    }

    /**
     * Caps the bar at 7: a reported volume of 9 shows as 7. Negative values are clamped to 0 by
     * SeekBar.setProgress.
     */
    private void voice(int progress) {
        mVolumeSeekBar.setMax(7);
        if (progress > 7) {
            mVolumeSeekBar.setProgress(7);
        } else {
            mVolumeSeekBar.setProgress(progress);
        }
    }

    /**
     * Called first by every setter and by a successful cloud fetch, so the first reply from either
     * path hides both placeholder views and cancels the 60 s timeout.
     */
    private void showSetting() {
        ViewUtils.gone(loadingView, noSetting);
        mHandler.removeCallbacks(mRunnable);
    }

    @OnClick(R.id.save_duration)
    void save_duration() {
        // Passes the current label and mode to the editor, with request code 2208;
        // onActivityResult has no case for that code.
        ActivityNav.user().startSaveDurationActivity(mActivity, save_duration.getHintText(), isWifiConnect, 2208);
    }

    @OnClick(R.id.video_quality)
    void video_quality() {
        ActivityNav.user().startVideoQualityActivity(mActivity, video_quality.getHintText(), isWifiConnect);
    }

    @OnClick(R.id.sensity_config)
    void sensity_config() {
        ActivityNav.user().startCgqSensitivityActivity(mActivity, mSensityDetail.getHintText(), isWifiConnect);
    }

    @OnClick(R.id.wifi)
    void wifi() {
        // Request code 2207 matches the case in onActivityResult that stores the returned
        // password.
        ActivityNav.user().startWifiControlActivity(mActivity, mSsid, mPassword, 2207);
    }

    @OnClick(R.id.sdcard)
    void sdcard() {
        // mTotalSize is 0 until a card size arrives from either path, so before any reply this row
        // always shows the no-card toast.
        if (mTotalSize == 0) {
            ToastUtils.show(mActivity, "没有发现SD卡");
        } else {
            ActivityNav.user().startSdcardActivity(mActivity, Formatter.formatFileSize(mActivity, (mTotalSize - mLeft)), isWifiConnect);
        }
    }

    @OnClick(R.id.dvrrestart)
    void dvrrestart() {

        // This row is visible only in websocket mode. BUTTON_POSITIVE only dismisses the dialog;
        // BUTTON_NEGATIVE sends {"f":"set","dvr":{"restart":true}}. Which label reports which
        // button is decided by DialogUtils.showTwoBtn.
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "点击“立即重启”云眼将重新启动，启动完成后设备将重新开始录制视频。重新启动并不会改变云眼的任何设置。", "放弃", "立即重启", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        try {
                            org.json.JSONObject jso = new org.json.JSONObject();
                            jso.put("f", "set");
                            org.json.JSONObject json = new org.json.JSONObject();
                            json.put("restart", true);
                            jso.put("dvr", json);
                            HttpRequestManager.instance().requestWebSocket(jso.toString());
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    @OnClick(R.id.restore)
    void restore() {
        // Same button handling as the restart dialog. The negative button sends
        // {"f":"set","factory":{"reset":true}} over the websocket.
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "点击“恢复出厂设置”，设备将被重置为初始状态，重置完成后，设备将重新启动，启动完成后设备将重新开始录制视频。", "放弃", "恢复出厂设置", getResources().getColor(R.color.orange_ef7a4a), true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        try {
                            org.json.JSONObject jso = new org.json.JSONObject();
                            jso.put("f", "set");
                            org.json.JSONObject json = new org.json.JSONObject();
                            json.put("reset", true);
                            jso.put("factory", json);
                            HttpRequestManager.instance().requestWebSocket(jso.toString());
                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2207:
                    // Keeps the stored SSID and replaces only the password with the one the wifi
                    // editor returned.
                    String pwd = IntentExtra.getContent(data);
                    setSoftApConfig(mSsid, pwd);
                    break;
            }
        }
    }

    @OnClick(R.id.refresh)
    void refresh() {
        // Re-arming isGetSetting is needed after a timeout, otherwise the cloud loop would stop
        // after a single failed fetch.
        isGetSetting = true;
        connect(isWifiConnect);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops a cloud callback that is still in flight from posting another
        // retry after destruction.
        isGetSetting = false;
        mHandler.removeCallbacks(mSettingRunnable);
        mHandler.removeCallbacks(mRunnable);
        mAnimDrawable.stop();
    }

    /**
     * Created on the first mode change and reused afterwards; later calls only show it again if it
     * is hidden.
     */
    private Dialog mDialog;

    public void changeTip(boolean isWifiConnect) {
        // Returns without updating isWifiConnect, so the mismatch remains and the next onResume or
        // onHiddenChanged tries again.
        if (!isVisible()) {
            return;
        }
        this.isWifiConnect = isWifiConnect;
        if (mDialog == null) {
            mDialog = DialogUtils.showOneBtn(mActivity, "连接模式切换", "你与云眼的连接状态发生变化，需要重新连接云眼获取配置。", "重新连接", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Reads the field when the button is pressed, so the dialog reconnects in the
                    // most recent mode even though it was built once.
                    connect(CloudEyeSettingFragment.this.isWifiConnect);
                }
            });
        } else {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * Message codes for the debounced websocket writes. Each is removed before being resent, so at
     * most one of each is pending.
     */
    final int MSG_GWAKEUP_SET = 100;
    final int MSG_GLOCK_SET = 101;
    final int MSG_MUTE_SET = 102;
    final int MSG_GPS_SET = 103;

    /**
     * Last value the UI sent or accepted, where 1 is on and 0 is off. -1 means unknown, so the
     * first toggle never matches and is always sent.
     */
    private int mGWakeup = -1;
    private int mGLock = -1;
    private int mDvrMute = -1;
    private int mDvrGps = -1;

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment. All setters
     * post here, so view updates run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_GWAKEUP_SET:
                    try {
                        org.json.JSONObject jso = new org.json.JSONObject();
                        jso.put("f", "set");
                        org.json.JSONObject json = new org.json.JSONObject();
                        // The wake-up and lock flags are sent as integers 0 or 1, while mute and
                        // GPS below are sent as booleans.
                        json.put("gsensor_enable", mGWakeup);
                        jso.put("generic", json);

                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_GLOCK_SET:
                    try {
                        org.json.JSONObject jso = new org.json.JSONObject();
                        jso.put("f", "set");
                        org.json.JSONObject json = new org.json.JSONObject();
                        json.put("video_lock_enable", mGLock);
                        jso.put("generic", json);

                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_MUTE_SET:
                    try {
                        org.json.JSONObject jso = new org.json.JSONObject();
                        jso.put("f", "set");
                        org.json.JSONObject json = new org.json.JSONObject();
                        // The device expects a boolean here, so the int cache is compared with 1.
                        json.put("mute_record", mDvrMute == 1);
                        jso.put("dvr", json);
                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_GPS_SET:
                    try {
                        org.json.JSONObject jso = new org.json.JSONObject();
                        jso.put("f", "set");
                        org.json.JSONObject json = new org.json.JSONObject();
                        json.put("gps_watermark", mDvrGps == 1);
                        jso.put("dvr", json);
                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Drops any pending fetch or timeout, then arms a fresh 60 s timeout. Websocket mode hides the
     * 4G tip and shows the device-only rows (video lock, wifi, restart, factory reset) before
     * requesting settings; cloud mode hides those rows and starts polling at once.
     */
    public void connect(boolean isWifiConnect) {
        mHandler.removeCallbacks(mSettingRunnable);
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 60 * 1000);
        this.isWifiConnect = isWifiConnect;
        if (isWifiConnect) {
            ViewUtils.gone(tip4g);
            ViewUtils.visible(importVideoLock, wifi, dvrrestart, restore);
            ViewUtils.visible(loadingView);
            refreshSetting();
        } else {
            ViewUtils.visible(tip4g);
            ViewUtils.gone(importVideoLock, wifi, dvrrestart, restore);
            ViewUtils.visible(loadingView);
            mHandler.post(mSettingRunnable);
        }
    }

    /**
     * Fills the screen from a cloud YunYanSetting. Resolution 2 gives 1080P and 1 gives 720P;
     * duration and sensitivity use the same mapping as the websocket setters. The G-lock switch is
     * not set from this data. Checking switches here fires their listeners, which on the cloud
     * path send each value with set().
     */
    private void initView(YunYanSetting yunyanSetting) {
        ban_ben.setHintText(yunyanSetting.getVersion());
        ban_ben.setTipsDotVisibility(View.GONE);
        imeiTv.setHintText(yunyanSetting.getImei());
        iccidTv.setHintText(yunyanSetting.getIccId());

        switch (yunyanSetting.getVideotape()) {
            case 180:
                save_duration.setHintText("3分钟");
                break;
            case 120:
                save_duration.setHintText("2分钟(默认)");
                break;
            case 60:
                save_duration.setHintText("1分钟");
                break;
        }

        switch (yunyanSetting.getResolution()) {
            case 2:
                video_quality.setHintText("1080P(默认)");
                break;
            case 1:
                video_quality.setHintText("720P");
                break;
        }

        switch_mute.setChecked(yunyanSetting.getVideoSilenceEnable() == 1);
        mGpsSwitch.setChecked(yunyanSetting.getWatermarkEnable() == 1);

        switch (yunyanSetting.getSensitivity()) {
            case 2:
                mSensityDetail.setHintText("高");
                break;
            case 1:
                mSensityDetail.setHintText("中(默认)");
                break;
            case 0:
                mSensityDetail.setHintText("低");
                break;
        }

        switch (yunyanSetting.getGsensorEnabled()) {
            case 1:
                if (!mGWakeupSwitch.isChecked()) {
                    mGWakeupSwitch.setChecked(true);
                    mGWakeup = 1;
                }
                break;
            case 0:
                if (mGWakeupSwitch.isChecked()) {
                    mGWakeupSwitch.setChecked(false);
                    mGWakeup = 0;
                }
                break;
        }

        voice(yunyanSetting.getVolume());
        mTotalSize = yunyanSetting.getDiskTotalSpace();
        mLeft = yunyanSetting.getDiskFreeSpace();
        // Used space again comes from total minus free: 64,000,000,000 total with 60,000,000,000
        // free shows 4,000,000,000 bytes.
        sdcard.setHintText(Formatter.formatFileSize(mActivity, (mTotalSize - mLeft)));
    }

    /**
     * One cloud fetch for this car's DIN. Success with data ends the loop; null data, an error or
     * a failure retries after 3 s while isGetSetting holds. Within the 60 s timeout that allows
     * roughly 20 attempts, fewer if requests are slow.
     */
    private void getSetting() {
        CarWebService.getInstance().yunYanSetting(true, 1, mCarInfoEntity.getDin(), null, new MyAppServerCallBack<GetEyeSettingTask.ResJO>() {

            @Override
            public void onSucceed(GetEyeSettingTask.ResJO resJO) {
                if (resJO != null && resJO.data != null) {
                    showSetting();
                    initView(resJO.data);
                } else {
                    if (isGetSetting) {
                        mHandler.postDelayed(mSettingRunnable, 3 * 1000);
                    }
                }
            }

            @Override
            public void onError(int status, String msg) {
                if (isGetSetting) {
                    mHandler.postDelayed(mSettingRunnable, 3 * 1000);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (isGetSetting) {
                    mHandler.postDelayed(mSettingRunnable, 3 * 1000);
                }
            }
        });
    }

    /**
     * Fire-and-forget: all three callbacks are empty, so a failed write leaves the switch or bar
     * showing the value the user chose.
     */
    private void set(String setEyeSetting) {
        CarWebService.getInstance().setYunYanSetting(true, 1, mCarInfoEntity.getDin(), setEyeSetting, new MyAppServerCallBack<SetEyeSettingTask.ResJO>() {

            @Override
            public void onSucceed(SetEyeSettingTask.ResJO resJO) {

            }

            @Override
            public void onError(int status, String msg) {

            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }

    /**
     * Applies a value chosen on another screen. Types 1 to 3 copy the text into the matching row.
     * Type 4 sets mLeft to mTotalSize, so the storage row shows zero bytes used; other types are
     * ignored.
     */
    public void change(CloudSettingEvent event) {
        switch (event.type) {
            case 1:
                save_duration.setHintText(event.content);
                break;
            case 2:
                video_quality.setHintText(event.content);
                break;
            case 3:
                mSensityDetail.setHintText(event.content);
                break;
            case 4:
                mLeft = mTotalSize;
                sdcard.setHintText(Formatter.formatFileSize(mActivity, (mTotalSize - mLeft)));
                break;
        }
    }
}
