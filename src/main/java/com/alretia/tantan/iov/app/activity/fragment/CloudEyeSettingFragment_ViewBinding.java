/*
 * Connects a CloudEyeSettingFragment to the views of its settings layout. Display rows, switches,
 * a seek bar and status views become plain fields, and eight views get debounced click handlers.
 * Seven of those eight are also stored on the fragment; refresh has no field. The constructor must
 * receive a view tree that holds every listed id, because each lookup throws on a missing or
 * mistyped view. unbind reverses this work once: it nulls every bound field, then strips the eight
 * listeners and forgets the views that carried them.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class CloudEyeSettingFragment_ViewBinding implements Unbinder {
  private CloudEyeSettingFragment target;

  /**
   * Each of these eight fields holds one click-bound view so unbind can detach its listener; for
   * refresh it is the only reference kept.
   */
  private View view2131298396;

  private View view2131298394;

  private View view2131298392;

  private View view2131298385;

  private View view2131298391;

  private View view2131298389;

  private View view2131298387;

  private View view2131297871;

  public CloudEyeSettingFragment_ViewBinding(final CloudEyeSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both locates and casts, throwing with the quoted field description if
    // the id is absent or the view has another type; the constructor stops at the first failure.
    target.ban_ben = Utils.findRequiredViewAsType(source, R.id.ban_ben, "field 'ban_ben'", FullListHorizontalButton.class);
    target.mVolumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volume, "field 'mVolumeSeekBar'", SeekBar.class);
    target.mGWakeupSwitch = Utils.findRequiredViewAsType(source, R.id.switch_gsensorwakeup, "field 'mGWakeupSwitch'", CheckBox.class);
    target.mGpsSwitch = Utils.findRequiredViewAsType(source, R.id.gpswatermark, "field 'mGpsSwitch'", CheckBox.class);
    target.mGLockSwitch = Utils.findRequiredViewAsType(source, R.id.switch_glock, "field 'mGLockSwitch'", CheckBox.class);
    // For a view that is both a field and a click target, one lookup serves both. findRequiredView
    // finds it and castView then checks it is a FullListHorizontalButton, so the listener and the
    // field always refer to the same object.
    view = Utils.findRequiredView(source, R.id.save_duration, "field 'save_duration' and method 'save_duration'");
    target.save_duration = Utils.castView(view, R.id.save_duration, "field 'save_duration'", FullListHorizontalButton.class);
    view2131298396 = view;
    // Each handler is a DebouncingOnClickListener, which ignores further clicks until the main
    // thread re-enables it after the current one, so a rapid double tap reaches save_duration
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save_duration();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_quality, "field 'video_quality' and method 'video_quality'");
    target.video_quality = Utils.castView(view, R.id.video_quality, "field 'video_quality'", FullListHorizontalButton.class);
    view2131298394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.video_quality();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi, "field 'wifi' and method 'wifi'");
    target.wifi = Utils.castView(view, R.id.wifi, "field 'wifi'", FullListHorizontalButton.class);
    view2131298392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wifi();
      }
    });
    // The field name here differs from the handler name: the view lands in mSensityDetail while
    // clicks call sensity_config.
    view = Utils.findRequiredView(source, R.id.sensity_config, "field 'mSensityDetail' and method 'sensity_config'");
    target.mSensityDetail = Utils.castView(view, R.id.sensity_config, "field 'mSensityDetail'", FullListHorizontalButton.class);
    view2131298385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sensity_config();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdcard, "field 'sdcard' and method 'sdcard'");
    target.sdcard = Utils.castView(view, R.id.sdcard, "field 'sdcard'", FullListHorizontalButton.class);
    view2131298391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sdcard();
      }
    });
    target.snTv = Utils.findRequiredViewAsType(source, R.id.sn, "field 'snTv'", FullListHorizontalButton.class);
    target.imeiTv = Utils.findRequiredViewAsType(source, R.id.imei, "field 'imeiTv'", FullListHorizontalButton.class);
    target.iccidTv = Utils.findRequiredViewAsType(source, R.id.iccid, "field 'iccidTv'", FullListHorizontalButton.class);
    target.network_title = Utils.findRequiredViewAsType(source, R.id.network_title, "field 'network_title'", TextView.class);
    target.network_tip = Utils.findRequiredViewAsType(source, R.id.network_tip, "field 'network_tip'", TextView.class);
    target.switch_network = Utils.findRequiredViewAsType(source, R.id.switch_network, "field 'switch_network'", CheckBox.class);
    target.switch_mute = Utils.findRequiredViewAsType(source, R.id.switch_mute, "field 'switch_mute'", CheckBox.class);
    target.noSetting = Utils.findRequiredView(source, R.id.no_setting, "field 'noSetting'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadAnim = Utils.findRequiredViewAsType(source, R.id.load_anim, "field 'loadAnim'", ImageView.class);
    target.importVideoLock = Utils.findRequiredView(source, R.id.import_video_lock, "field 'importVideoLock'");
    // dvrrestart and restore are stored without a cast, so the fragment receives them as the plain
    // View that was found.
    view = Utils.findRequiredView(source, R.id.dvrrestart, "field 'dvrrestart' and method 'dvrrestart'");
    target.dvrrestart = view;
    view2131298389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dvrrestart();
      }
    });
    view = Utils.findRequiredView(source, R.id.restore, "field 'restore' and method 'restore'");
    target.restore = view;
    view2131298387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restore();
      }
    });
    target.tip4g = Utils.findRequiredView(source, R.id.tip_4g, "field 'tip4g'");
    // refresh is bound only as a click target; nothing on the fragment receives this view.
    view = Utils.findRequiredView(source, R.id.refresh, "method 'refresh'");
    view2131297871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    CloudEyeSettingFragment target = this.target;
    // this.target is nulled right after the check, so a second unbind throws here rather than
    // failing on the already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment holds no view from this
    // layout after unbind; a field added to the constructor needs a matching line here.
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
    target.iccidTv = null;
    target.network_title = null;
    target.network_tip = null;
    target.switch_network = null;
    target.switch_mute = null;
    target.noSetting = null;
    target.loadingView = null;
    target.loadAnim = null;
    target.importVideoLock = null;
    target.dvrrestart = null;
    target.restore = null;
    target.tip4g = null;

    // Detaching each listener breaks the anonymous handler's captured reference to the fragment,
    // and each view field is then nulled, so this block must list all eight.
    view2131298396.setOnClickListener(null);
    view2131298396 = null;
    view2131298394.setOnClickListener(null);
    view2131298394 = null;
    view2131298392.setOnClickListener(null);
    view2131298392 = null;
    view2131298385.setOnClickListener(null);
    view2131298385 = null;
    view2131298391.setOnClickListener(null);
    view2131298391 = null;
    view2131298389.setOnClickListener(null);
    view2131298389 = null;
    view2131298387.setOnClickListener(null);
    view2131298387 = null;
    view2131297871.setOnClickListener(null);
    view2131297871 = null;
  }
}
