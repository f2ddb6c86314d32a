/*
 * Base for setting screens that listen to the dashcam websocket. It registers the activity as a
 * CarWebSocketClient callback when the activity is created and removes it when the activity is
 * destroyed. Every callback here has an empty body, so a subclass overrides only the events it
 * needs, as SdcardActivity does with onSdcardSize, and the rest are dropped.
 */
package com.alretia.tantan.iov.app.activity;

import android.os.Bundle;

import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.UserItem;
import com.alretia.tantan.iov.app.carvideo.java_websocket.handshake.ServerHandshake;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SettingBaseActivity extends BaseActivity implements CarWebSocketClient.CarWebSocketClientCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers only when the device supports the websocket and the client singleton exists;
        // otherwise no callbacks reach this activity.
        if (RemoteCameraConnectManager.supportWebsocket()) {
            if (CarWebSocketClient.instance() != null)
                CarWebSocketClient.instance().registerCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unregister does not check supportWebsocket, so it also runs when onCreate registered
        // nothing. It keeps the client from holding a reference to a destroyed activity.
        if (CarWebSocketClient.instance() != null)
            CarWebSocketClient.instance().unregisterCallback(this);
    }

    /**
     * Connection events are ignored here; a subclass that must react to the socket erroring,
     * opening or closing overrides these.
     */
    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {

    }

    @Override
    public void onClose(int i, String s, boolean b) {

    }

    @Override
    public void onSetWakeUpStatue(int wake) {

    }

    @Override
    public void onSetAbilityStatue(String DVRRecordAbility) {

    }

    @Override
    public void onSetBrightnessStatue(int value, int min, int max) {

    }

    @Override
    public void onSetVolumeStatue(int value, int min, int max) {

    }
    @Override
    public void onSetVoicePromptStatue(boolean isOpen) {

    }

    @Override
    public void onSetDVRRecordStatus(boolean isRecord) {

    }

    @Override
    public void onSetDVRSDcardStatus(boolean isPlugIn) {

    }
    @Override
    public void onDvrMode(String mode) {

    }

    @Override
    public void onRecordStatus(boolean recording, int time, int channel) {

    }


    /**
     * Receives the total, free and reserved card sizes; SdcardActivity overrides this to show
     * total minus free.
     */
    @Override
    public void onSdcardSize(long total, long free, long reserved) {

    }

    @Override
    public void onDirDVRFiles(String folder, JSONArray jsonArray) {

    }
    @Override
    public void onSetEDogMode(int mode) {

    }
    @Override
    public void onGsensor(int g, float x, float y, float z, boolean lock) {

    }
    @Override
    public void onGsensorWakeup(int status) {

    }
    @Override
    public void onGsensorSensity(int status) {

    }
    @Override
    public void onGsensorLock(int status) {

    }
    @Override
    public void onTakePicture(boolean save) {

    }
    @Override
    public void onDeleteDVRFile(boolean delete) {

    }
    @Override
    public void onSetSerialNo(String serial) {

    }
    
    @Override
    public void onCpuInfo(double load, double temp, int freq, int cores, boolean low, boolean high) {

    }

    @Override
    public void onUpdate(int step, String version) {

    }

    @Override
    public void onUserList(String used, int quota, ArrayList<UserItem> listUsers) {

    }

    @Override
    public void onSoftApConfig(String ssid, String psw) {

    }

    @Override
    public void onBluetooth(boolean open) {

    }

    @Override
    public void onBtKbEnabled(int open) {

    }

    @Override
    public void onBtKbInvisible(boolean invisible) {

    }
    @Override
    public void onAdas(String reason, boolean sendmsg) {

    }
    @Override
    public void onSyncFile(String folder, String what, List<FileInfo> items) {

    }
    /**
     * SaveDurationActivity extends BaseActivity rather than this class, so it never receives this
     * save-time callback.
     */
    @Override
    public void onDvrSaveTime(int time) {

    }
    @Override
    public void onDvrGps(boolean enable) {

    }
    @Override
    public void onDvrMute(boolean enable) {

    }
    @Override
    public void onSetAutoSleepTime(int powertime) {

    }
    @Override
    public void onSetDvrSlowTime(int slowtime) {

    }
    @Override
    public void onSetBrightnessPercent(int bright_value) {

    }
    @Override
    public void onSatellites(boolean fix3d, int svCount, long orientation, String raw) {

    }
    @Override
    public void onMobileStatus(String product, String iccid, String model, boolean status, int strength, boolean roaming, boolean dataStatus, int check_res, long rxBytes, boolean autoDial, String ip) {

    }
}
