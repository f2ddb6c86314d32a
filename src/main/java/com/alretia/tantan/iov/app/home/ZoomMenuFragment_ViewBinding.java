/*
 * Binds ZoomMenuFragment's seven view fields and routes clicks on two views, the car status layout
 * and the map mask, to the same toCarDynamic method. The constructor looks up each required view
 * by id, casts it where a type is given and writes it into the fragment's fields. Each of the two
 * clickable views gets its own debouncing listener. unbind clears the fields and both listeners,
 * and throws if called again.
 */
package com.alretia.tantan.iov.app.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alretia.tantan.R;

/**
 * 卡片式的操作页面
 */
public class ZoomMenuFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind is detected and rejected.
     */
    private ZoomMenuFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view7f0901a8;
    private View view7f090482;

    public ZoomMenuFragment_ViewBinding(final ZoomMenuFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different class.
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mCardList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCardList'", RecyclerView.class);
        target.accDesTv = Utils.findRequiredViewAsType(source, R.id.acc_des, "field 'accDesTv'", TextView.class);
        target.gpsTime = Utils.findRequiredViewAsType(source, R.id.gps_time, "field 'gpsTime'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.gps_address, "field 'address'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        // Both listeners call toCarDynamic, so a tap on either the status layout or the map mask
        // opens the same page. Each listener debounces on its own.
        view7f0901a8 = Utils.findRequiredView(source, R.id.car_status_layout, "method 'toCarDynamic'");
        view7f0901a8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCarDynamic();
            }
        });
        view7f090482 = Utils.findRequiredView(source, R.id.map_view_mask, "method 'toCarDynamic'");
        view7f090482.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCarDynamic();
            }
        });
    }

    @Override
    public void unbind() {
        ZoomMenuFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeToLoadLayout = null;
        target.mCardList = null;
        target.accDesTv = null;
        target.gpsTime = null;
        target.address = null;
        target.mMapView = null;
        target.progressBar = null;

        // Detaching the listeners stops the views from reaching the fragment through the anonymous
        // listener classes.
        view7f0901a8.setOnClickListener(null);
        view7f0901a8 = null;
        view7f090482.setOnClickListener(null);
        view7f090482 = null;
    }
}
