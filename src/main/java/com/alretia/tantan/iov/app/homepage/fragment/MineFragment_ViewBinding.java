/*
 * Wires the views of a MineFragment layout to the fragment's fields and click handlers, and later
 * undoes that wiring. The constructor looks up each view by its resource id under the given source
 * view, stores typed references into the fragment, and attaches debouncing click listeners that
 * call the matching fragment method. Views that carry a listener are also kept in this object's
 * own fields so that unbind can detach those listeners. A layout missing any of these ids fails
 * construction with an exception, and unbind can succeed only once because a second call throws.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.com.makeramen.rounded.RoundedImageView;
import com.alretia.tantan.iov.app.widget.NotifyingScrollView;

/**
 * Implements Unbinder so the owner can keep this object and release all bindings through unbind
 * without knowing the fragment type.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; non-null from construction until unbind, which sets it to
   * null and uses that null to detect a repeated call.
   */
  private MineFragment target;

  /**
   * This and each following view field hold one view that got a click listener, one field per
   * listened id, so unbind can call setOnClickListener(null) on it; they are written only in the
   * constructor.
   */
  private View view7f0904c8;

  private View view7f0906c8;

  private View view7f0904b1;

  private View view7f0906dc;

  private View view7f0906da;

  private View view7f0906db;

  private View view7f09052a;

  private View view7f090355;

  private View view7f0903ed;

  private View view7f0903d6;

  private View view7f090667;

  private View view7f09002a;

  private View view7f090673;

  private View view7f0907d8;

  private View view7f0907d9;

  private View view7f090139;

  private View view7f0900bd;

  private View view7f0901d2;

  /**
   * target is final because every anonymous listener below captures it; source is the root
   * searched for every id, and an absent id makes the lookup throw with the quoted field or method
   * description in its message.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a field and a listener, or only a
    // listener.
    View view;
    // findRequiredViewAsType both finds the view and checks its class, so a layout whose user_icon
    // is not a RoundedImageView fails here instead of at first use.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", RoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // The view is found once as a plain View and then cast, because the same instance is needed
    // both for the typed field and for the listener below.
    view = Utils.findRequiredView(source, R.id.my_quan_yi, "field 'quanYiIcon' and method 'my_quan_yi'");
    target.quanYiIcon = Utils.castView(view, R.id.my_quan_yi, "field 'quanYiIcon'", ImageView.class);
    view7f0904c8 = view;
    // The debouncing listener suppresses rapid repeat taps, so one quick double tap does not run
    // my_quan_yi several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.my_quan_yi();
      }
    });
    target.quanYiTime = Utils.findRequiredViewAsType(source, R.id.quan_yi_time, "field 'quanYiTime'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.stone = Utils.findRequiredViewAsType(source, R.id.stone, "field 'stone'", TextView.class);
    target.totalStone = Utils.findRequiredViewAsType(source, R.id.total_stone, "field 'totalStone'", TextView.class);
    target.usedStone = Utils.findRequiredViewAsType(source, R.id.used_stone, "field 'usedStone'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    // Only references are stored for mH5Daa and mStartH5; no text is read or set here.
    target.mH5Daa = Utils.findRequiredViewAsType(source, R.id.h5_add, "field 'mH5Daa'", EditText.class);
    view = Utils.findRequiredView(source, R.id.start_h5, "field 'mStartH5' and method 'startH5'");
    target.mStartH5 = Utils.castView(view, R.id.start_h5, "field 'mStartH5'", Button.class);
    view7f0906c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startH5();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // adView and title_layout are bound as plain View with no type check, so any view class is
    // accepted for these ids.
    target.adView = Utils.findRequiredView(source, R.id.ad, "field 'adView'");
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_b, "field 'mIndicator'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollView'", NotifyingScrollView.class);
    target.title_layout = Utils.findRequiredView(source, R.id.title_layout_mine, "field 'title_layout'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_mine, "field 'title'", TextView.class);
    // From here on, ids are bound for clicks only: the fragment gets no field for them, and the
    // only reference lives in this object's view fields.
    view = Utils.findRequiredView(source, R.id.money_layout, "method 'money_layout'");
    view7f0904b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.money_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.stone_layout, "method 'stone_layout'");
    view7f0906dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stone_layout();
      }
    });
    // stone_detail_1 and stone_detail_2 are two separate views that both call stone_detail, so
    // each needs its own stored reference to be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.stone_detail_1, "method 'stone_detail'");
    view7f0906da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stone_detail();
      }
    });
    view = Utils.findRequiredView(source, R.id.stone_detail_2, "method 'stone_detail'");
    view7f0906db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stone_detail();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_layout, "method 'order_layout'");
    view7f09052a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.gong_ju, "method 'gong_ju'");
    view7f090355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gong_ju();
      }
    });
    view = Utils.findRequiredView(source, R.id.jing_ji, "method 'jing_ji'");
    view7f0903ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jing_ji();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'invite'");
    view7f0903d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "method 'service'");
    view7f090667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.service();
      }
    });
    view = Utils.findRequiredView(source, R.id.ablout, "method 'ablout'");
    view7f09002a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ablout();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'setting'");
    view7f090673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setting();
      }
    });
    // Likewise user_info and user_info_1 are distinct views that both route to userInfo, each with
    // its own listener and field.
    view = Utils.findRequiredView(source, R.id.user_info, "method 'userInfo'");
    view7f0907d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_1, "method 'userInfo'");
    view7f0907d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_control, "method 'carControl'");
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carControl();
      }
    });
    view = Utils.findRequiredView(source, R.id.banner, "method 'banner'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.banner();
      }
    });
    view = Utils.findRequiredView(source, R.id.che_xian, "method 'che_xian'");
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.che_xian();
      }
    });
  }

  /**
   * Releases the bindings: clears the fragment's view fields, then detaches every listener the
   * constructor attached, so nothing here keeps the views or the fragment reachable.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first and the local copy used afterwards, so the repeat check above sees null on any
    // later call.
    this.target = null;

    // Once nulled, fragment code that still touches these views after unbind gets a
    // NullPointerException rather than a stale view.
    target.userIcon = null;
    target.userName = null;
    target.quanYiIcon = null;
    target.quanYiTime = null;
    target.money = null;
    target.stone = null;
    target.totalStone = null;
    target.usedStone = null;
    target.order = null;
    target.mH5Daa = null;
    target.mStartH5 = null;
    target.mViewPager = null;
    target.adView = null;
    target.mIndicator = null;
    target.mScrollView = null;
    target.title_layout = null;
    target.title = null;

    // Removing each listener drops the anonymous listener, which holds the fragment through its
    // captured target, so a view that outlives this binding no longer keeps the fragment alive;
    // the field is then nulled as well.
    view7f0904c8.setOnClickListener(null);
    view7f0904c8 = null;
    view7f0906c8.setOnClickListener(null);
    view7f0906c8 = null;
    view7f0904b1.setOnClickListener(null);
    view7f0904b1 = null;
    view7f0906dc.setOnClickListener(null);
    view7f0906dc = null;
    view7f0906da.setOnClickListener(null);
    view7f0906da = null;
    view7f0906db.setOnClickListener(null);
    view7f0906db = null;
    view7f09052a.setOnClickListener(null);
    view7f09052a = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f0903ed.setOnClickListener(null);
    view7f0903ed = null;
    view7f0903d6.setOnClickListener(null);
    view7f0903d6 = null;
    view7f090667.setOnClickListener(null);
    view7f090667 = null;
    view7f09002a.setOnClickListener(null);
    view7f09002a = null;
    view7f090673.setOnClickListener(null);
    view7f090673 = null;
    view7f0907d8.setOnClickListener(null);
    view7f0907d8 = null;
    view7f0907d9.setOnClickListener(null);
    view7f0907d9 = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
  }
}
