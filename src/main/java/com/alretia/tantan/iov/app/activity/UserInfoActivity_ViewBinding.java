/*
 * Connects UserInfoActivity's annotated fields and click methods to views in its layout. The
 * one-argument constructor uses the window's decor view as the root for every lookup. Each
 * required id is found, cast where a field needs a specific widget type, and given a debouncing
 * click listener that calls the matching activity method. Every clickable view is kept in a field
 * so unbind can detach its listener, and unbind can succeed only once.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.com.makeramen.rounded.RoundedImageView;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View view2131297514;

  private View view2131297623;

  private View view2131297683;

  private View view2131298259;

  private View view2131296409;

  private View view2131297016;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar icon is bound as a field only; taps on it reach icon() through the enclosing
    // user_avatar_layout.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_avatar_icon, "field 'mUserIcon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'nickname'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", FullListHorizontalButton.class);
    view2131297514 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap on a row starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_num, "field 'phone_num' and method 'phone_num'");
    target.phone_num = Utils.castView(view, R.id.phone_num, "field 'phone_num'", FullListHorizontalButton.class);
    view2131297623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone_num();
      }
    });
    view = Utils.findRequiredView(source, R.id.psw, "field 'psw' and method 'psw'");
    target.psw = Utils.castView(view, R.id.psw, "field 'psw'", FullListHorizontalButton.class);
    view2131297683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.psw();
      }
    });
    // The avatar layout, address and invoice rows get click handlers only and no activity field.
    view = Utils.findRequiredView(source, R.id.user_avatar_layout, "method 'icon'");
    view2131298259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.icon();
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'address'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.fa_piao, "method 'fa_piao'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fa_piao();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.nickname = null;
    target.phone_num = null;
    target.psw = null;

    view2131297514.setOnClickListener(null);
    view2131297514 = null;
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
    view2131297683.setOnClickListener(null);
    view2131297683 = null;
    view2131298259.setOnClickListener(null);
    view2131298259 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
  }
}
