/*
 * Binds MessageFragment's list, its two layouts and both title TextViews from the inflated view.
 * Clicks on message_switch go through a debouncing listener to message_switch(). unbind nulls
 * those fields and removes the listener through the saved view; it works once, and a second call
 * throws IllegalStateException.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept because the fragment has no field for message_switch, and unbind needs the view to clear
   * its listener.
   */
  private View messageSwitchView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed, so a missing id or a view of another class fails
    // construction at that line.
    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mMessageList'", RecyclerView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.small_title = Utils.findRequiredViewAsType(source, R.id.small_title, "field 'small_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_switch, "method 'message_switch'");
    messageSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message_switch();
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target is nulled by the first unbind, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageList = null;
    target.mMainLayout = null;
    target.mDataLayout = null;
    target.title = null;
    target.small_title = null;

    messageSwitchView.setOnClickListener(null);
    messageSwitchView = null;
  }
}
