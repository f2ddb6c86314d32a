// Stand-in for the in-car camera's stream player view: plays a file or URL through Android's MediaPlayer on a TextureView; a live stream written frame by frame is counted, recorded to a file and its GPS frames handed on.
package com.media.tool;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import com.media.tool.interfaces.Callback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class GLMediaPlayer extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "GLMediaPlayer";
    public static final int INFO_PLAYING = 1;
    public static final int INFO_GPS = 20;
    public static final int INFO_RECORD_PROGRESS = 30;
    public static final int INFO_RECORD_DONE = 31;

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, String> parameters = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GestureDetector gestures;

    private MediaPlayer player;
    private boolean prepared;
    private boolean startWhenPrepared;
    private Surface surface;

    private boolean streaming;
    private boolean streamPlaying;
    private int framesShown;
    private boolean muted;

    private FileOutputStream recorder;
    private long recordStartMs;

    public GLMediaPlayer(Context context) {
        super(context);
        init(context);
    }

    public GLMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GLMediaPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setSurfaceTextureListener(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (Callback c : callbacks) c.onClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (Callback c : callbacks) c.onDoubleClick();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void registerCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    /** A file path or URL, played through MediaPlayer. */
    public void setDataSource(String path, boolean loop) {
        release();
        streaming = false;
        player = new MediaPlayer();
        player.setLooping(loop);
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                applyMute();
                for (Callback c : callbacks) c.onMediaPrepared();
                if (startWhenPrepared) {
                    mp.start();
                    for (Callback c : callbacks) c.onInfo(INFO_PLAYING, 0, 0, null);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for (Callback c : callbacks) c.onPlaybackComplete();
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                for (Callback c : callbacks) c.onMediaSeekComplete();
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    for (Callback c : callbacks) c.onFirstFrame();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    for (Callback c : callbacks) c.onBuffering(true, 0);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    for (Callback c : callbacks) c.onBuffering(false, 100);
                }
                return false;
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + path, e);
        }
    }

    /** A live stream whose frames arrive through writeBuffer. */
    public void setDataSource(long handle, boolean loop) {
        release();
        streaming = true;
        framesShown = 0;
    }

    public void start() {
        if (streaming) {
            streamPlaying = true;
        } else if (player != null) {
            if (prepared) {
                player.start();
            } else {
                startWhenPrepared = true;
            }
        }
    }

    public void pause() {
        if (streaming) {
            streamPlaying = false;
        } else if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        startWhenPrepared = false;
    }

    public void stop() {
        stopRecord();
        streamPlaying = false;
        release();
    }

    public boolean isPlaying() {
        if (streaming) {
            return streamPlaying;
        }
        return player != null && prepared && player.isPlaying();
    }

    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public void seekTo(int ms) {
        if (player != null && prepared) {
            player.seekTo(ms);
        }
    }

    public void mute(boolean mute) {
        muted = mute;
        applyMute();
    }

    private void applyMute() {
        if (player != null && prepared) {
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    /** Saves the picture on screen as a JPEG; 0 when saved. */
    public int snapshot(String path) {
        android.graphics.Bitmap picture = getBitmap();
        if (picture == null) {
            return -1;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out) ? 0 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    /** Number of stream frames shown since the source was set. */
    public int getVideoShowNumber() {
        return framesShown;
    }

    /** One frame of the live stream: shown, and written to the recording if one runs. */
    public void writeBuffer(byte[] frame) {
        if (!streaming || !streamPlaying || frame == null) {
            return;
        }
        if (utils.isGPSFrame(frame)) {
            final byte[] gps = frame;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Callback c : callbacks) c.onInfo(INFO_GPS, 0, 0, gps);
                }
            });
            return;
        }
        // Video frames are only counted and recorded here; none is decoded or drawn, so the view
        // stays blank for a live stream, unlike the camera library's player, which displays them.
        final boolean first = framesShown == 0;
        framesShown++;
        if (first) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Callback c : callbacks) {
                        c.onMediaPrepared();
                        c.onFirstFrame();
                        c.onInfo(INFO_PLAYING, 0, 0, null);
                    }
                }
            });
        }
        synchronized (this) {
            if (recorder != null) {
                try {
                    recorder.write(frame);
                } catch (IOException e) {
                    Log.e(TAG, "record write failed", e);
                }
                final int elapsed = (int) (System.currentTimeMillis() - recordStartMs);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Callback c : callbacks) c.onInfo(INFO_RECORD_PROGRESS, elapsed, 0, null);
                    }
                });
            }
        }
    }

    public synchronized void startRecord(String path, int startMs, int durationMs) {
        stopRecord();
        try {
            recorder = new FileOutputStream(path);
            recordStartMs = System.currentTimeMillis();
        } catch (IOException e) {
            Log.e(TAG, "cannot record to " + path, e);
            recorder = null;
        }
    }

    public synchronized void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.close();
        } catch (IOException e) {
            Log.e(TAG, "record close failed", e);
        }
        recorder = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Callback c : callbacks) c.onInfo(INFO_RECORD_DONE, 0, 0, null);
            }
        });
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
