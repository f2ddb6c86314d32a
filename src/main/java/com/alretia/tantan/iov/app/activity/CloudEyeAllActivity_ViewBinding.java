/*
 * Connects CloudEyeAllActivity's @BindView fields and @OnClick methods to views found under a root
 * view, and undoes both in unbind. Each clickable view is kept in a field so unbind can remove its
 * listener. unbind may run only once per binding.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.CloudTitleView;

public class CloudEyeAllActivity_ViewBinding implements Unbinder {
  private CloudEyeAllActivity target;

  private View yunYanClickView;
  private View tfClickView;
  private View yuLuYunClickView;
  private View localClickView;
  private View settingClickView;
  private View backClickView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public CloudEyeAllActivity_ViewBinding(CloudEyeAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudEyeAllActivity_ViewBinding(final CloudEyeAllActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing and puts the description string in the message;
    // castView likewise fails if the view is not a CloudTitleView.
    target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.yun_yan, "field 'mYunYanView' and method 'yun_yan'");
    target.mYunYanView = Utils.castView(view, R.id.yun_yan, "field 'mYunYanView'", CloudTitleView.class);
    yunYanClickView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a fast
    // double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yun_yan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tf, "field 'mTfView' and method 'tf'");
    target.mTfView = Utils.castView(view, R.id.tf, "field 'mTfView'", CloudTitleView.class);
    tfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tf();
      }
    });
    view = Utils.findRequiredView(source, R.id.yu_lu_yun, "field 'mYuLuYunView' and method 'yu_lu_yun'");
    target.mYuLuYunView = Utils.castView(view, R.id.yu_lu_yun, "field 'mYuLuYunView'", CloudTitleView.class);
    yuLuYunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yu_lu_yun();
      }
    });
    view = Utils.findRequiredView(source, R.id.local, "field 'mLocalView' and method 'local'");
    target.mLocalView = Utils.castView(view, R.id.local, "field 'mLocalView'", CloudTitleView.class);
    localClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.local();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSettingView' and method 'setting'");
    target.mSettingView = Utils.castView(view, R.id.setting, "field 'mSettingView'", CloudTitleView.class);
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    // back is only a click target, so it is looked up without a cast and no activity field is set.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    CloudEyeAllActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mYunYanView = null;
    target.mTfView = null;
    target.mYuLuYunView = null;
    target.mLocalView = null;
    target.mSettingView = null;

    // Listeners are removed so the views no longer keep the activity reachable through the
    // anonymous listener classes.
    yunYanClickView.setOnClickListener(null);
    yunYanClickView = null;
    tfClickView.setOnClickListener(null);
    tfClickView = null;
    yuLuYunClickView.setOnClickListener(null);
    yuLuYunClickView = null;
    localClickView.setOnClickListener(null);
    localClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
