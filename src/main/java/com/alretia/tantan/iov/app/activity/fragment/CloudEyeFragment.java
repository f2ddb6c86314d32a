/*
 * Drives a car camera screen that shows a live video stream above a map of the car's position. A
 * JDCameraPreviewView is added to the container when the view is created, and it reports playback,
 * recording, camera-switch and fullscreen events back through mViewCallback. The stream source is
 * either a device WiFi feed or a 4G feed; connectImei, re_connect and the WiFi receiver callbacks
 * choose it, and isPlay and isPlayDeviceConnect record which one is running. A Handler turns
 * delayed timeouts and download results into tip and animation changes, and car-location polling
 * starts once playback begins. The host activity must be a CloudEyeAllActivity, since several
 * methods cast to it, and it must pair onActivityResume with onActivityPause.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseFragment;
import com.alretia.tantan.iov.app.activity.CloudEyeAllActivity;
import com.alretia.tantan.iov.app.bmap.ZoomMapManager;
import com.alretia.tantan.iov.app.car.MapCarStateController;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.tantan.iov.app.carvideo.carassist.jd.JDCameraPreviewView;
import com.alretia.tantan.iov.app.carvideo.carassist.jd.ViewCallback;
import com.alretia.tantan.iov.app.carvideo.carassist.util.DownloadPathManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.DownloadPathTask;
import com.alretia.tantan.iov.app.carvideo.carassist.util.DownloadTask;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpDownloadManager;
import com.alretia.tantan.iov.app.event.MobileStatusEvent;
import com.alretia.tantan.iov.app.homepage.fragment.LocationController;
import com.alretia.tantan.iov.app.service.WifiReceiver;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.NetworkManager;
import com.alretia.tantan.iov.app.util.MyRegExUtils;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.widget.CircleProgressView;
import com.alretia.tantan.iov.app.widget.VideoLoadTipView;

public class CloudEyeFragment extends BaseFragment {
    private static final String TAG = "CloudEyeFragment";
    private JDCameraPreviewView mJDCameraPreviewView;
    private boolean isPlayDeviceConnect = false;


    /**
     * Starts WiFi playback only if, when it runs, the fragment is visible, the WiFi source is
     * still selected and the user has not paused the view. Removing its own pending posts first
     * keeps repeated posts on mHandler from playing twice.
     */
    private Runnable mWifiPlayRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(mWifiPlayRunnable);

            if (isVisible() && mJDCameraPreviewView != null
                    && isPlayDeviceConnect && !mJDCameraPreviewView.getCameraView().isClickPause()) {
                Log.e("liu", "播放");
                mJDCameraPreviewView.playWifi();
            }
        }
    };
    private LocationController mLocationController;
    private CarInfoEntity mCarInfoEntity;
    /**
     * True while car-location polling is off. startRequestStatusData only posts when this is true,
     * so repeated starts queue a single runnable. It is volatile, so a write from any thread is
     * seen by the next check.
     */
    private volatile boolean mIsDataStopped = true;
    @BindView(R.id.map_view)
    TextureMapView mMapView;
    private ZoomMapManager mMapManager;

    private ScaleAnimation scaleAnimation;
    private ScaleAnimation oneScaleAnimation;

    private static final String CAPTURE_PATH = Config.CARDVR_CAPTURE_PATH;

    /**
     * Message codes handled by mHandler: photo start, photo success and photo failure, the 30 s
     * and 60 s loading timeouts, and the camera-switch timeout.
     */
    private static final int MESSAGE_PIC_START = 1001;
    private static final int MESSAGE_PIC_END_S = 1002;
    private static final int MESSAGE_PIC_END_F = 1003;
    private static final int MESSAGE_VIDEO_30_DELAY = 1004;
    private static final int MESSAGE_VIDEO_60_DELAY = 1005;
    private static final int MESSAGE_SWITCH_CAMERA_FAIL = 1006;


    /**
     * Timeout delays in milliseconds, for example SECOND_30_S = 30 * 1000 = 30000.
     */
    private static final int SECOND_30_S = 30 * 1000;
    private static final int SECOND_60_S = 60 * 1000;

    @BindView(R.id.pic_anim)
    View picAnim;
    @BindView(R.id.pic_anim_layout)
    View picAnimLayout;


    @BindView(R.id.progress)
    CircleProgressView mRecordProgress;

    @BindView(R.id.video_tip_view)
    VideoLoadTipView mVideoLoadTipView;

    @BindView(R.id.take_pic_img)
    ImageView takePicImg;
    @BindView(R.id.record_video_img)
    ImageView recordVideoImg;
    @BindView(R.id.map_container)
    View mMapContainer;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Download callbacks send messages here so that overlay, toast and tip changes run on that
     * thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_PIC_START:
                    // Hides the switch-camera button so the camera cannot change while a 4G
                    // capture is being fetched. The scale animation runs until a success or
                    // failure message cancels it.
                    if (mJDCameraPreviewView != null &&
                            mJDCameraPreviewView.getCameraView() != null) {
                        mJDCameraPreviewView.getCameraView().hideSwitchCamera();
                    }

                    ViewUtils.visible(picAnimLayout);
                    picAnim.startAnimation(scaleAnimation);
                    break;
                case MESSAGE_PIC_END_S:
                    // The success and failure branches both restore the switch button, hide the
                    // overlay and cancel the animation; only the toast text differs.
                    if (mJDCameraPreviewView != null &&
                            mJDCameraPreviewView.getCameraView() != null) {
                        mJDCameraPreviewView.getCameraView().visibleSwitchCamera();
                    }
                    ToastUtils.show(mActivity, mActivity.getString(R.string.take_photo_success));
                    ViewUtils.gone(picAnimLayout);
                    scaleAnimation.cancel();
                    break;
                case MESSAGE_PIC_END_F:
                    if (mJDCameraPreviewView != null &&
                            mJDCameraPreviewView.getCameraView() != null) {
                        mJDCameraPreviewView.getCameraView().visibleSwitchCamera();
                    }
                    ToastUtils.show(mActivity, mActivity.getString(R.string.take_photo_fail));
                    ViewUtils.gone(picAnimLayout);
                    scaleAnimation.cancel();
                    break;
                // These loading timeouts only change the tip text; they do not stop or retry
                // playback.
                case MESSAGE_VIDEO_30_DELAY:
                    show30sDelay();
                    break;
                case MESSAGE_VIDEO_60_DELAY:
                    show60sDelay();
                    break;
                case MESSAGE_SWITCH_CAMERA_FAIL:
                    showSwitchCameraFail();
                    break;
            }
        }
    };
    private RelativeLayout mMainContainer;

    /**
     * Posted once per start by startRequestStatusData. It refreshes the car entry and resumes the
     * location controller.
     */
    private Runnable mCarDynamicRunnable = new Runnable() {
        @Override
        public void run() {
            getCarStatusData();
        }
    };

    /**
     * True between the view's play and stop callbacks. The photo and video buttons do nothing
     * while it is false. When both this and isPlayDeviceConnect are true, connectImei skips
     * choosing a source again.
     */
    private boolean isConnect = false;
    private ViewCallback mViewCallback = new ViewCallback() {
        @Override
        public void recordStart() {
            ViewUtils.visible(mRecordProgress);
        }

        @Override
        public void recordDone() {
            ViewUtils.gone(mRecordProgress);
        }

        @Override
        public void recordProgress(int max, int p) {
            // The max is only set when it differs, so the ring follows whatever limit the camera
            // view reports. That limit can replace the 30 or 120 set in video().
            if (mRecordProgress.getMax() != max) {
                mRecordProgress.setMax(max);
            }

            mRecordProgress.setProgress(p);
        }

        @Override
        public void play() {
            // Playback has started: the capture icons switch to their enabled images.
            // goneConnectTip then cancels every pending timeout and starts location polling.
            isConnect = true;
            takePicImg.setImageResource(R.drawable.icon_paizhao_nor);
            recordVideoImg.setImageResource(R.drawable.icon_luxiang_nor);
            ViewUtils.gone(mRecordProgress);
            goneConnectTip();
        }

        @Override
        public void stop() {
            // Playback has stopped: the capture icons switch to their disabled images, and the
            // button handlers now return early because isConnect is false.
            isConnect = false;
            takePicImg.setImageResource(R.drawable.icon_paizhao_dis);
            recordVideoImg.setImageResource(R.drawable.icon_luxiang_dis);
            ViewUtils.gone(mRecordProgress);
        }

        @Override
        public void live4gFail() {
            // Clears all pending timeouts first, so a queued 30 s message cannot replace the 60 s
            // tip shown right away.
            mHandler.removeMessages(MESSAGE_VIDEO_30_DELAY);
            mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
            mHandler.removeMessages(MESSAGE_SWITCH_CAMERA_FAIL);

            show60sDelay();
        }

        @Override
        public void fullScreen(boolean auto) {
            // Toggles based on the current orientation and ignores auto. Portrait goes to
            // fullscreen landscape; any other orientation returns to portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                toFullScreen();
            } else {
                exitFullScreen();
            }
        }

        @Override
        public void switchCamera(boolean arg0, String message) {
            mVideoLoadTipView.showSwitchCamera(message);

            // Starts a 60 s timer that shows the switch-failure tip unless play() clears it first
            // through goneConnectTip.
            mHandler.sendEmptyMessageDelayed(MESSAGE_SWITCH_CAMERA_FAIL, SECOND_60_S);
        }
    };

    /**
     * Set when either source starts and never reset in this class. Together with
     * isPlayDeviceConnect, it decides whether changing source needs a confirmation dialog.
     */
    private boolean isPlay = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_eye, container, false);
        // Binds the @BindView fields and @OnClick handlers to the inflated view. Every use of
        // those fields below depends on this having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the views as ready. re_connect, videoStop and onActivityPause return early until
        // this is set, because the activity can call them before the view exists.
        isCreated = true;
        // The map view needs lifecycle calls. This onCreate pairs with the onResume, onPause,
        // onSaveInstanceState and onDestroy calls further down.
        mMapView.onCreate(savedInstanceState);
        initMap();

        mVideoLoadTipView.setReconnectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_connect();
            }
        });

        mVideoLoadTipView.setSwitchCameraOneMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the 4G camera switch. Like the switchCamera callback, it restarts the 60
                // s failure timer before asking the camera view to switch.
                mHandler.sendEmptyMessageDelayed(MESSAGE_SWITCH_CAMERA_FAIL, SECOND_60_S);
                mVideoLoadTipView.showSwitchCamera("");

                if (mJDCameraPreviewView != null &&
                        mJDCameraPreviewView.getCameraView() != null) {
                    mJDCameraPreviewView.getCameraView().switch4gCamera();
                }
            }
        });

        // The current user's car entry, which may be null. Its din is compared with the connected
        // device, and it decides one- or two-camera 4G playback.
        mCarInfoEntity = AppHelper.getInstance().getCarListData().getCar(getUserId());

        mMainContainer = (RelativeLayout) view.findViewById(R.id.main_container);
        // Must run before showVideoLoading below, because that method calls topBar on
        // mJDCameraPreviewView without a null check.
        addCameraView();

        scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(mActivity, R.anim.scale);
        oneScaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(mActivity, R.anim.one_scale);

        // When the one-shot WiFi capture animation ends, the switch button comes back and the
        // overlay hides. The 4G path waits for download messages instead.
        oneScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mJDCameraPreviewView != null &&
                        mJDCameraPreviewView.getCameraView() != null) {
                    mJDCameraPreviewView.getCameraView().visibleSwitchCamera();
                }
                ViewUtils.gone(picAnimLayout);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        showVideoLoading();
    }

    /**
     * Shows the loading tip and schedules both timeout tips. If play() never arrives, the 30 s tip
     * appears at 30000 ms and the 60 s tip at 60000 ms. Earlier pending timeouts are not removed
     * here; only goneConnectTip, live4gFail and noNet remove them.
     */
    private void showVideoLoading() {
        mVideoLoadTipView.showVideoLoading();
        mHandler.sendEmptyMessageDelayed(MESSAGE_VIDEO_30_DELAY, SECOND_30_S);
        mHandler.sendEmptyMessageDelayed(MESSAGE_VIDEO_60_DELAY, SECOND_60_S);

        mJDCameraPreviewView.topBar(false);
    }

    private void show30sDelay() {
        mVideoLoadTipView.show30sDelay();
    }

    private void show60sDelay() {
        mVideoLoadTipView.show60sDelay();
    }

    private void showSwitchCameraFail() {
        mVideoLoadTipView.showSwitchCameraFail();
    }

    /**
     * Runs when playback starts. It cancels every timeout message so no late tip covers the live
     * video, shows the top bar and begins location polling.
     */
    private void goneConnectTip() {
        mVideoLoadTipView.goneAll();
        mHandler.removeMessages(MESSAGE_SWITCH_CAMERA_FAIL);
        mHandler.removeMessages(MESSAGE_VIDEO_30_DELAY);
        mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
        mJDCameraPreviewView.topBar(true);
        startRequestStatusData();
    }

    public void connectImei(MobileStatusEvent event) {
        // Returns early when the device WiFi stream is already connected. Otherwise the din taken
        // from the event's imei picks the source. A match with the current car's din plays over
        // WiFi; anything else, including a null car or din, plays 4G. The choice runs on the UI
        // thread whatever thread delivered the event.
        if (isPlayDeviceConnect && isConnect) {
            return;
        }
        final String mDin = MyRegExUtils.dvcDin(event.imei);
        Log.e("liu", "mDin = " + mDin);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mCarInfoEntity != null &&
                        mCarInfoEntity.getDin() != null && mCarInfoEntity.getDin().equals(mDin)) {
                    playWifiSource();
                } else {
                    play4gSource();
                }
            }
        });
    }

    public static CloudEyeFragment newInstance() {
        return new CloudEyeFragment();
    }


    @OnClick(R.id.take_pic_img)
    void takePic() {
        // Taps are ignored until playback is connected. In 4G mode, a visible overlay means a
        // capture is still in progress, so a second tap is dropped. In WiFi mode, the camera view
        // takes the picture, and the overlay animation only plays when a current server info
        // exists.
        if (!isConnect) {
            return;
        }
        if (!isPlayDeviceConnect) {
            if (picAnimLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            pic4g();
        } else {
            if (RemoteCameraConnectManager.getCurrentServerInfo() != null) {
                ViewUtils.visible(picAnimLayout);
                picAnim.startAnimation(oneScaleAnimation);
                if (mJDCameraPreviewView != null &&
                        mJDCameraPreviewView.getCameraView() != null) {
                    mJDCameraPreviewView.getCameraView().hideSwitchCamera();
                }
            }

            mJDCameraPreviewView.getCameraView().takePicClick();
        }
    }

    /**
     * A 4G photo takes two stages. DownloadPathManager first gets a remote path for a capture at
     * the current time on the chosen camera (code 2 for back, 1 for front). Then download fetches
     * that path into a local file.
     */
    private void pic4g() {
        Log.e(tag, "=============开始4g抓怕=============");
        DownloadPathTask task = new DownloadPathTask(
                System.currentTimeMillis(), mJDCameraPreviewView.getCameraView().isBackCamera() ? "2" : "1",
                new DownloadPathManager.OnDownloadPathListener() {
                    @Override
                    public void onDownloadStart(DownloadPathTask task) {
                        mHandler.sendEmptyMessage(MESSAGE_PIC_START);
                    }

                    @Override
                    public void onDownloadEnd(DownloadPathTask task, boolean isDownloadSuccess) {
                        if (isDownloadSuccess) {
                            // The local name is B or F for the camera, followed by
                            // task.getPicTime() formatted by TimeUtils. A failed path request goes
                            // straight to the failure message.
                            String fileName = (mJDCameraPreviewView.getCameraView().isBackCamera() ? "B" : "F")
                                    + TimeUtils.formatYYYYMMDDHHMMSS(task.getPicTime());
                            download(task.getDownloadPath(), fileName);
                        } else {
                            mHandler.sendEmptyMessage(MESSAGE_PIC_END_F);
                        }
                    }

                    @Override
                    public void onDownloadProgress(DownloadPathTask task, int progress) {

                    }
                });
        DownloadPathManager.instance().requestDownload(task);
    }

    private void download(String downloadPath, String fileName) {
        // Saves the image to CAPTURE_PATH/fileName.jpg. The result goes to mHandler, which ends
        // the overlay and shows the matching toast.
        final String filePath = CAPTURE_PATH + "/" + fileName + ".jpg";
        DownloadTask task = new DownloadTask(
                "", new HttpDownloadManager.OnDownloadListener() {
            @Override
            public void onDownloadStart(DownloadTask task) {

            }

            @Override
            public void onDownloadProgress(DownloadTask task, int progress) {

            }

            @Override
            public void onDownloadEnd(DownloadTask task, boolean isDownloadSuccess) {
                if (isDownloadSuccess) {
                    mHandler.sendEmptyMessage(MESSAGE_PIC_END_S);
                } else {
                    mHandler.sendEmptyMessage(MESSAGE_PIC_END_F);
                }
            }
        }, downloadPath, filePath);
        HttpDownloadManager.instance().requestDownload(task);
    }

    @OnClick(R.id.record_video_img)
    void video() {
        if (!isConnect) {
            return;
        }
        // Sets the progress ring limit to 30 in 4G mode and 120 in WiFi mode. The camera view's
        // progress callback can change it later.
        mRecordProgress.setProgress(0);
        if (!isPlayDeviceConnect) {
            mRecordProgress.setMax(30);
        } else if (mJDCameraPreviewView != null && mJDCameraPreviewView.getCameraView() != null) {
            mRecordProgress.setMax(120);
        }

        mJDCameraPreviewView.getCameraView().shotVideoClick();
    }

    public void re_connect() {
        // Does nothing before the view exists. On WiFi, if the SSID contains one of the device
        // names, it only shows the loading tip and starts no source. Any other WiFi network, or
        // mobile data, plays 4G. With no network, only the loading tip is shown.
        if (!isCreated) {
            return;
        }
        showVideoLoading();
        if (NetworkManager.getInstance(mActivity).isWifi()) {
            WifiManager mWifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = mWifiManager.getConnectionInfo();
            Log.d("wifiInfo", wifiinfo.toString());
            Log.d("SSID", wifiinfo.getSSID());
            String ssid = wifiinfo.getSSID();
            // Only fall back to 4G when not connected to a device hotspot
            if (!(MyTextUtils.isNotEmpty(ssid) && (ssid.contains("R6") || ssid.contains("X7") || ssid.contains("R5")))) {
                play4gSource();
            }
        } else if (NetworkManager.getInstance(mActivity).isNetworkConnected()) {
            play4gSource();
        }
    }

    public void videoStop() {
        if (!isCreated) {
            return;
        }
        // Stops location polling, then stops the preview, passing whether the stream was the
        // device WiFi one. After that it clears the capture overlay and progress ring and restores
        // the switch button.
        stopGetCarLocation();
        Log.e(tag, "停止播放");
        mJDCameraPreviewView.getCameraView().stopPreviewPublic(isPlayDeviceConnect);

        ViewUtils.gone(picAnimLayout, mRecordProgress);

        if (mJDCameraPreviewView != null &&
                mJDCameraPreviewView.getCameraView() != null) {
            mJDCameraPreviewView.getCameraView().visibleSwitchCamera();
        }
    }

    private void getCarStatusData() {
        // Re-reads the car list on each run, so a different car for the user is picked up. With no
        // car, the location controller is left unchanged.
        CarInfoEntity car = AppHelper.getInstance().getCarListData().getCar(getUserId());
        mCarInfoEntity = car;
        if (car != null) {
            if (mLocationController != null) {
                mLocationController.setCid(car.getCarId());
                mLocationController.onResume();
            }
        }
    }

    private void initMap() {
        // Only movement events from the location controller are used, to keep the map centred on
        // the car. Its data callbacks are left empty.
        mMapManager = ZoomMapManager.create(mActivity, mMapView, false, false);
        mLocationController = new LocationController(mActivity, mMapManager, true, new LocationController.CarDataCallBack() {
            @Override
            public void overViewTag() {
            }

            @Override
            public void getDataSuccess() {

            }

            @Override
            public void setCarInfo(CarDynamicEntity data) {

            }
        });
        mLocationController.setMovingCarPosListener(new MapCarStateController.MovingCarPosListener() {
            @Override
            public void move(double speed) {
            }

            @Override
            public void movingPos(GpsLatLng gpsLatLng, LatLng latLng) {
                mMapManager.setCenter(gpsLatLng);
            }
        });
    }

    private void addCameraView() {
        // The preview is built in code and added to the main container. mJDCameraPreviewView is
        // assigned before mViewCallback is registered and the view is activated.
        JDCameraPreviewView jdCameraPreviewView = new JDCameraPreviewView(mActivity);
        mMainContainer.addView(jdCameraPreviewView);
        mJDCameraPreviewView = jdCameraPreviewView;
        jdCameraPreviewView.getCameraView().setViewCallback(mViewCallback);
        mJDCameraPreviewView.setActivate(true);
    }

    /**
     * Shows a confirmation dialog instead of switching when a device-WiFi stream is already
     * running. Confirming clears the flag and re-enters, so the second call passes the check.
     * With no car entry, the stream is played as a one-camera device.
     */
    public void play4gSource() {
        ((CloudEyeAllActivity) mActivity).setWifiConnect(false);
        // A 4G request while 4G is already playing skips the dialog and calls play4g again.
        if (isPlay && isPlayDeviceConnect) {
            mVideoLoadTipView.setDialogClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVideoLoadTipView.goneAll();
                    showVideoLoading();
                    isPlayDeviceConnect = false;
                    play4gSource();
                }
            });
            mVideoLoadTipView.showDialog();
            return;
        }
        isPlay = true;
        isPlayDeviceConnect = false;
        // Two-camera mode is used only when a car entry exists and reports two cameras.
        mJDCameraPreviewView.play4g(mCarInfoEntity != null && mCarInfoEntity.isTwoCamera());
    }

    private void playWifiSource() {
        ((CloudEyeAllActivity) mActivity).setWifiConnect(true);

        // Mirrors play4gSource. It asks before leaving a running 4G stream. After confirmation it
        // sets isPlayDeviceConnect to true, so the re-entry passes this check.
        if (isPlay && !isPlayDeviceConnect) {
            mVideoLoadTipView.setDialogClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVideoLoadTipView.goneAll();
                    showVideoLoading();
                    isPlayDeviceConnect = true;
                    playWifiSource();
                }
            });
            mVideoLoadTipView.showDialog();
            return;
        }
        isPlay = true;
        isPlayDeviceConnect = true;
        // This local Handler hides the field, so onActivityPause's removeCallbacks on mHandler
        // does not see this post. It binds to the calling thread, which is the UI thread on the
        // paths shown.
        Handler mHandler = new Handler();
        mHandler.post(mWifiPlayRunnable);
    }

    private boolean isCreated = false;
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view keeps its own state in the same bundle, matching the savedInstanceState
        // passed to mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    public void onActivityResume() {
        // Resumes the map, restarts the loading tip and registers the network receiver.
        // onActivityPause unregisters the receiver, so the two calls must come in pairs.
        Log.e(TAG, "onResume");
        mMapView.onResume();
        showVideoLoading();

        WifiReceiver.setConnectionReceiver(mActivity,new WifiReceiver.WifiReceiverListener() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }

            @Override
            public void noNet() {
                ((CloudEyeAllActivity) mActivity).setNoNet();
                mVideoLoadTipView.showDialogNetFail();

                mHandler.removeMessages(MESSAGE_VIDEO_30_DELAY);
                mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
                mHandler.removeMessages(MESSAGE_SWITCH_CAMERA_FAIL);
                videoStop();
            }

            @Override
            public void connectionSSID(String SSID) {
                Log.e(tag, "connectionSSID " + SSID);
                // Only an SSID without a device name switches to 4G; joining a device hotspot
                // starts nothing here. SSID must not be null, because contains is called on it.
                if (!SSID.contains("R6") &&
                        !SSID.contains("X7") &&
                        !SSID.contains("R5")) {
                    play4gSource();
                }
            }

            @Override
            public void connect4g() {
                play4gSource();
            }

            @Override
            public void wifiTurnOff() {

            }

            @Override
            public void wifiTurnOn() {

            }
        });
    }

    public void startRequestStatusData() {
        // Restart guard: it only runs while polling is stopped. The stop call clears any stray
        // runnable and pauses the controller before one fresh post.
        if (mIsDataStopped) {
            stopGetCarLocation();
            mIsDataStopped = false;
            mHandler.post(mCarDynamicRunnable);
        }
    }

    public void stopGetCarLocation() {
        // Also pauses the location controller, so stopping covers the controller's own work and
        // not only the queued runnable.
        mIsDataStopped = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mCarDynamicRunnable);
        }
        if (mLocationController != null) {
            mLocationController.onPause();
        }
    }

    public void onActivityPause() {
        if (!isCreated) {
            return;
        }
        // Also cancels the pending WiFi play post and both capture animations, so nothing restarts
        // the preview or the overlay while paused.
        videoStop();
        mHandler.removeCallbacks(mWifiPlayRunnable);
        scaleAnimation.cancel();
        oneScaleAnimation.cancel();
        if (mJDCameraPreviewView != null &&
                mJDCameraPreviewView.getCameraView() != null) {
            mJDCameraPreviewView.getCameraView().visibleSwitchCamera();
        }
        ViewUtils.gone(picAnimLayout);
        mMapView.onPause();

        WifiReceiver.unregisterReceiver(mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopGetCarLocation();
        mMapView.onDestroy();
        if (mJDCameraPreviewView != null) {
            mJDCameraPreviewView.onActivityDestroy();
        }
        if (mLocationController != null) {
            mLocationController.onDestroy();
            mLocationController = null;
        }
        mVideoLoadTipView.animStop();
        // For a 4G stream, tells the server to stop the live feed for the current camera (2 for
        // back, 1 for front). A WiFi stream sends nothing.
        if (!isPlayDeviceConnect
                && mJDCameraPreviewView != null
                && mJDCameraPreviewView.getCameraView() != null) {
            CarWebService.getInstance().liveStop(true
                    , mJDCameraPreviewView.getCameraView().isBackCamera() ? 2 : 1
                    , null);
        }
    }

    public void exitFullScreen() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // XOR flips each system UI flag, so this undoes toFullScreen only when that method set
        // them. It then restores the map and title and sets the video area to 278 dp.
        int flag = mActivity.getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 14) {
            flag ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            flag ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 18) {
            flag ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        mActivity.getWindow().getDecorView().setSystemUiVisibility(flag);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mMapContainer.setVisibility(View.VISIBLE);
        ((CloudEyeAllActivity)mActivity).titleLayout(true);
        mMainContainer.getLayoutParams().height = ViewUtils.dip2px(278);
    }

    private void toFullScreen() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // ORs in the hide-navigation, fullscreen and immersive-sticky flags on SDK levels that
        // have each one. It hides the map and title, and sets the video area's height to the width
        // that ViewUtils.getWindowWidth reports.
        int flag = mActivity.getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 14) {
            flag |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            flag |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 18) {
            flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        mActivity.getWindow().getDecorView().setSystemUiVisibility(flag);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mMapContainer.setVisibility(View.GONE);
        ((CloudEyeAllActivity)mActivity).titleLayout(false);
        mMainContainer.getLayoutParams().height = ViewUtils.getWindowWidth(mActivity);
    }
}
