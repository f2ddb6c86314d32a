/*
 * Binds the views of a VideoLoadTipView layout to that view's fields and sends debounced clicks on
 * the connect layout to its connect_layout method. The constructor looks up each id under source
 * and stores the result on target. unbind reverses the binding and may run only once. It clears
 * target first, then nulls every bound field, then detaches the click listener kept in
 * connectLayoutView.
 */
package com.alretia.tantan.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class VideoLoadTipView_ViewBinding implements Unbinder {
  private VideoLoadTipView target;

  /**
   * Held apart from target's field so that unbind can still remove the click listener after the
   * target fields have been nulled.
   */
  private View connectLayoutView;

  /**
   * Searches inside the target view itself, for the case where target is the root that contains
   * all these ids.
   */
  public VideoLoadTipView_ViewBinding(VideoLoadTipView target) {
    this(target, target);
  }

  public VideoLoadTipView_ViewBinding(final VideoLoadTipView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.connect_layout, "field 'connectLayout' and method 'connect_layout'");
    target.connectLayout = view;
    connectLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so one burst of
    // taps runs connect_layout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connect_layout();
      }
    });
    target.noPlayTip = Utils.findRequiredView(source, R.id.no_play_tip, "field 'noPlayTip'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.switchCameraView = Utils.findRequiredView(source, R.id.switch_camera_view, "field 'switchCameraView'");
    // The AsType variant also checks that the found view is an ImageView and throws with the
    // description if it is not.
    target.loadAnimCamera = Utils.findRequiredViewAsType(source, R.id.load_anim_camera, "field 'loadAnimCamera'", ImageView.class);
    target.loadAnim = Utils.findRequiredViewAsType(source, R.id.load_anim, "field 'loadAnim'", ImageView.class);
    target.loadTxt = Utils.findRequiredViewAsType(source, R.id.load_txt, "field 'loadTxt'", TextView.class);
    target.dialog = Utils.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialogSwitchFail = Utils.findRequiredView(source, R.id.dialog_switch_fail, "field 'dialogSwitchFail'");
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    target.dialogRightBtn = Utils.findRequiredViewAsType(source, R.id.dialog_right_btn, "field 'dialogRightBtn'", TextView.class);
    target.reConnect = Utils.findRequiredViewAsType(source, R.id.re_connect, "field 'reConnect'", TextView.class);
    target.dialogLeftBtn = Utils.findRequiredViewAsType(source, R.id.dialog_left_btn, "field 'dialogLeftBtn'", TextView.class);
    target.oneMore = Utils.findRequiredViewAsType(source, R.id.one_more, "field 'oneMore'", TextView.class);
    target.normalTip = Utils.findRequiredView(source, R.id.normal_tip, "field 'normalTip'");
    target.tbtTip = Utils.findRequiredView(source, R.id.tbt_tip, "field 'tbtTip'");
    target.dialogNetFail = Utils.findRequiredView(source, R.id.dialog_net_fail, "field 'dialogNetFail'");
    target.dialogLeftBtn2 = Utils.findRequiredViewAsType(source, R.id.dialog_left_btn_2, "field 'dialogLeftBtn2'", TextView.class);
    target.changeCamera = Utils.findRequiredViewAsType(source, R.id.change_camera, "field 'changeCamera'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoLoadTipView target = this.target;
    // target is set to null on the first call, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectLayout = null;
    target.noPlayTip = null;
    target.loadingView = null;
    target.switchCameraView = null;
    target.loadAnimCamera = null;
    target.loadAnim = null;
    target.loadTxt = null;
    target.dialog = null;
    target.dialogSwitchFail = null;
    target.dialogTitle = null;
    target.dialogContent = null;
    target.dialogRightBtn = null;
    target.reConnect = null;
    target.dialogLeftBtn = null;
    target.oneMore = null;
    target.normalTip = null;
    target.tbtTip = null;
    target.dialogNetFail = null;
    target.dialogLeftBtn2 = null;
    target.changeCamera = null;

    // Clearing the listener drops the anonymous class's reference to target.
    connectLayoutView.setOnClickListener(null);
    connectLayoutView = null;
  }
}
