/*
 * Binds views from a CloudEyeSettingActivity layout to that activity's fields and sends clicks on
 * seven views to its handler methods, using ButterKnife's Utils lookups. The two-argument
 * constructor does every lookup and listener setup against a root view. The one-argument
 * constructor passes the window's decor view as that root. Each clickable view is also kept in a
 * field here so unbind can detach its listener, and unbind works only once per binding.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class CloudEyeSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private CloudEyeSettingActivity target;

  /**
   * These seven fields each keep one clickable view found in the constructor, so unbind can remove
   * the listener set on it; nothing else reads them.
   */
  private View view2131296324;

  private View view2131296339;

  private View view2131296359;

  private View view2131296345;

  private View view2131296342;

  private View view2131296265;

  private View view2131296344;

  public CloudEyeSettingActivity_ViewBinding(CloudEyeSettingActivity target) {
    // Using the decor view makes lookups search the whole window, so the activity's content must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CloudEyeSettingActivity_ViewBinding(final CloudEyeSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks up the id under source and casts it, failing with the
    // quoted description if the view is missing or of another type, so renaming or retyping any of
    // these ids in the layout breaks construction.
    target.ban_ben = Utils.findRequiredViewAsType(source, R.id.ban_ben, "field 'ban_ben'", FullListHorizontalButton.class);
    target.mVolumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volume, "field 'mVolumeSeekBar'", SeekBar.class);
    target.mGWakeupSwitch = Utils.findRequiredViewAsType(source, R.id.switch_gsensorwakeup, "field 'mGWakeupSwitch'", CheckBox.class);
    target.mGpsSwitch = Utils.findRequiredViewAsType(source, R.id.gpswatermark, "field 'mGpsSwitch'", CheckBox.class);
    target.mGLockSwitch = Utils.findRequiredViewAsType(source, R.id.switch_glock, "field 'mGLockSwitch'", CheckBox.class);
    // A view that needs both a field and a handler is looked up once, cast into the field, stored
    // for unbind, then given a listener; the local view variable is reused for each such view.
    view = Utils.findRequiredView(source, R.id.save_duration, "field 'save_duration' and method 'save_duration'");
    target.save_duration = Utils.castView(view, R.id.save_duration, "field 'save_duration'", FullListHorizontalButton.class);
    view2131296359 = view;
    // The debouncing listener drops quick repeat clicks, so a fast double tap triggers
    // save_duration only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save_duration();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_quality, "field 'video_quality' and method 'video_quality'");
    target.video_quality = Utils.castView(view, R.id.video_quality, "field 'video_quality'", FullListHorizontalButton.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.video_quality();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi, "field 'wifi' and method 'wifi'");
    target.wifi = Utils.castView(view, R.id.wifi, "field 'wifi'", FullListHorizontalButton.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wifi();
      }
    });
    // The field and the handler have different names here, but both are bound to the
    // sensity_config view.
    view = Utils.findRequiredView(source, R.id.sensity_config, "field 'mSensityDetail' and method 'sensity_config'");
    target.mSensityDetail = Utils.castView(view, R.id.sensity_config, "field 'mSensityDetail'", FullListHorizontalButton.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sensity_config();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdcard, "field 'sdcard' and method 'sdcard'");
    target.sdcard = Utils.castView(view, R.id.sdcard, "field 'sdcard'", FullListHorizontalButton.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sdcard();
      }
    });
    // These six views get a field only, with no click handler.
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn, "field 'snTv'", FullListHorizontalButton.class);
    target.imeiTv = Utils.findRequiredViewAsType(source, R.id.imei, "field 'imeiTv'", FullListHorizontalButton.class);
    target.network_title = Utils.findRequiredViewAsType(source, R.id.network_title, "field 'network_title'", TextView.class);
    target.network_tip = Utils.findRequiredViewAsType(source, R.id.network_tip, "field 'network_tip'", TextView.class);
    target.switch_network = Utils.findRequiredViewAsType(source, R.id.switch_network, "field 'switch_network'", CheckBox.class);
    target.switch_mute = Utils.findRequiredViewAsType(source, R.id.switch_mute, "field 'switch_mute'", CheckBox.class);
    // dvrrestart and restore get a listener but no field on the activity, so the stored view is
    // the only reference kept to them.
    view = Utils.findRequiredView(source, R.id.dvrrestart, "method 'dvrrestart'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dvrrestart();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore, "method 'restore'");
    view2131296265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restore();
      }
    });
  }

  @Override
  public void unbind() {
    CloudEyeSettingActivity target = this.target;
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding onto views after unbind.
    target.ban_ben = null;
    target.mVolumeSeekBar = null;
    target.mGWakeupSwitch = null;
    target.mGpsSwitch = null;
    target.mGLockSwitch = null;
    target.save_duration = null;
    target.video_quality = null;
    target.wifi = null;
    target.mSensityDetail = null;
    target.sdcard = null;
    target.snTv = null;
    target.imeiTv = null;
    target.network_title = null;
    target.network_tip = null;
    target.switch_network = null;
    target.switch_mute = null;

    // Each anonymous listener captures target, so clearing the listeners removes the views'
    // reference back to the activity.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296265.setOnClickListener(null);
    view2131296265 = null;
  }
}
