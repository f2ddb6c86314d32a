/*
 * Connects DriverLicenseActivity to its layout. The constructor looks up nine bound views and
 * wires eight click targets to the activity's handlers, each through a DebouncingOnClickListener.
 * The expiry row and the licence switch are both a field and a click target, so each is found once
 * and then cast. The header's left title is bound only as a field, because onCreate sets its click
 * itself. unbind clears the target first, so a second call throws, then nulls every field and
 * removes every listener.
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

public class DriverLicenseActivity_ViewBinding implements Unbinder {
  private DriverLicenseActivity target;

  private View view2131298234;

  private View view2131296728;

  private View view2131298232;

  private View view2131298225;

  private View view2131298221;

  private View view2131298227;

  private View view2131298230;

  private View view2131297106;

  public DriverLicenseActivity_ViewBinding(DriverLicenseActivity target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public DriverLicenseActivity_ViewBinding(final DriverLicenseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the view is missing or of the
    // wrong type. A layout change therefore shows up at bind time rather than as a null later.
    target.driverLicenseNameTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_name_tv, "field 'driverLicenseNameTv'", TextView.class);
    target.driverLicenseTypeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_type_tv, "field 'driverLicenseTypeTv'", TextView.class);
    target.driverID = Utils.findRequiredViewAsType(source, R.id.update_driver_ID_tv, "field 'driverID'", TextView.class);
    target.driverLicenseNoTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_num_tv, "field 'driverLicenseNoTv'", TextView.class);
    target.driverLicenseTimeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_time_tv, "field 'driverLicenseTimeTv'", TextView.class);
    target.driverLicenseExpireTimeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_valid_period_tv, "field 'driverLicenseExpireTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_driver_license_valid_period, "field 'mLicenseValidView' and method 'updateDLExpireTime'");
    // castView reuses the view already found for the click listener, so the row is looked up once
    // for both the field and updateDLExpireTime.
    target.mLicenseValidView = Utils.castView(view, R.id.update_driver_license_valid_period, "field 'mLicenseValidView'", LinearLayout.class);
    // The clickable view is kept in its own field so unbind can still remove the listener after
    // the target's fields are cleared.
    view2131298234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDLExpireTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_licence_switch, "field 'mCheckBox' and method 'setIsLicenseValid'");
    target.mCheckBox = Utils.castView(view, R.id.check_licence_switch, "field 'mCheckBox'", CheckBox.class);
    view2131296728 = view;
    // A CheckBox toggles before its click listener runs, so setIsLicenseValid already sees the new
    // isChecked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIsLicenseValid();
      }
    });
    // Bound as a plain field with no listener; the activity sets its click handler in onCreate.
    target.mHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_driver_license_type, "method 'updateDLType'");
    view2131298232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDLType();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_driver_license_name, "method 'updateName'");
    view2131298225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateName();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_driver_ID, "method 'updateDLID'");
    view2131298221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDLID();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_driver_license_num, "method 'updateDLNum'");
    view2131298227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDLNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_driver_license_time, "method 'updateDLTime'");
    view2131298230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDLTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_driver_msg, "method 'startDriverMsg'");
    view2131297106 = view;
    // Opens the licence hints screen rather than an editor, so onActivityResult has no matching
    // case for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDriverMsg();
      }
    });
  }

  @Override
  public void unbind() {
    DriverLicenseActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field references are dropped so the activity no longer holds the views after unbinding.
    target.driverLicenseNameTv = null;
    target.driverLicenseTypeTv = null;
    target.driverID = null;
    target.driverLicenseNoTv = null;
    target.driverLicenseTimeTv = null;
    target.driverLicenseExpireTimeTv = null;
    target.mLicenseValidView = null;
    target.mCheckBox = null;
    target.mHeaderLeftTitle = null;

    // Listeners are removed from the kept views in the same order they were set.
    view2131298234.setOnClickListener(null);
    view2131298234 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131298232.setOnClickListener(null);
    view2131298232 = null;
    view2131298225.setOnClickListener(null);
    view2131298225 = null;
    view2131298221.setOnClickListener(null);
    view2131298221 = null;
    view2131298227.setOnClickListener(null);
    view2131298227 = null;
    view2131298230.setOnClickListener(null);
    view2131298230 = null;
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
  }
}
