/*
 * Connects the five view fields of MyMoneyAdapter.ViewHolder to views found by id in a row, and
 * releases them again on unbind.
 */
package com.alretia.tantan.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class MyMoneyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyMoneyAdapter.ViewHolder target;

  public MyMoneyAdapter$ViewHolder_ViewBinding(MyMoneyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view is not
    // of the expected type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.lastMoney = Utils.findRequiredViewAsType(source, R.id.last_money, "field 'lastMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMoneyAdapter.ViewHolder target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.time = null;
    target.money = null;
    target.lastMoney = null;
  }
}
