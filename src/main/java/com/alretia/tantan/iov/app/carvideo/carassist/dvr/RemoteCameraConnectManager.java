/*
 * Keeps one process-wide manager for the Wi-Fi camera. create() builds it, remembers the preview
 * view and makes sure an open control-socket client calls back here. Socket callbacks record the
 * server info on open, clear it on close, and forward each status report to the bound preview view
 * when there is one. File lists reach the registered listeners both from the socket and from HTTP
 * requests to the camera's CGI, and track files are fetched over HTTP too. destory() closes the
 * socket; release() drops the view, callback and listeners.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.dvr;

import android.content.Context;
import android.util.Log;

import com.alretia.tantan.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.jd.JDCameraPreviewView;
import com.alretia.tantan.iov.app.carvideo.carassist.util.GPSFile;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.NetworkListener;
import com.alretia.tantan.iov.app.carvideo.java_websocket.handshake.ServerHandshake;
import com.alretia.tantan.iov.app.event.MobileStatusEvent;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.media.tool.GPSData;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The link to the camera: opens its control socket, hands what the camera reports on to the
 * preview view and the IMEI callback (and posts a MobileStatusEvent), and reads its file lists
 * over HTTP.
 */
public class RemoteCameraConnectManager implements CarWebSocketClient.CarWebSocketClientCallback {
    private static final String TAG = "RemoteCameraConnect";

    /**
     * Public and mutable: every URL built below reads them at call time, so changing them
     * redirects later requests; the socket port comes from Config instead.
     */
    public static String HTTP_SERVER_IP = Config.CAMERA_HOST;
    public static int HTTP_SERVER_PORT = Config.CAMERA_HTTP_PORT;

    /**
     * Created by create() and not cleared by destory() or release(), so instance() stays non-null
     * after the first create.
     */
    private static RemoteCameraConnectManager sIns;
    /**
     * Written from socket callbacks and destory(), read from any thread; volatile makes the latest
     * value visible without a lock.
     */
    private static volatile NetworkListener.ServerInfo sServerInfo;

    /**
     * The application context, so the long-lived singleton does not hold an activity.
     */
    private final Context mContext;
    /**
     * Set by create() and cleared by release(). Every handler copies it to a local before the null
     * check, so a concurrent release cannot null it between the check and the call.
     */
    private JDCameraPreviewView mPreviewView;
    private JDCameraPreviewView.ImeiCallback mImeiCallback;
    /**
     * Guarded by synchronizing on the list itself.
     */
    private final List<OnRemoteFileListChange> mFileListListeners = new ArrayList<>();

    public interface OnRemoteFileListChange {
        void onRemoteFileListChange(String directory, List<FileInfo> fileInfoList);
    }

    private RemoteCameraConnectManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Makes the manager if there is none, binds the preview view when one is given, and connects
     * the control socket unless it is open.
     */
    public static synchronized void create(Context context, JDCameraPreviewView view) {
        // Later calls reuse the instance; passing a null view keeps the one already bound.
        if (sIns == null) {
            sIns = new RemoteCameraConnectManager(context);
        }
        if (view != null) {
            sIns.mPreviewView = view;
        }
        CarWebSocketClient client = CarWebSocketClient.instance();
        // An open client is reused; otherwise a new one is made for the camera host and socket
        // port.
        if (client == null || !client.isOpen()) {
            client = CarWebSocketClient.create(HTTP_SERVER_IP, Config.CAMERA_WS_PORT);
        }
        client.registerCallback(sIns);
    }

    public static synchronized RemoteCameraConnectManager instance() {
        return sIns;
    }

    /**
     * Closes the control socket; the manager stays, for release().
     */
    public static void destory() {
        // Cleared at once rather than waiting for onClose, so hasDeviceIP() turns false
        // immediately.
        sServerInfo = null;
        CarWebSocketClient client = CarWebSocketClient.instance();
        if (client != null) {
            client.close();
        }
    }

    public void release() {
        // Leaves the socket open and the singleton in place; destory() closes the link.
        mPreviewView = null;
        mImeiCallback = null;
        synchronized (mFileListListeners) {
            mFileListListeners.clear();
        }
    }

    /**
     * The camera while its control socket is open, else null.
     */
    public static NetworkListener.ServerInfo getCurrentServerInfo() {
        return sServerInfo;
    }

    public static boolean hasDeviceIP() {
        // After onOpen the address is HTTP_SERVER_IP, so this is true only while connected and
        // when that host is non-empty.
        return sServerInfo != null && sServerInfo.ipAddr != null && sServerInfo.ipAddr.length() > 0;
    }

