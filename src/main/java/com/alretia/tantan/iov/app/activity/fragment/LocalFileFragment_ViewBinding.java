/*
 * Binds a LocalFileFragment to views found under a source view, and later releases them. The
 * constructor looks up each required view by resource id and stores it in the fragment's fields.
 * It also attaches debounced click listeners to the choose, cancel, delete and save views, each
 * calling the fragment method of that name. unbind clears those fields and listeners, and a second
 * call throws.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class LocalFileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LocalFileFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the next three view fields do the
   * same for cancel, delete and save.
   */
  private View view7f0901e1;

  private View view7f09010c;

  private View view7f09024a;

  private View view7f090629;

  public LocalFileFragment_ViewBinding(final LocalFileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type; the quoted text names the field in that error.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mVideoRefresh = Utils.findRequiredViewAsType(source, R.id.scrollView_pull_video, "field 'mVideoRefresh'", PullToRefreshScrollView.class);
    target.mVideoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'mVideoList'", RecyclerView.class);
    target.mPicRefresh = Utils.findRequiredViewAsType(source, R.id.scrollView_pull_pic, "field 'mPicRefresh'", PullToRefreshScrollView.class);
    target.mPicList = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'mPicList'", RecyclerView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.video, "field 'mLeft'", RadioButton.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.capture_pic, "field 'mCenter'", RadioButton.class);
    // choose is both a field and a click target, so the same view is kept in target.choose and in
    // view7f0901e1.
    view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'choose'");
    target.choose = view;
    view7f0901e1 = view;
    // DebouncingOnClickListener ignores a tap that follows too closely on a previous one, so rapid
    // taps call choose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choose();
      }
    });
    target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
    // The fragment has no field for cancel, so this view is kept only in view7f09010c.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view7f09010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    view7f09024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view7f090629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    LocalFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mVideoRefresh = null;
    target.mVideoList = null;
    target.mPicRefresh = null;
    target.mPicList = null;
    target.mRadioGroup = null;
    target.mLeft = null;
    target.mCenter = null;
    target.choose = null;
    target.menuLayout = null;

    // Removing each listener drops its reference to the fragment, so these views stop calling into
    // it.
    view7f0901e1.setOnClickListener(null);
    view7f0901e1 = null;
    view7f09010c.setOnClickListener(null);
    view7f09010c = null;
    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
    view7f090629.setOnClickListener(null);
    view7f090629 = null;
  }
}
