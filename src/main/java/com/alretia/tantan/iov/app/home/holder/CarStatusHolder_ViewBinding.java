/*
 * Fills a CarStatusHolder's five view fields from its item view and clears them again on unbind.
 */
package com.alretia.tantan.iov.app.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CarStatusHolder_ViewBinding implements Unbinder {
    private CarStatusHolder target;

    public CarStatusHolder_ViewBinding(CarStatusHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails binding here
        // rather than later in setView.
        target.mCarStatusLayout = Utils.findRequiredViewAsType(source, R.id.car_status_layout, "field 'mCarStatusLayout'", RelativeLayout.class);
        target.accDesTv = Utils.findRequiredViewAsType(source, R.id.acc_des, "field 'accDesTv'", TextView.class);
        target.gpsTime = Utils.findRequiredViewAsType(source, R.id.gps_time, "field 'gpsTime'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.gps_address, "field 'address'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", ImageView.class);
    }

    @Override
    public void unbind() {
        CarStatusHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views.
        target.mCarStatusLayout = null;
        target.accDesTv = null;
        target.gpsTime = null;
        target.address = null;
        target.mMapView = null;
    }
}
