/*
 * Connects TranceProtectActivity to its layout. It assigns the settings row, checkbox and divider
 * fields and routes clicks on the row and the checkbox to gestureSetting and openBtn. unbind
 * clears the fields and removes both click listeners through the two saved view fields.
 */
package com.alretia.tantan.iov.app.setting.gesture;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class TranceProtectActivity_ViewBinding implements Unbinder {
  private TranceProtectActivity target;

  private View view2131297097;

  private View view2131297571;

  /**
   * Roots every lookup at the window's decor view.
   */
  public TranceProtectActivity_ViewBinding(TranceProtectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TranceProtectActivity_ViewBinding(final TranceProtectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gesture_setting, "field 'mGestureSetting' and method 'gestureSetting'");
    target.mGestureSetting = Utils.castView(view, R.id.gesture_setting, "field 'mGestureSetting'", FullListHorizontalButton.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gestureSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_gesture_btn, "field 'mOpenGesture' and method 'openBtn'");
    target.mOpenGesture = Utils.castView(view, R.id.open_gesture_btn, "field 'mOpenGesture'", CheckBox.class);
    view2131297571 = view;
    // This is a click listener rather than a checked-change one, so the setChecked in onResume
    // never triggers openBtn; only a user tap does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBtn();
      }
    });
    // The divider is bound as a plain View, with no type check and no listener.
    target.mShortLine = Utils.findRequiredView(source, R.id.short_line, "field 'mShortLine'");
  }

  @Override
  public void unbind() {
    TranceProtectActivity target = this.target;
    // A second unbind throws here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGestureSetting = null;
    target.mOpenGesture = null;
    target.mShortLine = null;

    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
  }
}
