/*
 * Binds the activity's main layout, data layout and expandable list fields by view id, taking the
 * views from the window's decor view when no source is given, and clears all three fields on
 * unbind.
 */
package com.alretia.tantan.iov.app.car.cartype;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class ChooseCarTypeActivity_ViewBinding implements Unbinder {
  private ChooseCarTypeActivity target;

  public ChooseCarTypeActivity_ViewBinding(ChooseCarTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCarTypeActivity_ViewBinding(ChooseCarTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type, naming the
    // field in the message.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mExpandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    ChooseCarTypeActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mExpandableListView = null;
  }
}
