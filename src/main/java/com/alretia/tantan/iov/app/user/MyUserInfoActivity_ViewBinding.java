/*
 * Connects MyUserInfoActivity's annotated fields and click handlers to its layout, and later
 * undoes that. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each view by id, fills the eight fields, and attaches
 * debounced click listeners to six row layouts, each calling the matching activity method. Each
 * clicked view is also kept in a field so that unbind can remove its listener. unbind works once:
 * it clears the target, nulls every field and listener, and throws if it is called again.
 */
package com.alretia.tantan.iov.app.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.CircularImage;

public class MyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the check that rejects a second unbind.
   */
  private MyUserInfoActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other view fields below serve the
   * same purpose.
   */
  private View view7f0907d3;

  private View view7f0907df;

  private View view7f0907e1;

  private View view7f0907db;

  private View view7f0907dd;

  private View view7f0907e2;

  public MyUserInfoActivity_ViewBinding(MyUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUserInfoActivity_ViewBinding(final MyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type; the quoted text names the field in that error.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", ScrollView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar_icon, "field 'mUserAvatar'", CircularImage.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'mUserName'", TextView.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.user_info_sex, "field 'mUserSex'", TextView.class);
    target.mUserArea = Utils.findRequiredViewAsType(source, R.id.user_info_area, "field 'mUserArea'", TextView.class);
    target.mUserMoodTv = Utils.findRequiredViewAsType(source, R.id.user_info_mood, "field 'mUserMoodTv'", TextView.class);
    target.mHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);
    // The click for setAvatar goes to the whole layout row, not to the avatar image inside it.
    view = Utils.findRequiredView(source, R.id.user_avatar_layout, "method 'setAvatar'");
    view7f0907d3 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap starts the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_name_layout, "method 'setName'");
    view7f0907df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setName();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_sex_layout, "method 'setSex'");
    view7f0907e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_area_layout, "method 'setArea'");
    view7f0907db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_mood_layout, "method 'setMood'");
    view7f0907dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMood();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_license_layout, "method 'license'");
    view7f0907e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.license();
      }
    });
  }

  @Override
  public void unbind() {
    MyUserInfoActivity target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity holds no views after unbinding.
    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserArea = null;
    target.mUserMoodTv = null;
    target.mHeaderLeftTitle = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view7f0907d3.setOnClickListener(null);
    view7f0907d3 = null;
    view7f0907df.setOnClickListener(null);
    view7f0907df = null;
    view7f0907e1.setOnClickListener(null);
    view7f0907e1 = null;
    view7f0907db.setOnClickListener(null);
    view7f0907db = null;
    view7f0907dd.setOnClickListener(null);
    view7f0907dd = null;
    view7f0907e2.setOnClickListener(null);
    view7f0907e2 = null;
  }
}
