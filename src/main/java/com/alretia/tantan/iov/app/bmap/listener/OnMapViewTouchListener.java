/*
 * Single-method callback that receives raw MotionEvent touches from a map view.
 */
package com.alretia.tantan.iov.app.bmap.listener;

import android.view.MotionEvent;

public interface OnMapViewTouchListener {
    void onTouch(MotionEvent ev);
}
