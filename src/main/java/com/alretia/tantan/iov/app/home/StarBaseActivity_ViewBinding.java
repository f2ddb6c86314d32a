/*
 * Binds a StarBaseActivity's views from a root view, which by default is the window's decor view.
 * Thirty fields of the activity receive views looked up by id. Seventeen clickable views get
 * debouncing listeners that call activity methods such as stone, starDes, share and nuoChe. Six
 * views serve both roles, so a single lookup fills the field and carries the listener. Each
 * clicked view is also kept in a field of this binding so unbind can detach its listener. unbind
 * clears the fields and listeners and may run only once.
 */
package com.alretia.tantan.iov.app.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.PView;

public class StarBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here marks the binding as
   * already released.
   */
  private StarBaseActivity target;

  /**
   * Each View field below holds one clickable view whose listener unbind must remove; this one
   * carries the stone handler and is also stored as mStoneNum.
   */
  private View view7f0906d9;

  private View view7f090535;

  private View view7f0907c8;

  private View view7f090451;

  private View view7f090098;

  private View view7f0905a8;

  private View view7f090152;

  private View view7f0904b9;

  private View view7f09048d;

  private View view7f0907d8;

  private View view7f0906c0;

  private View view7f0907aa;

  private View view7f0900a0;

  private View view7f09068c;

  private View view7f090682;

  private View view7f0907e5;

  private View view7f090517;

  /**
   * Looks views up in the whole window through the decor view, so it must run after the activity's
   * content view is set, or the required lookups fail.
   */
  public StarBaseActivity_ViewBinding(StarBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException when an id is
   * absent from source, and castView and findRequiredViewAsType also throw when the view is not
   * the declared type. The description string names the field or method in that error.
   */
  public StarBaseActivity_ViewBinding(final StarBaseActivity target, View source) {
    this.target = target;

    View view;
    // mMainView is kept as a plain View, so no type check is made for it.
    target.mMainView = Utils.findRequiredView(source, R.id.main_view, "field 'mMainView'");
    // One lookup serves both the mStoneNum field and the stone click handler: the same view is
    // cast for the field and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.stone, "field 'mStoneNum' and method 'stone'");
    target.mStoneNum = Utils.castView(view, R.id.stone, "field 'mStoneNum'", TextView.class);
    view7f0906d9 = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners. A second tap on
    // any of them, before the main thread re-enables clicks, is ignored, so a quick double tap
    // calls stone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stone();
      }
    });
    target.mEnergy = Utils.findRequiredViewAsType(source, R.id.energy, "field 'mEnergy'", TextView.class);
    // mPView is checked against the custom PView type; clicks on the same view call starDes.
    view = Utils.findRequiredView(source, R.id.p_view, "field 'mPView' and method 'starDes'");
    target.mPView = Utils.castView(view, R.id.p_view, "field 'mPView'", PView.class);
    view7f090535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.starDes();
      }
    });
    target.mStarValue = Utils.findRequiredViewAsType(source, R.id.star_reform_value, "field 'mStarValue'", TextView.class);
    target.mStoneView = Utils.findRequiredViewAsType(source, R.id.star_stone_layout, "field 'mStoneView'", RelativeLayout.class);
    // mUrlJump must be a Button; its clicks call startH5.
    view = Utils.findRequiredView(source, R.id.url, "field 'mUrlJump' and method 'startH5'");
    target.mUrlJump = Utils.castView(view, R.id.url, "field 'mUrlJump'", Button.class);
    view7f0907c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startH5();
      }
    });
    target.starNumImg = Utils.findRequiredViewAsType(source, R.id.star_num_img, "field 'starNumImg'", ImageView.class);
    target.earthLight = Utils.findRequiredViewAsType(source, R.id.earth_light, "field 'earthLight'", ImageView.class);
    target.earthAper = Utils.findRequiredViewAsType(source, R.id.earth_aperture, "field 'earthAper'", ImageView.class);
    target.earth = Utils.findRequiredViewAsType(source, R.id.earth, "field 'earth'", Button.class);
    // Unlike the other field-and-handler pairs, mLoginPoint takes the raw View without a cast.
    view = Utils.findRequiredView(source, R.id.login_point, "field 'mLoginPoint' and method 'loginPoint'");
    target.mLoginPoint = view;
    view7f090451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginPoint();
      }
    });
    // The field and the handler share the name addition but are separate members; one lookup
    // result feeds both.
    view = Utils.findRequiredView(source, R.id.addition, "field 'addition' and method 'addition'");
    target.addition = Utils.castView(view, R.id.addition, "field 'addition'", ImageView.class);
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addition();
      }
    });
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.toolName = Utils.findRequiredViewAsType(source, R.id.tool_name, "field 'toolName'", TextView.class);
    target.toolUrl = Utils.findRequiredViewAsType(source, R.id.tool_url, "field 'toolUrl'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.timePro = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'timePro'", ProgressBar.class);
    target.rocket = Utils.findRequiredViewAsType(source, R.id.rocket, "field 'rocket'", ImageView.class);
    // restLayout and mMessageDot, like mMainView, take the view without a type check.
    target.restLayout = Utils.findRequiredView(source, R.id.rest_layout, "field 'restLayout'");
    target.mAccIcon = Utils.findRequiredViewAsType(source, R.id.acc_icon, "field 'mAccIcon'", ImageView.class);
    target.mAccText = Utils.findRequiredViewAsType(source, R.id.acc, "field 'mAccText'", TextView.class);
    target.mMessageDot = Utils.findRequiredView(source, R.id.message_dot, "field 'mMessageDot'");
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.bottom_swipe, "field 'mSwipeLayout'", LinearLayout.class);
    // The push message layout must be a LinearLayout; tapping it calls jumpPush.
    view = Utils.findRequiredView(source, R.id.push_msg_layout, "field 'mPushLayout' and method 'jumpPush'");
    target.mPushLayout = Utils.castView(view, R.id.push_msg_layout, "field 'mPushLayout'", LinearLayout.class);
    view7f0905a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpPush();
      }
    });
    target.mSwipeIcon = Utils.findRequiredViewAsType(source, R.id.swipe_icon, "field 'mSwipeIcon'", ImageView.class);
    target.mSwipeTitle = Utils.findRequiredViewAsType(source, R.id.swipe_title, "field 'mSwipeTitle'", TextView.class);
    target.mSwipeTime = Utils.findRequiredViewAsType(source, R.id.swipe_time, "field 'mSwipeTime'", TextView.class);
    target.mSwipeMsg = Utils.findRequiredViewAsType(source, R.id.swipe_msg, "field 'mSwipeMsg'", TextView.class);
    target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", TextView.class);
    // From here on, each view is bound only for its click handler. No activity field keeps it, so
    // this binding's field is the only reference unbind has for clearing the listener.
    view = Utils.findRequiredView(source, R.id.car_info, "method 'carInfo'");
    view7f090152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    view7f0904b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.message, "method 'message'");
    view7f09048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info, "method 'userInfo'");
    view7f0907d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.star_market, "method 'market'");
    view7f0906c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.market();
      }
    });
    view = Utils.findRequiredView(source, R.id.up_energy, "method 'upEnergy'");
    view7f0907aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upEnergy();
      }
    });
    // The close view of the swipe message calls swipeDelete.
    view = Utils.findRequiredView(source, R.id.aiche_mes_close, "method 'swipeDelete'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swipeDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.shot, "method 'shot'");
    view7f09068c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shot();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    view7f090682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_out_type, "method 'userOutType'");
    view7f0907e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userOutType();
      }
    });
    view = Utils.findRequiredView(source, R.id.nuo_che, "method 'nuoChe'");
    view7f090517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nuoChe();
      }
    });
  }

  @Override
  public void unbind() {
    StarBaseActivity target = this.target;
    // target was set to null by the first unbind, so calling unbind again throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the released layout;
    // activity code reading them afterwards sees null.
    target.mMainView = null;
    target.mStoneNum = null;
    target.mEnergy = null;
    target.mPView = null;
    target.mStarValue = null;
    target.mStoneView = null;
    target.mUrlJump = null;
    target.starNumImg = null;
    target.earthLight = null;
    target.earthAper = null;
    target.earth = null;
    target.mLoginPoint = null;
    target.addition = null;
    target.mToolLayout = null;
    target.toolName = null;
    target.toolUrl = null;
    target.time = null;
    target.timePro = null;
    target.rocket = null;
    target.restLayout = null;
    target.mAccIcon = null;
    target.mAccText = null;
    target.mMessageDot = null;
    target.mSwipeLayout = null;
    target.mPushLayout = null;
    target.mSwipeIcon = null;
    target.mSwipeTitle = null;
    target.mSwipeTime = null;
    target.mSwipeMsg = null;
    target.mSwipeContent = null;

    // Each listener is removed before its handle is dropped, so a click on a view that is still on
    // screen no longer reaches the activity.
    view7f0906d9.setOnClickListener(null);
    view7f0906d9 = null;
    view7f090535.setOnClickListener(null);
    view7f090535 = null;
    view7f0907c8.setOnClickListener(null);
    view7f0907c8 = null;
    view7f090451.setOnClickListener(null);
    view7f090451 = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
    view7f0905a8.setOnClickListener(null);
    view7f0905a8 = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
    view7f0904b9.setOnClickListener(null);
    view7f0904b9 = null;
    view7f09048d.setOnClickListener(null);
    view7f09048d = null;
    view7f0907d8.setOnClickListener(null);
    view7f0907d8 = null;
    view7f0906c0.setOnClickListener(null);
    view7f0906c0 = null;
    view7f0907aa.setOnClickListener(null);
    view7f0907aa = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f09068c.setOnClickListener(null);
    view7f09068c = null;
    view7f090682.setOnClickListener(null);
    view7f090682 = null;
    view7f0907e5.setOnClickListener(null);
    view7f0907e5 = null;
    view7f090517.setOnClickListener(null);
    view7f090517 = null;
  }
}
