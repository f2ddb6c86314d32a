/*
 * Connects the push settings screen's views to its activity. The constructor looks up five views
 * under the given root and stores four of them in the activity's fields. It attaches a listener to
 * each of the five that forwards to a matching activity method, and unbind undoes all of it. The
 * view fields keep the references so unbind can detach those same listeners. unbind works once
 * after construction; a second call throws.
 */
package com.alretia.tantan.iov.app.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  private View view2131298897;

  private View view2131297909;

  private View view2131298896;

  private View view2131298154;

  private View view2131298738;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content must
   * already be set when this runs.
   */
  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout missing any
    // of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.voice_tip, "field 'mVoiceSwitchBtn' and method 'voiceBtnClick'");
    target.mVoiceSwitchBtn = Utils.castView(view, R.id.voice_tip, "field 'mVoiceSwitchBtn'", CheckBox.class);
    // The voice and shock switches report through checked-change listeners, which pass the button
    // and its new checked state; the other views use plain click listeners.
    view2131298897 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.voiceBtnClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_not_disturb, "field 'mDoNotDisturbBtn' and method 'updateSwitchWarnFlag'");
    target.mDoNotDisturbBtn = Utils.castView(view, R.id.do_not_disturb, "field 'mDoNotDisturbBtn'", CheckBox.class);
    view2131297909 = view;
    // DebouncingOnClickListener ignores taps that follow too soon after one it handled, so a quick
    // double tap calls updateSwitchWarnFlag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateSwitchWarnFlag();
      }
    });
    view = Utils.findRequiredView(source, R.id.shock_tip, "field 'mShockSwitchBtn' and method 'shockBtnClick'");
    target.mShockSwitchBtn = Utils.castView(view, R.id.shock_tip, "field 'mShockSwitchBtn'", CheckBox.class);
    view2131298896 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.shockBtnClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_news, "field 'mNewSwitchBtn' and method 'newBtnClick'");
    // This switch is an ImageView, not a CheckBox, so it gets a click listener and newBtnClick
    // receives no checked state.
    target.mNewSwitchBtn = Utils.castView(view, R.id.receive_news, "field 'mNewSwitchBtn'", ImageView.class);
    view2131298154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newBtnClick();
      }
    });
    // Bound only for clicks; the view is kept solely so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.car_message_setting, "method 'carMessageSetting'");
    view2131298738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carMessageSetting();
      }
    });
  }

  @Override
  public void unbind() {
    PushSettingActivity target = this.target;
    // Clearing target first is what makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields, then detaches each listener, since the anonymous listeners hold
    // the activity and the views would otherwise keep it reachable.
    target.mVoiceSwitchBtn = null;
    target.mDoNotDisturbBtn = null;
    target.mShockSwitchBtn = null;
    target.mNewSwitchBtn = null;

    ((CompoundButton) view2131298897).setOnCheckedChangeListener(null);
    view2131298897 = null;
    view2131297909.setOnClickListener(null);
    view2131297909 = null;
    ((CompoundButton) view2131298896).setOnCheckedChangeListener(null);
    view2131298896 = null;
    view2131298154.setOnClickListener(null);
    view2131298154 = null;
    view2131298738.setOnClickListener(null);
    view2131298738 = null;
  }
}
