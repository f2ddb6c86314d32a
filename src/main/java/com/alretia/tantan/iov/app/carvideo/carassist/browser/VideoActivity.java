/*
 * Plays one car-recorder video and follows the car on a MapTrackView. The source is either a
 * history clip, which the server publishes as a stream when the intent carries a VideoFileInfo
 * extra, or a file or http URI in the intent data. onCreate picks the source, starts GLMediaPlayer
 * and arms 30 s and 60 s load-tip timers, which onMediaPrepared, publish errors and network loss
 * cancel. All UI work runs through one MyHandler, including a 500 ms MSG_PROGRESS loop that
 * updates the time, the seek bar and the car marker, looked up by playback second in mGPSDataMap
 * once the map reports a loaded track. onDestroy sets mMediaPlayer to null, and late callbacks
 * check for that before acting.
 */
package com.alretia.tantan.iov.app.carvideo.carassist.browser;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.BaseActivity;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.map.MapTrackView;
import com.alretia.tantan.iov.app.carvideo.carassist.util.GPSFile;
import com.alretia.tantan.iov.app.config.LocalFliePathConfig;
import com.alretia.tantan.iov.app.event.DeleteFile;
import com.alretia.tantan.iov.app.service.WifiReceiver;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.eventbus.EventBusManager;
import com.alretia.tantan.iov.app.ui.BlockDialog;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ToastUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.video.FileUtil;
import com.alretia.tantan.iov.app.video.TrimVideoActivity;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webserver.result.car.VideoFileInfo;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDetailDto;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDetailEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.tantan.iov.app.webserver.task.HistoryLivePublishTask;
import com.alretia.tantan.iov.app.widget.VideoLoadTipView;
import com.media.tool.GLMediaPlayer;
import com.media.tool.GPSData;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as seek bar listener, player callback and map listener. onCreate registers it for each, so
 * player and map events all land in this one object and its shared fields.
 */
