/*
 * Binds ProtectActivity's checkbox, its layout and two clickable rows, and detaches them on
 * unbind. The checkbox gets a plain checked-change listener that forwards to voiceBtnClick. The
 * level and type rows get debouncing click listeners that forward to level and type. The three
 * views that carry listeners are kept in fields so that unbind, which may run once, can clear them
 * after nulling the activity's fields.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class ProtectActivity_ViewBinding implements Unbinder {
  private ProtectActivity target;

  private View view2131296724;

  private View view2131297294;

  private View view2131298204;

  public ProtectActivity_ViewBinding(ProtectActivity target) {
    // Roots the lookups at the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProtectActivity_ViewBinding(final ProtectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.check_btn, "field 'mCheckBox' and method 'voiceBtnClick'");
    target.mCheckBox = Utils.castView(view, R.id.check_btn, "field 'mCheckBox'", CheckBox.class);
    // The checked-change listener is not debounced, so every setChecked call that changes the
    // state also reaches voiceBtnClick, including calls made in onCreate.
    view2131296724 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.voiceBtnClick(p0, p1);
      }
    });
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    view = Utils.findRequiredView(source, R.id.level, "field 'mLevel' and method 'level'");
    target.mLevel = Utils.castView(view, R.id.level, "field 'mLevel'", FullListHorizontalButton.class);
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level();
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "method 'type'");
    view2131298204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
  }

  @Override
  public void unbind() {
    ProtectActivity target = this.target;
    // Guards against a second unbind, since the view fields are already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first; the listener views are separate references held here,
    // so clearing their listeners below does not depend on those fields.
    target.mCheckBox = null;
    target.layout = null;
    target.mLevel = null;

    ((CompoundButton) view2131296724).setOnCheckedChangeListener(null);
    view2131296724 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131298204.setOnClickListener(null);
    view2131298204 = null;
  }
}
