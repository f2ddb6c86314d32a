/*
 * Binds the detail screen. It stores the plate text, owner text and check image in the activity's
 * fields and routes debounced clicks on the update view to updateCarInfo. unbind reverses this by
 * nulling those fields and removing the listener, and it may run only once.
 */
package com.alretia.tantan.iov.app.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CarDetailInfoActivity_ViewBinding implements Unbinder {
  private CarDetailInfoActivity target;

  private View view7f0907ac;

  public CarDetailInfoActivity_ViewBinding(CarDetailInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listener can capture it. Each lookup throws if the layout
   * lacks the id.
   */
  public CarDetailInfoActivity_ViewBinding(final CarDetailInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mCarPlateText = Utils.findRequiredViewAsType(source, R.id.car_plate_text, "field 'mCarPlateText'", TextView.class);
    target.mOwnerText = Utils.findRequiredViewAsType(source, R.id.owner_text, "field 'mOwnerText'", TextView.class);
    target.mCheckImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'mCheckImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.update_car_info, "method 'updateCarInfo'");
    view7f0907ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateCarInfo();
      }
    });
  }

  @Override
  public void unbind() {
    CarDetailInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above instead of running the
    // clearing steps again.
    this.target = null;

    target.mCarPlateText = null;
    target.mOwnerText = null;
    target.mCheckImg = null;

    view7f0907ac.setOnClickListener(null);
    view7f0907ac = null;
  }
}
