/*
 * Plays short bundled sounds through one SoundPool held by a process-wide instance. init builds
 * the pool and starts a background thread that loads each raw resource and stores its sound id in
 * a map under a string key. Each play method looks up its key and plays at full volume only if an
 * id is there. init must run before getInstance, and calling init again releases the previous pool
 * and starts over. The click and stone sounds also depend on a per-user sound-effect setting, read
 * through the AppHelper captured in init.
 */
package com.alretia.tantan.iov.app.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class SoundPoolManager {

    private static SoundPoolManager mInstance;

    private SoundPool mSoundPool;

    //按键音
    private static final String APP_CLICK = "click";
    private static final String APP_STONE = "stone";

    //注：通知声音，文件名称和通知类型是一致的，代码都是根据这个逻辑走的。
    private static final String NOTIFY_BA_CHU = "bachu";
    private static final String NOTIFY_CHE_KAUNG = "chekuang";
    private static final String NOTIFY_DIAN_HUO = "dianhuo";
    private static final String NOTIFY_DIAN_YA = "dianya";
    private static final String NOTIFY_XI_HUO = "xihuo";

    /**
     * A concurrent map because the loader thread writes to it while play calls may read it from
     * other threads.
     */
    private Map<String, Integer> mAudioMap = new ConcurrentHashMap<>();

    private static AppHelper mAppHelper;

    private SoundPoolManager(final Context context) {
        // Allows at most one stream at once, on the notification stream type.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
        // Loading runs off the calling thread, and a key is missing until its put completes, so an
        // early play call does nothing for that sound.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mAudioMap.put(NOTIFY_BA_CHU, mSoundPool.load(context, R.raw.bachu, 1));
                mAudioMap.put(NOTIFY_CHE_KAUNG, mSoundPool.load(context, R.raw.chekuang, 1));
                mAudioMap.put(NOTIFY_DIAN_HUO, mSoundPool.load(context, R.raw.dianhuo, 1));
                mAudioMap.put(NOTIFY_DIAN_YA, mSoundPool.load(context, R.raw.dianya, 1));
                mAudioMap.put(NOTIFY_XI_HUO, mSoundPool.load(context, R.raw.xihuo, 1));
                mAudioMap.put(APP_CLICK, mSoundPool.load(context, R.raw.click, 1));
                mAudioMap.put(APP_STONE, mSoundPool.load(context, R.raw.stone, 1));
            }
        }).start();

    }

    public static void init(Context context) {
        if (mInstance != null) {
            // Releases the old pool's native resources before the instance is replaced.
            mInstance.mSoundPool.release();
        }
        mInstance = new SoundPoolManager(context);

        mAppHelper = AppHelper.getInstance();
    }

    public static SoundPoolManager getInstance() {
        if (mInstance == null) {
            throw new RuntimeException("必须先调用init方法");
        }
        return mInstance;
    }

    /**
     * file must match one of the keys above, and an empty, null or unknown name plays nothing. The
     * play arguments are left and right volume 1, priority 0, no loop and normal rate.
     */
    public void playSound(String file) {
        //播放音效
        if (MyTextUtils.isNotEmpty(file)) {
            Integer soundId = mAudioMap.get(file);
            if (soundId != null) {
                mSoundPool.play(soundId, 1, 1, 0, 0, 1);
            }
        }
    }

    public void playClickSound() {
        // The setting is read on every call, so toggling it takes effect on the next click.
        if (SharedPreferencesUtils.getSoundEffect(mAppHelper.getContext(), mAppHelper.getUserId())) {
            Integer soundId = mAudioMap.get(APP_CLICK);
            if (soundId != null) {
                mSoundPool.play(soundId, 1, 1, 0, 0, 1);
            }
        }
    }

    public void playStoneSound() {
        if (SharedPreferencesUtils.getSoundEffect(mAppHelper.getContext(), mAppHelper.getUserId())) {
            Integer soundId = mAudioMap.get(APP_STONE);
            if (soundId != null) {
                mSoundPool.play(soundId, 1, 1, 0, 0, 1);
            }
        }
    }
}
