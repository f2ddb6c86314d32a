/*
 * Thin static pass-throughs to Umeng's MobclickAgent, so callers record page resume, page pause
 * and custom events through one class; it holds no state and cannot be instantiated.
 */
package com.alretia.tantan.iov.app.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's statistics calls, handed on to Umeng's MobclickAgent.
 */
public final class ZoomMobclickAgent {

    private ZoomMobclickAgent() {
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
