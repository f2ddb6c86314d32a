/*
 * Connects ExchangeRedBagActivity's layout views to its fields using ButterKnife's lookup helpers,
 * and sends clicks on ali_pay, wei_xin_pay, ti_xian, all and manager to the methods of the same
 * names. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. A missing or wrongly typed view throws at construction, and the error
 * message uses the description string. unbind() must run once, after which the activity's view
 * fields are null.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class ExchangeRedBagActivity_ViewBinding implements Unbinder {
  private ExchangeRedBagActivity target;

  /**
   * Each of these holds a clicked view so that unbind() can detach its listener; the all and
   * manager views get no activity field.
   */
  private View aliPayClick;

  private View weiXinPayClick;

  private View tiXianClick;

  private View allClick;

  private View managerClick;

  public ExchangeRedBagActivity_ViewBinding(ExchangeRedBagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeRedBagActivity_ViewBinding(final ExchangeRedBagActivity target, View source) {
    this.target = target;

    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
    View view;
    // One lookup serves both the field and the handler for each view that is also clickable.
    view = Utils.findRequiredView(source, R.id.ali_pay, "field 'aliPay' and method 'ali_pay'");
    target.aliPay = Utils.castView(view, R.id.ali_pay, "field 'aliPay'", ImageView.class);
    aliPayClick = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot submit ti_xian
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ali_pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_xin_pay, "field 'weiXinPay' and method 'wei_xin_pay'");
    target.weiXinPay = Utils.castView(view, R.id.wei_xin_pay, "field 'weiXinPay'", ImageView.class);
    weiXinPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wei_xin_pay();
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ti_xian, "field 'tiXian' and method 'ti_xian'");
    target.tiXian = Utils.castView(view, R.id.ti_xian, "field 'tiXian'", Button.class);
    tiXianClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ti_xian();
      }
    });
    // These views are only click targets, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.all, "method 'all'");
    allClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.manager, "method 'manager'");
    managerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manager();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeRedBagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching already-cleared
    // fields.
    this.target = null;

    target.moneyEdit = null;
    target.aliPay = null;
    target.weiXinPay = null;
    target.tip = null;
    target.tiXian = null;

    // Removing the listeners stops the views from holding callbacks that reach back into the
    // activity.
    aliPayClick.setOnClickListener(null);
    aliPayClick = null;
    weiXinPayClick.setOnClickListener(null);
    weiXinPayClick = null;
    tiXianClick.setOnClickListener(null);
    tiXianClick = null;
    allClick.setOnClickListener(null);
    allClick = null;
    managerClick.setOnClickListener(null);
    managerClick = null;
  }
}
