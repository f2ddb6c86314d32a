/*
 * Binds a TravelActivity's view fields and two click handlers to views found in a layout, and
 * unbind undoes that binding. The constructor looks up each required view by id, casts it where a
 * type is given, and stores it straight into the activity's package-visible fields. Two views get
 * debouncing listeners that call carDynamic and addCar on the activity. unbind clears the fields,
 * detaches both listeners and works once per instance; a second call throws.
 */
package com.alretia.tantan.iov.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

/**
 * 车辆使用统计
 */
public class TravelActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private TravelActivity target;

    /**
     * Kept so unbind can detach the carDynamic listener from this view.
     */
    private View view7f09011d;
    private View view7f090091;

    /**
     * Searches the whole window through its decor view, so the activity's content view must
     * already be set when this runs.
     */
    public TravelActivity_ViewBinding(TravelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TravelActivity_ViewBinding(final TravelActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class; the quoted field name is used in that error message.
        target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'mTypeIcon'", ImageView.class);
        target.mStateDes = Utils.findRequiredViewAsType(source, R.id.state_des, "field 'mStateDes'", TextView.class);
        target.mAccBar = Utils.findRequiredViewAsType(source, R.id.acc_progress_bar, "field 'mAccBar'", ProgressBar.class);
        target.mTypeDes = Utils.findRequiredViewAsType(source, R.id.type_des, "field 'mTypeDes'", TextView.class);
        target.mTypeDetail = Utils.findRequiredViewAsType(source, R.id.type_detail, "field 'mTypeDetail'", TextView.class);
        // These two layouts are bound as plain Views, with no cast.
        target.mNoCarLayout = Utils.findRequiredView(source, R.id.no_car_layout, "field 'mNoCarLayout'");
        target.mCarDataLayout = Utils.findRequiredView(source, R.id.car_data_layout, "field 'mCarDataLayout'");
        target.mDrivingTotalDistance = Utils.findRequiredViewAsType(source, R.id.driving_total_distance, "field 'mDrivingTotalDistance'", TextView.class);
        target.mDrivingTotalCost = Utils.findRequiredViewAsType(source, R.id.driving_total_cost, "field 'mDrivingTotalCost'", TextView.class);
        target.mRideTotalDistance = Utils.findRequiredViewAsType(source, R.id.ride_total_distance, "field 'mRideTotalDistance'", TextView.class);
        target.mWalkTotalDistance = Utils.findRequiredViewAsType(source, R.id.walk_total_distance, "field 'mWalkTotalDistance'", TextView.class);
        view7f09011d = Utils.findRequiredView(source, R.id.car_acc_info_layout, "method 'carDynamic'");
        // A DebouncingOnClickListener ignores further clicks until it re-enables itself on a
        // posted callback, so a fast double tap runs carDynamic once.
        view7f09011d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carDynamic();
            }
        });
        view7f090091 = Utils.findRequiredView(source, R.id.add_car, "method 'addCar'");
        view7f090091.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCar();
            }
        });
    }

    @Override
    public void unbind() {
        TravelActivity target = this.target;
        // Unbinding twice is treated as a usage error, not ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTypeIcon = null;
        target.mStateDes = null;
        target.mAccBar = null;
        target.mTypeDes = null;
        target.mTypeDetail = null;
        target.mNoCarLayout = null;
        target.mCarDataLayout = null;
        target.mDrivingTotalDistance = null;
        target.mDrivingTotalCost = null;
        target.mRideTotalDistance = null;
        target.mWalkTotalDistance = null;

        // The listeners are removed so the views no longer reach the activity through the
        // anonymous listener classes.
        view7f09011d.setOnClickListener(null);
        view7f09011d = null;
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
    }
}
