/*
 * Fills a MessageListAdapter row holder's view fields from its item view. Each field is cast to
 * ImageView or TextView, except message, which stays a plain View. No listeners are attached.
 * unbind only nulls the fields and the target reference, and it throws IllegalStateException on a
 * second call.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolder target;

  public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the row view passed as source, or construction fails at that lookup.
    target.message = Utils.findRequiredView(source, R.id.message, "field 'message'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.msg_dot = Utils.findRequiredViewAsType(source, R.id.msg_dot, "field 'msg_dot'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.msg_switch = Utils.findRequiredViewAsType(source, R.id.msg_switch, "field 'msg_switch'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.icon = null;
    target.title = null;
    target.msg_dot = null;
    target.time = null;
    target.content = null;
    target.msg_switch = null;

  }
}
