/*
 * Shows a dash camera's video inside a FrameLayout and drives it in one of two connection modes
 * chosen by setType. Over Wi-Fi it opens a WebSocket to the device and sends seek-mode commands
 * that carry an increasing cookie. It then feeds binary frames whose leading cookie matches into a
 * GLMediaPlayer, or, on the plain endpoint, decodes each message to a Bitmap on a worker thread.
 * Over 4G it asks CarWebService for a live URL, plays it and stops it when a countdown read from
 * the timer label ends. Touch drags move a seek bar; buttons cycle playback speeds, take photos
 * and record the player's stream to a .tmp file that is renamed when recording ends. Socket
 * callbacks and UI share the seek mode, cookie, camera list and player, partly under mLock, and
 * hand UI work to a Handler that holds the view weakly.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.dvr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.adasplus.data.AdasConfig;
import com.adasplus.data.CarInfo;
import com.adasplus.data.FcwInfo;
import com.adasplus.data.LaneInfo;
import com.adasplus.data.LdwInfo;
import com.adasplus.data.RectInt;
import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.adas.ADAS;
import com.alretia.tantan.iov.app.carvideo.carassist.adas.DrawInfo;
import com.alretia.tantan.iov.app.carvideo.carassist.jd.ViewCallback;
import com.alretia.tantan.iov.app.carvideo.carassist.map.MapTrackView;
import com.alretia.tantan.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.tantan.iov.app.carvideo.carassist.util.WorkReq;
import com.alretia.tantan.iov.app.carvideo.carassist.util.WorkThread;
import com.alretia.tantan.iov.app.carvideo.java_websocket.client.WebSocketClient;
import com.alretia.tantan.iov.app.carvideo.java_websocket.framing.Framedata;
import com.alretia.tantan.iov.app.carvideo.java_websocket.handshake.ServerHandshake;
import com.alretia.tantan.iov.app.event.VideoReconnect;
import com.alretia.tantan.iov.app.sys.NetworkManager;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.task.LivePublishTask;
import com.media.tool.GLMediaPlayer;
import com.media.tool.GPSData;
import com.media.tool.utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraView extends FrameLayout implements View.OnTouchListener, com.media.tool.interfaces.Callback {
    private static final String TAG = "Car_CameraView";
    /**
     * Message codes handled by doHandleMessage on the thread that created the view; senders use
     * removeMessages before sendEmptyMessage where only one pending copy should exist.
     */
    private static final int MSG_UPDATE_PREVIEW = 1000;
    private static final int MSG_DISMISS_SD_UNMOUNT = 1002;
    private static final int MSG_SHOW_SD_UNMOUNT = 1001;
    private static final int MSG_SHOW_PREVIEW_START = 1003;
    private static final int MSG_DISMISS_PREVIEW_START = 1004;
    private static final int MSG_DISMISS_SEEKBAR_CONTAINER = 1005;
    private static final int MSG_DISMISS_SPEED_TIP = 1006;
    private static final int MSG_HIDE_CONTROL_BAR = 1007;
    private static final int MSG_UPDATE_PREVIEW_STATUS = 1008;
    private static final int MSG_SWITCH_TO_PREVIEW = 1009;
    private static final int MSG_PROCESS_COMMENT = 1010;
    private static final int MSG_UPDATE_LOCATION = 1011;
    private static final int MSG_BUFFERING_START = 1012;
    private static final int MSG_BUFFERING_END = 1013;
    private static final int MSG_TIP_RECORD_HINT = 1014;
    /**
     * Single-letter camera directions: they are exchanged with the device as cameraDir/cameraCur
     * values, are the keys of mCameraNames and are compared directly, for example
     * mCameraDir.equals("F") in the frame filter.
     */
    public static final String FRONT_CAMERA_STRING = "F";
    public static final String BACK_CAMERA_STRING = "B";
    public static final String LEFT_CAMERA_STRING = "L";
    public static final String RIGHT_CAMERA_STRING = "R";
    public static final String INSIDE_CAMERA_STRING = "I";
    /**
     * Values for connectType; with the default 0, neither the 4G nor the Wi-Fi branch runs in
     * clickPauseOrPlay or in the switch-camera click.
     */
    public static final int CONNECT_TAG_DEFAULT = 0;
    public static final int CONNECT_TAG_WIFI = 1;
    /**
     * Written by the worker thread in the non-high preview path and read on the handler thread
     * when MSG_UPDATE_PREVIEW arrives; a later decode simply replaces it.
     */
    public Bitmap mBitmap;
    private ImageView mFullscreenBtn;//全屏按钮
    private WorkThread mWorkThread;
    private SeekBar mCameraSeekBar;
    private AnimationDrawable mAnimDrawable;
    private ImageView mProgressBar;
    private TextView mMiddleTextView;
    private MapTrackView mMapTrackView;
    private TextView mConnectTypeText;
    /**
     * Milliseconds used both as the delay before MSG_SWITCH_TO_PREVIEW and as the amount
     * subtracted from the player position for a snapshot; shotVideoClick sets it to 0 before each
     * recording starts.
     */
    protected int mCapturePastVideoDuration = 5000;
    /**
     * Held while the seek cookie and mode change, while the player restarts or stops, and while
     * socket messages update the camera list, so a frame is never checked against a half-changed
     * state.
     */
    private final Object mLock = new Object();
    /**
     * Posted 30 seconds after the loading indicator first appears; a buffering end removes it, so
     * the reload prompt shows only for long stalls.
     */
    private static final int MSG_RE_CONNECT = 1015;
    public static final int CONNECT_TAG_4G = 2;
    public static final int DEFAULT_CAPTURE_DURATION_4G = 30;
    public static final int DEFAULT_CAPTURE_DURATION = 120;
    private static final int MAX_PLAY_TIME_4G = 2 * 60 * 1000;
    /**
     * Sent as the appVerion field of every seek command through mAPPVersion.
     */
    private static final int VERSION_SUPPORT_SWPLAYER = 4;
    private static final int COMMENT_CANNOT_SWITCH_WHEN_LIVING = 1;
    /**
     * True between attach and detach; getActivate lets callers tell whether the view is on screen.
     */
    private boolean mActivate = false;
    private int connectType = CONNECT_TAG_DEFAULT;
    /**
     * Taken from the inflated layout in initView, so it is non-null once construction finishes;
     * the null checks elsewhere cover only that case.
     */
    private GLMediaPlayer mMediaPlayer = null;
    /**
     * NUL from ACTION_DOWN until a horizontal drag passes 10 dp, then SEEK; ACTION_UP treats NUL
     * as a tap and SEEK as a seek request.
     */
    MODE mMode;//滑动还是未点击
    /**
     * Set by startMediaPlayer and play4g and cleared by stopPreview; a Wi-Fi record press while it
     * is false starts the preview instead.
     */
    private boolean isPreview = false; //是否正在预览，如果正在预览就是true，否则是false

    /**
     * Decides which branch runs in clickPauseOrPlay, in the switch-camera click, in shotVideoClick
     * and in several player callbacks, so set it before the user can press anything.
     */
    public void setType(int type) {
        this.connectType = type;
    }

    private ImageView mPreviewImage;
    private ImageView mPreviewStart;
    private ImageView mRecordTip; // 录制红点图标闪烁


    /**
     * Set by stop4g and cleared when 4G playback starts; clickPauseOrPlay reads it to choose
     * between resuming and stopping.
     */
    private boolean is4gPause = false; // 4g连接是否是暂停状态
    private TextView mTimer;//计时器
    private TextView mStatusText;
    private View mTop;
    private View mCenterLayout;
    private TextView mProgressPercent;
    private TextView mSwitchCameraView;
    /*
     * Views for control
     */
    private View mControlBar;
    private View mSeekContainer;


    /**
     * Toggled only by setFullscreenMode; while it is true the recording timer keeps the control
     * bar visible on each tick.
     */
    private boolean mIsFullscreenMode;
    // 预览
    private final int SEEKMODE_NONE = 1;
    private final int SEEKMODE_REALTIME_PREVIEW = 1;
    private final int SEEKMODE_PASTVIDEO_SEEK = 2;
    private final int SEEKMODE_PASTVIDEO_PLAYBACK = 3;
    private final int SEEKMODE_PASTVIDEO_SNAPSHOT = 4;

    /**
     * Error codes from the device's seekError field; updatePreviewError turns each one into a
     * message, and any other value produces no toast.
     */
    private final int SEEKERROR_NO_STORAGE = 1;
    private final int SEEKERROR_SEEK_FAIL = 2;
    private final int SEEKERROR_PLAYBACK_FAIL = 3;
    private static final int DELAY_HIDE_CONTROL_BAR = 5000;
    /**
     * Seek speeds cycled by the backward and speed buttons: the current index is sent first and
     * advanced afterwards, so presses send 1, 2, 4, 8, then wrap to 1 again.
     */
    private static final int[] BACKWARD = {-1, -2, -4, -8};
    private static final int[] SPEED = {1, 2, 4, 8};

    /**
     * Holds the view through a WeakReference, so delayed messages such as the record blink do not
     * keep a detached view alive; messages that arrive after the view is collected are dropped.
     */
    private static final class MyHandler extends Handler {
        private final WeakReference<CameraView> mThis;

        public MyHandler(CameraView target) {
            mThis = new WeakReference<CameraView>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            CameraView over = mThis.get();
            if (over != null) {
                over.doHandleMessage(msg);
            }
        }
    }

    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Touch state of the preview container: a tap (NUL) or a horizontal seek drag (SEEK).
     */
    enum MODE {
        NUL, SEEK
    }

    /**
     * Seek bar progress captured at ACTION_DOWN; the drag offset is added to it, and it is reset
     * to an end when the drag passes a limit.
     */
    private int mStartProgress = 0;
    private int mBackwardIndex = 0;
    private int mSpeedIndex = 0;
    /**
     * Current device mode; it picks the buffering parameter in startMediaPlayer, the mute state in
     * onMediaPrepared and which frames are skipped in the binary handler.
     */
    private int mSeekMode = SEEKMODE_NONE;
    /**
     * Incremented under mLock by each setCameraSeekMode call and sent with the command; binary
     * frames whose leading int differs are dropped, so frames still in flight from an earlier mode
     * are never shown.
     */
    private int mSeekCookie = 0;

    /**
     * Cleared on every startPreview and reported by isReturnFromFullScreen.
     */
    private boolean mStartedFullScreenActivity = false;//跳转到全屏预览页面

    public TextView getConnectTypeText() {
        return mConnectTypeText;
    }

    /**
     * Shows or hides the top bar and the centre status layout together.
     */
    public void topBar(boolean v) {
        if (v) {
            mTop.setVisibility(VISIBLE);
            mCenterLayout.setVisibility(VISIBLE);
        } else {
            mTop.setVisibility(GONE);
            mCenterLayout.setVisibility(GONE);
        }
    }

    public CameraView(Context context) {
        super(context);
        initView(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Null or empty text hides the label instead of showing it blank.
     */
    public void setConnectTypeText(String text) {
        if (MyTextUtils.isEmpty(text)) {
            ViewUtils.gone(mConnectTypeText);
        } else {
            ViewUtils.visible(mConnectTypeText);
            mConnectTypeText.setText(text);
        }
    }

    /**
     * Sent to the device in every seek command.
     */
    private int mAPPVersion = VERSION_SUPPORT_SWPLAYER; // app 版本
    /**
     * -1 until a message with a version key arrives, and reset to -1 when the socket closes; while
     * it is -1, recording asks the device for a snapshot instead of recording the stream locally.
     */
    private int mDeviceVersion = -1;
    /**
     * True while a recording is in progress, whether it is a local stream capture or a device
     * snapshot; the record button reads it to choose between starting and stopping.
     */
    private boolean mLocalRecording = false;
    /**
     * Path ending in ".tmp" while a local recording runs; stopLocalRecord does its work only when
     * this is non-null and clears it afterwards.
     */
    private String mRecordFile = null;


    /**
     * Set to 1 when a snapshot starts from live preview; recording completion then schedules
     * MSG_SWITCH_TO_PREVIEW, which clears it again.
     */
    private int mPreviewModeCapture = 0;

    private Context mContext;
    /**
     * Maps the direction letters to localized labels; the same label text is later compared
     * against literals to pick the 4G camera.
     */
    private Map<String, String> mCameraNames;


    /**
     * Each attach queries the device for its SD card and recording state.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i(TAG, "onAttachedToWindow()");
        mActivate = true;
        requestDVRSDcardStatus();
        requestDVRRecordStatus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i(TAG, "onDetachedFromWindow()");
        mActivate = false;
        stopPreview();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Log.i(TAG, "drawableStateChanged()");
    }
    /**
     * Receives play, stop, recording and switch events; every call site checks it for null, so the
     * view works without a callback.
     */
    public void setViewCallback(ViewCallback viewCallback) {
        this.mViewCallback = viewCallback;
    }



    /**
     * Touch taps and out-of-memory recovery both route here, so they behave the same as the start
     * button.
     */
    private void previwContainerOnClick(){
        clickPauseOrPlay();
    }


    public void setQuickTrackFragment(QuickTrackFragment quickTrackFragment) {

    }

    /**
     * Paused look: the still image and start button are visible, the loading animation is stopped
     * and hidden.
     */
    public void showPause() {
        ViewUtils.visible(mPreviewImage, mPreviewStart);
        ViewUtils.gone(mProgressBar, mProgressPercent);
        if (mAnimDrawable != null && mAnimDrawable.isRunning()) {
            mAnimDrawable.stop();
        }
    }

    /**
     * Playing look: every overlay is hidden so the player surface shows through.
     */
    public void showPlay(){
        ViewUtils.gone(mPreviewStart, mProgressBar, mPreviewImage, mProgressPercent);
        if (mAnimDrawable != null && mAnimDrawable.isRunning()) {
            mAnimDrawable.stop();
        }
    }

    /**
     * 断开连接时重置摄像头信息（4g模式除外）
     */
    public void showDiscontect() {
        // In 4G mode the camera chosen through setDataSource4g is kept; otherwise the view falls
        // back to one unknown camera facing front.
        if(connectType == CameraView.CONNECT_TAG_4G){
            return;
        }
        mCameraNumber = 0;
        mCameraDir = "F";
        mCameraLists.clear();
    }

    /**
     * Idle look used after stopPreviewPublic: the still image without the start button or loading.
     */
    public void showDefault() {
        ViewUtils.gone(mPreviewStart, mProgressPercent, mProgressBar);
        ViewUtils.visible(mPreviewImage);
        if (mAnimDrawable != null && mAnimDrawable.isRunning()) {
            mAnimDrawable.stop();
        }
    }

    /**
     * Connecting look: the loading animation starts only if it is not already running.
     */
    public void showContectting() {
        ViewUtils.gone(mPreviewStart, mProgressPercent);
        ViewUtils.visible(mPreviewImage, mProgressBar);
        if (mAnimDrawable != null && !mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
    }

    public boolean getActivate() {
        return mActivate;
    }

    /**
     * Always hides the hint text; recording and playback paths call it to clear their hint, and
     * startrecord makes it visible again.
     */
    public void refreshMiddleText() {
        mMiddleTextView.setVisibility(GONE); //左下角隐藏
    }


    /**
     * Removing before sending keeps at most one pending show or dismiss message.
     */
    public void setDVRSDcardStatus(boolean mounted) {
        if (mounted) {
            mHandler.removeMessages(MSG_DISMISS_SD_UNMOUNT);
            mHandler.sendEmptyMessage(MSG_DISMISS_SD_UNMOUNT);
        } else {
            mHandler.removeMessages(MSG_SHOW_SD_UNMOUNT);
            mHandler.sendEmptyMessage(MSG_SHOW_SD_UNMOUNT);
        }
    }

    private boolean mRecording = false;

    /**
     * Posted because the HTTP callbacks that call this may run off the handler thread.
     */
    public void setRecordingButton(final boolean recording) {
        Log.i(TAG, "setRecordingButton:recording = " + recording);
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mRecording = recording;
            }
        });

    }

    /**
     * Rebuilt from socket status text: a cameraNum entry clears it, and each later cameraDir entry
     * appends one direction.
     */
    private List<String> mCameraLists = new ArrayList<>(4);
    private String mCameraDir = FRONT_CAMERA_STRING;
    private int mCameraNumber = 0;

    /**
     * Moves to the next camera in the device's list and sends a live-preview command for it; with
     * no known cameras the current direction is kept and only the command is resent.
     */
    public void switchCamera() {
        String newDir = mCameraDir;

        if (mCameraNumber != 0) {
            synchronized (mLock) {
                int index = 0;
                for (index = 0; index < mCameraNumber; index++) {
                    if (mCameraDir.equals(mCameraLists.get(index))) {
                        break;
                    }
                }
                // Example with cameras [F, B]: current F gives index 0 and new index 1, so B;
                // current B wraps to F. If the current direction is not listed, index equals
                // mCameraNumber, and with two cameras the result is index 1.
                int newIndex = (index + 1) % mCameraNumber;
                newDir = mCameraLists.get(newIndex);
            }
        }
        Log.d(TAG, "Switch From Camera " + mCameraDir + " to " + newDir);
        mCameraDir = newDir;
        // Example command body: "seekmode:1,cameraDir:B".
        String seekmode = "seekmode:" + SEEKMODE_REALTIME_PREVIEW + ",cameraDir:" + mCameraDir;
        mSeekMode = SEEKMODE_REALTIME_PREVIEW;
        setCameraSeekMode(seekmode);
        // UI changes are posted because onOpen calls this from the socket thread.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mSpeedTip.setVisibility(GONE);
                refreshMiddleText();
                if (mSwitchCameraView != null) {
                    mSwitchCameraView.setText(mCameraNames.get(mCameraDir));
                }
            }
        });
    }
    private ViewCallback mViewCallback;

    /**
     * Inflates the layout, wires every button and touch listener, starts the decode worker and
     * creates the capture folder; all three constructors call it.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater layoutIInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutIInflater.inflate(R.layout.camera_view, this);
        mCameraNames = new HashMap<String, String>();
        mCameraNames.put(FRONT_CAMERA_STRING, context.getString(R.string.camera_front));
        mCameraNames.put(BACK_CAMERA_STRING, context.getString(R.string.camera_back));
        mCameraNames.put(LEFT_CAMERA_STRING, context.getString(R.string.camera_left));
        mCameraNames.put(RIGHT_CAMERA_STRING, context.getString(R.string.camera_right));
        mCameraNames.put(INSIDE_CAMERA_STRING, context.getString(R.string.camera_inside));
        mControlBar = findViewById(R.id.control_bar);//底部按钮获取下
        mPreviewImage = (ImageView) findViewById(R.id.preview_image);

        // The player lives in the layout, and this view registers itself for playback, buffering
        // and info callbacks.
        mMediaPlayer = (GLMediaPlayer) findViewById(R.id.preview_surface);
        mMediaPlayer.registerCallback(this);
        mPreviwContainer = findViewById(R.id.preview_container);
        mPreviwContainer.setOnTouchListener(this);
        mSwitchCameraView = (TextView) findViewById(R.id.switch_camera);
        mSwitchCameraView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The event text is chosen from the label before switching, because a switch
                // rewrites the label.
                String eventText = null;
                if("前".contentEquals(mSwitchCameraView.getText())){
                    eventText = "正在切换为副镜头";
                }else if("后".contentEquals(mSwitchCameraView.getText())){
                    eventText = "正在切换为主镜头";
                }else{
                    eventText = "";
                }
                // The callback is notified even when connectType matches neither branch and no
                // switch happens.
                if(connectType == CONNECT_TAG_4G)
                {
                    switch4gCamera();
                }
                else if(connectType == CONNECT_TAG_WIFI)
                {
                    switchCamera();
                }

                if(mViewCallback != null){
                    mViewCallback.switchCamera(true,eventText);
                }
            }
        });
        mSwitchCameraView.setVisibility(GONE);
        mSwitchCameraView.setText(mCameraNames.get(mCameraDir));

        //开始预览按钮
        mPreviewStart = (ImageView) findViewById(R.id.preview_start);
        mPreviewStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickPauseOrPlay();
            }
        });
        //连接类型
        mConnectTypeText = (TextView) findViewById(R.id.connect_type);

        //连接状态
        mStatusText = (TextView) findViewById(R.id.status_camera);
        //4g模式才用到的计时器，计时用的
        mTimer = (TextView) findViewById(R.id.timer);

        //可以快进快退的相机seek进度条的容器
        mSeekContainer = findViewById(R.id.camera_seek_container);
        //实际的、可以拖动进度的进度条
        mCameraSeekBar = (SeekBar) findViewById(R.id.camera_seekbar);
        //播放的loading动画
        mProgressBar = (ImageView) findViewById(R.id.preview_progressbar);
        mTop = findViewById(R.id.top);
        mCenterLayout = findViewById(R.id.center_layout);//显示连接失败的时候状态
        mProgressPercent = (TextView) findViewById(R.id.video_percent);

        // The loading animation is the progress image's background drawable, so that background
        // must be an AnimationDrawable.
        mAnimDrawable = (AnimationDrawable) mProgressBar.getBackground();
        //拍摄视频相关的提示文字
        mMiddleTextView = ((TextView) findViewById(R.id.capture_short_video));

        refreshMiddleText();

        // Each press sends a forward seek at the next SPEED value. Example after a reset:
        // "seekmode: 2, seekspeed:1" with tip X1, then the index moves to 1. When already seeking,
        // the player's current frame number is added as seekInumber so the device continues from
        // the frame on screen.
        findViewById(R.id.camera_speed).setOnClickListener(new View.OnClickListener() {
            // 倍速
            @Override
            public void onClick(View v) {
                if (RemoteCameraConnectManager.getCurrentServerInfo() == null) {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.not_connect_deveice));
                    return;
                }
                // Without a player the press only toggles the preview.
                if (mMediaPlayer == null) {
                    previwContainerOnClick();
                    return;
                }
                if (mMyWebSocketClient != null && mMyWebSocketClient.isOpen()) {

                    // Resets the other direction so the next backward press starts again at -1.
                    mBackwardIndex = 0;
                    int tmpMode = mSeekMode;
                    mSeekMode = SEEKMODE_PASTVIDEO_SEEK;
                    String seekmode = "seekmode: " + mSeekMode
                            + ", seekspeed:" + SPEED[mSpeedIndex];
                    if (tmpMode == SEEKMODE_PASTVIDEO_SEEK) {
                        seekmode += ",seekInumber:" + mMediaPlayer.getVideoShowNumber();
                    }
                    setCameraSeekMode(seekmode);
                    mSpeedTip.setText("X" + SPEED[mSpeedIndex]);
                    mSpeedTip.setVisibility(VISIBLE);
                    mSpeedIndex = (mSpeedIndex + 1) % SPEED.length;
                    mMiddleTextView.setText(R.string.playback);
                }
            }
        });

        // Same flow as the speed button but with negative BACKWARD speeds; the forward index is
        // reset so the next speed press starts at X1.
        findViewById(R.id.camera_backward).setOnClickListener(new View.OnClickListener() {
            // 快退
            @Override
            public void onClick(View v) {
                if (RemoteCameraConnectManager.getCurrentServerInfo() == null) {

                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.not_connect_deveice));
                    return;
                }
                if (mMediaPlayer == null) {
                    previwContainerOnClick();
                    return;
                }
                if (mMyWebSocketClient != null && mMyWebSocketClient.isOpen()) {
                    mSpeedIndex = 0;
                    int tmpMode = mSeekMode;
                    mSeekMode = SEEKMODE_PASTVIDEO_SEEK;
                    String seekmode = "seekmode: " + mSeekMode
                            + ", seekspeed:" + BACKWARD[mBackwardIndex];
                    if (tmpMode == SEEKMODE_PASTVIDEO_SEEK) {
                        seekmode += ",seekInumber:" + mMediaPlayer.getVideoShowNumber();
                    }
                    setCameraSeekMode(seekmode);
                    mSpeedTip.setText("X" + BACKWARD[mBackwardIndex]);
                    mSpeedTip.setVisibility(VISIBLE);
                    mBackwardIndex = (mBackwardIndex + 1) % BACKWARD.length;
                    mMiddleTextView.setText(R.string.playback);
                }
            }
        });

        // 拍照
        findViewById(R.id.take_picture).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                takePicClick();
            }
        });
        mFullscreenBtn = (ImageView) findViewById(R.id.fullscreen);
        // Toggles the icon first, so the callback receives the new fullscreen state.
        mFullscreenBtn.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {
                setFullscreenMode();
                if (mViewCallback != null) {
                    mViewCallback.fullScreen(mIsFullscreenMode);
                }
            }
        });

        mSpeedTip = (TextView) findViewById(R.id.speed_tip);
        mRecordTip = (ImageView) findViewById(R.id.record_redpoint);
        // 解码线程初始化
        mWorkThread = new WorkThread("preview decode");
        mWorkThread.setDispatchMode(1);
        mWorkThread.setReqListSize(5);
        mWorkThread.start();

        // 录像/拍照路径初始化
        File captureDir = new File(Config.CARDVR_CAPTURE_PATH);
        if (!captureDir.exists()) {
            captureDir.mkdirs();
        }

    }

    /**
     * 4g模式下切换摄像头
     */
    public void switch4gCamera() {
        // Stops the current stream, then requests the other camera: the label literal "前" requests
        // type 2 and "后" requests type 1; any other label only stops. The flag lets onInfo type 1
        // finish the UI update once the new stream starts.
        stop4g(); //首先停掉播放
        is4gSwitchCameraIng = true;
        if("前".contentEquals(mSwitchCameraView.getText())){
            setDataSource4g(2); //后置
        }else if("后".contentEquals(mSwitchCameraView.getText())){
            setDataSource4g(1); //前置
        }
    }

    /**
     * 暂停或播放
     */
    public void clickPauseOrPlay() {
        // In 4G mode a paused stream resumes with type 1 and anything else stops. Over Wi-Fi an
        // open socket means the preview is running, so it pauses; otherwise it starts.
        // isClickPause records which choice the user made.
        if (connectType == CONNECT_TAG_4G) {  //4g和 wifi下的逻辑不一样，分开来写
            if (is4gPause) {
                showContectting();
                setDataSource4g(1);
            } else {
                stop4g();
            }
        } else if (connectType == CONNECT_TAG_WIFI) {
            if (mMyWebSocketClient != null && mMyWebSocketClient.isOpen()) {
                showPause();
                isClickPause = true;
                stopPreview();

            } else {
                isClickPause = false;
                startPreview();
            }
        }
    }

    /**
     * 拍摄视频
     */
    public void shotVideoClick() {
        // The 4G path toggles a local recording limited to 30 seconds; there is no device or
        // preview check.
        if (connectType == CONNECT_TAG_4G) {
            shot_video_time = 30;
            if(mLocalRecording){
                onRecorderDone();
            }else{
                // A zero offset means the capture starts at the present moment.
                mCapturePastVideoDuration = 0;
                startrecord();
                mLocalRecording = true;
            }
        } else {
            shot_video_time = 120;
            // Without a connected device, any running local recording is reported done before the
            // toast.
            if (RemoteCameraConnectManager.getCurrentServerInfo() == null) {
                if (mLocalRecording && mViewCallback != null) {
                    mViewCallback.recordDone();
                    visibleSwitchCamera();
                }
                ToastUtils.show(getContext(), getContext().getResources().getString(R.string.not_connect_deveice));
                return;
            }
            // Not previewing, so the press starts the preview instead of recording.
            if (isPreview == false) {
                previwContainerOnClick();
                return;
            }

            String seekmode = "";
            String seekInumber = "";
            int lastSeekMode = mSeekMode;
            // While seeking, the press switches to playback from the frame on screen instead of
            // recording.
            if (mSeekMode == SEEKMODE_PASTVIDEO_SEEK) {
                mSeekMode = SEEKMODE_PASTVIDEO_PLAYBACK;
                seekInumber = ",seekInumber:" + mMediaPlayer.getVideoShowNumber();

                seekmode = "seekmode:" + mSeekMode + seekInumber;
                refreshMiddleText();
                setCameraSeekMode(seekmode);
            } else {
                if (mLocalRecording) {
                    // After stopping, a device without a version is left in playback mode and a
                    // versioned device in live preview; the command is sent later, by the
                    // MSG_SWITCH_TO_PREVIEW path or by the next action.
                    if (mDeviceVersion == -1) {
                        mSeekMode = SEEKMODE_PASTVIDEO_PLAYBACK;
                    } else {
                        mSeekMode = SEEKMODE_REALTIME_PREVIEW;
                    }
                    onRecorderDone();
                } else {
                    mCapturePastVideoDuration = 0;
                    int duration = 0;
                    // A device without a version receives a snapshot request, mode 4, with an
                    // offset. mCapturePastVideoDuration is 0 here, so outside live preview the
                    // offset is the player position. Example: at 8000 ms the request is
                    // "seekmode:4, seekoffset:8000"; in live preview the offset is 0.
                    if (mDeviceVersion == -1) {
                        int minus = 0;
                        if (mSeekMode != SEEKMODE_REALTIME_PREVIEW) {
                            minus = mMediaPlayer.getCurrentPosition()
                                    - mCapturePastVideoDuration;
                            duration += minus;
                        }
                        mSeekMode = SEEKMODE_PASTVIDEO_SNAPSHOT;
                        seekmode = "seekmode:" + mSeekMode + ", seekoffset:"
                                + duration;
                        Log.d(TAG,
                                "mMediaPlayer.getCurrentPositionMS() " + mMediaPlayer.getCurrentPosition()
                                        + " mCapturePastVideoDuration"
                                        + mCapturePastVideoDuration + " minus "
                                        + (mMediaPlayer.getCurrentPosition() - mCapturePastVideoDuration));
                        // Remembers that the snapshot started from live preview, so recording
                        // completion can return there.
                        if (lastSeekMode == SEEKMODE_REALTIME_PREVIEW)
                            mPreviewModeCapture = 1;
                        setCameraSeekMode(seekmode);
                    } else {
                        // A device that reports a version records the player's stream locally.
                        startrecord();
                    }
                    mLocalRecording = true;
                    // Starts the red-dot blink. It reschedules itself every second until
                    // the recording is stopped.
                    mHandler.sendEmptyMessage(MSG_TIP_RECORD_HINT);

                }
            }
            // Any recording action resets both speed cycles and hides the tip.
            mSpeedIndex = 0;
            mBackwardIndex = 0;
            mSpeedTip.setVisibility(GONE);
        }
    }

    /**
     * Requires a connected device; the photo is taken by the device, not from the player.
     */
    public void takePicClick() {
        if (RemoteCameraConnectManager.getCurrentServerInfo() == null) {
            ToastUtils.show(getContext(), getContext().getResources().getString(R.string.not_connect_deveice));
            return;
        }

        takePhoto();
    }

    public boolean isReturnFromFullScreen() {
        return mStartedFullScreenActivity;
    }

    /**
     * Restarts the player for a new seek mode; every caller already holds mLock. The running local
     * recording is finished first because stopping the player ends its stream. Live and seek modes
     * pass "0" for video-need-buffer, playback and snapshot pass "1". The callback is removed
     * during the restart and registered again after start.
     */
    private void startMediaPlayer() {
        synchronized (mLock) {
            if (null != mMediaPlayer){
                stopLocalRecord();
                mMediaPlayer.stop();
                mMediaPlayer.unregisterCallback(this);
                mMediaPlayer.setParameter("video-need-buffer", mSeekMode ==
                        SEEKMODE_REALTIME_PREVIEW || mSeekMode == SEEKMODE_PASTVIDEO_SEEK ? "0" : "1");
                mMediaPlayer.setDataSource(0L, false);
                mMediaPlayer.start();
                mMediaPlayer.registerCallback(this);
                isPreview = true;
            }else {
                Log.e(TAG, "startMediaPlayer MediaPlayer is null");
            }

        }
    }

    /**
     * Receives the preview stream. mPreviewHigh selects the binary path that feeds the player;
     * otherwise each binary message is decoded into mBitmap.
     */
    class MyWebSocketClient extends WebSocketClient {
        boolean mPreviewHigh = false;

        public MyWebSocketClient(URI serverUri, boolean previewHigh) {
            super(serverUri);
            mPreviewHigh = previewHigh;
        }

        /**
         * Close and error both post MSG_SHOW_PREVIEW_START, which clears the camera list and
         * device version on the handler thread.
         */
        @Override
        public void onClose(int arg0, String arg1, boolean arg2) {
            Log.i(TAG, "onClose");
            mHandler.sendEmptyMessage(MSG_SHOW_PREVIEW_START);
        }

        @Override
        public void onError(Exception arg0) {
            Log.i(TAG, "WebSocket onError: " + arg0);
            mHandler.sendEmptyMessage(MSG_SHOW_PREVIEW_START);
        }

        /**
         * Text after the first four characters is read in two ways: as comma-separated key:value
         * status pairs, then as JSON that may carry ADAS results. Keys are matched with contains,
         * so check order matters for overlapping names.
         */
        @Override
        public void onMessage(String arg0) {
            int seekError = -1;
            int seekMode = -1;
            synchronized (mLock) {
                String rawStr = arg0.substring(4);
                Log.i(TAG, "onMessage command:" + rawStr);
                String[] param = rawStr.split(",");
                for (String str : param) {
                    String[] statuses = str.split(":");
                    // Example: "seekmode:3,seekError:2" sets both values, which are posted as
                    // MSG_UPDATE_PREVIEW_STATUS after the lock is released.
                    if (statuses[0].contains("seekmode")) {
                        seekMode = Integer.parseInt(statuses[1]);
                    } else if (statuses[0].contains("seekError")) {
                        seekError = Integer.parseInt(statuses[1]);
                    } else if (statuses[0].contains("cameraNum")) {
                        // cameraNum clears the list, so it must come before the cameraDir entries
                        // of the same message for the list to match the count.
                        mCameraNumber = Integer.parseInt(statuses[1]);
                        mCameraLists.clear();
                        mHandler.sendEmptyMessage(MSG_DISMISS_PREVIEW_START);
                    } else if (statuses[0].contains("cameraDir")) {
                        mCameraLists.add(statuses[1]);
                    } else if (statuses[0].contains("cameraWidth")) {
                        Integer.parseInt(statuses[1]);
                    } else if (statuses[0].contains("cameraHeight")) {
                        Integer.parseInt(statuses[1]);
                    } else if (statuses[0].contains("cameraCur")) {
                        // The device's current camera replaces the local direction without sending
                        // any command.
                        mCameraDir = statuses[1];
                    } else if (statuses[0].contains("cameraComment")) {
                        int comment = Integer.parseInt(statuses[1]);
                        Message msg = mHandler.obtainMessage(MSG_PROCESS_COMMENT, comment, 0);
                        mHandler.sendMessage(msg);
                    } else if (statuses[0].contains("version")) {
                        mDeviceVersion = Integer.parseInt(statuses[1]);
                    }
                }
            }
            // A status update is posted only when both the mode and the error are present in one
            // message.
            if(seekMode != -1 && seekError != -1){
                Message msg = mHandler.obtainMessage(MSG_UPDATE_PREVIEW_STATUS, seekMode, seekError);
                mHandler.sendMessage(msg);
            }
            // Key:value texts fail JSON parsing and end in the JSONException branch, so only JSON
            // with a non-empty "f" and an "adasinfo" object updates ADAS drawing.
            try {
                JSONObject json = new JSONObject(arg0.substring(4));
                String f = json.optString("f");
                if (f != null && f.length() > 0) {
                    JSONObject adas = json.optJSONObject("adasinfo");
                    if (adas != null) {
                        DrawInfo drawInfo = new DrawInfo();
                        //config
                        if (adas.optJSONObject("config") != null) {
                            // Calibration point and its credibility flag; optInt gives 0 for
                            // missing keys.
                            JSONObject caliInfo = adas.getJSONObject("config");
                            AdasConfig config = new AdasConfig();
                            config.setX(caliInfo.optInt("x"));
                            config.setY(caliInfo.optInt("y"));
                            config.setIsCalibCredible(caliInfo.optInt("cr"));
                            drawInfo.setConfig(config);
                            Log.d(TAG, config + "");
                        }
                        //ldw
                        if (adas.optJSONObject("ldw") != null) {
                            // Two lanes with two endpoints each, every coordinate read from its
                            // own key.
                            JSONObject ldwInfo = adas.getJSONObject("ldw");
                            LdwInfo ldw = new LdwInfo();
                            LaneInfo left = new LaneInfo();
                            //new 2 Point obj
                            Point[] points = new Point[2];
                            points[0] = new Point();
                            points[1] = new Point();
                            left.setPoints(points);
                            ldw.setLeft(left);
                            LaneInfo right = new LaneInfo();
                            points = new Point[2];
                            points[0] = new Point();
                            points[1] = new Point();
                            right.setPoints(points);
                            ldw.setRight(right);
                            ldw.getLeft().setIsCredible(ldwInfo.optInt("lcr"));
                            ldw.getRight().setIsCredible(ldwInfo.optInt("rcr"));
                            ldw.setState(ldwInfo.optInt("st"));
                            ldw.getLeft().getPoints()[0].x = ldwInfo.optInt("l0x");
                            ldw.getLeft().getPoints()[0].y = ldwInfo.optInt("l0y");
                            ldw.getLeft().getPoints()[1].x = ldwInfo.optInt("l1x");
                            ldw.getLeft().getPoints()[1].y = ldwInfo.optInt("l1y");
                            ldw.getRight().getPoints()[0].x = ldwInfo.optInt("r0x");
                            ldw.getRight().getPoints()[0].y = ldwInfo.optInt("r0y");
                            ldw.getRight().getPoints()[1].x = ldwInfo.optInt("r1x");
                            ldw.getRight().getPoints()[1].y = ldwInfo.optInt("r1y");
                            drawInfo.setLdwResults(ldw);
                            Log.d(TAG, ldw + "");
                        }

                        //fcw
                        if (adas.optJSONObject("fcw") != null) {
                            // Car count: fcwn 0 is treated as 1, a negative count throws and the
                            // message is ignored, and the count is capped by the carinfo array
                            // length, at least 1. Example: fcwn 3 with two carinfo entries gives
                            // two cars; fcwn 0 with no array gives one.
                            JSONObject fcwInfo = adas.getJSONObject("fcw");
                            FcwInfo fcw = new FcwInfo();
                            fcw.setState(fcwInfo.optInt("fcws"));
                            fcw.setCarNum(fcwInfo.optInt("fcwn"));
                            int carNum = fcwInfo.optInt("fcwn");
                            carNum = carNum == 0 ? 1 : carNum;
                            if (carNum < 0) {
                                throw new JSONException("invalid fcwn: " + carNum);
                            }
                            JSONArray carinfo = fcwInfo.optJSONArray("carinfo");
                            int maxCars = carinfo != null ? Math.max(carinfo.length(), 1) : 1;
                            carNum = Math.min(carNum, maxCars);
                            CarInfo[] info = new CarInfo[carNum];
                            for (int i = 0; i < carNum; i++) {
                                info[i] = new CarInfo();
                                RectInt rt = new RectInt();
                                info[i].setCarRect(rt);
                            }
                            fcw.setCar(info);
                            // The first car takes fcwy/fcwh; when carinfo exists, its first entry
                            // overwrites these values in the loop below.
                            fcw.getCar()[0].getCarRect().setY(fcwInfo.optInt("fcwy"));
                            fcw.getCar()[0].getCarRect().setH(fcwInfo.optInt("fcwh"));
                            for (int i = 0; i < carNum && carinfo != null; i++) {
                                JSONObject caring = (JSONObject) carinfo.get(i);
                                fcw.getCar()[i].setDis(caring.optInt("dis"));
                                fcw.getCar()[i].getCarRect().setX(caring.optInt("x"));
                                fcw.getCar()[i].getCarRect().setY(caring.optInt("y"));
                                fcw.getCar()[i].getCarRect().setW(caring.optInt("w"));
                                fcw.getCar()[i].getCarRect().setH(caring.optInt("h"));
                            }
                            drawInfo.setFcwResults(fcw);
                            Log.d(TAG, fcw + "");
                        }
                        // The parsed results replace the drawing data held by the ADAS singleton.
                        Log.d(TAG, drawInfo + "get Adas info: " + adas.toString());
                        //更改DrawInfo的方法
                        ADAS.getInstance(mContext.getApplicationContext()).
                                setDrawInfo(drawInfo);
                    }
                }
            } catch (JSONException e) {
                // 不是adas信息，忽略
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFragment(Framedata arg0) {
        }

        /**
         * A new connection starts at live preview: speed cycles reset, seek bar at its maximum,
         * and switchCamera sends the first live command for the current or next camera.
         */
        @Override
        public void onOpen(ServerHandshake arg0) {
            Log.i(TAG, "onOpen");

            mBackwardIndex = 0;
            mSpeedIndex = 0;
            mCameraSeekBar.setProgress(mCameraSeekBar.getMax());
            mHandler.sendEmptyMessage(MSG_DISMISS_PREVIEW_START);
            mHandler.sendEmptyMessage(MSG_DISMISS_SPEED_TIP);

            switchCamera();
        }

        /**
         * High path layout: a 4-byte cookie, then the frame bytes. The payload length is taken
         * from the whole backing array minus 4, so the message is expected to fill its array
         * exactly.
         */
        @Override
        public void onMessage(ByteBuffer arg0) {
            if (mPreviewHigh) {
                synchronized (mLock) {

                    int seekIndex = arg0.getInt();
                    // Frames sent under an older command carry an older cookie and are skipped.
                    if (seekIndex != mSeekCookie) {
                        Log.d(TAG, "skip this WebSocket Msg mSeekCookie = " + mSeekCookie +
                                " receive seekIndex = " + seekIndex);
                        return;
                    }
                    try {
                        int curPos = arg0.position();
                        int length = arg0.array().length - 4;
                        byte[] data = new byte[length];
                        arg0.get(data, 0, length);
                        if (mMediaPlayer != null && utils.isValidVideoFrame(data)) {
                            // In playback or snapshot on camera F, frames whose first byte is not
                            // 'G' are logged and skipped.
                            if (mCameraDir.equals("F")
                                    && (mSeekMode == SEEKMODE_PASTVIDEO_PLAYBACK || mSeekMode == SEEKMODE_PASTVIDEO_SNAPSHOT)
                                    && data[0] != 'G') {
                                Log.w(TAG, "Skip error WebSocket message data: " + data[0] + " " + data[3]);
                            } else {
                                mMediaPlayer.writeBuffer(data);
                            }

                        }
                        // GPS frames go to the handler, which moves the map marker.
                        if (utils.isGPSFrame(data)) {
                            GPSData gpsData = utils.createGPSData(data);
                            Message msg = mHandler.obtainMessage(MSG_UPDATE_LOCATION, gpsData);
                            mHandler.sendMessage(msg);
                        }
                        ((Buffer) arg0).position(curPos);
                    } catch (OutOfMemoryError e) {
                        // On running out of memory the preview is toggled from the handler thread;
                        // since the socket is open, that pauses it.
                        e.printStackTrace();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                previwContainerOnClick();
                            }
                        });
                    }
                }
            } else {

                // Low path: each message becomes one decode request, and the worker's limit bounds
                // how many wait.
                mWorkThread.addReqWithLimit(new WorkReq() {
                    @Override
                    public void execute() {
                        try {
                            mBitmap = BitmapFactory.decodeByteArray(arg0.array(), 0, arg0.array().length);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    previwContainerOnClick();
                                }
                            });
                        }

                        // Removing first coalesces updates, so the UI draws the newest bitmap
                        // once.
                        mHandler.removeMessages(MSG_UPDATE_PREVIEW);
                        mHandler.sendEmptyMessage(MSG_UPDATE_PREVIEW);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        }
    }

    /**
     * True after the user paused an open preview, false after the user started one; isClickPause
     * exposes it.
     */
    private boolean isClickPause = false; //记录用户是否点击了暂停

    /**
     * Records the player's stream into the capture folder and starts a countdown of
     * shot_video_time seconds that ends the recording.
     */
    private void startrecord(){
        // Name is "C" plus a 14-digit local timestamp plus ".mp4"; the player writes to that name
        // with ".tmp" appended until stopLocalRecord renames it.
        String recordFileName = Config.CARDVR_CAPTURE_PATH + "/"
                + "C" + DateFormat.format("yyyyMMddHHmmss",
                new Date()).toString() + ".mp4";
        Log.e(TAG, "startrecord mRecordFileName:" + recordFileName);
        mRecordFile = recordFileName + ".tmp";
        // The player is unmuted before recording starts.
        mMediaPlayer.mute(false);
        mMediaPlayer.startRecord(mRecordFile, 0, -1);
        mMiddleTextView.setVisibility(VISIBLE);

        mMiddleTextView.setText("录制 00:00");
        if (mViewCallback != null) {
            hideSwitchCamera();
            mViewCallback.recordStart();
        }
        if (null != countTimer) {
            countTimer.cancel();
            countTimer = null;
        }
        // Example for 4G: 30 s gives a 30000 ms timer with a tick each second; at 27000 ms
        // remaining the elapsed value is (30000 - 27000) / 1000 = 3, reported as
        // recordProgress(30, 3).
        countTimer = new CountDownTimer(shot_video_time * 1000, 1000) {

            @Override
            public void onFinish() {
                //录制时长已到，停止录制
                onRecorderDone();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int value = (int) (shot_video_time * 1000 - millisUntilFinished) / 1000;
                        if (mViewCallback != null) {
                            mViewCallback.recordProgress(shot_video_time, value);
                        }
                        mMiddleTextView.setText("录制 " + TimeUtils.durationForTime(shot_video_time * 1000 - millisUntilFinished));
                        if (mIsFullscreenMode) {
                            mHandler.removeMessages(MSG_HIDE_CONTROL_BAR);
                            mControlBar.setVisibility(VISIBLE);
                        }
                    }
                });

            }
        }.start();
    }
    /**
     * Started by startrecord, cancelled by onRecorderDone or by a new recording.
     */
    private CountDownTimer countTimer; //录制倒计时

    /**
     * Player info codes: 1 completes a pending 4G camera switch, 20 carries GPS bytes, 30 reports
     * recorder progress and 31 ends the recording.
     */
    @Override
    public void onInfo(int type, int arg1, int arg2, Object obj) {
        Log.d(TAG, "mediaPlayer onInfo()  type=" + type);
        switch (type) {
            case 1:
                // 4g切换摄像头后开始播放
                if (is4gSwitchCameraIng) {
                    is4gSwitchCameraIng = false;
                    is4gPause = false;
                    showPlay();
                    if (mViewCallback != null) {
                        mViewCallback.play();
                    }
                    if (connectType == CameraView.CONNECT_TAG_4G) {
                        countdown();
                    }
                }
                break;
            case 20:
                // GPS数据
                if (obj != null) {
                    GPSData gpsData = utils.createGPSData((byte[]) obj);
                    Message msg = mHandler.obtainMessage(MSG_UPDATE_LOCATION, gpsData);
                    mHandler.sendMessage(msg);
                }
                break;
            case 30:
                onRecorderProcess(arg1);
                break;
            case 31:
                onRecorderDone();
                break;
            default:
                break;
        }
    }

    /**
     * Marks playback as started unless a 4G camera switch is pending, because onInfo type 1
     * finishes that case. Live preview is muted; playback and snapshot modes play sound.
     */
    @Override
    public void onMediaPrepared() {// 播放开始
        Log.d(TAG, "mediaPlayer onMediaPrepared()");
        if (!is4gSwitchCameraIng) {
            is4gPause = false;
            showPlay();

            if (mViewCallback != null) {
                mViewCallback.play();
            }

            if (connectType == CameraView.CONNECT_TAG_4G) {
                countdown();
            }


        }
        if (mSeekMode == SEEKMODE_REALTIME_PREVIEW) {
            mMediaPlayer.mute(true);
        } else {
            mMediaPlayer.mute(false);
        }
    }

    /**
     * Set by switch4gCamera and cleared by onInfo type 1 or by stop4g.
     */
    private boolean is4gSwitchCameraIng = false;//是否在切换摄像头

    /**
     * Limits 4G playback: the limit is read back from the timer label, which stop4g resets to
     * TIMER_MAX, and each tick writes the remaining mm:ss into it; stop4g runs when it ends.
     */
    void countdown() {//倒计时
        removeTimer();
        ViewUtils.visible(mTimer);
        long maxDuration = TimeUtils.timeForDuration(mTimer.getText()
                .toString());
        countTimer4g = new CountDownTimer(maxDuration, 1000) {

            @Override
            public void onFinish() {

                stop4g();
            }

            @Override
            public void onTick(long millisUntilFinished) {

                mTimer.setText(TimeUtils.getDate(millisUntilFinished, "mm:ss"));
            }

        };

        countTimer4g.start();
    }

    @Override
    public void onMediaSeekComplete() {
        Log.d(TAG, "mediaPlayer onMediaSeekComplete()");

    }

    /**
     * With a network and 4G, a finished stream is requested again for the same camera: label "前"
     * gives type 1 and "后" gives type 2, the opposite mapping from a switch.
     */
    @Override
    public void onPlaybackComplete() {
        Log.d(TAG, "mediaPlayer onPlaybackComplete()");
        if (NetworkManager.getInstance(mContext).isNetworkConnected() && connectType == CONNECT_TAG_4G) {
            if ("前".contentEquals(mSwitchCameraView.getText())) {
                setDataSource4g(1);
            } else if ("后".contentEquals(mSwitchCameraView.getText())) {
                setDataSource4g(2);
            }
        }

    }

    @Override
    public void onClick() {
        Log.d(TAG, "mediaPlayer onClick()");
    }

    @Override
    public void onDoubleClick() {
        Log.d(TAG, "mediaPlayer onDoubleClick()");
    }

    @Override
    public void onFirstFrame() {
    }

    /**
     * Loading is shown only after 5 seconds of buffering, so short stalls stay invisible;
     * buffering end cancels the pending loading and the reload prompt and restores the playing
     * look.
     */
    @Override
    public void onBuffering(boolean isStart, int percentage) {
        Log.e(TAG, "onBuffering" + isStart + percentage);
        if (isStart) {
            Message msg = new Message();
            msg.what = MSG_BUFFERING_START;
            msg.arg1 = percentage;
            mHandler.sendMessageDelayed(msg,5000);
        } else {
            mHandler.removeMessages(MSG_BUFFERING_START);
            mHandler.removeMessages(MSG_RE_CONNECT);
            mHandler.sendEmptyMessage(MSG_BUFFERING_END);
        }
    }

    private boolean mIstwoCamera;
    /**
     * Replaced by each startPreview and cleared by stopPreview; an open socket is the Wi-Fi test
     * for a running preview.
     */
    private MyWebSocketClient mMyWebSocketClient;

    /**
     * 录像
     */
    public void onRecorderProcess(int duration) {

    }

    /**
     * 停止录像
     */
    public void onRecorderDone() {
        // The timer is cancelled even when nothing is recording, so calling this twice is
        // harmless.
        if (null != countTimer) {
            countTimer.cancel();
            countTimer = null;
        }
        if (mLocalRecording) {
            mLocalRecording = false;
            // A snapshot started from live preview returns to live after mCapturePastVideoDuration
            // ms; it is 0 after shotVideoClick, so the return is queued at once.
            if (mPreviewModeCapture == 1) {
                mHandler.sendEmptyMessageDelayed(MSG_SWITCH_TO_PREVIEW, mCapturePastVideoDuration);
            }
            // The file is closed on the handler thread, and the red dot's blink is stopped there
            // too.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    stopLocalRecord();
                    mHandler.removeMessages(MSG_TIP_RECORD_HINT);
                    mRecordTip.setVisibility(INVISIBLE);
                }
            });
        }
        // The callback is told the recording is done even when none was running.
        if(mViewCallback != null){
            mViewCallback.recordDone();
            visibleSwitchCamera();
        }

    }

    /**
     * Finishes a local recording: the player stops writing, a toast reports success if the file is
     * non-empty, and the ".tmp" suffix is removed. Player restarts and stops call this, so they
     * end any recording.
     */
    private void stopLocalRecord(){

        if (mRecordFile != null) {
            mMediaPlayer.stopRecord();
            mLocalRecording = false;
            refreshMiddleText();
            File file = new File(mRecordFile);
            if (file.length() > 0) {
                ToastUtils.show(getContext(), getContext().getResources().
                    getString(R.string.capture_complete));
            } else {
                ToastUtils.show(getContext(), getContext().getResources().
                        getString(R.string.capture_video_fail));
            }
            // Example: "C<timestamp>.mp4.tmp" becomes "C<timestamp>.mp4".
            String newName = mRecordFile.substring(0, mRecordFile.indexOf(".tmp"));
            file.renameTo(new File(newName));
            mRecordFile = null;
            mHandler.removeMessages(MSG_TIP_RECORD_HINT);
            mRecordTip.setVisibility(INVISIBLE);
        }

    }

    /**
     * Moves the car marker on the map when one was set; the return value is always 0.
     */
    public int onVideoLocationChange(GPSData gpsData) {
        Log.e("dev-wifi-trace", "onVideoLocationChange  GPSData=" + gpsData.latitude
                + "," + gpsData.longitude);

        if (mMapTrackView != null) {
            mMapTrackView.drawTrackCar(gpsData);
        }
        return 0;
    }

    private void processComment(int comment) {
    }

    /**
     * Toggles the flag and swaps the button icon to match.
     */
    public void setFullscreenMode() {
        if (mIsFullscreenMode) {
            mIsFullscreenMode = false;
            mFullscreenBtn.setImageResource(R.drawable.video_fullscreen);
        } else {
            mIsFullscreenMode = true;
            mFullscreenBtn.setImageResource(R.drawable.video_fullscreen_s);
        }
    }

    public boolean getFullscreenMode() {
        return mIsFullscreenMode;
    }

    /**
     * True when the status text is visible and shows exactly the tip_no_connect string.
     */
    public boolean isPlayButtonVisibile() {

        return (mStatusText.getVisibility() == VISIBLE
                && mStatusText.getText().toString()
                .equals(getResources().getString(R.string.tip_no_connect)));
    }

    public void setMapTrackView(MapTrackView mapTrackView) {
        this.mMapTrackView = mapTrackView;
    }

    private int shot_video_time; // 拍摄视频秒数

    /**
     * Tap or horizontal drag on the preview. A drag moves the seek bar, and release sends live
     * preview at 100 or playback at that percent. The event is always consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Point touchPoint = new Point();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The parent may intercept again once the gesture ends.
                requestDisallowInterceptTouchEvent(false);
                mHandler.removeMessages(MSG_DISMISS_SEEKBAR_CONTAINER);
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS_SEEKBAR_CONTAINER, 2000);
                // No drag happened, so the release counts as a tap that toggles the preview.
                if (mMode == MODE.NUL) {
                    previwContainerOnClick();
                } else {
                    if (mMyWebSocketClient != null && mMyWebSocketClient.isOpen()) {
                        try {
                            int progress = mCameraSeekBar.getProgress();
                            String seekmode = null;
                            // Example: releasing at 40 sends "seekmode:3, seekpercent:40";
                            // releasing at 100 returns to live.
                            if (progress == 100) {
                                mSeekMode = SEEKMODE_REALTIME_PREVIEW;
                                seekmode = "seekmode:" + mSeekMode;
                                mSpeedTip.setVisibility(GONE);
                            } else {
                                mBackwardIndex = 0;
                                mSpeedIndex = 0;
                                mSpeedTip.setText("X" + SPEED[0]);
                                mSpeedTip.setVisibility(GONE);

                                mSeekMode = SEEKMODE_PASTVIDEO_PLAYBACK;
                                seekmode = "seekmode:" + mSeekMode + ", seekpercent:" + progress;
                            }
                            refreshMiddleText();
                            setCameraSeekMode(seekmode);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Start point and progress are saved so each move is measured from them.
                mTouchStart.x = (int) event.getRawX();
                mTouchStart.y = (int) event.getRawY();
                mStartProgress = mCameraSeekBar.getProgress();
                mMode = MODE.NUL;
                // Blocks parent interception so a scrolling container does not take the horizontal
                // drag.
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                touchPoint.x = (int) event.getRawX();
                touchPoint.y = (int) event.getRawY();

                int distance = touchPoint.x - mTouchStart.x;
                if (mMode == MODE.NUL) {
                    if (RemoteCameraConnectManager.getCurrentServerInfo() == null) {
                        break;
                    }
                    // The drag must pass 10 dp before seeking starts; the start point then moves
                    // to the current position so the seek begins from there.
                    if (Math.abs(distance) > dip2px(10)) {
                        mHandler.removeMessages(MSG_DISMISS_SEEKBAR_CONTAINER);
                        mTouchStart.x = touchPoint.x;
                        mTouchStart.y = touchPoint.y;
                        mMode = MODE.SEEK;
                    }
                } else if (Math.abs(distance) > 0) {
                    if (mMode == MODE.SEEK) {
                        // Progress change is the drag's share of the seek bar width. Example:
                        // width 500 px, drag 125 px, start 60 gives 25 + 60 = 85.
                        int tmpProgress = (int) (distance * 1.0f / mCameraSeekBar.getWidth() * 100f)
                                + mStartProgress;
                        // Past either end, the start point and progress reset to that end, so a
                        // reverse drag takes effect at once.
                        if (tmpProgress > mCameraSeekBar.getMax()) {
                            mTouchStart.x = touchPoint.x;
                            mTouchStart.y = touchPoint.y;
                            mStartProgress = mCameraSeekBar.getMax();
                            tmpProgress = mStartProgress;
                        } else if (tmpProgress < 0) {
                            mTouchStart.x = touchPoint.x;
                            mTouchStart.y = touchPoint.y;
                            mStartProgress = 0;
                            tmpProgress = mStartProgress;
                        }
                        mCameraSeekBar.setProgress(tmpProgress);
                    }
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Asks the device to start recording, by WebSocket JSON
     * {"action":"set","list":{"Camera.Recording.Start":""}} when supported, otherwise through the
     * CGI URL; an HTTP reply containing "OK" updates the recording state.
     */
    private void startRecording() {

        if (RemoteCameraConnectManager.supportWebsocket()) {
            try {
                JSONObject jso = new JSONObject();
                jso.put("action", "set");

                JSONObject list = new JSONObject();
                list.put("Camera.Recording.Start", "");
                jso.put("list", list);
                jso.toString();
                Log.i(TAG, "jso.toString() = " + jso.toString());
                HttpRequestManager.instance().requestWebSocket(jso.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            String url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP
                    + ":"
                    + RemoteCameraConnectManager.HTTP_SERVER_PORT
                    + "/cgi-bin/Config.cgi?action=set&property=Camera.Recording.Start";
            Log.i(TAG, "url = " + url);
            HttpRequestManager.instance().requestHttp(url,
                    new HttpRequestManager.OnHttpResponseListener() {
                        public void onHttpResponse(String arg0) {
                            Log.i(TAG, "result = " + arg0);
                            if (arg0 != null && arg0.contains("OK")) {
                                setRecordingButton(true);
                            }
                        }
                    });
        }
    }

    /**
     * Same request as startRecording with the Stop property; an "OK" HTTP reply clears the
     * recording state.
     */
    private void stopRecording() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            try {
                JSONObject jso = new JSONObject();
                jso.put("action", "set");

                JSONObject list = new JSONObject();
                list.put("Camera.Recording.Stop", "");
                jso.put("list", list);
                jso.toString();
                Log.i(TAG, "jso.toString() = " + jso.toString());
                HttpRequestManager.instance().requestWebSocket(jso.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            String url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP
                    + ":"
                    + RemoteCameraConnectManager.HTTP_SERVER_PORT
                    + "/cgi-bin/Config.cgi?action=set&property=Camera.Recording.Stop";
            Log.i(TAG, "url = " + url);
            HttpRequestManager.instance().requestHttp(url,
                    new HttpRequestManager.OnHttpResponseListener() {
                        public void onHttpResponse(String arg0) {
                            Log.i(TAG, "result = " + arg0);
                            if (arg0 != null && arg0.contains("OK")) {
                                setRecordingButton(false);
                            }
                        }
                    });
        }
    }

    /**
     * Time the last photo request was sent, not the time it succeeded.
     */
    public static long sLastCaptureTime = 0;

    /**
     * Asks the device to take a photo, by WebSocket JSON or by CGI URL; the HTTP reply is only
     * logged.
     */
    private void takePhoto() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            try {
                JSONObject jso = new JSONObject();
                jso.put("action", "set");

                JSONObject list = new JSONObject();
                list.put("Camera.Take.Photo", "");
                jso.put("list", list);
                jso.toString();
                Log.i(TAG, "jso.toString() = " + jso.toString());
                HttpRequestManager.instance().requestWebSocket(jso.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            String url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP
                    + ":"
                    + RemoteCameraConnectManager.HTTP_SERVER_PORT
                    + "/cgi-bin/Config.cgi?action=set&property=Camera.Take.Photo";
            Log.i(TAG, "url = " + url);
            HttpRequestManager.instance().requestHttp(url,
                    new HttpRequestManager.OnHttpResponseListener() {
                        public void onHttpResponse(String arg0) {
                            Log.i(TAG, "result = " + arg0);
                            if (arg0 != null && arg0.contains("OK")) {
                                Log.i(TAG, "take photo success");
                            } else {
                                Log.i(TAG, "take photo fail");
                            }
                        }
                    });
        }

        // Stamped for both transports once the request has been issued.
        sLastCaptureTime = System.currentTimeMillis();
    }

    /**
     * Queries whether the device's SD card is mounted. The WebSocket request sends the key in a
     * JSON array, the HTTP request needs a known device IP.
     */
    public void requestDVRSDcardStatus() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            try {
                JSONObject jso = new JSONObject();
                jso.put("action", "get");

                JSONArray list = new JSONArray();
                list.put("Dvr.Sdcard.Status.Mount");
                jso.put("list", list);
                jso.toString();
                Log.i(TAG, "jso.toString() = " + jso.toString());
                HttpRequestManager.instance().requestWebSocket(jso.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (!RemoteCameraConnectManager.hasDeviceIP()) {
                return;
            }
            String url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP
                    + ":"
                    + RemoteCameraConnectManager.HTTP_SERVER_PORT
                    + "/cgi-bin/Config.cgi?action=get&property=Dvr.Sdcard.Status.Mount";
            Log.i(TAG, "url = " + url);
            HttpRequestManager.instance().requestHttp(url,
                    new HttpRequestManager.OnHttpResponseListener() {
                        public void onHttpResponse(String result) {
                            Log.i(TAG, "result = " + result);
                            if (result == null) {
                                return;
                            }
                            // The reply is read as lines of key=value. Boolean.valueOf treats
                            // "true" in any case as mounted and anything else as not mounted; a
                            // line without "=" throws and is only logged.
                            String[] props = result.split("\n");
                            for (int i = 0; i < props.length; i++) {
                                String prop = props[i];
                                try {
                                    if (prop.startsWith("Dvr.Sdcard.Status.Mount")) {
                                        String keyValue = prop.split("=")[1];
                                        boolean mounted = Boolean.valueOf(keyValue);
                                        setDVRSDcardStatus(mounted);
                                    }
                                } catch (Exception e) {
                                    Log.i(TAG, "Exception", e);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Same query flow as the SD card status, for the device's recording state.
     */
    public void requestDVRRecordStatus() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            try {
                JSONObject jso = new JSONObject();
                jso.put("action", "get");

                JSONArray list = new JSONArray();
                list.put("Camera.Recording.Status");
                jso.put("list", list);
                jso.toString();
                Log.i(TAG, "jso.toString() = " + jso.toString());
                HttpRequestManager.instance().requestWebSocket(jso.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (!RemoteCameraConnectManager.hasDeviceIP()) {
                return;
            }
            String url = "http://" + RemoteCameraConnectManager.HTTP_SERVER_IP
                    + ":"
                    + RemoteCameraConnectManager.HTTP_SERVER_PORT
                    + "/cgi-bin/Config.cgi?action=get&property=Camera.Recording.Status";
            Log.i(TAG, "url = " + url);
            HttpRequestManager.instance().requestHttp(url,
                    new HttpRequestManager.OnHttpResponseListener() {
                        public void onHttpResponse(String result) {
                            Log.i(TAG, "result = " + result);
                            if (result == null) {
                                return;
                            }
                            String[] props = result.split("\n");
                            for (int i = 0; i < props.length; i++) {
                                String prop = props[i];
                                if (prop.startsWith("Camera.Recording.Status")) {
                                    try {
                                        String keyValue = prop.split("=")[1];
                                        // parseBoolean, like valueOf above, gives false for any
                                        // value other than "true".
                                        boolean recording = Boolean.parseBoolean(keyValue);
                                        setRecordingButton(recording);
                                    } catch (Exception e) {
                                        Log.i(TAG, "Exception", e);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Opens a new preview socket, closing the old one first. WebSocket-capable devices use the
     * high endpoint, whose frames go to the player, and start in live mode; others use the plain
     * endpoint with bitmap decoding.
     */
    public void startPreview() {
        mStartedFullScreenActivity = false;
        try {
            if (mMyWebSocketClient != null) {
                mMyWebSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        String uri = null;
        if (RemoteCameraConnectManager.supportWebsocket()) {
            mSeekMode = SEEKMODE_REALTIME_PREVIEW;
            uri = "ws://" + RemoteCameraConnectManager.HTTP_SERVER_IP
                    + ":" + Config.CAMERA_WS_PORT + "/webcam_preview_high";
        } else {
            uri = "ws://" + RemoteCameraConnectManager.HTTP_SERVER_IP
                    + ":" + Config.CAMERA_WS_PORT + "/webcam_preview";
        }

        Log.i(TAG, "preview uri = " + uri);
        try {

            mMyWebSocketClient = new MyWebSocketClient(
                    new URI(uri),
                    RemoteCameraConnectManager.supportWebsocket()
            );
            // connect returns before the handshake; onOpen sends the first command, so nothing is
            // sent here.
            mMyWebSocketClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 4g工作模式 picturetype 2 表示摄像头朝后  1 表示朝前
    public void setDataSource4g(final int picturetype) {
        // Requests a 4G live stream for the camera type. A non-empty URL in data sets the
        // direction and label, then plays; an empty URL shows the server message, returns to the
        // paused look and reports failure. A null reply changes nothing.
        CarWebService.getInstance().livePublish(true, picturetype,
                new MyAppServerCallBack<LivePublishTask.ResJO>() {
                    @Override
                    public void onSucceed(LivePublishTask.ResJO object) {
                        if (object != null) {
                            if (MyTextUtils.isNotEmpty(object.data)) {
                                String url = object.data;
                                if (picturetype == 1) {
                                    mCameraDir = FRONT_CAMERA_STRING;
                                } else if (picturetype == 2) {
                                    mCameraDir = BACK_CAMERA_STRING;
                                }
                                mSwitchCameraView.setText(mCameraNames.get(mCameraDir));
                                play4g(url);
                            } else {
                                if (MyTextUtils.isNotEmpty(object.msg)) {
                                    ToastUtils.show(getContext(), object.msg);
                                }
                                showPause();
                                if (mViewCallback != null) {
                                    mViewCallback.live4gFail();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        showPause();
                        if (mViewCallback != null) {
                            mViewCallback.live4gFail();
                        }
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        showPause();
                        if (mViewCallback != null) {
                            mViewCallback.live4gFail();
                        }
                    }
                });
    }


    /**
     * Full stop used when leaving either mode: the player is muted, the recording ends, the
     * transport is stopped, the connection label is cleared and the idle look is shown.
     */
    public void stopPreviewPublic(boolean isWIFI) {
        if (mMediaPlayer != null) {
            mMediaPlayer.mute(true);
        }
        onRecorderDone();
        // Over Wi-Fi, stopPreview runs only while the socket is open.
        if (isWIFI) {
            if (mMyWebSocketClient != null) {
                if (mMyWebSocketClient != null && mMyWebSocketClient.isOpen()) {
                    stopPreview();
                }
            }

        } else {
            stop4g();
        }
        setConnectTypeText("");
        showDefault();
    }

    /**
     * Ends 4G playback: resets and hides the timer, marks the stream paused, stops the player
     * under mLock and asks the service to stop the stream for the camera given by the label.
     */
    private void stop4g() {
        is4gSwitchCameraIng = false;
        mTimer.setText(TIMER_MAX);
        ViewUtils.gone(mTimer);
        removeTimer();
        is4gPause = true;
        showPause();
        // Only the 4G mode notifies the callback here.
        if (connectType == CameraView.CONNECT_TAG_4G) {
            if (mViewCallback != null) {
                mViewCallback.stop();
            }
        }
        synchronized (mLock) {
            if (mMediaPlayer != null) {
                stopLocalRecord();
                mMediaPlayer.stop();
                mMediaPlayer.unregisterCallback(this);
            }
        }
        // Label "后" stops type 2; any other label stops type 1.
        CarWebService.getInstance().liveStop(true, isBackCamera() ? 2 : 1, null);
    }

    /**
     * True only when the switch label equals the literal "后".
     */
    public boolean isBackCamera(){
        return "后".equals( mSwitchCameraView.getText());
    }
    /**
     * Closes the socket, whose close callback resets the camera info, and on WebSocket-capable
     * devices stops the player. The pending return to live preview is dropped so it cannot restart
     * anything.
     */
    public void stopPreview() {

        if (mMyWebSocketClient != null) {
            mMyWebSocketClient.close();
            mMyWebSocketClient = null;
        }

        if (RemoteCameraConnectManager.supportWebsocket()) {
            synchronized (mLock) {
                if (mMediaPlayer != null) {
                    stopLocalRecord();
                    mMediaPlayer.stop();
                    mMediaPlayer.unregisterCallback(this);
                }
            }
        }
        refreshMiddleText();
        isPreview = false;
        mHandler.removeMessages(MSG_SWITCH_TO_PREVIEW);
    }

    /**
     * Starting label of the 4G countdown, two minutes in mm:ss form.
     */
    private String TIMER_MAX = "02:00";

    /**
     * Builds and sends one seek command. Example with cookie 4:
     * "{seekcookie:5,appVerion:4,seekmode:1,cameraDir:F}".
     */
    private void setCameraSeekMode(String seekParam) {

        String request = null;
        synchronized (mLock) {

            request = "{seekcookie:" + (++mSeekCookie) + ",appVerion:" + mAPPVersion + "," + seekParam + "}";
            // The cookie update, decode cancelling and player restart happen under one lock, so
            // the binary handler sees the new cookie before it writes any newer frame.
            mWorkThread.cancelReqsList();
            startMediaPlayer();
        }
        Log.d(TAG, "setCameraSeekMode WebSocket Send command " + request);
        // With no open socket the command is dropped, but the cookie has already advanced and the
        // player has already restarted.
        if (mMyWebSocketClient != null && mMyWebSocketClient.isOpen())
            mMyWebSocketClient.send(request);

    }

    /**
     * Raw screen coordinates of the drag's start point.
     */
    private Point mTouchStart = new Point();


    public boolean isClickPause() {
        return isClickPause;
    }

    public GLMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }


    /**
     * Set while recording so a camera-count update does not show the switch button again.
     */
    private boolean mIsSwitchCameraHide = false;

    /**
     * 隐藏分段 切换摄像头view
     */
    public void hideSwitchCamera() {
        mIsSwitchCameraHide = true;
        mSwitchCameraView.setVisibility(GONE);
    }

    /**
     * The button returns only when at least two cameras are known.
     */
    public void visibleSwitchCamera() {
        if (isTwoCamera()) {
            mIsSwitchCameraHide = false;
            mSwitchCameraView.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the flag from outside, for example when the 4G mode knows the device has two cameras.
     */
    public void showSwitchCamera(boolean v) {
        this.mIstwoCamera = v;
        mSwitchCameraView.setVisibility(v ? VISIBLE : GONE);
    }

    /**
     * True when set by showSwitchCamera or when the device reported more than one camera.
     */
    public boolean isTwoCamera() {
        return mIstwoCamera || mCameraNumber > 1;
    }

    private int dip2px(float dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; at density 2.0, 10 dp gives 10 * 2 + 0.5 = 20.5, truncated
        // to 20.
        return (int) (dipValue * scale + 0.5f);
    }

    private void doHandleMessage(Message msg) {
        switch (msg.what) {

            // The connection is gone: the callback stops in Wi-Fi mode, and the camera list,
            // direction and device version reset to their defaults.
            case MSG_SHOW_PREVIEW_START:
                if (connectType == CONNECT_TAG_WIFI && mViewCallback != null) {
                    mViewCallback.stop();
                }
                mSwitchCameraView.setVisibility(GONE);
                mRecordTip.setVisibility(INVISIBLE);
                mCameraNumber = 0;
                mCameraDir = FRONT_CAMERA_STRING;
                mCameraLists.clear();
                mDeviceVersion = -1;
                break;
            // The switch button appears with the current camera's name when several cameras exist,
            // unless recording hid it.
            case MSG_DISMISS_PREVIEW_START:
                if (mCameraNumber > 1) {
                    mSwitchCameraView.setText(mCameraNames.get(mCameraDir));
                    if (!mIsSwitchCameraHide) {
                        mSwitchCameraView.setVisibility(VISIBLE);
                    }
                }
                break;
            case MSG_UPDATE_PREVIEW:
                if (mBitmap != null) {
                    mPreviewImage.setImageBitmap(mBitmap);
                }
                break;
            case MSG_DISMISS_SPEED_TIP:
                mSpeedTip.setVisibility(GONE);
                break;
            case MSG_UPDATE_PREVIEW_STATUS:
                updatePreviewError(msg.arg1, msg.arg2);
                break;
            // Ignored if the capture flag was cleared meanwhile; otherwise the view returns to
            // live, shows a toast and clears the flag.
            case MSG_SWITCH_TO_PREVIEW:
                if (mPreviewModeCapture == 1) {
                    mSeekMode = SEEKMODE_REALTIME_PREVIEW;
                    String seekParam = "seekmode:" + mSeekMode;
                    setCameraSeekMode(seekParam);
                    Toast toast = Toast.makeText(mContext,
                            mContext.getString(R.string.seek_switch_preview), Toast.LENGTH_LONG);
                    toast.show();
                    mPreviewModeCapture = 0;
                }
                break;
            case MSG_PROCESS_COMMENT:
                processComment(msg.arg1);
                break;
            case MSG_UPDATE_LOCATION:
                onVideoLocationChange((GPSData) msg.obj);
                break;
            case MSG_BUFFERING_START:
                showLoading(msg.arg1);
                break;
            case MSG_BUFFERING_END:
                showPlay();
                break;
            // The dot toggles and reschedules itself every second; stopLocalRecord and
            // onRecorderDone remove the message to stop it.
            case MSG_TIP_RECORD_HINT:
                if (mRecordTip.getVisibility() == VISIBLE) {
                    mRecordTip.setVisibility(INVISIBLE);
                } else {
                    mRecordTip.setVisibility(VISIBLE);
                }
                mHandler.sendEmptyMessageDelayed(MSG_TIP_RECORD_HINT, 1000);
                break;
            // After 30 seconds of loading, a reload link replaces the text; clicking it posts
            // VideoReconnect on the global event bus.
            case MSG_RE_CONNECT:
                mProgressPercent.setText(Html.fromHtml(
                        "当前网络连接较差，需要较多时间缓冲，您可以尝试 <font color=#40C791>重新加载</font> 或继续等待！"));
                mProgressPercent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBusManager.global().post(new VideoReconnect());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Reports a device seek error and falls back. Example: mode 3 with error 2 shows the
     * seek-error text, then "! ", then the playback reason, and sends "seekmode:3, seekpercent:0".
     */
    private void updatePreviewError(int seekMode, int seekError) {
        String errorMsg = "";
        String errorReason = "";
        // Only modes 1 and 3 are handled; other modes return without a toast or a command.
        switch (seekMode) {
            case SEEKMODE_REALTIME_PREVIEW:
                errorReason = mContext.getString(R.string.seek_switch_preview);
                break;
            case SEEKMODE_PASTVIDEO_PLAYBACK:
                errorReason = mContext.getString(R.string.seek_switch_playback);
                break;
            default:
                return;
        }
        refreshMiddleText();
        // Unknown error codes also return with no toast and no command.
        switch (seekError) {
            case SEEKERROR_NO_STORAGE:
                errorMsg = mContext.getString(R.string.seek_error_nostorage);
                break;
            case SEEKERROR_SEEK_FAIL:
                errorMsg = mContext.getString(R.string.seek_error_seek);
                break;
            case SEEKERROR_PLAYBACK_FAIL:
                errorMsg = mContext.getString(R.string.seek_error_playback);
                break;
            default:
                return;
        }
        String errorText = errorMsg + "! " + errorReason;
        if (mMediaPlayer != null) {
            this.mSeekMode = seekMode;
        }
        Toast toast = Toast.makeText(mContext, errorText, Toast.LENGTH_LONG);
        toast.show();

        mSpeedTip.setVisibility(GONE);
        // The recording flag is cleared without closing the file; the player restart below calls
        // stopLocalRecord, which finishes it.
        mLocalRecording = false;
        String seekmode;
        // A live error restarts live on the current camera; any other handled mode restarts
        // playback from percent 0.
        if (seekMode == SEEKMODE_REALTIME_PREVIEW) {
            seekmode = "seekmode:" + SEEKMODE_REALTIME_PREVIEW + ",cameraDir:" + mCameraDir;
            mSeekMode = SEEKMODE_REALTIME_PREVIEW;
        } else {
            mSeekMode = SEEKMODE_PASTVIDEO_PLAYBACK;
            seekmode = "seekmode:" + mSeekMode + ", seekpercent:" + 0;
        }
        setCameraSeekMode(seekmode);
    }

    private TextView mSpeedTip;

    /**
     *  loading 显示进度
     * @param percentage
     */
    public void showLoading(int percentage) {
        // Acts only while the percent label is hidden, so repeated buffering starts do not restart
        // the animation or queue more reload prompts.
        if (mProgressPercent.getVisibility() == GONE) {
            ViewUtils.visible(mProgressPercent, mProgressBar);
            ViewUtils.gone(mPreviewImage, mPreviewStart);
            //播放的loading动画
            if (mAnimDrawable != null && !mAnimDrawable.isRunning()) {
                mAnimDrawable.start();
            }
            mProgressPercent.setText("当前网络拥堵正在进行缓冲");
            // At most one reload prompt is pending at a time.
            if (!mHandler.hasMessages(MSG_RE_CONNECT)) {
                mHandler.sendEmptyMessageDelayed(MSG_RE_CONNECT,30000);
            }
        }
    }

    /**
     * Started by countdown and cancelled by removeTimer.
     */
    private CountDownTimer countTimer4g; //4g播放倒计时
    /**
     * Its touch listener is this view, which turns taps and drags into preview commands.
     */
    private View mPreviwContainer;

    /**
     * 4g 直播流地址
     *
     * @param url
     */
    public void play4g(String url) {
        // Same restart sequence as startMediaPlayer, but from a URL and always with buffering
        // enabled.
        synchronized (mLock) {
            if (mMediaPlayer != null) {
                stopLocalRecord();
                mMediaPlayer.stop();
                mMediaPlayer.unregisterCallback(this);
                mMediaPlayer.setParameter("video-need-buffer", "1");
                mMediaPlayer.setDataSource(url, false);
                mMediaPlayer.start();
                mMediaPlayer.registerCallback(this);
                isPreview = true;
            }else {
                Log.e(TAG, "startMediaPlayer MediaPlayer is null");
            }

        }

    }

    /**
     * Safe to call with no timer running; it also drops the reference so countdown can create a
     * fresh one.
     */
    public void removeTimer() {
        if (null != countTimer4g) {
            countTimer4g.cancel();
            countTimer4g = null;
        }
    }

}
