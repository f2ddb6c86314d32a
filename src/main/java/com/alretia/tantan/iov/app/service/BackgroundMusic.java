/*
 * Plays one looping background track from the app's assets through a single shared MediaPlayer.
 * Playback is gated by a static flag that is reloaded from user preferences on every getInstance
 * call and can be flipped with resetMusic. The play, stop, pause, resume and rewind calls all work
 * on the same player, and mIsPaused tells resume whether a start is allowed. end releases the
 * player but keeps the singleton, so a later play builds a fresh one.
 */
package com.alretia.tantan.iov.app.service;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.Log;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;

import java.io.IOException;

public class BackgroundMusic {

    private static final String TAG = "Bg_Music";

    /**
     * Lazily created and never cleared, so the Context passed on the first call is kept for the
     * life of the process.
     */
    private static BackgroundMusic backgroundMusic;

    private Context mContext;
    private float mLeftVolume; //左声道
    private float mRightVolume;
    private MediaPlayer mBackgroundMediaPlayer;
    private boolean mIsPaused;
    private String mCurrentPath;

    private static boolean isMusic;

    private BackgroundMusic(Context context) {
        mContext = context;
        initData();
    }

    /**
     * Later context arguments are ignored once the instance exists. The music flag is still
     * refreshed on each call, so every lookup picks up the current preference for the current
     * user.
     */
    public static BackgroundMusic getInstance(Context context) {
        if (backgroundMusic == null) {
            backgroundMusic = new BackgroundMusic(context);
        }
        isMusic = SharedPreferencesUtils.getMusicEffect(AppHelper.getInstance().getContext(),
                AppHelper.getInstance().getUserId());
        return backgroundMusic;
    }

    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = null;
    }

    /**
     * This writes the static flag, so the change affects every caller. With a player present,
     * resume acts after a pause or a stop.
     */
    public void resetMusic(boolean isOpen) {
        this.isMusic = isOpen;
        if (isOpen) {
            if (mBackgroundMediaPlayer == null) {
                playBackgroundMusic(true);
            } else {
                resumeBackgroundMusic();
            }
        } else {
            pauseBackgroundMusic();
        }
    }

    /**
     * Each call discards any existing player and builds a new one from assets. If the asset cannot
     * be loaded, nothing plays and only an error is logged.
     */
    public void playBackgroundMusic(boolean isLooping) {
        if (!isMusic) {
            return;
        }
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
        }
        mBackgroundMediaPlayer = createMediaplayerFromAssets();
        if (mBackgroundMediaPlayer == null) {
            Log.e(TAG, "playBackgroundMusic: background media player is null");
        } else {
            // The factory returns an already-prepared player. stop puts it into the stopped state,
            // which is why prepare must run again before seek and start.
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.setLooping(isLooping);
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                if (isMusic) {
                    mBackgroundMediaPlayer.start();
                    mIsPaused = false;
                }
            } catch (Exception e) {
                Log.e(TAG, "playBackgroundMusic: error state");
            }
        }
    }

    /**
     * The player is prepared again and seeked to 0 and counts as paused, so a later resume or
     * rewind can begin from the top.
     */
    public void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();
            mIsPaused = true;
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * mIsPaused is set here only when the player was actually playing, and resume depends on that
     * flag.
     */
    public void pauseBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            if (mBackgroundMediaPlayer.isPlaying()) {
                mBackgroundMediaPlayer.pause();
                mIsPaused = true;
            }
        }
    }

    /**
     * Does nothing unless music is enabled and the player is marked paused. It therefore cannot
     * restart a player that was merely created or has already been released.
     */
    public void resumeBackgroundMusic() {
        if (!isMusic) {
            return;
        }
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    /**
     * MediaPlayer cannot start again after stop without a fresh prepare, so the order here is
     * stop, prepare, seek to 0, then start.
     */
    public void rewindBackgroundMusic() {
        if (!isMusic) {
            return;
        }
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.stop();

            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                Log.e(TAG, "rewindBackgroundMusic: error state");
            }
        }
    }

    /**
     * Reports false when no player exists rather than failing.
     */
    public boolean isBackgroundMusicPlaying() {
        return mBackgroundMediaPlayer == null ? false : mBackgroundMediaPlayer.isPlaying();
    }

    /**
     * Resets the volumes to 0.5 as well, so any volume set earlier is lost after end.
     */
    public void end() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
        }
        initData();
    }

    /**
     * The stored volume is reported only while a player exists; without one this returns 0 even
     * after setBackgroundVolume.
     */
    public float getBackgroundVolume() {
        if (mBackgroundMediaPlayer != null) {
            return (mLeftVolume + mRightVolume) / 2;
        }
        return 0.0f;
    }

    /**
     * The value is stored even with no player, and createMediaplayerFromAssets applies the stored
     * volumes to each new player.
     */
    public void setBackgroundVolume(float volume) {
        mRightVolume = mLeftVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(volume, volume);
        }
    }


    /**
     * Opens the asset, binds its byte range to a new player and prepares it. Any failure, such as
     * a missing asset, is logged and yields null instead of throwing.
     */
    private MediaPlayer createMediaplayerFromAssets() {
        MediaPlayer player = null;
        try {
            AssetFileDescriptor afd = mContext.getAssets().openFd("bg.wav");
            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
            player.setVolume(mLeftVolume, mRightVolume);
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false marks the error as unhandled, so MediaPlayer proceeds to its
                    // completion handling.
                    return false;
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "error: " + e.getMessage(), e);
            player = null;
        }
        return player;
    }

}
