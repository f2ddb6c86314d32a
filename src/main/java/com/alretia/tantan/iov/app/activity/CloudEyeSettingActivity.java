/*
 * Displays and changes the connected device's settings by sending small JSON commands through
 * HttpRequestManager.requestWebSocket. onResume asks for the current values via refreshSetting.
 * The reports come back through the overridden SettingBaseActivity callbacks, each of which
 * forwards to a setter that updates the views, mostly by posting to mHandler. The four check boxes
 * share one pattern: the listener stores 0 or 1 in a matching int field and schedules a delayed
 * handler message, and the handler builds the command from that field when the message fires.
 * Restart and factory reset are sent only from a two-button dialog, and the Wi-Fi row passes the
 * stored hotspot credentials to another screen whose result replaces the password.
 */
package com.alretia.tantan.iov.app.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.DialogUtils;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudEyeSettingActivity extends SettingBaseActivity {

    private final static String TAG = CloudEyeSettingActivity.class.getSimpleName();

    @BindView(R.id.volume)
    SeekBar mVolumeSeekBar;

    @BindView(R.id.save_duration)
    FullListHorizontalButton save_duration;

    @BindView(R.id.video_quality)
    FullListHorizontalButton video_quality;

    @BindView(R.id.sensity_config)
    FullListHorizontalButton mSensityDetail;

    @BindView(R.id.wifi)
    FullListHorizontalButton wifi;

    @BindView(R.id.sdcard)
    FullListHorizontalButton sdcard;

    /**
     * Shows the iccid from setMobileEnabled, while imeiTv shows the imei.
     */
    @BindView(R.id.sn)
    FullListHorizontalButton snTv;

    @BindView(R.id.ban_ben)
    FullListHorizontalButton ban_ben;

    @BindView(R.id.imei)
    FullListHorizontalButton imeiTv;

    @BindView(R.id.switch_glock)
    CheckBox mGLockSwitch;

    @BindView(R.id.switch_gsensorwakeup)
    CheckBox mGWakeupSwitch;

    @BindView(R.id.gpswatermark)
    CheckBox mGpsSwitch;

    @BindView(R.id.switch_mute)
    CheckBox switch_mute;

    @BindView(R.id.switch_network)
    CheckBox switch_network;

    @BindView(R.id.network_title)
    TextView network_title;

    @BindView(R.id.network_tip)
    TextView network_tip;

    /**
     * What codes for mHandler. Each one sends the current value of its field (mGWakeup, mGLock,
     * mDvrMute, mDvrGps), so removing a pending code and sending it again debounces that setting.
     */
    final int MSG_GWAKEUP_SET = 100;
    final int MSG_GLOCK_SET = 101;
    final int MSG_MUTE_SET = 102;
    final int MSG_GPS_SET = 103;

    /**
     * -1 means no value has been reported or chosen yet, so the first check-box change never
     * matches the early-return test in its listener; after that each holds 0 or 1.
     */
    private int mGLock = -1;
    private int mGWakeup = -1;
    private int mDvrMute = -1;
    private int mDvrGps = -1;

    /**
     * Filled by setSdcardSize. sdcard() treats a total of 0 as no card, which is also the state
     * before any report arrives. mLeft is stored but not read here.
     */
    private long mTotalSize = 0;
    private long mLeft = 0;
    /**
     * Hotspot credentials from setSoftApConfig, passed to the Wi-Fi screen; the password is
     * replaced by the one that screen returns.
     */
    private String mSsid;
    private String mPassword;

    /**
     * Built with the no-argument constructor in a field initializer, so it is bound to the looper
     * of the thread that constructs the activity, the main thread; posted runnables and delayed
     * messages therefore run where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each case reads its field when the message fires, not when it was queued. Example:
            // unchecking and rechecking the mute box within 500 ms leaves one pending
            // MSG_MUTE_SET, which sends mute_record true once.
            switch (msg.what) {
                case MSG_GWAKEUP_SET:
                    try {
                        JSONObject jso = new JSONObject();
                        jso.put("f", "set");

                        // The g-sensor settings go under "generic" as integers, while mute and GPS
                        // below go under "dvr" as booleans.
                        JSONObject generic = new JSONObject();
                        generic.put("gsensor_enable", mGWakeup);
                        jso.put("generic", generic);

                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_GLOCK_SET:
                    try {
                        JSONObject jso = new JSONObject();
                        jso.put("f", "set");

                        JSONObject generic = new JSONObject();
                        generic.put("video_lock_enable", mGLock);
                        jso.put("generic", generic);

                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_MUTE_SET:
                    try {
                        JSONObject jso = new JSONObject();
                        jso.put("f", "set");

                        JSONObject dvr = new JSONObject();
                        // A field value of 1 gives true; any other value gives false.
                        dvr.put("mute_record", mDvrMute == 1 ? true : false);
                        jso.put("dvr", dvr);

                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_GPS_SET:
                    try {
                        JSONObject jso = new JSONObject();
                        jso.put("f", "set");

                        JSONObject dvr = new JSONObject();
                        dvr.put("gps_watermark", mDvrGps == 1 ? true : false);
                        jso.put("dvr", dvr);

                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Forwards max and per to setVolumeState; status is not used.
     */
    @Override
    public void onSetVolumeStatue(final int status, final int max, final int per) {
        setVolumeState(max, per);
    }

    @Override
    public void onGsensorSensity(final int sensity) {
        setGsensorSensitive(sensity);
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
    public void onSoftApConfig(String ssid, String password) {
        setSoftApConfig(ssid, password);
    }

    @Override
    public void onDvrSaveTime(int hint) {
        setDvrSaveTime(hint);
    }

    @Override
    public void onDvrMode(String mode) {
        setDvrMode(mode);
    }

    @Override
    public void onDvrMute(boolean mute) {
        setDvrMute(mute);
    }

    @Override
    public void onDvrGps(boolean show) {
        setDvrGps(show);
    }

    @Override
    public void onSdcardSize(long totalSize, long left, long used) {
        setSdcardSize(totalSize, left, used);
    }

    /**
     * Only imei, iccid, simExist, wanEnable, wanConnect, wanSubType and usage are forwarded; imsi,
     * wanStatus, option and operator are dropped.
     */
    @Override
    public void onMobileStatus(String imei, String imsi, String iccid, boolean simExist, int wanStatus, boolean wanEnable,
                               boolean wanConnect, int wanSubType, long usage, boolean option, String operator) {
        setMobileEnabled(imei, iccid, simExist, wanEnable, wanConnect, wanSubType, usage);
    }

    @Override
    public void onUpdate(int percent, String newVer) {
        setUpdate(percent, newVer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_eye_setting);
        bindHeaderView();
        // Binding must come before the listener setup below, because the @BindView fields are null
        // until ButterKnife.bind runs.
        ButterKnife.bind(this);

        switch_mute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Returning when the field already holds the new state keeps a repeat of the known
                // value from being sent; the first change from the -1 start always passes.
                if (mDvrMute == (isChecked ? 1 : 0)) {
                    return;
                }

                mDvrMute = isChecked ? 1 : 0;
                // Removing a pending MSG_MUTE_SET before queuing a new one keeps only the last
                // toggle within 500 ms, so fast tapping sends a single command.
                mHandler.removeMessages(MSG_MUTE_SET);
                mHandler.sendEmptyMessageDelayed(MSG_MUTE_SET, 500);
            }
        });

        // Same debounce as the mute box, for the GPS watermark flag and MSG_GPS_SET.
        mGpsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mDvrGps == (isChecked ? 1 : 0)) {
                    return;
                }

                mDvrGps = isChecked ? 1 : 0;
                mHandler.removeMessages(MSG_GPS_SET);
                mHandler.sendEmptyMessageDelayed(MSG_GPS_SET, 500);
            }
        });

        // Same debounce, for the g-sensor video lock flag and MSG_GLOCK_SET.
        mGLockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("CheckResult")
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

        // Same debounce, for the g-sensor wake-up flag and MSG_GWAKEUP_SET.
        mGWakeupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mGWakeup == (isChecked ? 1 : 0)) {
                    return;
                }
                mGWakeup = isChecked ? 1 : 0;
                mHandler.removeMessages(MSG_GWAKEUP_SET);
                mHandler.sendEmptyMessageDelayed(MSG_GWAKEUP_SET, 500);
            }
        });

        // Volume is sent only from onStopTrackingTouch, so a drag sends one command with the final
        // progress, and setProgress calls from setVolumeState, which start no touch, send nothing
        // back.
        mVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @SuppressLint("LongLogTag")
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i(TAG, "mVolumeSeekBar:" + seekBar.getProgress());
                // Without websocket support the new position stays only on the seek bar.
                if (RemoteCameraConnectManager.supportWebsocket()) {
                    try {
                        JSONObject jso = new JSONObject();
                        jso.put("f", "set");

                        JSONObject generic = new JSONObject();
                        generic.put("system_volume", seekBar.getProgress());
                        jso.put("generic", generic);

                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the return from the Wi-Fi screen, so the views are
        // reloaded from the device.
        refreshSetting();
    }

    public void refreshSetting() {
        // Does nothing unless the websocket is supported; no reply is read here.
        if (RemoteCameraConnectManager.supportWebsocket()) {
            // Two request formats: with the new setting protocol {"f":"get","what":[...]} names
            // whole sections, otherwise {"action":"get","list":[...]} names single status keys.
            if (RemoteCameraConnectManager.supportNewSetting()) {
                try {
                    JSONObject jso = new JSONObject();
                    jso.put("f", "get");

                    JSONArray array = new JSONArray();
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
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject jso = new JSONObject();

                    jso.put("action", "get");

                    JSONArray array = new JSONArray();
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
     * Runs on mHandler. Values 60, 120 and 180 seconds map to labels; any other nonzero value
     * leaves the current hint as it is.
     */
    public void setDvrSaveTime(final int hint) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (hint) {
                    case 0:
                        // No save time configured: apply 120 seconds and full volume, then reload
                        try {
                            JSONObject jso = new JSONObject();
                            jso.put("f", "set");
                            JSONObject dvr = new JSONObject();
                            dvr.put("autosave_time", 120);
                            jso.put("dvr", dvr);

                            HttpRequestManager.instance().requestWebSocket(jso.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            JSONObject jso = new JSONObject();
                            jso.put("f", "set");
                            JSONObject generic = new JSONObject();
                            // Uses the seek bar's current maximum, whatever setVolumeState last
                            // set (for example 15 after setVolumeState(15, 7)), or the maximum the
                            // bar already had if no report has come yet.
                            generic.put("system_volume", mVolumeSeekBar.getMax());
                            jso.put("generic", generic);

                            HttpRequestManager.instance().requestWebSocket(jso.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Re-requests the settings so the views are refreshed; both writes above
                        // are queued before this request.
                        refreshSetting();
                        break;
                    case 60:
                        save_duration.setHintText("1分钟");
                        break;
                    case 120:
                        save_duration.setHintText("2分钟(默认)");
                        break;
                    case 180:
                        save_duration.setHintText("3分钟");
                        break;
                }
            }
        });

    }

    public void setDvrMode(final String mode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // mode must be non-null; any value other than "high", such as "low", shows 720P.
                if (mode.equals("high")) {
                    video_quality.setHintText("1080P(默认)");
                } else {
                    video_quality.setHintText("720P");
                }
            }
        });

    }

    public void setDvrMute(final boolean mute) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // setChecked calls the onCreate listener only when the checked state actually
                // changes, and that listener compares with mDvrMute before scheduling
                // MSG_MUTE_SET.
                switch_mute.setChecked(mute);
            }
        });
    }

    /**
     * Only stores the values, on the calling thread, with no view update. onActivityResult also
     * calls it to replace the password while keeping mSsid.
     */
    public void setSoftApConfig(String ssid, String password) {
        mSsid = ssid;
        mPassword = password;
    }

    /**
     * Posts to mHandler. With a SIM the network switch is enabled and mirrors wanEnable, and the
     * status text depends on wanConnect and wanSubType; without a SIM the switch is disabled and
     * the usage shown is 0 whatever usaeg holds.
     */
    public void setMobileEnabled(final String imei, final String iccid,
                                 final boolean simExist, final boolean wanEnable,
                                 final boolean wanConnect, final int wanSubType, final long usaeg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                snTv.setHintText(iccid);
                imeiTv.setHintText(imei);

                if (simExist) {
                    switch_network.setEnabled(true);
                    switch_network.setChecked(wanEnable);
                    String status = getResources().getString(R.string.mobile_disconnect);
                    if (wanConnect) {
                        // Traced: not connected gives mobile_disconnect; connected with 13 gives
                        // network_4g, with 8 to 12 or above 13 gives network_3g, and below 8 gives
                        // network_connected.
                        if (wanSubType == 13) {
                            status = getResources().getString(R.string.network_4g);
                        } else if (wanSubType >= 8) {
                            status = getResources().getString(R.string.network_3g);
                        } else {
                            status = getResources().getString(R.string.network_connected);
                        }
                    }
                    network_title.setText(String.format(getResources().getString(R.string.mobile_title), status));
                    // usaeg is a byte count that Formatter.formatFileSize turns into a unit
                    // string, so 2048 shows in kilobytes, and that string fills mobile_config.
                    network_tip.setText(String.format(getResources().getString(R.string.mobile_config), Formatter.formatFileSize(mActivity, usaeg)));
                } else {
                    switch_network.setEnabled(false);
                    String status = getResources().getString(R.string.nosim);
                    network_title.setText(String.format(getResources().getString(R.string.mobile_title), status));
                    network_tip.setText(String.format(getResources().getString(R.string.mobile_config), Formatter.formatFileSize(mActivity, 0)));
                }
            }
        });
    }

    /**
     * percent is effectively final, so the posted runnable can capture it without a copy.
     */
    public void setUpdate(int percent, final String newVer) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handlePercent(newVer, percent);
            }
        });
    }

    /**
     * 101 shows the tips dot with newVer; -1 and -2 show newVer with the up-to-date suffix and
     * hide the dot. Any other value, such as 50, is only logged and leaves the row as it was.
     */
    void handlePercent(String newVer, int percent) {
        android.util.Log.d(TAG, "percent=" + percent);
        if (percent == 101) {
            ban_ben.setTipsDotVisibility(View.VISIBLE);
            ban_ben.setHintText(newVer);
        }else if(percent == -1 || percent == -2){
            ban_ben.setHintText(newVer + "(已是最新版本)");
            ban_ben.setTipsDotVisibility(View.GONE);
        }
    }

    public void setDvrGps(final boolean show) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mGpsSwitch.setChecked(show);
            }
        });
    }

    /**
     * Posts to mHandler; used is ignored and only the total is displayed.
     */
    public void setSdcardSize(final long totalSize, final long left, final long used) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTotalSize = totalSize;
                mLeft = left;
                sdcard.setHintText(Formatter.formatFileSize(mActivity, totalSize));
            }
        });
    }

    /**
     * Copies enable into a final local for the runnable. Values other than 0 and 1 change nothing.
     */
    public void setGsensorLock(int enable) {
        final int tmp = enable;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (tmp) {
                    case 1:
                        if (!mGLockSwitch.isChecked()) {
                            // setChecked runs the onCreate listener synchronously when the state
                            // flips, and that listener sets mGLock and schedules MSG_GLOCK_SET
                            // before the assignment on the next line runs.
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
     * Same handling as setGsensorLock, for the wake-up box and mGWakeup; enable is already final,
     * so no copy is made.
     */
    public void setGsensorWakeup(final int enable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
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
     * Posts to mHandler. Maps 0, 1 and 2 to the low, medium (default) and high labels; other
     * values leave the text unchanged.
     */
    public void setGsensorSensitive(final int val) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (val) {
                    case 0:
                        mSensityDetail.setHintText("低");
                        break;
                    case 1:
                        mSensityDetail.setHintText("中(默认)");
                        break;
                    case 2:
                        mSensityDetail.setHintText("高");
                        break;
                }
            }
        });

    }

    /**
     * Unlike the other setters it touches the seek bar directly instead of posting, so the caller
     * must be on the main thread. Max is set before progress so that, for example, a progress of
     * 12 is not clamped when the bar's old maximum was 10.
     */
    public void setVolumeState(final int max, final int per) {
        mVolumeSeekBar.setMax(max);
        mVolumeSeekBar.setProgress(per);
    }

    @OnClick({R.id.save_duration})
    void save_duration() {

    }

    @OnClick({R.id.video_quality})
    void video_quality() {

    }

    @OnClick({R.id.wifi})
    void wifi() {
        // 2207 is the request code that onActivityResult matches to read the new password back.
        ActivityNav.user().startWifiControlActivity(mActivity, mSsid, mPassword, 2207);
    }

    @OnClick({R.id.sdcard})
    void sdcard() {
        // A total of 0 means no card was reported, or no setSdcardSize report has come yet;
        // otherwise the click does nothing.
        if (mTotalSize == 0) {
            ToastUtils.show(mActivity, "没有发现SD卡");
        }
    }

    @OnClick({R.id.sensity_config})
    void sensity_config() {
    }

    @OnClick({R.id.btn_dvr_restart})
    void dvrrestart() {
        // Nothing is sent until a dialog button is pressed: BUTTON_POSITIVE only dismisses, and
        // BUTTON_NEGATIVE dismisses and sends {"f":"set","dvr":{"restart":true}}.
        DialogUtils.showTwoBtn(mActivity,
                getResources().getString(R.string.lovely_tip),
                "点击“立即重启”云眼将重新启动，启动完成后设备将重新开始录制视频。重新启动并不会改变云眼的任何设置。",
                "放弃",
                "立即重启", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                try {
                                    JSONObject jso = new JSONObject();
                                    jso.put("f", "set");
                                    JSONObject dvr = new JSONObject();
                                    dvr.put("restart", true);
                                    jso.put("dvr", dvr);
                                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
    }

    @OnClick({R.id.restore})
    void restore() {
        // Same button handling as dvrrestart, with an extra color resource passed to DialogUtils;
        // BUTTON_NEGATIVE sends "reset": true in the dvr object.
        DialogUtils.showTwoBtn(mActivity,
                getResources().getString(R.string.lovely_tip),
                "点击“恢复出厂设置”，设备将被重置为初始状态，重置完成后，设备将重新启动，启动完成后设备将重新开始录制视频。",
                "放弃",
                "恢复出厂设置",
                getResources().getColor(R.color.orange_ef7a4a),
                true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                try {
                                    JSONObject jso = new JSONObject();
                                    jso.put("f", "set");
                                    JSONObject dvr = new JSONObject();
                                    dvr.put("reset", true);
                                    jso.put("dvr", dvr);
                                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 2207 is handled, so a cancelled Wi-Fi screen keeps
        // the old password. mSsid stays as it was, and only the password from the returned intent
        // replaces mPassword.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2207:
                    String password = IntentExtra.getContent(data);
                    setSoftApConfig(mSsid, password);
                    break;
                default:
                    break;
            }
        }
    }
}
