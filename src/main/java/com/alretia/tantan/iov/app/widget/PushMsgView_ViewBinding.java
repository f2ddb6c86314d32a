/*
 * Binds PushMsgView's eight annotated fields to the views with matching ids and clears them again
 * on unbind. The one-argument constructor searches the target itself, and the two-argument one
 * searches a given source view. Every lookup is required: a missing view or one of the wrong type
 * fails during construction, with the quoted field name in the error.
 */
package com.alretia.tantan.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class PushMsgView_ViewBinding implements Unbinder {
  private PushMsgView target;

  public PushMsgView_ViewBinding(PushMsgView target) {
    this(target, target);
  }

  public PushMsgView_ViewBinding(PushMsgView target, View source) {
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.bottom_swipe, "field 'mSwipeLayout'", LinearLayout.class);
    target.mPushLayout = Utils.findRequiredViewAsType(source, R.id.push_msg_layout, "field 'mPushLayout'", LinearLayout.class);
    target.mSwipeIcon = Utils.findRequiredViewAsType(source, R.id.swipe_icon, "field 'mSwipeIcon'", ImageView.class);
    target.mSwipeTitle = Utils.findRequiredViewAsType(source, R.id.swipe_title, "field 'mSwipeTitle'", TextView.class);
    target.mSwipeTime = Utils.findRequiredViewAsType(source, R.id.swipe_time, "field 'mSwipeTime'", TextView.class);
    target.mSwipeMsg = Utils.findRequiredViewAsType(source, R.id.swipe_msg, "field 'mSwipeMsg'", TextView.class);
    target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", TextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.aiche_mes_close, "field 'mClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    PushMsgView target = this.target;
    // Unbinding is allowed once; the target reference is cleared first, so a second call throws.
    // After this the widget's fields are null, and setMsgSwipe would fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mPushLayout = null;
    target.mSwipeIcon = null;
    target.mSwipeTitle = null;
    target.mSwipeTime = null;
    target.mSwipeMsg = null;
    target.mSwipeContent = null;
    target.mClose = null;
  }
}
