/*
 * Wires the activity's pager field and its change-icon click handler by view id, and clears both
 * on unbind.
 */
package com.alretia.tantan.iov.app.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.picturegallery.adapter.PictureViewPager;

public class UserAvatarActivity_ViewBinding implements Unbinder {
  private UserAvatarActivity target;

  private View changeIconView;

  public UserAvatarActivity_ViewBinding(UserAvatarActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UserAvatarActivity_ViewBinding(final UserAvatarActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequired lookups throw when the id is absent from the layout.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", PictureViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.change_icon, "method 'changeIcon'");
    changeIconView = view;
    // The debouncing listener drops rapid repeat clicks before calling changeIcon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeIcon();
      }
    });
  }

  @Override
  public void unbind() {
    UserAvatarActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    changeIconView.setOnClickListener(null);
    changeIconView = null;
  }
}
