/*
 * Binds the views of a CarValidActionDialog's layout into the dialog's fields and routes clicks
 * and checked changes on nine of those views to the dialog's handler methods. The constructor
 * finds each view once from a root view, assigns it to the target's field, and keeps a private
 * reference to every view that received a listener. unbind() reverses this: it clears the dialog's
 * fields, removes every listener it installed and drops its own references. After unbind() the
 * target reference is gone and a second call throws, so binding and unbinding must happen exactly
 * once each, in that order.
 */
package com.alretia.tantan.iov.app.util.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.CircularImage;

/**
 * Implements Butter Knife's Unbinder so the owning dialog can release its views with one unbind()
 * call.
 */
public class CarValidActionDialog_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound marker: non-null from construction until unbind(), null
   * afterwards.
   */
  private CarValidActionDialog target;

  /**
   * These views are kept only because they carry listeners; unbind() needs them to detach those
   * listeners, since the target's fields are cleared first and some of these views have no field
   * at all.
   */
  private View startValidView;
  private View noPlateCheckView;
  private View loadingBlueTextView;
  private View loadingBottomBtnView;
  private View feedbackTextView;
  private View feedbackBottomBtnView;
  private View plateLayoutView;
  private View lookAtTheCarView;
  private View dismissBtnView;

  public CarValidActionDialog_ViewBinding(CarValidActionDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content view must
    // already be set; otherwise the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CarValidActionDialog_ViewBinding(final CarValidActionDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is missing or the view has the wrong type, Butter Knife
    // throws an exception naming the quoted field, so a layout change that drops one of these ids
    // fails here rather than later.
    target.mGoValidLayout = Utils.findRequiredViewAsType(source, R.id.car_valid_dialog_go_valid_layout, "field 'mGoValidLayout'", LinearLayout.class);
    target.mToValidTitle = Utils.findRequiredViewAsType(source, R.id.to_valid_title, "field 'mToValidTitle'", TextView.class);
    target.plateProvinceTv = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateProvinceTv'", TextView.class);
    target.mPlateIcon = Utils.findRequiredViewAsType(source, R.id.plate_icon, "field 'mPlateIcon'", CheckBox.class);
    target.mEditCarPlateText = Utils.findRequiredViewAsType(source, R.id.edit_car_plate_text, "field 'mEditCarPlateText'", EditText.class);
    target.mEditCarOwnerText = Utils.findRequiredViewAsType(source, R.id.edit_car_owner_text, "field 'mEditCarOwnerText'", EditText.class);
    // Looked up and cast in two steps because the same view both fills a field and takes a
    // listener; the uncast view is kept in startValidView for unbind().
    view = Utils.findRequiredView(source, R.id.start_valid, "field 'mValidBtn' and method 'startValid'");
    target.mValidBtn = Utils.castView(view, R.id.start_valid, "field 'mValidBtn'", Button.class);
    startValidView = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so fast double taps call startValid() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startValid();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_plate_check, "field 'mNoPlate' and method 'noPlateCheck'");
    target.mNoPlate = Utils.castView(view, R.id.no_plate_check, "field 'mNoPlate'", CheckBox.class);
    noPlateCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.noPlateCheck(p0, p1);
      }
    });
    target.mGoValidOwnerText = Utils.findRequiredViewAsType(source, R.id.go_valid_owner_text, "field 'mGoValidOwnerText'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.car_valid_dialog_loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
    target.mTipImageView = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'mTipImageView'", ImageView.class);
    target.mLoadingTipText = Utils.findRequiredViewAsType(source, R.id.loading_tip_text, "field 'mLoadingTipText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loading_blue_text, "field 'mLoadingBlueText' and method 'loadingBlue'");
    target.mLoadingBlueText = Utils.castView(view, R.id.loading_blue_text, "field 'mLoadingBlueText'", TextView.class);
    loadingBlueTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadingBlue();
      }
    });
    // This arrow image is only bound to a field and gets no listener.
    target.mLoadingBlueTextIv = Utils.findRequiredViewAsType(source, R.id.blue_text_right_arrow, "field 'mLoadingBlueTextIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loading_bottom_btn, "field 'mLoadingBottomBtn' and method 'loadingBottom'");
    target.mLoadingBottomBtn = Utils.castView(view, R.id.loading_bottom_btn, "field 'mLoadingBottomBtn'", TextView.class);
    loadingBottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadingBottom();
      }
    });
    target.mFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.car_valid_dialog_feedback_layout, "field 'mFeedbackLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback_text, "field 'mFeedbackText' and method 'feedbackBtn'");
    target.mFeedbackText = Utils.castView(view, R.id.feedback_text, "field 'mFeedbackText'", TextView.class);
    feedbackTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackBtn();
      }
    });
    target.mFeedbackTextIv = Utils.findRequiredViewAsType(source, R.id.feedback_text_right_arrow, "field 'mFeedbackTextIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.feedback_bottom_btn, "field 'mFeedbackBottomBtn' and method 'jumpNextBtn'");
    target.mFeedbackBottomBtn = Utils.castView(view, R.id.feedback_bottom_btn, "field 'mFeedbackBottomBtn'", Button.class);
    feedbackBottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpNextBtn();
      }
    });
    target.mHasCarLayout = Utils.findRequiredViewAsType(source, R.id.car_valid_dialog_has_car_layout, "field 'mHasCarLayout'", LinearLayout.class);
    target.mCarAvatar = Utils.findRequiredViewAsType(source, R.id.common_car_avatar, "field 'mCarAvatar'", CircularImage.class);
    target.mCarPlateNum = Utils.findRequiredViewAsType(source, R.id.car_plate_num, "field 'mCarPlateNum'", TextView.class);
    target.mCarTypeName = Utils.findRequiredViewAsType(source, R.id.car_type_name, "field 'mCarTypeName'", TextView.class);
    // This view has no field on the dialog, only a click handler, so the quoted description names
    // just the method and no cast is done.
    view = Utils.findRequiredView(source, R.id.plate_layout, "method 'plate'");
    plateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plate();
      }
    });
    view = Utils.findRequiredView(source, R.id.look_at_the_car, "method 'lookAtTheCar'");
    lookAtTheCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookAtTheCar();
      }
    });
    // The dismiss button is likewise bound only for its click, which calls the dialog's own
    // dismissDialog().
    view = Utils.findRequiredView(source, R.id.dismiss_btn, "method 'dismissDialog'");
    dismissBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissDialog();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target once so the null check and the clearing below work on the same value.
    CarValidActionDialog target = this.target;
    // A second unbind() call ends here with an exception instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the view hierarchy be collected even while the dialog object
    // is still referenced.
    target.mGoValidLayout = null;
    target.mToValidTitle = null;
    target.plateProvinceTv = null;
    target.mPlateIcon = null;
    target.mEditCarPlateText = null;
    target.mEditCarOwnerText = null;
    target.mValidBtn = null;
    target.mNoPlate = null;
    target.mGoValidOwnerText = null;
    target.mLoadingLayout = null;
    target.mTipImageView = null;
    target.mLoadingTipText = null;
    target.mLoadingBlueText = null;
    target.mLoadingBlueTextIv = null;
    target.mLoadingBottomBtn = null;
    target.mFeedbackLayout = null;
    target.mFeedbackText = null;
    target.mFeedbackTextIv = null;
    target.mFeedbackBottomBtn = null;
    target.mHasCarLayout = null;
    target.mCarAvatar = null;
    target.mCarPlateNum = null;
    target.mCarTypeName = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the dialog and would otherwise keep it reachable from the view.
    startValidView.setOnClickListener(null);
    startValidView = null;
    ((CompoundButton) noPlateCheckView).setOnCheckedChangeListener(null);
    noPlateCheckView = null;
    loadingBlueTextView.setOnClickListener(null);
    loadingBlueTextView = null;
    loadingBottomBtnView.setOnClickListener(null);
    loadingBottomBtnView = null;
    feedbackTextView.setOnClickListener(null);
    feedbackTextView = null;
    feedbackBottomBtnView.setOnClickListener(null);
    feedbackBottomBtnView = null;
    plateLayoutView.setOnClickListener(null);
    plateLayoutView = null;
    lookAtTheCarView.setOnClickListener(null);
    lookAtTheCarView = null;
    dismissBtnView.setOnClickListener(null);
    dismissBtnView = null;
  }
}
