/*
 * Implements every method of CarWebSocketClient.CarWebSocketClientCallback with an empty body. An
 * instance can be registered wherever that interface is required while dropping every event the
 * client reports. These events include connection lifecycle, recorder settings, sensor, file, user
 * and mobile status messages.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.jd;

import com.alretia.tantan.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.UserItem;
import com.alretia.tantan.iov.app.carvideo.java_websocket.handshake.ServerHandshake;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Holds no state. Each callback returns at once without touching its arguments, so no call order
 * between methods matters.
 */
public class JDCarWebSocketClientCallback implements CarWebSocketClient.CarWebSocketClientCallback {
    /**
     * Opening, closing and errors of the WebSocket connection bring no reaction here. A closed or
     * failed connection is neither retried nor reported by this class.
     */
    @Override
    public void onOpen(ServerHandshake handshake) {

    }

    @Override
    public void onClose(int code, String reason, boolean remote) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onDvrMode(String mode) {

    }

    @Override
    public void onDvrSaveTime(int saveTime) {

    }

    @Override
    public void onDvrGps(boolean enabled) {

    }

    @Override
    public void onGsensor(int result, float x, float y, float z, boolean fault) {

    }

    @Override
    public void onSetSerialNo(String serialNo) {

    }

    @Override
    public void onSetVoicePromptStatue(boolean on) {

    }

    @Override
    public void onSatellites(boolean locationSource, int numSatellites, long time, String accuracy) {

    }

    @Override
    public void onDirDVRFiles(String path, JSONArray ja) {

    }

    /**
     * The file list is not passed on. JDCameraPreviewView.onSyncFile is not called from here, so
     * no capture download starts through this callback.
     */
    @Override
    public void onSyncFile(String path, String mode, List<FileInfo> fileInfos) {

    }

    /**
     * Photo results are ignored here. No toast or sync request follows, unlike
     * JDCameraPreviewView.onTakePicture.
     */
    @Override
    public void onTakePicture(boolean isTake) {

    }

    @Override
    public void onSoftApConfig(String softApName, String softApPwd) {

    }

    @Override
    public void onUpdate(int result, String msg) {

    }

    @Override
    public void onGsensorWakeup(int state) {

    }

    @Override
    public void onGsensorLock(int state) {

    }

    @Override
    public void onGsensorSensity(int gsensorSensity) {

    }

    @Override
    public void onDvrMute(boolean mute) {

    }

    @Override
    public void onSetDVRSDcardStatus(boolean status) {

    }

    @Override
    public void onBluetooth(boolean open) {

    }

    @Override
    public void onSetWakeUpStatue(int wayKeyState) {

    }

    @Override
    public void onCpuInfo(double cpuUsage, double temperature, int maxFreq, int curFreq, boolean underVoltage, boolean freqCapped) {

    }

    @Override
    public void onSetDVRRecordStatus(boolean status) {

    }

    @Override
    public void onRecordStatus(boolean isStart, int oldTime, int recordTime) {

    }

    @Override
    public void onSdcardSize(long totalSize, long availSize, long recodeTime) {

    }

    @Override
    public void onDeleteDVRFile(boolean success) {

    }

    @Override
    public void onSetDvrSlowTime(int time) {

    }

    @Override
    public void onAdas(String adas, boolean on) {

    }

    @Override
    public void onSetEDogMode(int mode) {

    }

    @Override
    public void onUserList(String operation, int result, ArrayList<UserItem> userItem) {

    }

    @Override
    public void onSetAutoSleepTime(int time) {

    }

    @Override
    public void onSetVolumeStatue(int state, int cur, int max) {

    }

    @Override
    public void onSetBrightnessStatue(int state, int cur, int max) {

    }

    @Override
    public void onSetBrightnessPercent(int percent) {

    }

    @Override
    public void onSetAbilityStatue(String abilityName) {

    }

    @Override
    public void onBtKbEnabled(int enabled) {

    }

    @Override
    public void onBtKbInvisible(boolean invisible) {

    }

    /**
     * Has the same parameter list as JDCameraPreviewView.ImeiCallback.onMobileStatus, but the
     * values are discarded.
     */
    @Override
    public void onMobileStatus(String imei, String imsi, String sim, boolean ready, int roaming, boolean available,
                               boolean enable, int type, long readSpeed, boolean isRoaming, String info) {

    }
}
