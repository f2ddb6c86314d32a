/*
 * Finds the activity's eight bound views by id, stores them in its fields, and nulls them all on
 * unbind. The one-argument constructor searches the window's decor view, so setContentView must
 * already have run when the activity binds itself.
 */
package com.alretia.tantan.iov.app.car.cartype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.QuickAlphabeticBar;

public class ChooseCarBrandActivity_ViewBinding implements Unbinder {
  private ChooseCarBrandActivity target;

  public ChooseCarBrandActivity_ViewBinding(ChooseCarBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCarBrandActivity_ViewBinding(ChooseCarBrandActivity target, View source) {
    this.target = target;

    // These two fields are declared as plain View, so no cast is needed. The views below are cast
    // to their field types and fail if the layout holds a different view type.
    target.mMatchLoadingView = Utils.findRequiredView(source, R.id.match_progress, "field 'mMatchLoadingView'");
    target.mNoMatchView = Utils.findRequiredView(source, R.id.no_match, "field 'mNoMatchView'");
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mBrandsList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mBrandsList'", ListView.class);
    target.mAlphabeticBar = Utils.findRequiredViewAsType(source, R.id.quick_alphabetic_bar, "field 'mAlphabeticBar'", QuickAlphabeticBar.class);
    target.mQuickTv = Utils.findRequiredViewAsType(source, R.id.quick_alphabetic_tv, "field 'mQuickTv'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.load_anim, "field 'mProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseCarBrandActivity target = this.target;
    // A second unbind throws, so the owner may call it at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field in the activity reads null, so code running later must not
    // touch these views.
    target.mMatchLoadingView = null;
    target.mNoMatchView = null;
    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mBrandsList = null;
    target.mAlphabeticBar = null;
    target.mQuickTv = null;
    target.mProgress = null;
  }
}
