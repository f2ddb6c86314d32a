/*
 * Connects the settings screen's eight clickable views to SettingActivity. The constructor finds
 * each view under the given root, assigns the two that the activity keeps as fields, and attaches
 * a debounced click listener that calls the matching activity method. Each view is also held in
 * its own field here so unbind can clear exactly those listeners. unbind clears the activity's two
 * fields and every listener, and throws if called a second time.
 */
package com.alretia.tantan.iov.app.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131298190;

  private View view2131297693;

  private View view2131298191;

  private View view2131297918;

  private View view2131297561;

  private View view2131296716;

  private View view2131296715;

  private View view2131297919;

  /**
   * Searches from the window's decor view, so setContentView must have run first; SettingActivity
   * calls ButterKnife.bind only after it.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id makes findRequiredView throw with this description, so the layout must
    // contain all eight views.
    view = Utils.findRequiredView(source, R.id.setting_protect, "field 'mSettingProtect' and method 'setting_protect'");
    // castView checks that the view is a FullListHorizontalButton and fails with the field name if
    // it is not.
    target.mSettingProtect = Utils.castView(view, R.id.setting_protect, "field 'mSettingProtect'", FullListHorizontalButton.class);
    view2131298190 = view;
    // DebouncingOnClickListener ignores taps that follow too soon after one it handled, so a quick
    // double tap opens one screen or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting_protect();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clean_temp_data, "field 'mClearCache' and method 'cleanTempData'");
    target.mClearCache = Utils.castView(view, R.id.setting_clean_temp_data, "field 'mClearCache'", FullListHorizontalButton.class);
    view2131297693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanTempData();
      }
    });
    // Views bound only for clicks are not stored in the activity; their field here exists just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.trance_protect, "method 'tranceProtect'");
    view2131298191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tranceProtect();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_push, "method 'setPush'");
    view2131297918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPush();
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_map, "method 'offlineMap'");
    view2131297561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offlineMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_psw, "method 'changePsw'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_num, "method 'changPhoneNum'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changPhoneNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_sign_out_btn, "method 'onSignOutBtn'");
    view2131297919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOutBtn();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled before the listeners are cleared, which makes a repeat call fail at this
    // check instead of reaching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingProtect = null;
    target.mClearCache = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131298190.setOnClickListener(null);
    view2131298190 = null;
    view2131297693.setOnClickListener(null);
    view2131297693 = null;
    view2131298191.setOnClickListener(null);
    view2131298191 = null;
    view2131297918.setOnClickListener(null);
    view2131297918 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131297919.setOnClickListener(null);
    view2131297919 = null;
  }
}
