/*
 * Connects GestureSettingActivity to its layout. The constructor finds the checkbox and the edit
 * row under a root view, assigns the checkbox field, and attaches listeners that call isShow and
 * editGesture. unbind undoes all of this, using the two saved view fields to detach listeners
 * after the activity's field is cleared.
 */
package com.alretia.tantan.iov.app.setting.gesture;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class GestureSettingActivity_ViewBinding implements Unbinder {
  private GestureSettingActivity target;

  private View view2131297241;

  private View view2131296973;

  /**
   * Uses the window's decor view as root, so it must run after setContentView.
   */
  public GestureSettingActivity_ViewBinding(GestureSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GestureSettingActivity_ViewBinding(final GestureSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, and names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.is_show, "field 'mIsShowGestrue' and method 'isShow'");
    target.mIsShowGestrue = Utils.castView(view, R.id.is_show, "field 'mIsShowGestrue'", CheckBox.class);
    view2131297241 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.isShow(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_gesture_psw, "method 'editGesture'");
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editGesture();
      }
    });
  }

  @Override
  public void unbind() {
    GestureSettingActivity target = this.target;
    // Because target is nulled first, a second unbind fails here before it touches the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIsShowGestrue = null;

    ((CompoundButton) view2131297241).setOnCheckedChangeListener(null);
    view2131297241 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
  }
}
