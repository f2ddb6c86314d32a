/*
 * Binds MyCarTypeActivity's annotated fields to views found under a source view, and makes the car
 * item's clicks call carType; unbind reverses both. The one-argument constructor uses the window's
 * decor view as the source. The car item view is kept in a field so unbind can remove its
 * listener.
 */
package com.alretia.tantan.iov.app.car;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.CircularImage;

public class MyCarTypeActivity_ViewBinding implements Unbinder {
  private MyCarTypeActivity target;

  private View view2131296600;

  public MyCarTypeActivity_ViewBinding(MyCarTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCarTypeActivity_ViewBinding(final MyCarTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mCarAvatar = Utils.findRequiredViewAsType(source, R.id.common_car_avatar, "field 'mCarAvatar'", CircularImage.class);
    target.mCarPlate = Utils.findRequiredViewAsType(source, R.id.car_plate_num, "field 'mCarPlate'", TextView.class);
    target.mCarTypeName = Utils.findRequiredViewAsType(source, R.id.car_type_name, "field 'mCarTypeName'", TextView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mExpandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.car_item, "method 'carType'");
    view2131296600 = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one it has handled,
    // so carType is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carType();
      }
    });
  }

  @Override
  public void unbind() {
    MyCarTypeActivity target = this.target;
    // Unbinding twice throws, because the target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mCarAvatar = null;
    target.mCarPlate = null;
    target.mCarTypeName = null;
    target.mExpandableListView = null;

    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