    /**
     * The supported camera takes its requests over the control socket.
     */
    public static boolean supportWebsocket() {
        // Fixed at true, so callers take the socket path whatever camera is connected.
        return true;
    }

    /**
     * The supported camera answers the sectioned ("f"/"what") setting requests.
     */
    public static boolean supportNewSetting() {
        return true;
    }

    public void setImeiCallback(JDCameraPreviewView.ImeiCallback callback) {
        mImeiCallback = callback;
    }

    public void addOnRemoteFileListChange(OnRemoteFileListChange listener) {
        synchronized (mFileListListeners) {
            // Adding the same listener twice keeps one entry, so it is called once per list.
            if (!mFileListListeners.contains(listener)) {
                mFileListListeners.add(listener);
            }
        }
    }

    public void removeOnRemoteFileListChange(OnRemoteFileListChange listener) {
        synchronized (mFileListListeners) {
            mFileListListeners.remove(listener);
        }
    }

    private void notifyFileList(String directory, List<FileInfo> files) {
        List<OnRemoteFileListChange> listeners;
        synchronized (mFileListListeners) {
            // Listeners run on a copy, outside the lock. A listener may then add or remove
            // listeners from its callback without a ConcurrentModificationException, and the lock
            // is not held during slow work.
            listeners = new ArrayList<>(mFileListListeners);
        }
        for (OnRemoteFileListChange l : listeners) {
            l.onRemoteFileListChange(directory, files);
        }
    }

    /**
     * Asks the camera for one folder's files; the listeners get them, or an empty list when the
     * camera does not answer.
     */
    public void refreshRemoteFileList(final String directory) {
        String url;
        try {
            // The folder is URL-encoded as a single query value: "/DCIM/" becomes
            // value=%2FDCIM%2F.
            url = "http://" + HTTP_SERVER_IP + ":" + HTTP_SERVER_PORT
                    + "/cgi-bin/Config.cgi?action=dir&property=path&value=" + URLEncoder.encode(directory, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        HttpRequestManager.instance().requestHttp(url, new HttpRequestManager.OnHttpResponseListener() {
            @Override
            public void onHttpResponse(String result) {
                // Starts empty, so a failed request or malformed JSON still notifies the
                // listeners, with no files.
                List<FileInfo> files = Collections.emptyList();
                if (result != null) {
                    try {
                        files = CarWebSocketClient.toFileInfos(new JSONObject(result).optJSONArray("list"));
                    } catch (JSONException e) {
                        Log.w(TAG, "bad file list for " + directory, e);
                    }
                }
                // Copied into a new ArrayList so every listener gets a mutable list, even when
                // files is the immutable empty list.
                notifyFileList(directory, new ArrayList<>(files));
            }
        });
    }

    /**
     * Fetches a track file of the camera (GPS frames, one a line) and reads its valid points; null
     * when the camera has none. Blocks: call it off the main thread.
     */
    public static List<GPSData> getRemoteGPSList(String remotePath) {
        String url;
        try {
            url = "http://" + HTTP_SERVER_IP + ":" + HTTP_SERVER_PORT
                    + "/cgi-bin/Config.cgi?action=download&property=path&value=" + URLEncoder.encode(remotePath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        String text = HttpRequestManager.get(url);
        // A null body is passed on as a null result.
        if (text == null) {
            return null;
        }
        // The text is turned back into US-ASCII bytes for the parser; the three flags are passed
        // as they stand.
        return GPSFile.parseGPSList(text.getBytes(StandardCharsets.US_ASCII), false, true, false);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        // The recorded server is labelled "DVR" with the camera host and socket port;
        // getCurrentServerInfo() returns it until close.
        sServerInfo = new NetworkListener.ServerInfo("DVR", HTTP_SERVER_IP, Config.CAMERA_WS_PORT);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        sServerInfo = null;
    }

    /**
     * Errors change no state here; only onClose and destory() clear the server info.
     */
    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onDvrMode(String mode) {
        // The status handlers below follow one pattern: forward to the bound preview view, or drop
        // the report when none is bound.
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setDvrMode(mode);
    }

    @Override
    public void onDvrSaveTime(int saveTime) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setDvrSaveTime(saveTime);
    }

    @Override
    public void onDvrGps(boolean enabled) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setDvrGps(enabled);
    }

    /**
     * Reports with empty handlers, like this one, are dropped.
     */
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
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setSatellites(numSatellites);
    }

    @Override
    public void onDirDVRFiles(String path, JSONArray ja) {
        // Socket file lists reach the same listeners as refreshRemoteFileList(); a malformed array
        // is logged and no listener is called.
        try {
            notifyFileList(path, CarWebSocketClient.toFileInfos(ja));
        } catch (JSONException e) {
            Log.w(TAG, "bad file list for " + path, e);
        }
    }

    @Override
    public void onSyncFile(String path, String mode, List<FileInfo> fileInfos) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.onSyncFile(path, mode, fileInfos);
    }

