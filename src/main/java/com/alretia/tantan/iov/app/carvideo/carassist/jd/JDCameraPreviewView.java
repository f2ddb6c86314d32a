/*
 * A RelativeLayout that inflates a layout holding a CameraView and controls it. It switches the
 * preview between Wi-Fi mode (type 1) and 4G mode (type 2), passes mobile status to an optional
 * ImeiCallback, and passes preview requests to an optional ServerConnectCallback. After a
 * successful photo it asks the device to sync files. For a "new" sync it downloads only capture
 * files from the current camera side whose names carry a time close to
 * CameraView.sLastCaptureTime. The mIsActive flag, set through setActivate, onActivate and
 * onDeactivate, decides what refresh does.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.jd;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.adas.ADAS;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.browser.Util;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.CameraView;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.UserItem;
import com.alretia.tantan.iov.app.carvideo.carassist.map.MapTrackView;
import com.alretia.tantan.iov.app.carvideo.carassist.util.DownloadTask;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpDownloadManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.tantan.iov.app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JDCameraPreviewView extends RelativeLayout {
    private static final String TAG = "JDCameraView";
    private CameraView mCameraView;
    private WifiManager mWifiManager;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this view, so work
     * posted from onTakePicture runs on that thread.
     */
    private Handler mHandler = new Handler();
    private MapTrackView mMapTrackView;
    private ImeiCallback mImeiCallback;
    private ServerConnectCallback mServerConnectCallback;
    /**
     * Written by setActivate, onActivate and onDeactivate, and read only by refresh to choose
     * between restarting the preview and asking for status.
     */
    private boolean mIsActive = false;

    public JDCameraPreviewView(Context context) {
        super(context);
        initView();
    }

    public JDCameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JDCameraPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The field is assigned here and then set again to the same value inside onActivate or
     * onDeactivate.
     */
    public void setActivate(boolean activate) {
        mIsActive = activate;

        if(activate) {
            onActivate();
        } else {
            onDeactivate();
        }
    }

    public CameraView getCameraView() {
        return mCameraView;
    }

    /**
     * All three constructors run this. Inflating with this as root attaches the layout directly to
     * the view. The layout must hold a CameraView with id camera_view, or the next calls on
     * mCameraView throw.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.jd_camera_view, this);
        mCameraView = (CameraView) findViewById(R.id.camera_view);
        mCameraView.setConnectTypeText("");
        mCameraView.getConnectTypeText().setTag(0);
        // Registers this view with the connection manager at construction time; playWifi calls
        // create again before each Wi-Fi preview.
        RemoteCameraConnectManager.create(getContext(), this);
        mWifiManager = (WifiManager) getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The timer and any running preview are stopped first, then the label and type are switched to
     * Wi-Fi, the connection manager is created again, and only then does the preview start.
     */
    public void playWifi() {
        mCameraView.removeTimer();
        mCameraView.stopPreviewPublic(true);
        mCameraView.setConnectTypeText(getContext().getString(R.string.wifi_on_line));
        // 1: Wi-Fi connection type
        mCameraView.setType(1);
        RemoteCameraConnectManager.create(getContext(), this);
        mCameraView.startPreview();
    }

    public void topBar(boolean show) {
        mCameraView.topBar(show);
    }

    /**
     * The switch-camera control is shown or hidden by playblack. onActivityDestroy then releases
     * the remote connection manager before the 4G source is set, so the two connection paths are
     * not left active together.
     */
    public void play4g(boolean playblack) {
        mCameraView.showSwitchCamera(playblack);
        mCameraView.removeTimer();
        mCameraView.setConnectTypeText(getContext().getString(R.string.on_line_4g));
        // 2: 4G connection type
        mCameraView.setType(2);
        onActivityDestroy();
        mCameraView.setDataSource4g(1);
    }

    public void showDiscontect() {
        mCameraView.showDiscontect();
    }

    public void showContectting() {
        mCameraView.showContectting();
    }

    public void setDVRSDcardStatus(final boolean status) {
        mCameraView.setDVRSDcardStatus(status);
    }

    public void setRecordingButton(boolean isRecording) {
        mCameraView.setRecordingButton(isRecording);
    }

    /**
     * Only the "adas_calibration" status is acted on; any other string is ignored. A null status
     * throws a NullPointerException.
     */
    public void setAdas(String status, boolean isOpen) {
        if (status.equals("adas_calibration")) {
            ADAS.getInstance(getContext().getApplicationContext()).setAdasCalibration(isOpen);
        }
    }

    /**
     * The status is dropped when no ImeiCallback has been registered.
     */
    public void setMobileStatus(String imei, String imsi, String sim, boolean ready, int roaming, boolean available,
                                boolean enable, int type, long readSpeed, boolean isRoaming, String info) {
        if (mImeiCallback != null) {
            mImeiCallback.onMobileStatus(imei, imsi, sim, ready, roaming, available, enable, type, readSpeed, isRoaming, info);
        }
    }

    public void onSyncFile(String path, String mode, List<FileInfo> fileInfos) {
        setSyncFile(path, mode, fileInfos);
    }

    /**
     * Runs on mHandler's thread so the toast is shown there. A successful photo also triggers
     * syncFile; a failed one only shows a toast.
     */
    public void onTakePicture(final boolean isTake) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(isTake) {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.take_photo_success));
                    syncFile();
                } else {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.take_photo_fail));
                }
            }
        });
    }

    /**
     * Sends {"action":"sync_file"} over the WebSocket. When the manager reports no WebSocket
     * support, nothing is sent.
     */
    public void syncFile() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            try {
                JSONObject jso = new JSONObject();
                jso.put("action", "sync_file");
                Log.i(TAG, "jso.toString() = " + jso.toString());
                HttpRequestManager.instance().requestWebSocket(jso.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * mode is compared with equals, so null throws. Modes other than "new" and "all" do nothing.
     */
    public void setSyncFile(String path, String mode, List<FileInfo> fileList) {
        Log.i(TAG, "setSyncFile : path = " + path + ",list = " + fileList);
        PreferenceManager.getDefaultSharedPreferences(getContext());
        if (mode.equals("new")) {
            for (FileInfo fileInfo : fileList) {
                // 拍照
                if (!fileInfo.isDirectory && fileInfo.path.contains("capture")) {
                    // The back camera matches names containing "B" and the front camera matches
                    // names containing "F". A file is downloaded only if Util.name2Date parses a
                    // time from its name.
                    if (mCameraView.isBackCamera()) {
                        if (fileInfo.name.contains("B")) {
                            Log.i(TAG, " capture setSyncFile : path = " + path + ",list = " + fileList);
                            Date fileTime = Util.name2Date(fileInfo.name);
                            // Window of 10,000 ms on either side of the last capture. A file 3 s
                            // after the capture gives 3000 and is downloaded; one 12 s before
                            // gives 12000 and is skipped.
                            if (fileTime != null && Math.abs(fileTime.getTime() - CameraView.sLastCaptureTime) < 10 * 1000) {
                                downloadFile(fileInfo);
                            }
                        }
                    } else {
                        if (fileInfo.name.contains("F")) {
                            Log.i(TAG, " capture setSyncFile : path = " + path + ",list = " + fileList);
                            Date fileTime = Util.name2Date(fileInfo.name);
                            if (fileTime != null && Math.abs(fileTime.getTime() - CameraView.sLastCaptureTime) < 10 * 1000) {
                                downloadFile(fileInfo);
                            }
                        }
                    }
                }
            }
        } else if (mode.equals("all")) {
            for (FileInfo fileInfo : fileList) {
                String filePath = fileInfo.path + fileInfo.name;
                String pathName = Config.CARDVR_PATH + filePath;

                // A ".ts" name is checked locally under ".mp4": "x/a.ts" becomes "x/a.mp4".
                // Because the name ends in ".ts", lastIndexOf finds that suffix and not an earlier
                // ".ts".
                if (fileInfo.name.endsWith(".ts")) {
                    pathName = pathName.substring(0, pathName.lastIndexOf(".ts")) + ".mp4";
                }

                Log.i(TAG, "pathName = " + pathName);
                File lastFile = new File(pathName);
                if (!lastFile.exists()) {
                    // if file is directory
                    if (fileInfo.isDirectory) {

                    } else {

                    }
                }
            }
        }
    }

    /**
     * Directories are ignored. Any queued task under the same path+name key is cancelled before a
     * new one is requested, so a file is never queued twice. The new task is given false for
     * setDeleteAfterDownload.
     */
    private void downloadFile(FileInfo fileInfo) {

        if (!fileInfo.isDirectory) {
            String fileName = fileInfo.path + fileInfo.name;
            DownloadTask task = HttpDownloadManager.instance().getDownloadTask(fileName);
            if (task != null) {
                HttpDownloadManager.instance().cancelDownload(task);
            }
            task = new DownloadTask(fileName, null);
            task.setDeleteAfterDownload(false);
            HttpDownloadManager.instance().requestDownload(task);
        }
    }

    public void onActivate() {
        mIsActive = true;
        Log.i(TAG, "onActivate()");
        mCameraView.refreshMiddleText();
    }

    /**
     * Stops the preview and clears the ADAS draw view by passing null.
     */
    public void onDeactivate() {
        Log.i(TAG, "onDeactivate()");
        mIsActive = false;
        mCameraView.stopPreview();

        ADAS.getInstance(getContext()).setSVDrawView(null);
    }

    public void onActivityDestroy() {
        Log.i(TAG, "onActivityDestroy()");
        if (RemoteCameraConnectManager.instance() != null) {
            RemoteCameraConnectManager.destory();
            RemoteCameraConnectManager.instance().release();
        }
    }

    /**
     * When active, the preview is stopped and the middle text redrawn. When inactive, only the
     * SD-card and recording states are requested from the device.
     */
    public void refresh() {
        if (mIsActive) {
            onDeactivate();
            onActivate();
        } else {
            mCameraView.requestDVRSDcardStatus();
            mCameraView.requestDVRRecordStatus();
        }
    }

    /**
     * Does nothing when no ServerConnectCallback is set; this view never starts the preview itself
     * here.
     */
    public void startPreview() {
        if (mServerConnectCallback != null) {
            mServerConnectCallback.handlerPlay();
        }
    }

    public void setImeiCallback(ImeiCallback callback) {
        mImeiCallback = callback;
    }

    public void setServerConnectCallback(ServerConnectCallback callback) {
        mServerConnectCallback = callback;
    }

    /**
     * These status setters have empty bodies, so the view does not change when they are called.
     */
    public void setSdcardSize(long total, long free, long remain) {
    }

    public void setRecordStatus(boolean start, int cur, int time) {
    }

    public void setUserList(ArrayList<UserItem> userList) {
    }

    public void setSoftApConfig(String softApName, String softApPwd) {
    }

    public void setUpdate(int result, String msg) {
    }

    public void setDvrSaveTime(int time) {
    }

    public void setDvrSlowTime(int time) {
    }

    public void setDvrMode(String mode) {
    }

    public void setDvrMute(boolean mute) {
    }

    public void setDvrGps(boolean state) {
    }

    public void setWakeUpStatue(int state) {
    }

    public void setGsensorWakeup(int state) {
    }

    public void setGsensorLock(int state) {
    }

    public void setGsensorSensity(int gsensorSensity) {
    }

    public void setBtKbEnabled(int enabled) {
    }

    public void setBtKbInvisible(boolean invisible) {
    }

    public void setAutoSleepTime(int time) {
    }

    public void setVolumeStatue(int model, int level, int maxLevel) {
    }

    public void setBrightnessStatue(int on, int level, int maxLevel) {
    }

    public void setBrightnessPercent(int percent) {
    }

    public void setAbilityStatue(String ability) {
    }

    public void setSatellites(int satellites) {
    }

    public void setEDogMode(int mode) {
    }

    /**
     * Receives the arguments of setMobileStatus unchanged and in the same order.
     */
    public interface ImeiCallback {
        void onMobileStatus(String imei, String imsi, String sim, boolean ready, int roaming, boolean available,
                            boolean enable, int type, long readSpeed, boolean isRoaming, String info);
    }

    /**
     * handlerPlay is called by startPreview.
     */
    public interface ServerConnectCallback {
        void handlerPlay();
    }
}
