/*
 * Connects AddDriverLicenseActivity's annotated view fields and click methods to the views in its
 * layout, and undoes this on unbind. The constructor finds each view by id under a root view and
 * assigns the fields. For each click target it attaches a debouncing listener that calls the
 * matching activity method and keeps the view in its own field. unbind uses those fields to remove
 * the listeners. It may run only once.
 */
package com.alretia.tantan.iov.app.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class AddDriverLicenseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private AddDriverLicenseActivity target;

    /**
     * Each of these fields holds a view that has a click listener, kept only so unbind can detach
     * it.
     */
    private View view7f0907ba;
    private View view7f0901d8;
    private View view7f0907b1;
    private View view7f0907bc;
    private View view7f0907af;
    private View view7f0907ad;
    private View view7f0907b8;
    private View view7f0907b3;
    private View view7f0907b6;
    private View view7f090090;

    public AddDriverLicenseActivity_ViewBinding(AddDriverLicenseActivity target) {
        // Uses the window's decor view as the root for lookups, so the activity's content view
        // must already be set; onCreate calls setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    public AddDriverLicenseActivity_ViewBinding(final AddDriverLicenseActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type. The quoted text names the
        // field for that error.
        target.driverLicenseNameTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_name_tv, "field 'driverLicenseNameTv'", TextView.class);
        target.driverLicenseSexTv = Utils.findRequiredViewAsType(source, R.id.update_driver_sex_tv, "field 'driverLicenseSexTv'", TextView.class);
        target.driverLicenseBirthdayTv = Utils.findRequiredViewAsType(source, R.id.update_driver_birthday_tv, "field 'driverLicenseBirthdayTv'", TextView.class);
        target.driverLicenseTypeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_type_tv, "field 'driverLicenseTypeTv'", TextView.class);
        target.driverID = Utils.findRequiredViewAsType(source, R.id.update_driver_ID_tv, "field 'driverID'", TextView.class);
        target.driverLicenseNoTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_num_tv, "field 'driverLicenseNoTv'", TextView.class);
        target.driverLicenseTimeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_time_tv, "field 'driverLicenseTimeTv'", TextView.class);
        target.driverLicenseExpireTimeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_valid_period_tv, "field 'driverLicenseExpireTimeTv'", TextView.class);
        // The expiry row is both a field and a click target, so it is found once, cast for the
        // field, and given the listener.
        view = Utils.findRequiredView(source, R.id.update_driver_license_valid_period, "field 'mLicenseValidView' and method 'updateDLExpireTime'");
        target.mLicenseValidView = Utils.castView(view, R.id.update_driver_license_valid_period, "field 'mLicenseValidView'", LinearLayout.class);
        view7f0907ba = view;
        // The debouncing listener drops a rapid repeat click before it reaches the activity
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateDLExpireTime();
            }
        });
        // The checkbox is bound as a field and gets a click listener that calls setIsLicenseValid.
        view = Utils.findRequiredView(source, R.id.check_licence_switch, "field 'mCheckBox' and method 'setIsLicenseValid'");
        target.mCheckBox = Utils.castView(view, R.id.check_licence_switch, "field 'mCheckBox'", CheckBox.class);
        view7f0901d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIsLicenseValid();
            }
        });
        // The header title is only assigned to a field here. The activity attaches its own click
        // listener in onCreate.
        target.mHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);
        // Views bound only for a method are kept in this class alone; the activity gets no field
        // for them.
        view = Utils.findRequiredView(source, R.id.update_driver_license_name, "method 'updateName'");
        view7f0907b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateName();
            }
        });
        view = Utils.findRequiredView(source, R.id.update_driver_sex, "method 'updateSex'");
        view7f0907bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateSex();
            }
        });
        view = Utils.findRequiredView(source, R.id.update_driver_birthday, "method 'updateBirthday'");
        view7f0907af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateBirthday();
            }
        });
        view = Utils.findRequiredView(source, R.id.update_driver_ID, "method 'updateDLID'");
        view7f0907ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateDLID();
            }
        });
        view = Utils.findRequiredView(source, R.id.update_driver_license_type, "method 'updateDLType'");
        view7f0907b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateDLType();
            }
        });
        view = Utils.findRequiredView(source, R.id.update_driver_license_num, "method 'updateDLNum'");
        view7f0907b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateDLNum();
            }
        });
        view = Utils.findRequiredView(source, R.id.update_driver_license_time, "method 'updateDLTime'");
        view7f0907b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateDLTime();
            }
        });
        // The add button starts validation and the save through addDriverLiccense.
        view = Utils.findRequiredView(source, R.id.add, "method 'addDriverLiccense'");
        view7f090090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addDriverLiccense();
            }
        });
    }

    @Override
    public void unbind() {
        AddDriverLicenseActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity holding no bound views.
        target.driverLicenseNameTv = null;
        target.driverLicenseSexTv = null;
        target.driverLicenseBirthdayTv = null;
        target.driverLicenseTypeTv = null;
        target.driverID = null;
        target.driverLicenseNoTv = null;
        target.driverLicenseTimeTv = null;
        target.driverLicenseExpireTimeTv = null;
        target.mLicenseValidView = null;
        target.mCheckBox = null;
        target.mHeaderLeftTitle = null;

        // Removing each listener stops the view from keeping the anonymous listener, and through
        // it the activity, reachable.
        view7f0907ba.setOnClickListener(null);
        view7f0907ba = null;
        view7f0901d8.setOnClickListener(null);
        view7f0901d8 = null;
        view7f0907b1.setOnClickListener(null);
        view7f0907b1 = null;
        view7f0907bc.setOnClickListener(null);
        view7f0907bc = null;
        view7f0907af.setOnClickListener(null);
        view7f0907af = null;
        view7f0907ad.setOnClickListener(null);
        view7f0907ad = null;
        view7f0907b8.setOnClickListener(null);
        view7f0907b8 = null;
        view7f0907b3.setOnClickListener(null);
        view7f0907b3 = null;
        view7f0907b6.setOnClickListener(null);
        view7f0907b6 = null;
        view7f090090.setOnClickListener(null);
        view7f090090 = null;
    }
}