    @Override
    public void onTakePicture(boolean isTake) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.onTakePicture(isTake);
    }

    @Override
    public void onSoftApConfig(String softApName, String softApPwd) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setSoftApConfig(softApName, softApPwd);
    }

    @Override
    public void onUpdate(int result, String msg) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setUpdate(result, msg);
    }

    @Override
    public void onGsensorWakeup(int state) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setGsensorWakeup(state);
    }

    @Override
    public void onGsensorLock(int state) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setGsensorLock(state);
    }

    @Override
    public void onGsensorSensity(int gsensorSensity) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setGsensorSensity(gsensorSensity);
    }

    @Override
    public void onDvrMute(boolean mute) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setDvrMute(mute);
    }

    @Override
    public void onSetDVRSDcardStatus(boolean status) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setDVRSDcardStatus(status);
    }

    @Override
    public void onBluetooth(boolean open) {
    }

    @Override
    public void onSetWakeUpStatue(int wayKeyState) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setWakeUpStatue(wayKeyState);
    }

    @Override
    public void onCpuInfo(double cpuUsage, double temperature, int maxFreq, int curFreq, boolean underVoltage, boolean freqCapped) {
    }

    @Override
    public void onSetDVRRecordStatus(boolean status) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setRecordingButton(status);
    }

    @Override
    public void onRecordStatus(boolean isStart, int oldTime, int recordTime) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setRecordStatus(isStart, oldTime, recordTime);
    }

    @Override
    public void onSdcardSize(long totalSize, long availSize, long recodeTime) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setSdcardSize(totalSize, availSize, recodeTime);
    }

    /**
     * Delete results are not forwarded.
     */
    @Override
    public void onDeleteDVRFile(boolean success) {
    }

    @Override
    public void onSetDvrSlowTime(int time) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setDvrSlowTime(time);
    }

    @Override
    public void onAdas(String adas, boolean on) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setAdas(adas, on);
    }

    @Override
    public void onSetEDogMode(int mode) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setEDogMode(mode);
    }

    /**
     * Only the user list is forwarded; the operation and result code are dropped.
     */
    @Override
    public void onUserList(String operation, int result, ArrayList<UserItem> userItem) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setUserList(userItem);
    }

    @Override
    public void onSetAutoSleepTime(int time) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setAutoSleepTime(time);
    }

    @Override
    public void onSetVolumeStatue(int state, int max, int cur) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setVolumeStatue(state, cur, max);
    }

    @Override
    public void onSetBrightnessStatue(int state, int cur, int max) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setBrightnessStatue(state, cur, max);
    }

    @Override
    public void onSetBrightnessPercent(int percent) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setBrightnessPercent(percent);
    }

    @Override
    public void onSetAbilityStatue(String abilityName) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setAbilityStatue(abilityName);
    }

    @Override
    public void onBtKbEnabled(int enabled) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setBtKbEnabled(enabled);
    }

    @Override
    public void onBtKbInvisible(boolean invisible) {
        JDCameraPreviewView v = mPreviewView;
        if (v != null) v.setBtKbInvisible(invisible);
    }

    /**
     * The camera's SIM identifies it: the screens compare its IMEI with the car's device.
     */
    @Override
    public void onMobileStatus(String imei, String imsi, String iccid, boolean simExist, int wanStatus, boolean wanEnable,
                               boolean wanConnect, int wanSubType, long usage, boolean roaming, String operator) {
        // The preview view and the IMEI callback are each optional, and each one that is set gets
        // the full report.
        JDCameraPreviewView v = mPreviewView;
        if (v != null) {
            v.setMobileStatus(imei, imsi, iccid, simExist, wanStatus, wanEnable, wanConnect, wanSubType, usage, roaming, operator);
        }
        JDCameraPreviewView.ImeiCallback cb = mImeiCallback;
        if (cb != null) {
            cb.onMobileStatus(imei, imsi, iccid, simExist, wanStatus, wanEnable, wanConnect, wanSubType, usage, roaming, operator);
        }
        // The event is posted on every report, even with no view or callback set, and carries only
        // the IMEI.
        EventBusManager.global().post(new MobileStatusEvent(imei));
    }
}
