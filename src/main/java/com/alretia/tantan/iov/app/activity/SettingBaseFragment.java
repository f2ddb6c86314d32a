/*
 * Fragment counterpart of SettingBaseActivity. It registers the fragment as a CarWebSocketClient
 * callback once its view exists and removes it when the view is destroyed, so event delivery
 * follows the view's lifetime rather than the fragment's. Every callback has an empty body, so
 * subclasses override only what they use. Several callbacks name their parameters differently from
 * the activity's, but both classes implement the same interface, so the types and order match.
 */
package com.alretia.tantan.iov.app.activity;

import android.os.Bundle;
import android.view.View;

import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.UserItem;
import com.alretia.tantan.iov.app.carvideo.java_websocket.handshake.ServerHandshake;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SettingBaseFragment extends BaseFragment implements CarWebSocketClient.CarWebSocketClientCallback {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registration happens after super.onViewCreated; a fragment whose view is recreated
        // registers again each time, paired with the unregister in onDestroyView.
        super.onViewCreated(view, savedInstanceState);

        // Skipped when the device lacks websocket support or no client exists yet; in either case
        // no events reach this fragment.
        if (RemoteCameraConnectManager.supportWebsocket()) {
            if (CarWebSocketClient.instance() != null)
                CarWebSocketClient.instance().registerCallback(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs whenever a client exists, even if registration was skipped, so the client keeps no
        // reference to a fragment whose view is gone.
        if (CarWebSocketClient.instance() != null)
            CarWebSocketClient.instance().unregisterCallback(this);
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
    public void onUpdate(int step, String version) {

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
    public void onDvrSaveTime(int time) {

    }

    @Override
    public void onAdas(String sender, boolean needstop) {

    }

    @Override
    public void onCpuInfo(double load, double temp, int freq, int cores, boolean low, boolean high) {

    }

    @Override
    public void onSetEDogMode(int mode) {

    }

    @Override
    public void onSyncFile(String action, String path, List<FileInfo> listFiles) {

    }

    @Override
    public void onSatellites(boolean fix3d, int satelliteCount, long timestamp, String type) {

    }

    @Override
    public void onMobileStatus(String product, String iccid, String model, boolean simExist, int mobileStrength, boolean netConnected, boolean networkConnected, int code, long delay, boolean status, String ipaddress) {

    }
    @Override
    public void onGsensor(int sensity, float x, float y, float z, boolean lock) {

    }

    @Override
    public void onUserList(String current, int quota, ArrayList<UserItem> listUsers) {

    }

    @Override
    public void onGsensorWakeup(int gsensor_wake_up) {

    }

    @Override
    public void onGsensorSensity(int sensity) {

    }

    @Override
    public void onGsensorLock(int lock) {

    }

    @Override
    public void onSetBrightnessPercent(int bright_value) {

    }

    /**
     * Connection events are ignored; override onError, onOpen or onClose to react to the socket's
     * state.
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

    @Override
    public void onSdcardSize(long total, long free, long reserved) {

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
    public void onDirDVRFiles(String folder, JSONArray jsonArray) {

    }
}
