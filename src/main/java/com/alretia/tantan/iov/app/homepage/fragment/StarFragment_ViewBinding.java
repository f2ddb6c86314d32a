/*
 * Connects a StarFragment to the views of its inflated layout, following the ButterKnife binding
 * pattern. The constructor looks up each required view by id, stores most of them in the
 * fragment's fields, and attaches debounced click listeners that call the fragment's handler
 * methods. unbind() reverses this by clearing the fragment's view fields and detaching the
 * listeners. unbind() works only once per instance, and nothing stops an instance from binding
 * again.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.opensource.svgaplayer.SVGAImageView;

public class StarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind(), and that null is what makes a second
   * unbind() call fail.
   */
  private StarFragment target;

  /**
   * The five click-target views are kept only here, not on the fragment, so unbind() can still
   * reach them to remove their listeners.
   */
  private View viewReload;

  private View viewHuoDong;

  private View viewXingShiFuLi;

  private View viewLingNengLiang;

  private View viewJiQi;

  /**
   * source is the root of the inflated layout. Each findRequiredView call throws if its id is
   * missing, and the quoted text names the field or method in that error.
   */
  public StarFragment_ViewBinding(final StarFragment target, View source) {
    this.target = target;

    View view;
    target.mLoadingError = Utils.findRequiredView(source, R.id.loading_error, "field 'mLoadingError'");
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    // The AsType lookups also cast to the given class and fail if the view has a different type.
    target.mBarGreen = Utils.findRequiredViewAsType(source, R.id.bar_green, "field 'mBarGreen'", ImageView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserIconLayout = Utils.findRequiredView(source, R.id.user_icon_layout, "field 'mUserIconLayout'");
    target.mCarLicenseLayout = Utils.findRequiredView(source, R.id.car_license_layout, "field 'mCarLicenseLayout'");
    target.mCarLicense = Utils.findRequiredViewAsType(source, R.id.car_license, "field 'mCarLicense'", TextView.class);
    target.mEnergyNum = Utils.findRequiredViewAsType(source, R.id.energy_num, "field 'mEnergyNum'", TextView.class);
    target.mWalkNum = Utils.findRequiredViewAsType(source, R.id.walk_num, "field 'mWalkNum'", TextView.class);
    target.add_icon = Utils.findRequiredView(source, R.id.add_icon, "field 'add_icon'");
    target.xsMsgView = Utils.findRequiredView(source, R.id.xs_msg_view, "field 'xsMsgView'");
    target.yi_chan_sheng_xs = Utils.findRequiredViewAsType(source, R.id.yi_chan_sheng_xs, "field 'yi_chan_sheng_xs'", TextView.class);
    target.jiang_guo_qi_xs = Utils.findRequiredViewAsType(source, R.id.jiang_guo_qi_xs, "field 'jiang_guo_qi_xs'", TextView.class);
    target.xs_energy = Utils.findRequiredViewAsType(source, R.id.xs_energy, "field 'xs_energy'", TextView.class);
    target.ji_qi_energy_bg = Utils.findRequiredViewAsType(source, R.id.ji_qi_energy_bg, "field 'ji_qi_energy_bg'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.time_or_over = Utils.findRequiredViewAsType(source, R.id.time_or_over, "field 'time_or_over'", TextView.class);
    target.machineSvga = Utils.findRequiredViewAsType(source, R.id.machine, "field 'machineSvga'", SVGAImageView.class);
    target.tanSvga = Utils.findRequiredViewAsType(source, R.id.tan, "field 'tanSvga'", SVGAImageView.class);
    // view is a reused temporary. Each click target is saved to its own field before its listener
    // is set, because the next lookup overwrites view.
    view = Utils.findRequiredView(source, R.id.reload, "method 'reload'");
    viewReload = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so the handler runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.huo_dong, "method 'huo_dong'");
    viewHuoDong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.huo_dong();
      }
    });
    view = Utils.findRequiredView(source, R.id.xing_shi_fu_li, "method 'xing_shi_fu_li'");
    viewXingShiFuLi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xing_shi_fu_li();
      }
    });
    view = Utils.findRequiredView(source, R.id.ling_neng_liang, "method 'ling_neng_liang'");
    viewLingNengLiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ling_neng_liang();
      }
    });
    view = Utils.findRequiredView(source, R.id.ji_qi, "method 'ji_qi'");
    viewJiQi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ji_qi();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled first while the rest of the method still
    // reaches the fragment.
    StarFragment target = this.target;
    // A second call finds target already null and throws instead of clearing views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from keeping the old view tree alive after its view
    // is gone.
    target.mLoadingError = null;
    target.mLoading = null;
    target.mLoadingLayout = null;
    target.mBarGreen = null;
    target.mUserIcon = null;
    target.mUserIconLayout = null;
    target.mCarLicenseLayout = null;
    target.mCarLicense = null;
    target.mEnergyNum = null;
    target.mWalkNum = null;
    target.add_icon = null;
    target.xsMsgView = null;
    target.yi_chan_sheng_xs = null;
    target.jiang_guo_qi_xs = null;
    target.xs_energy = null;
    target.ji_qi_energy_bg = null;
    target.progress = null;
    target.time_or_over = null;
    target.machineSvga = null;
    target.tanSvga = null;

    // The anonymous listeners capture target, so removing them drops the views' hold on the
    // fragment.
    viewReload.setOnClickListener(null);
    viewReload = null;
    viewHuoDong.setOnClickListener(null);
    viewHuoDong = null;
    viewXingShiFuLi.setOnClickListener(null);
    viewXingShiFuLi = null;
    viewLingNengLiang.setOnClickListener(null);
    viewLingNengLiang = null;
    viewJiQi.setOnClickListener(null);
    viewJiQi = null;
  }
}
