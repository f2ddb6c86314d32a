/*
 * Links PictureChooseActivity's fields to views in its layout and sends clicks to its handler
 * methods. The constructor finds each required view by id, casts it, and assigns it to the
 * activity. It then attaches ButterKnife's debouncing click listeners, which filter rapid repeat
 * clicks before calling clickSubmitButt, clickBack, cancel or choose. The four clickable views are
 * kept in fields so that unbind can detach their listeners after clearing the activity's view
 * fields.
 */
package com.alretia.tantan.iov.app.picker;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.picturegallery.adapter.PictureViewPager;
import com.alretia.tantan.iov.app.ui.CommonHeaderView;

public class PictureChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as already cleared.
   */
  private PictureChooseActivity target;

  private View viewSubmit;

  private View viewHeaderLeftTitle;

  private View viewCancel;

  private View viewChoose;

  @UiThread
  public PictureChooseActivity_ViewBinding(PictureChooseActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureChooseActivity_ViewBinding(final PictureChooseActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", PictureViewPager.class);
    // The submit view is both a field and a click target, so it is looked up once, cast, and kept
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.id_submit, "field 'mSubmitTV' and method 'clickSubmitButt'");
    target.mSubmitTV = Utils.castView(view, R.id.id_submit, "field 'mSubmitTV'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmitButt();
      }
    });
    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout,
    // and the description string names the field in that error.
    target.mHeaderCenterTitle = Utils.findRequiredViewAsType(source, R.id.header_center_title, "field 'mHeaderCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left_title, "field 'mHeaderLeftTitle' and method 'clickBack'");
    target.mHeaderLeftTitle = Utils.castView(view, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);
    viewHeaderLeftTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.mCommonHeaderView = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mCommonHeaderView'", CommonHeaderView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    target.mSinglePicBottomLayout = Utils.findRequiredViewAsType(source, R.id.single_pic_choose_bottom_layout, "field 'mSinglePicBottomLayout'", RelativeLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.view_photo, "field 'mContentLayout'", RelativeLayout.class);
    // The cancel and choose buttons have no field in the activity; only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_btn, "method 'choose'");
    viewChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureChooseActivity target = this.target;
    // A second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSubmitTV = null;
    target.mHeaderCenterTitle = null;
    target.mHeaderLeftTitle = null;
    target.mCommonHeaderView = null;
    target.mBottomLayout = null;
    target.mSinglePicBottomLayout = null;
    target.mContentLayout = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewHeaderLeftTitle.setOnClickListener(null);
    viewHeaderLeftTitle = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewChoose.setOnClickListener(null);
    viewChoose = null;
  }
}
