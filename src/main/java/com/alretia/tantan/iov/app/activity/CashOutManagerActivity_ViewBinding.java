/*
 * Connects CashOutManagerActivity to its layout. For each of the Alipay and WeChat link icons and
 * unlink texts, it finds the view, stores it in the matching activity field, and routes debounced
 * clicks to the handler of the same name. Each view is also kept in its own viewSource field, so
 * unbind can detach exactly those four listeners.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class CashOutManagerActivity_ViewBinding implements Unbinder {
    private CashOutManagerActivity target;

    /**
     * viewSource through viewSource3 hold the ali_pay, ali_un_bind, wei_xin_pay and
     * wei_xin_un_bind views, in that order, for unbind.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;

    /**
     * Searches from the window's decor view, which holds the whole activity layout.
     */
    public CashOutManagerActivity_ViewBinding(CashOutManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CashOutManagerActivity_ViewBinding(final CashOutManagerActivity target, View source) {
        this.target = target;

        View view;
        // Throws if ali_pay is missing from the layout; the quoted text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.ali_pay, "field 'aliPay' and method 'ali'");
        // castView checks that the view is an ImageView before the field is set.
        target.aliPay = Utils.castView(view, R.id.ali_pay, "field 'aliPay'", ImageView.class);
        viewSource = view;
        // The debouncing listener drops a repeat tap that arrives before the first one has been
        // handled, so one quick double tap does not start two authorizations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ali();
            }
        });
        view = Utils.findRequiredView(source, R.id.ali_un_bind, "field 'aliUnBind' and method 'aliUnBind'");
        target.aliUnBind = Utils.castView(view, R.id.ali_un_bind, "field 'aliUnBind'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aliUnBind();
            }
        });
        view = Utils.findRequiredView(source, R.id.wei_xin_pay, "field 'weiXinPay' and method 'weiXinPay'");
        target.weiXinPay = Utils.castView(view, R.id.wei_xin_pay, "field 'weiXinPay'", ImageView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weiXinPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.wei_xin_un_bind, "field 'weiXinUnBind' and method 'weiXinUnBind'");
        target.weiXinUnBind = Utils.castView(view, R.id.wei_xin_un_bind, "field 'weiXinUnBind'", TextView.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weiXinUnBind();
            }
        });
    }

    @Override
    public void unbind() {
        CashOutManagerActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.aliPay = null;
        target.aliUnBind = null;
        target.weiXinPay = null;
        target.weiXinUnBind = null;

        // Detaching the listeners stops clicks from reaching the activity after unbinding.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;

    }
}