public class VideoActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener,
        TextureView.SurfaceTextureListener, com.media.tool.interfaces.Callback, MapTrackView.MapListener {

    private static final String TAG = "Car_VideoActivity";

    /**
     * Intent extra keys. A VideoFileInfo under KEY_4G_FILE selects server history playback;
     * without it the intent's data URI is played.
     */
    public static final String KEY_4G_FILE = "key_4g_file";
    public static final String KEY_FILE_TIME = "key_file_time";
    public static final String KEY_FILE_NAME = "key_file_name";
    public static final String KEY_4G_FILE_SIZE = "key_4g_file_size";
    public static final String KEY_4G_FILE_TIME = "key_4g_file_time";
    public static final String KEY_4G_FILE_DURATION = "key_4g_file_duration";

    /**
     * KEY_VIDEO_NAME gives the title. KEY_LIVING_FLAG is read only for non-file URIs and marks a
     * live stream, which turns off pausing and seeking.
     */
    public static final String KEY_VIDEO_NAME = "key_video_name";
    public static final String KEY_LIVING_FLAG = "key_living";

    private static final String DOWNLOAD_PATH = Config.CARDVR_DOWNLOAD;

    // 录音音量的满量程基数
    private static final float BASE_NUMBER = 32768.0F;
    /**
     * Seven volume images, indexed 0 to 6 by MSG_VOICE_VOL. That handler scales
     * MediaRecorder.getMaxAmplitude, which is at most 32767, against BASE_NUMBER: amplitude 16384
     * gives 7 * 16384 / 32768 = 3.5, truncated to index 3.
     */
    static int[] sVolDrawables = {R.drawable.v1, R.drawable.v2, R.drawable.v3, R.drawable.v4, R.drawable.v5,
            R.drawable.v6, R.drawable.v7};

    MediaRecorder mMediaRecorder;
    Toast mVoiceToast;
    ImageView mVoiceVolume;
    RelativeLayout mVolume_container;
    private TextView mDuration;
    private TextView mTime;
    private SeekBar mPlayerSeekBar;
    private ImageView mStartImage;
    private ImageView mStartPlayer;
    private ImageView mFullScreen;
    private View mVideoShareLayout;
    private View dismissLayout;
    private View mVideoMainLayout;
    private ImageView mProgressBar;
    private TextView mTipPrompt;
    private AnimationDrawable mAnimDrawable;
    private View mBottomView;

    private View mVideoPreviewContainer;

    /**
     * Message codes handled by handleMessage through MyHandler. Callers such as the MSG_PROGRESS
     * senders remove a code before sending it again, so only one copy is queued.
     */
    protected static final int MSG_PROGRESS = 0x110;
    protected static final int MSG_DURATION = 0x111;
    protected static final int MSG_BUFFERING_START = 0x112;
    protected static final int MSG_BUFFERING_END = 0x113;
    protected static final int MSG_HIDE_CONTROL_BOTTOMBAR = 0x114;
    protected static final int MSG_STREAM_CHECK = 0x117;
    protected static final int MSG_VOICE_HANDLING = 0x118;
    protected static final int MSG_VOICE_VOL = 0x119;
    protected static final int MSG_BUFFER_TIMEOUT = 0x11C;
    /**
     * Load-tip timers. The 30 s message shows a still-loading tip and the 60 s one shows the delay
     * tip from tip60s; MESSAGE_VIDEO_START hides the tips once the player is prepared.
     */
    private static final int MESSAGE_VIDEO_30_DELAY = 1004;
    private static final int SECOND_30_S = 30000;
    private static final int SECOND_60_S = 60000;
    private static final int MESSAGE_VIDEO_60_DELAY = 1005;
    private static final int MESSAGE_VIDEO_START = 1006;

    /**
     * Set to null in onDestroy. The network callbacks, the GPS scan and updateProgress check for
     * null so that they drop work for a destroyed screen.
     */
    private GLMediaPlayer mMediaPlayer;
    /**
     * Holds the activity only weakly, so messages delayed by up to 60 s do not keep a closed
     * screen alive.
     */
    private final Handler mHandler = new MyHandler(this);

    // Touch 手势
    enum MODE { NUL, BRIGHTNESS, VOLUMN, SEEK }
    boolean mPauseFromBack = false;

    // GPS数据
    ArrayList<GPSData> mGPSDataList = new ArrayList<GPSData>();

    /**
     * Together with mMediaRecorder, decides whether the MSG_VOICE_VOL polling loop continues.
     */
    boolean mIsVoiceRecording = false;
    /**
     * Set once a history stream address arrives, or once a non-http stream finishes buffering.
     * While it is false, each buffering start may arm the 60 s MSG_BUFFER_TIMEOUT.
     */
    private boolean mIsPlaying = false;
    private Drawable mBrightnessIcon;
    private Toast mToast;
    private TextView mToastView;
    private AudioManager mAudioManager;
    /**
     * Both volumes are kept in hundredths of a stream step so the volume gesture can move by
     * fractions. With a maximum of 15 steps, mMaxVolume is 1500.
     */
    private int mCurrentVolume;
    private int mMaxVolume;
    private Drawable mVolumeIcon;
    private Drawable mSeekIconBackward;
    private Drawable mSeekIconforward;
    /**
     * The gesture chosen for the current touch. It is reset to NUL on each ACTION_DOWN and fixed
     * once the finger has moved more than 20 dp.
     */
    MODE mMode;
    /**
     * The last raw touch point. Once a gesture is chosen it moves to every event, so each move
     * event is one step no matter how far the finger travelled.
     */
    private Point mTouchStart = new Point();
    // Map相关
    private Map<Integer, GPSData> mGPSDataMap;
    /**
     * mGPSDataMap is built in onAfterDrawLineTrack and maps a GPS time in seconds to its point.
     * This field holds the time of the first loaded point, which is paired with playback second 0.
     */
    private int mFirstGPSDataTime;

    private MapTrackView mMapTrackView;
    /**
     * Set when the MP4 held no GPS data and the duration was not yet known. onMediaPrepared then
     * requests the trace from the server and clears the flag.
     */
    private boolean isRequestGps = false;

    private Uri mIntentUri;
    private boolean mRemoteFile = false;
    private boolean mForLiving = false;

    private String mActionbarTitle = "";
    private String mFileTime = "";
    private String mFileSize = "";
    private String mFileDuration = "";
    /**
     * Seconds added to each drawn point's time. It is nonzero only for livestream paths; see
     * retrieveFileStartTime.
     */
    private long mGPSStartTime = 0;

    private boolean mIsVideoFullScreenMode = false;
    /**
     * The preview height saved when entering full screen.
     */
    private int mMarginHeight = 0;
    private TextView mTipWithBg;
    /**
     * Maps a camera letter to its label; filled in onCreate.
     */
    private Map<String, String> mCameraNames = new HashMap<String, String>();
    private int mEndOfFile = 0;
    /**
     * Holds 1 when updateProgress finds less than 500 ms left, otherwise 0. While it is 1 the play
     * button restarts from 0 instead of pausing.
     */
    private int mPlaybackCompleted = 0;
    private View mMapContainer;
    /**
     * Focus changes are only logged; nothing in this class reacts to them.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.d(TAG, "onAudioFocusChange:focusChange = " + focusChange);
        }
    };
    /**
     * Formats epoch milliseconds as a 14-digit yyyyMMddHHmmss string in the default time zone; 65
     * s past midnight gives HHmmss of 000105.
     */
    private String getHumanTime(long millis) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return df.format(new Date(millis));
    }

    @BindView(R.id.video_tip_view)
    VideoLoadTipView mVideoLoadTipView;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.pic)
    View pic;

    @BindView(R.id.last_location)
    View lastLocation;

    @BindView(R.id.my_title)
    View myTitle;

    @BindView(R.id.title_layout)
    View mTitleLayout;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.header_layout)
    View headerLayout;

    @BindView(R.id.menu_layout)
    View menuLayout;

    private boolean isTBT = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        mActivity = this;
        mBlockDialog = new BlockDialog(mActivity);

        // On network loss the player is stopped and both load timers are cleared, so the 30 s and
        // 60 s tips do not cover the net-fail view. The other callbacks do nothing.
        WifiReceiver.setConnectionReceiver(mActivity, new WifiReceiver.WifiReceiverListener() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }

            @Override
            public void noNet() {
                mVideoLoadTipView.showDialogNetFail();
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                mHandler.removeMessages(MESSAGE_VIDEO_30_DELAY);
                mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
            }

            @Override
            public void wifiTurnOff() {

            }

            @Override
            public void wifiTurnOn() {

            }

            @Override
            public void connect4g() {

            }

            @Override
            public void connectionSSID(String ssid) {

            }
        });
        // Reconnect repeats the startup sequence of onCreate: loading view, a fresh pair of 30 s
        // and 60 s timers, then the source chosen from the current intent. The old timers are
        // removed first so that only one pair is pending.
        mVideoLoadTipView.setReconnectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoLoadTipView.showVideoLoading();
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                }
                mHandler.removeMessages(MESSAGE_VIDEO_30_DELAY);
                mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
                mHandler.sendEmptyMessageDelayed(MESSAGE_VIDEO_30_DELAY, SECOND_30_S);
                mHandler.sendEmptyMessageDelayed(MESSAGE_VIDEO_60_DELAY, SECOND_60_S);

                Serializable extra = getIntent().getSerializableExtra(KEY_4G_FILE);

                // Uses the same VideoFileInfo as onCreate, so the server is asked to publish the
                // clip again.
                if (extra instanceof VideoFileInfo) {
                    VideoFileInfo videoFileInfo = (VideoFileInfo)extra;
                    playVideoFile(videoFileInfo);
                } else {
                    // Only http URIs are replayed here; a file URI stays stopped.
                    if (mIntentUri.toString().startsWith("http")) {

                        playHttpFile();
                    }
                }

                updatePausePlay();
            }
        });
        // Both timers start now. onMediaPrepared, a publish failure or network loss cancels them;
        // if none of these happens, the tips appear at 30 s and 60 s.
        mVideoLoadTipView.showVideoLoading();
        mHandler.sendEmptyMessageDelayed(MESSAGE_VIDEO_30_DELAY, SECOND_30_S);
        mHandler.sendEmptyMessageDelayed(MESSAGE_VIDEO_60_DELAY, SECOND_60_S);

        String videoFileName = getIntent().getStringExtra(KEY_VIDEO_NAME);

        // A .ts name is shown with .mp4 instead, so clip.ts becomes clip.mp4.
        if (MyTextUtils.isNotEmpty(videoFileName) && videoFileName.endsWith(".ts")) {
            videoFileName = videoFileName.substring(0, videoFileName.lastIndexOf(".ts")) + ".mp4";
            mTitle.setText(videoFileName);
        } else {
            mTitle.setText(videoFileName);
        }
        setStatusColor(mActivity, getTranslate(), false, R.color.base_green);

        mCameraNames.put("F", getString(R.string.camera_front));
        mCameraNames.put("B", getString(R.string.camera_back));
        mCameraNames.put("L", getString(R.string.camera_left));
        mCameraNames.put("R", getString(R.string.camera_right));
        mCameraNames.put("I", getString(R.string.camera_inside));
        mVolume_container = findViewById(R.id.volume_container);
        mVolume_container.setVisibility(View.INVISIBLE);
        mProgressBar = findViewById(R.id.progress);
        mProgressBar.setVisibility(View.INVISIBLE);
        // The progress image's background is an animation that the buffering messages start and
        // stop.
        mAnimDrawable = (AnimationDrawable)mProgressBar.getBackground();
        mTipPrompt = findViewById(R.id.tip_prompt);
        mTipPrompt.setVisibility(View.INVISIBLE);
        mTipWithBg = findViewById(R.id.tip_with_bg);
        mTipWithBg.setVisibility(View.INVISIBLE);
        dismissLayout = findViewById(R.id.dismiss_layout);
        mVideoMainLayout = findViewById(R.id.video_main_layout);
        mBottomView = findViewById(R.id.video_bar_bottom);

        mDuration = findViewById(R.id.video_duration);
        mTime = findViewById(R.id.video_time);
        mPlayerSeekBar = findViewById(R.id.player_seekbar);
        // Seek bar events come to this activity, and only releasing the thumb seeks.
        mPlayerSeekBar.setOnSeekBarChangeListener(this);
        mStartPlayer = findViewById(R.id.video_play);
        mStartPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Live streams cannot be paused. In full screen, any press restarts the 6 s
                // bottom-bar timer.
                if (!mForLiving) {
                    doPauseResume();
                }
                if (mIsVideoFullScreenMode) {
                    mHandler.removeMessages(MSG_HIDE_CONTROL_BOTTOMBAR);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL_BOTTOMBAR, 6000);
                }
            }
        });

        mStartImage = findViewById(R.id.video_activity_start);
        mStartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mForLiving) {
                    doPauseResume();
                }
            }
        });
        mStartImage.setVisibility(View.INVISIBLE);
        mVoiceVolume = findViewById(R.id.voice_vol);

        // The texture view in the layout is itself the player, so it exists before any source is
        // set. registerCallback routes buffering and prepare events to this activity.
        mMediaPlayer = findViewById(R.id.video_textureview);
        mMediaPlayer.registerCallback(this);
        mVideoPreviewContainer = findViewById(R.id.video_preview_container);
        mFullScreen = findViewById(R.id.video_activity_fullscreen);
        mFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartImage.setVisibility(View.GONE);
                mHandler.removeMessages(MSG_HIDE_CONTROL_BOTTOMBAR);
                // The current orientation, not mIsVideoFullScreenMode, decides which way the
                // toggle goes.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    fullScreen();
                } else {
                    exitFullScreen();
                }
            }
        });
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mFullScreen.setImageResource(R.drawable.video_fullscreen);
        } else {
            mFullScreen.setImageResource(R.drawable.video_fullscreen_s);
        }

        // A custom toast view that all gesture messages in showTouchMsg share.
        mToastView = (TextView) getLayoutInflater().inflate(R.layout.toast_note,
                (ViewGroup) mMediaPlayer.getParent(), false);
        mBrightnessIcon = getResources().getDrawable(R.drawable.icon_toast_brightness);
        mVolumeIcon = getResources().getDrawable(R.drawable.icon_toast_volume);
        mSeekIconBackward = getResources().getDrawable(R.drawable.icon_toast_seekbackward);
        mSeekIconforward = getResources().getDrawable(R.drawable.icon_toast_seekforward);
        // All four icons are given the brightness icon's size, so the toast keeps one layout
        // whichever icon is shown.
        mBrightnessIcon.setBounds(0, 0, mBrightnessIcon.getIntrinsicWidth(), mBrightnessIcon.getIntrinsicHeight());
        mVolumeIcon.setBounds(0, 0, mBrightnessIcon.getIntrinsicWidth(), mBrightnessIcon.getIntrinsicHeight());
        mSeekIconBackward.setBounds(0, 0, mBrightnessIcon.getIntrinsicWidth(), mBrightnessIcon.getIntrinsicHeight());
        mSeekIconforward.setBounds(0, 0, mBrightnessIcon.getIntrinsicWidth(), mBrightnessIcon.getIntrinsicHeight());
        mAudioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        // Stream steps are multiplied by 100; for example, 7 of 15 steps gives 700 of 1500.
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100;
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100;

        mMapContainer = findViewById(R.id.video_map_container);
        // Map view
        mMapTrackView = MapTrackView.create(VideoActivity.this);
        mMapTrackView.onCreate(savedInstanceState);
        mMapTrackView.setMapListener(VideoActivity.this);
        RelativeLayout track_cloud_rl = findViewById(R.id.tarck_map_parent_view);
        track_cloud_rl.addView(mMapTrackView);

        // Size, time and duration text come from the extras. For file URIs, handleIntent
        // overwrites the size and time.
        mFileSize = getIntent().getStringExtra(KEY_4G_FILE_SIZE);
        mFileTime = getIntent().getStringExtra(KEY_4G_FILE_TIME);
        mFileDuration = getIntent().getStringExtra(KEY_4G_FILE_DURATION);

        Serializable extra = getIntent().getSerializableExtra(KEY_4G_FILE);

        // A VideoFileInfo extra means server history playback: the local-file menu is hidden, the
        // stream is requested, and the GPS trace is fetched for the same time range.
        if (extra instanceof VideoFileInfo) {
            ViewUtils.invisible(dismissLayout);
            ViewUtils.gone(menuLayout);
            mRemoteFile = true;
            VideoFileInfo videoFileInfo = (VideoFileInfo)extra;
            playVideoFile(videoFileInfo);
            // GPS for history clips comes from the server for the clip's own time range, not from
            // a video file.
            getPoints(videoFileInfo.startTime, videoFileInfo.endTime);
        } else {
            handleIntent(getIntent());
            // With no URI handleIntent has called finish, and there is nothing to play.
            if (mIntentUri != null) {
                playHttpFile();
            }
            // The voice toast sits 100 px below the top edge.
            mVoiceToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            mVoiceToast.setDuration(Toast.LENGTH_SHORT);
            mVoiceToast.setGravity(Gravity.TOP, 0, 100);
            updatePausePlay();
        }
    }

    /**
     * Starts mIntentUri through startMediaPlayer, so the URI must not be null when this is called.
     */
    private void playHttpFile() {
        startMediaPlayer();
        if (mIntentUri.toString().startsWith("http")) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }


    }

    /**
     * Asks the server to publish the clip between startTime and endTime on the given channel, then
     * plays the address it returns. TBT clips also switch to the header layout, which shows the
     * time range and hides the plain title. Every failure path clears both load timers and shows
     * the 60 s tip at once instead of waiting for it.
     */
    private void playVideoFile(VideoFileInfo videoFileInfo) {
        if (videoFileInfo.isTBT) {
            isTBT = true;
            bindHeaderView();
            // Shows the start and end as HH:mm:ss joined by a dash.
            time.setText(String.format("%s-%s", TimeUtils.getDate(videoFileInfo.startTime, "HH:mm:ss"), TimeUtils.getDate(videoFileInfo.endTime, "HH:mm:ss")));
            setStatusColor(mActivity, getTranslate(), true, R.color.white);
            ViewUtils.visible(headerLayout, lastLocation, pic, time);
            ViewUtils.gone(mTitleLayout);
        }
        // channelId is parsed as an int here, and again in onDestroy to stop the same channel.
        CarWebService.getInstance().historyLivePublish(true, videoFileInfo.isGaoJin, videoFileInfo.startTime, videoFileInfo.endTime, Integer.parseInt(videoFileInfo.channelId),
                new MyAppServerCallBack<HistoryLivePublishTask.ResJO>() {
                    @Override
                    public void onSucceed(HistoryLivePublishTask.ResJO o) {
                        // A reply after onDestroy finds no player and is dropped.
                        if (o != null && mMediaPlayer != null) {
                            // o.data is the playable address. An empty one counts as failure, and
                            // o.msg is shown if present.
                            if (MyTextUtils.isNotEmpty(o.data)) {
                                // With mIsPlaying true, later buffering no longer arms the 60 s
                                // timeout.
                                mIsPlaying = true;
                                mMediaPlayer.setDataSource(o.data, false);
                                mMediaPlayer.start();
                            } else {
                                if (MyTextUtils.isNotEmpty(o.msg)) {
                                    ToastUtils.show(mActivity, o.msg);
                                }
                                mHandler.removeMessages(MESSAGE_VIDEO_30_DELAY);
                                mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
                                tip60s();
                            }
                        }
                    }

                    @Override
                    public void onError(int errno, String strerror) {
                        mHandler.removeMessages(MESSAGE_VIDEO_30_DELAY);
                        mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
                        tip60s();
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        mHandler.removeMessages(MESSAGE_VIDEO_30_DELAY);
                        mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
                        tip60s();
                    }
                });
    }

    /**
     * Shows the TBT or the plain variant of the 60 s delay tip. Both the 60 s timer and publish
     * failures use it.
     */
    private void tip60s() {
        if (isTBT) {
            mVideoLoadTipView.show60sDelayTBT();
        } else {
            mVideoLoadTipView.show60sDelay();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mPauseFromBack = false;

        // The MSG_PROGRESS loop stopped in onPause is restarted here after any queued copy is
        // removed, and playback resumes.
        mMapTrackView.onResume();
        if (mMediaPlayer != null) {
            mHandler.removeMessages(MSG_PROGRESS);
            mHandler.sendEmptyMessage(MSG_PROGRESS);
            mMediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Setting the player to null is the signal that late server replies and the GPS scan check
        // for.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.unregisterCallback(this);
            mMediaPlayer = null;
            mGPSDataMap = null;
        }
        mHandler.removeMessages(MESSAGE_VIDEO_30_DELAY);
        mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
        mVideoLoadTipView.animStop();
        super.onDestroy();
        mMapTrackView.onDestroy();
        // History playback also asks the server to stop the published stream for that channel; no
        // reply is awaited.
        Serializable extra = getIntent().getSerializableExtra(KEY_4G_FILE);
        if (extra instanceof VideoFileInfo) {
            VideoFileInfo videoFileInfo = (VideoFileInfo) extra;
            CarWebService.getInstance().historyLiveStop(true, Integer.parseInt(videoFileInfo.channelId), null);
        }
        WifiReceiver.unregisterReceiver(mActivity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapTrackView.onPause();
        if (mMediaPlayer != null) {
            // Stops the progress loop while the screen is hidden; onResume restarts it.
            mHandler.removeMessages(MSG_PROGRESS);
            mMediaPlayer.pause();
        }
        updatePausePlay();
    }

    /**
     * Drops the old GPS index so positions from the previous file are not looked up, and plays the
     * new intent's file. The new intent replaces getIntent(), whose extras the player reads.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        if (mIntentUri != null && mMediaPlayer != null) {
            // Reset for restart playback
            mMediaPlayer.stop();
            mGPSDataMap = null;
            startMediaPlayer();
        }
    }

    /**
     * Loads mIntentUri. It starts the GPS scan for local MP4s, sets mGPSStartTime from a
     * livestream name, then sets the source and starts playback and the progress loop. The scan
     * runs on its own thread, so its result may arrive before or after the player is prepared.
     * Argument, security and state exceptions are only printed, which leaves the player unstarted.
     */
    private void startMediaPlayer() {
        try {
            String filePath = mIntentUri.toString();

            // 打开GPS数据文件(比较耗时byte IO操作)
            retrieveFileGPSData(filePath);

            // 从url中读取播放起始时间
            retrieveFileStartTime(filePath);

            mMediaPlayer.setDataSource(filePath, false);
            mMediaPlayer.start();
            mHandler.removeMessages(MSG_PROGRESS);
            mHandler.sendEmptyMessage(MSG_PROGRESS);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从url中读取播放起始时间
     */
    private void retrieveFileStartTime(String filePath) {
        // Reset first so that a non-livestream path, or a parse failure, keeps no offset from an
        // earlier file.
        mGPSStartTime = 0; // 如果获取不到文件的startTime,偏移为 - 0 对显示图表没有影响

        // e.g /fs/usb/livestream-20170226183027.flv
        int endPos = filePath.lastIndexOf("/livestream-");
        // After the last "/livestream-", which is 12 characters, come 14 digits in yyyyMMddHHmmss
        // form. They are cut out and parsed in the default time zone.
        if (filePath.contains("/livestream-")) // 实时流
        {
            // 解析时间 20170226183027
            String timeStr = filePath.substring(endPos + 12, endPos + 12 + 14);

            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss"); // 与文件名timeStr格式对应
            try {
                // Converted to seconds, the unit that getPoints stores in GPSData.time, then moved
                // back by 2 s.
                mGPSStartTime = df.parse(timeStr).getTime() / 1000;
                mGPSStartTime -= 2; // 实时流offset - 2 s
                Log.d(TAG, "Current File startTime:" + mGPSStartTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only local MP4 paths are scanned, since the GPS data is read from the file itself. Other
     * URIs get GPS from handleIntent's .gps file or from the server.
     */
    private void retrieveFileGPSData(String filePath) {
        // GPS数据在mp4里面
        if (filePath.endsWith(".mp4") && !filePath.startsWith("http://")) {
            new Thread() {
                @Override
                public void run() {
                    byte[] gpsData = GPSData.findMP4GPSData(filePath);
                    final List<GPSData> list = GPSFile.parseGPSList(gpsData, false, true, false);
                    // The map and the player are used on the UI thread, where onDestroy nulls the
                    // player; a scan that ends after that is dropped.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mMediaPlayer == null) {
                                return;
                            }
                            // A parsed list goes to the map, whose onAfterDrawLineTrack builds
                            // mGPSDataMap. Without a list, the server trace is requested from
                            // KEY_FILE_TIME over the video's duration; if the duration is not
                            // known yet, the request waits for onMediaPrepared through
                            // isRequestGps.
                            if (null != list) {
                                mMapTrackView.processRawGPSData(list);
                            } else {
                                if (mMediaPlayer.getDuration() > 0) {
                                    long startTime = getIntent().getLongExtra(KEY_FILE_TIME, 0);
                                    long endTime = startTime + mMediaPlayer.getDuration();
                                    getPoints(startTime, endTime);
                                } else {
                                    isRequestGps = true;
                                }
                            }
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * Dialog and map updates go through runOnUiThread, as the server's replies may come on another
     * thread. A null or empty trace shows the no-GPS state. In TBT mode only the
     * last point is shown as the car. Otherwise the whole trace is converted to GPSData.
     */
    private void getPoints(long startTime, long endTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBlockDialog.show();
            }
        });
        // The trace request uses the logged-in user's car from the cached car list.
        CarInfoEntity carInfoEntity = AppHelper.getInstance().getCarListData().getCar(getLoginUserId());
        CarTraceDetailDto carTraceDetailDto = new CarTraceDetailDto(carInfoEntity.getCarId(), carInfoEntity.getDin(), startTime, endTime);
        CarWebService.getInstance().getVideoPoints(true, carTraceDetailDto, new MyAppServerCallBack<CarTraceDetailEntity>() {
            @Override
            public void onSucceed(final CarTraceDetailEntity data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBlockDialog.dismiss();
                        if (null == data) {
                            mMapTrackView.noGps();
                        } else {
                            ArrayList<GpsLatLng> carTraceList = data.getGpsDtos();
                            if (null != carTraceList && !carTraceList.isEmpty()) {
                                // size - 1 picks the last point in the returned list.
                                if (isTBT) {
                                    int size = carTraceList.size();
                                    mMapTrackView.showCar(new GpsLatLng(carTraceList.get(size - 1).latitude, carTraceList.get(size - 1).longitude));
                                } else {
                                    List<GPSData> list = new ArrayList<>();
                                    for (GpsLatLng gp : carTraceList) {
                                        GPSData gpsData = new GPSData();
                                        gpsData.latitude = gp.latitude;
                                        gpsData.longitude = gp.longitude;
                                        // sysTime / 1000 truncates, so 5500 gives 5. Angle and
                                        // speed are also truncated to int.
                                        gpsData.time = (int) (gp.sysTime / 1000);
                                        gpsData.angle = (int) gp.direction;
                                        gpsData.speed = (int) gp.carSpeed;
                                        list.add(gpsData);
                                    }
                                    mMapTrackView.processRawGPSData(list);
                                }

                            } else {
                                mMapTrackView.noGps();
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int errno, final String strerror) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure closes the dialog and shows a toast; the map keeps its
                        // previous state.
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, strerror);
                    }
                });
            }

            @Override
            public void onFailed(Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
            }
        });
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, "onSurfaceTextureAvailable");
    }

    /**
     * Returning false leaves releasing the SurfaceTexture to its owner, as TextureView's contract
     * says.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.i(TAG, "onSurfaceTextureDestroyed");
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.unregisterCallback(this);
        }
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, "onSurfaceTextureSizeChanged to width = " + width + " height = " + height);
    }

    /**
     * A new frame means the picture is moving. A pending buffering indicator and timeout are
     * cancelled, and an indicator already shown is hidden along with its animation.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        mHandler.removeMessages(MSG_BUFFER_TIMEOUT);
        mHandler.removeMessages(MSG_BUFFERING_START);
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.INVISIBLE);
            mTipPrompt.setVisibility(View.INVISIBLE);
            // 关闭动画
            if (mAnimDrawable != null && mAnimDrawable.isRunning()) {
                mAnimDrawable.stop();
            }
        }
    }

    /**
     * Handle the Intent
     * @param intent
     */
    private void handleIntent(Intent intent) {
        // Reads the data URI into mIntentUri and sets the title, size, time, menu and remote flag
        // from it. A missing URI finishes the activity and leaves mIntentUri null, which callers
        // check.
        mIntentUri = intent.getData();

        Log.i(TAG, "mIntentUri = " + mIntentUri);

        if (mIntentUri == null) {
            finish();
            return;
        }

        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        if (mIntentUri.getScheme().compareTo("file") == 0) {
            ViewUtils.visible(menuLayout);
            mRemoteFile = false;
            String path = mIntentUri.toString().replace("file://", "");
            File sourceFile = new File(path);

            mActionbarTitle = Util.name2DateString(sourceFile.getName());
            if (mActionbarTitle == null)
                mActionbarTitle = dateTimeFormat.format(new Date(sourceFile.lastModified()));

            mFileTime = dateTimeFormat.format(new Date(sourceFile.lastModified()));
            mFileSize = FileUtil.fileSize(sourceFile);
        } else {
            ViewUtils.gone(menuLayout);
            mRemoteFile = true;
            // Remote size and time are read from getIntent(). onNewIntent calls setIntent first,
            // so these are the new intent's extras.
            mFileSize = getIntent().getStringExtra(KEY_4G_FILE_SIZE);
            mFileTime = getIntent().getStringExtra(KEY_4G_FILE_TIME);

            String fileName = intent.getStringExtra(KEY_FILE_NAME);
            // if KEY_FILE_NAME pass null will cause mActionbarTitle = null
            if (fileName != null) {
                mActionbarTitle = Util.name2DateString(fileName);
            }
            // Title fallback order: the converted name, then KEY_FILE_TIME if it is positive
            // (which also replaces mFileTime), then the raw name.
            if (mActionbarTitle == null) {
                if (intent.getLongExtra(KEY_FILE_TIME, 0) > 0) {
                    mActionbarTitle = dateTimeFormat.format(new Date(intent.getLongExtra(
                            KEY_FILE_TIME, 0)));
                    mFileTime = dateTimeFormat.format(new Date(intent.getLongExtra(KEY_FILE_TIME, 0)));
                } else if (fileName != null) {
                    mActionbarTitle = fileName;
                }
            }

            // The GPS file is the video name with .ts or .mp4 swapped for .gps, under /~cache/, so
            // a.ts gives /~cache/a.gps. The map loads it itself.
            if (fileName != null) {
                if (fileName.endsWith(".ts")) {
                    fileName = fileName.replace(".ts", ".gps");
                } else if (fileName.endsWith(".mp4")) {
                    fileName = fileName.replace(".mp4", ".gps");
                }

                String gpsUrlPath = "/~cache/" + fileName;
                Log.i(TAG, "gps url path = " + gpsUrlPath);
                mMapTrackView.processRemoteGPSFile(gpsUrlPath);
            }

            // The live flag is read only on this non-file branch.
            mForLiving = intent.getBooleanExtra(KEY_LIVING_FLAG, false);
        }
        // Rebuilds the options menu, since the remote and title state may have changed.
        invalidateOptionsMenu(); // 通知Android OS, re-create options menu and setting flags


    }

    /**
     * Formats milliseconds as mm:ss, adding hours when there are any. 65000 gives 01:05; 3725000
     * is 3725 s, which gives 1:02:05.
     */
    private String stringForTime(long timeMs) {
        int totalSeconds = (int) timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Runs every 500 ms from MSG_PROGRESS. For files it updates the time, seek bar and play icon
     * and moves the car marker. Live streams show only the elapsed time, in the duration view.
     */
    private void updateProgress() {
        if (mMediaPlayer != null) {
            if (!mForLiving) {
                int mProgress = mMediaPlayer.getCurrentPosition();
                int duration = mMediaPlayer.getDuration();

                // A duration of 0 means it is not known yet, so nothing is marked complete. With a
                // duration of 60000 and a position of 59600, 400 ms are left and the clip counts
                // as finished.
                if (duration != 0 && (duration - mProgress) < 500) {
                    mPlaybackCompleted = 1;
                } else {
                    mPlaybackCompleted = 0;
                }
                mTime.setText(stringForTime(mProgress));
                mPlayerSeekBar.setProgress(mProgress);
                updatePausePlay();

                // 获取当前位置
                GPSData gpsData = findBestPointGPSData();
                // With no point for this second, because of a gap in the track or no map, the
                // marker stays where it was.
                if (gpsData != null)
                    drawVideoLocation(gpsData);
            } else {
                updatePausePlay();
                mDuration.setText(stringForTime(mMediaPlayer.getCurrentPosition()));
            }
        }
    }

    /**
     * 获取当前位置GPS,用于画当前位置 Position = Video play time + GPS start time
     * @return
     */
    private GPSData findBestPointGPSData() {
        // Null until the map reports a loaded track, and reset by onNewIntent and onDestroy.
        if (mGPSDataMap == null)
            return null;

        int posInSecond = mMediaPlayer.getCurrentPosition() / 1000;

        // The key is the first point's time plus whole seconds played: a first time of 1000 and a
        // position of 12500 ms give key 1012.
        return mGPSDataMap.get(mFirstGPSDataTime + posInSecond);
    }

    /**
     * Toggles playback: playing pauses and stopped starts. A finished clip that still reports
     * playing is instead sought to 0, and the progress loop is restarted.
     */
    private void doPauseResume() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                if (mPlaybackCompleted == 1) {
                    mMediaPlayer.seekTo(0);
                    mPlaybackCompleted = 0;
                    mHandler.removeMessages(MSG_PROGRESS);
                    mHandler.sendEmptyMessage(MSG_PROGRESS);
                } else {
                    mMediaPlayer.pause();
                }
            } else {
                mMediaPlayer.start();
            }
            updatePausePlay();
        }
    }

    /**
     * Shows the pause icon only while playing and not finished. Otherwise it shows the play icon
     * and the big start image, and hides the buffering spinner, its animation and the tip.
     */
    private void updatePausePlay() {
        if (mMediaPlayer.isPlaying() && mPlaybackCompleted == 0) {
            mStartPlayer.setBackgroundResource(R.drawable.icon_zanting);
            mStartImage.setVisibility(View.GONE);
        } else {
            mStartPlayer.setBackgroundResource(R.drawable.video_bofang);
            mStartImage.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
            if (mAnimDrawable != null && mAnimDrawable.isRunning()) {
                mAnimDrawable.stop();
            }
            mTipPrompt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The toast is built on first use and then reused; each call swaps the icon and text and shows
     * it again.
     */
    private void showTouchMsg(Drawable top, String msg) {
        if (mToast == null) {
            mToast = new Toast(this);
            mToast.setView(mToastView);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        }
        mToastView.setCompoundDrawables(top, null, null, null);
        mToastView.setText(msg);
        mToast.show();
    }

    /**
     * Rounds to the nearest pixel: 20 dp gives 40 px at density 2.0 and 30 px at density 1.5.
     */
    private int dip2px(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * MyHandler calls this on the UI thread while the activity can still be reached.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Arrives 5 s after onBuffering(true), unless buffering ends or a frame arrives first.
            case MSG_BUFFERING_START:
                mProgressBar.setVisibility(View.VISIBLE);
                mTipPrompt.setVisibility(View.VISIBLE);
                mTipPrompt.setText("当前网络拥堵正在进行缓冲");
                // 启动动画
                if (mAnimDrawable != null && !mAnimDrawable.isRunning()) {
                    mAnimDrawable.start();
                }

                // 直播放流才超时退出，
                if (!mIsPlaying && !mHandler.hasMessages(MSG_BUFFER_TIMEOUT)) {
                    // The 60 s timeout is armed only before playback is confirmed. The hasMessages
                    // check stops a second buffering start from pushing it back.
                    int delay = 60 * 1000;
                    mHandler.sendEmptyMessageDelayed(MSG_BUFFER_TIMEOUT, delay);
                }
                break;
            case MSG_VOICE_HANDLING:
                int sec = msg.arg1;
                String path = (String) msg.obj;
                // Shows the sending toast only when the recorded file exists.
                if (path != null && new File(path).exists()) {
                    mVoiceToast.setText(getResources().getString(R.string.voice_sending));
                    mVoiceToast.show();
                }
                break;
            // After 60 s of unconfirmed buffering, the tip text changes to offer reloading or
            // waiting.
            case MSG_BUFFER_TIMEOUT:
                mTipPrompt.setText(Html.fromHtml("当前网络连接较差，需要较多时间缓冲，您可以尝试 <font color=#40C791>重新加载</font> 或继续等待！"));
                mTipPrompt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
            case MSG_STREAM_CHECK:
                break;
            case MSG_HIDE_CONTROL_BOTTOMBAR:
                hideControlBar();
                break;
            case MSG_VOICE_VOL:
                // Polls the recorder every 100 ms while the volume overlay is visible and
                // recording runs. The loop ends on its own once either condition stops holding.
                if (mVolume_container.getVisibility() == View.VISIBLE) {
                    if (mIsVoiceRecording && mMediaRecorder != null) {
                        // Scales the amplitude to 0..6: 32767 gives 6.99, truncated to 6. The
                        // clamps keep the index inside the seven images.
                        int cur = (int) (7.0f * mMediaRecorder.getMaxAmplitude() / BASE_NUMBER);
                        if (cur >= 6)
                            cur = 6;
                        if (cur <= 0)
                            cur = 0;
                        mVoiceVolume.setImageResource(sVolDrawables[cur]);
                        // request next volume update
                        mHandler.sendEmptyMessageDelayed(MSG_VOICE_VOL, 100); // retry 100 ms
                    }
                }
                break;
            case MSG_PROGRESS:
                // A self-rescheduling 500 ms loop. Callers remove pending copies before restarting
                // it, so only one chain runs.
                updateProgress();
                mHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 500);
                break;
            case MSG_DURATION:
                // arg1 is the duration in milliseconds from onMediaPrepared. It becomes the seek
                // bar maximum, so seek bar progress is in milliseconds.
                int duration = msg.arg1;
                mPlayerSeekBar.setMax(duration);
                mDuration.setText(stringForTime(duration));
                break;
            case MSG_BUFFERING_END:  //缓冲结束

                // For http sources, the end of buffering only hides the indicator. Other sources
                // are marked as playing, cancel the timeout and schedule a stream check 15 s
                // later.
                if (mIntentUri != null && mIntentUri.toString().startsWith("http")) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    if (mAnimDrawable != null && mAnimDrawable.isRunning()) {
                        mAnimDrawable.stop();
                    }
                    mTipPrompt.setVisibility(View.INVISIBLE);
                } else {
                    mIsPlaying = true;

                    mProgressBar.setVisibility(View.INVISIBLE);
                    if (mAnimDrawable != null && mAnimDrawable.isRunning()) {
                        mAnimDrawable.stop();
                    }
                    mTipPrompt.setVisibility(View.INVISIBLE);
                    mHandler.removeMessages(MSG_STREAM_CHECK);
                    mHandler.sendEmptyMessageDelayed(MSG_STREAM_CHECK, 15000);
                    mHandler.removeMessages(MSG_BUFFER_TIMEOUT);
                }


                break;
            case MESSAGE_VIDEO_30_DELAY:
                mVideoLoadTipView.show30sDelay();
                break;
            case MESSAGE_VIDEO_60_DELAY:
                tip60s();
                break;
            case MESSAGE_VIDEO_START:
                mVideoLoadTipView.goneAll();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks once, on release, to the thumb position in milliseconds, and restarts the progress
     * loop.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (mMediaPlayer != null) {
            mHandler.removeMessages(MSG_PROGRESS);
            mHandler.sendEmptyMessage(MSG_PROGRESS);
            mMediaPlayer.seekTo(progress); // In millisecond
        }
    }

    /**
     * ready true means buffering has started. The indicator is posted 5 s later, so short stalls
     * show nothing. ready false cancels that pending post and sends MSG_BUFFERING_END at once.
     */
    @Override
    public void onBuffering(boolean ready, int ms) {
        if (ready) {
            Message msg = new Message();
            msg.what = MSG_BUFFERING_START;
            msg.arg1 = ms;
            mHandler.sendMessageDelayed(msg, 5000);
        } else {
            mHandler.removeMessages(MSG_BUFFERING_START);
            mHandler.sendEmptyMessage(MSG_BUFFERING_END);
        }
    }

    @Override
    public void onPlaybackComplete() {

    }

    @Override
    public void onFirstFrame() {

    }

    @Override
    public void onMediaSeekComplete() {

    }

    /**
     * The duration is now known, so a GPS request deferred through isRequestGps is sent for
     * KEY_FILE_TIME to KEY_FILE_TIME plus the duration. The duration is then posted as
     * MSG_DURATION, the load timers are cancelled and the tips are hidden.
     */
    @Override
    public void onMediaPrepared() {
        if (isRequestGps) {
            long startTime = getIntent().getLongExtra(KEY_FILE_TIME, 0);
            long endTime = startTime + mMediaPlayer.getDuration();
            getPoints(startTime, endTime);
            isRequestGps = false;
        }
        int duration = mMediaPlayer.getDuration();
        Message msg = mHandler.obtainMessage(MSG_DURATION, duration, 0);
        mHandler.removeMessages(MSG_DURATION);
        mHandler.sendMessage(msg);
        mHandler.removeMessages(MESSAGE_VIDEO_30_DELAY);
        mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
        mHandler.sendEmptyMessage(MESSAGE_VIDEO_START);
    }

    /**
     * Gestures on the video. A move of more than 20 dp fixes the mode for the rest of the touch,
     * with horizontal checked first. Each later move event is one step in that mode, since the
     * start point is reset to each event. A touch that never picks a mode counts as a tap. Always
     * returns true, so the whole gesture is received.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStart.x = x;
                mTouchStart.y = y;
                mMode = MODE.NUL;
                break;
            case MotionEvent.ACTION_MOVE: {
                int offsetX = x - mTouchStart.x;
                int offsetY = y - mTouchStart.y;
                if (mMode == MODE.NUL) {
                    // 根据起始点的位置和能过的方向来判断功能：
                    if (Math.abs(offsetX) > dip2px(20)) { // x移动20dp以上，认为是seek
                        mMode = MODE.SEEK;
                    } else if (Math.abs(offsetY) > dip2px(20)) { // y移动20dp以上
                        // The touch-down point decides the mode: the left half of the view's width
                        // is brightness and the right half is volume.
                        if (mTouchStart.x < v.getWidth() / 2) { // 在左侧上下滑，为亮度模式
                            mMode = MODE.BRIGHTNESS;
                        } else { // 在右侧上下滑，音量模式
                            mMode = MODE.VOLUMN;
                        }
                    }
                } else {
                    if (Math.abs(offsetX) > 0 || Math.abs(offsetY) > 0) {
                        if (mMode == MODE.BRIGHTNESS) {
                            WindowManager.LayoutParams wl = getWindow().getAttributes();
                            // Brightness is handled on a 0..100 scale, one point per move event,
                            // with upward moves raising it. A negative window value, which is the
                            // default of no override, is clamped to 0 on the first step.
                            float tmpFloat = wl.screenBrightness * 100;
                            tmpFloat += offsetY < 0 ? 1 : -1;
                            if (tmpFloat > 100) {
                                tmpFloat = 100;
                            } else if (tmpFloat < 0) {
                                tmpFloat = 0;
                            }
                            wl.screenBrightness = tmpFloat / 100;
                            getWindow().setAttributes(wl);
                            showTouchMsg(mBrightnessIcon, String.valueOf((int) tmpFloat));
                        } else if (mMode == MODE.VOLUMN) {
                            // The step is one 45th of the scaled maximum: a maximum of 1500 gives
                            // 33. Three move events are not enough to pass a whole stream step,
                            // since going from 1000 to 1099 still sets 10. Downward moves lower
                            // the volume.
                            int gap = mMaxVolume / 45;
                            int position = mCurrentVolume + (offsetY >= 0 ? -gap : gap);
                            mCurrentVolume = position;
                            if (mCurrentVolume > mMaxVolume) {
                                mCurrentVolume = mMaxVolume;
                            } else if (mCurrentVolume < 0) {
                                mCurrentVolume = 0;
                            }
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume / 100, 0);
                            showTouchMsg(mVolumeIcon, String.valueOf(mCurrentVolume / 100));
                        } else if (!mForLiving) {
                            // seekbar:update seekbar progress
                            SeekBar sb = mPlayerSeekBar;
                            // Each move event seeks by one percent of the seek bar maximum; a
                            // maximum of 200000 ms moves 2000 ms per event. Results below one step
                            // snap to 0, and results above the maximum clamp to it.
                            int tmpInt = sb.getProgress();
                            int progress = tmpInt + (offsetX > 0 ? sb.getMax() / 100 : -sb.getMax() / 100);
                            if (progress > sb.getMax()) {
                                progress = sb.getMax();
                            } else if (progress < sb.getMax() / 100) {
                                progress = 0;
                            }
                            // update playback progress
                            if (mMediaPlayer != null) {
                                mMediaPlayer.seekTo(progress);
                            }
                            sb.setProgress(progress);
                            // display the message
                            if (offsetX > 0) {
                                showTouchMsg(mSeekIconforward, stringForTime(progress));
                            } else {
                                showTouchMsg(mSeekIconBackward, stringForTime(progress));
                            }
                        }
                    }
                    mTouchStart.x = x;
                    mTouchStart.y = y;
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                // A touch with no mode is a tap. Outside full screen it toggles playback; inside
                // full screen it toggles the control bar.
                if (mMode == MODE.NUL) {
                    doHideShowControlBar();
                }
                break;
        }
        return true;
    }

    /**
     * Invalid points return -1 and are ignored. Valid ones are drawn and added to mGPSDataList.
     */
    public int onVideoLocationChange(final GPSData gpsData) {
        if (!gpsData.isValid()) return -1;
        drawVideoLocation(gpsData);
        mGPSDataList.add(gpsData);
        return 0;
    }

    /**
     * 画出车辆当前gps位置
     *
     * @param gpsData
     */
    private void drawVideoLocation(final GPSData gpsData) {
        // Posted to the handler so that drawing runs on the UI thread. The shift is applied to a
        // new GPSData built from the point, and mGPSStartTime is read when the post runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                GPSData cp2 = new GPSData(gpsData);
                cp2.time += mGPSStartTime;
                mMapTrackView.drawTrackCar(cp2, false);
            }
        });
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onDoubleClick() {

    }

    @Override
    public void onPreDrawLineTrack() {

    }

    /**
     * Called by the map after a track is loaded. Each point is indexed by its time in seconds, and
     * a later point replaces an earlier one with the same time. A null or empty list keeps the
     * previous index.
     */
    @Override
    public void onAfterDrawLineTrack(List<GPSData> onlyLoadedGPSDataList) {
        if (onlyLoadedGPSDataList != null && onlyLoadedGPSDataList.size() > 0) {
            mGPSDataMap = new HashMap<Integer, GPSData>();

            // Taken from the list's first entry, which findBestPointGPSData pairs with playback
            // second 0.
            mFirstGPSDataTime = onlyLoadedGPSDataList.get(0).time;

            for (GPSData gpsData : onlyLoadedGPSDataList) {
                mGPSDataMap.put(gpsData.time, gpsData);
            }
        }
    }

    @Override
    public void onInfo(int arg0, int arg1, int arg2, Object arg3) {

    }

    /**
     * In landscape, back leaves full screen instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        mPauseFromBack = true;
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mHandler.removeMessages(MSG_HIDE_CONTROL_BOTTOMBAR);
            exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    public void hideControlBar() {

    }

    /**
     * Returns to portrait. XOR flips the same system UI flags that fullScreen sets with OR,
     * depending on SDK level, then restores the preview height, the map and the title.
     */
    public void exitFullScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int ur = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 14) {
            ur ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            ur ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 18) {
            ur ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(ur);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVideoFullScreenMode(false);
        mMapContainer.setVisibility(View.VISIBLE);
        myTitle.setVisibility(View.VISIBLE);
        mFullScreen.setImageResource(R.drawable.video_fullscreen);
    }

    /**
     * Forces landscape and hides the navigation and status bars in sticky immersive mode,
     * depending on SDK level. It then enlarges the preview and hides the map and title.
     */
    private void fullScreen() {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        int uf = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 14) {
            uf |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            uf |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 18) {
            uf |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(uf);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVideoFullScreenMode(true);
        mMapContainer.setVisibility(View.GONE);
        mFullScreen.setImageResource(R.drawable.video_fullscreen_s);
        myTitle.setVisibility(View.GONE);
    }

    /**
     * Entering full screen saves the old preview height and sets a new one from
     * ViewUtils.getWindowWidth; leaving it sets a fixed 244 dp.
     */
    private void setVideoFullScreenMode(boolean fullScreen) {
        mIsVideoFullScreenMode = fullScreen;
        ViewGroup.LayoutParams videoPreviewLayoutParam = mVideoPreviewContainer
                .getLayoutParams();
        if (fullScreen) {
            mMarginHeight = videoPreviewLayoutParam.height;
            videoPreviewLayoutParam.height = ViewUtils.getWindowWidth(mActivity);
        } else {
            videoPreviewLayoutParam.height = ViewUtils.dip2px(244);
        }
        mVideoPreviewContainer.setLayoutParams(videoPreviewLayoutParam);
    }

    /**
     * Outside full screen a tap toggles playback, except for live streams. In full screen it shows
     * or hides the bottom bar depending on whether it is visible.
     */
    private void doHideShowControlBar() {
        if (!mIsVideoFullScreenMode) { // 处理非全屏播放
            if (!mForLiving) { // It is remote file, not live stream
                doPauseResume();
            }
        } else {
            if (mBottomView.getVisibility() == View.VISIBLE) {
                hideControlBar();
            } else {
                showControlBar();

            }
        }
    }

    public void showControlBar() {

    }


    /*
     * voice record
     */
    void doVoiceRecord(String outputFile) {
        // Records stereo AAC as an ADTS stream at 48 kHz and 128 kbps to outputFile. The setters
        // follow the order MediaRecorder requires: source, then format, then encoder, and prepare
        // before start. Audio focus is requested only after start succeeds; a failure is only
        // printed.
        mMediaRecorder = new MediaRecorder();
        int audioSource = MediaRecorder.AudioSource.MIC; // Microphone audio source
        int outputFormat = MediaRecorder.OutputFormat.AAC_ADTS;
        int audioEncoder = MediaRecorder.AudioEncoder.AAC;
        int numberofchannel = 2;
        int samplingrate = 48000;
        int bitrate = 128000;// 128Kbps
        mMediaRecorder.setAudioSource(audioSource);
        mMediaRecorder.setOutputFormat(outputFormat);
        mMediaRecorder.setAudioEncoder(audioEncoder);
        mMediaRecorder.setAudioChannels(numberofchannel);
        mMediaRecorder.setAudioSamplingRate(samplingrate);
        mMediaRecorder.setAudioEncodingBitRate(bitrate);
        mMediaRecorder.setOutputFile(outputFile);
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void share2Youtube() {
    }

    public void shareVideo2Facebook() {
    }

    /**
     * The snapshot file is named from the current epoch seconds. A result of 0 means it was saved,
     * and the media scanner is then told about the file so the gallery lists it.
     */
    @OnClick( R.id.pic)
    void pic() {
        String filePath = LocalFliePathConfig.getImageSaveFilePath("qrcode" + Long.toString(System.currentTimeMillis() / 1000));
        int result = mMediaPlayer.snapshot(filePath);
        if (result == 0) {
            ToastUtils.show(mActivity, "画面已保存到相册");
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(filePath)));
            mActivity.sendBroadcast(intent);
        }else {
            ToastUtils.show(mActivity, "画面保存失败");
        }
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    /**
     * A path that is not an existing regular file counts as deleted. On success, DeleteFile(2) is
     * posted on the global event bus and the screen closes.
     */
    @OnClick(R.id.delete)
    void delete() {
        File file = new File(mIntentUri.getPath());
        boolean result = true;
        if (file.exists() && file.isFile()) {
            // 删除文件
            result = delFile(file);
        }
        if (result) {
            ToastUtils.show(mActivity, "删除成功");
            EventBusManager.global().post(new DeleteFile(2));
            onBackPressed();
        } else {
            ToastUtils.show(mActivity, "删除失败");
        }
    }

    /**
     * Returns true when the file is gone or never existed; a failed delete or an exception gives
     * false.
     */
    private boolean delFile(File file) {
        try {
            boolean result = true;
            // 判断文件是否存在，存在则执行删除
            if (file.exists()) {
                // 删除文件
                result = file.delete();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Passes the local path and KEY_FILE_TIME to the trim screen; a null URI does nothing.
     */
    @OnClick(R.id.share)
    void share() {
        Uri intentUri = mIntentUri;
        if (intentUri != null) {
            String path = intentUri.toString().replace("file://", "");
            TrimVideoActivity.startActivity(mActivity, path, getIntent().getLongExtra(VideoActivity.KEY_FILE_TIME, 0));
        }
    }

    /**
     * Forwards each message to the activity while it can still be reached. Messages for an
     * activity that has been collected are dropped.
     */
    static final class MyHandler extends Handler {
        private final WeakReference<VideoActivity> mObj;

        public MyHandler(VideoActivity obj) {
            mObj = new WeakReference<>(obj);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoActivity act = mObj.get();
            if (act != null) {
                act.handleMessage(msg);
            }
        }
    }

    /**
     * Registers the playing file in the media store, using the shown title for the toast.
     */
    @OnClick(R.id.save)
    void save() {
        updateVideo(mIntentUri.getPath(), mTitle.getText().toString());
    }

    /**
     * Inserts a MediaStore row that points at the existing file path. No file is written here. A
     * row that the media store refuses or does not return is shown as a failure.
     */
    public void updateVideo(String videoPath, String videoName) {
        File file = new File(videoPath);
        ContentResolver resolver = mActivity.getContentResolver();
        ContentValues values = getVideoContentValues(mActivity, file, System.currentTimeMillis());
        Uri uri;
        try {
            uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (IllegalArgumentException e) {
            // The media store refused the row, so nothing was saved.
            uri = null;
        }
        // A null row, or a row whose path is -1, counts as failure.
        if (uri == null || "-1".equals(uri.getPath())) {
            ToastUtils.show(mActivity, videoName + "保存失败");
        } else {
            ToastUtils.show(mActivity, videoName  + "已保存到相册");
        }

    }

    /**
     * Get android video content value
     *
     * @param context      context
     * @param videoFile    video file
     * @param takentimeMil taken time
     * @return content values for the media store
     */
    public static ContentValues getVideoContentValues(Context context, File videoFile, long takentimeMil) {
        // The file name is used for both the title and the display name, and all three dates get
        // the same takentimeMil. DATA points at the absolute path, and SIZE is read from the file.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, videoFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, videoFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, takentimeMil);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, takentimeMil);
        values.put(MediaStore.Video.Media.DATE_ADDED, takentimeMil);
        values.put(MediaStore.Video.Media.DATA, videoFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, videoFile.length());
        return values;
    }

    private void shareToWechat() {
    }

    private void shareToPengYouQuan() {
    }

    private void shareToCarLife() {

    }

    private void shareToOthers() {

    }

    /**
     * Only passes the call through; the one-argument onCreate above does the setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

}
