/*
 * Connects MessageControlActivity's nine CheckBox fields to views found by id and routes each
 * view's clicks to the activity method of the same name. The one-argument constructor searches the
 * activity window's decor view, so the content view must already be set; the two-argument one does
 * the lookups, casts and listener wiring. unbind reverses all of it, clearing the target's fields
 * and each view's listener, and may run only once. The nine ClickView fields keep the views so
 * unbind can still detach their listeners after the target's fields are cleared.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class MessageControlActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; null here means the bindings are already
     * cleared.
     */
    private MessageControlActivity target;

    public MessageControlActivity_ViewBinding(MessageControlActivity target) {
        // The decor view is the window's root, so every id in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public MessageControlActivity_ViewBinding(final MessageControlActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and this text names the field and method in
        // that error; castView likewise fails if the view is not a CheckBox.
        view = Utils.findRequiredView(source, R.id.wu_rao, "field 'wu_rao' and method 'wu_rao'");
        target.wu_rao = Utils.castView(view, R.id.wu_rao, "field 'wu_rao'", CheckBox.class);
        // The same view serves as field and click source; it is kept here so unbind can remove its
        // listener.
        wuRaoClickView = view;
        // DebouncingOnClickListener filters rapid repeat clicks and then calls doClick, which
        // forwards to the activity's handler for this box.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.wu_rao();
            }
        });
        // The remaining eight boxes repeat the same find, cast, keep and listen steps, each with
        // its own id and handler.
        view = Utils.findRequiredView(source, R.id.xi_tong, "field 'xi_tong' and method 'xi_tong'");
        target.xi_tong = Utils.castView(view, R.id.xi_tong, "field 'xi_tong'", CheckBox.class);
        xiTongClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.xi_tong();
            }
        });
        view = Utils.findRequiredView(source, R.id.dian_huo, "field 'dian_huo' and method 'dian_huo'");
        target.dian_huo = Utils.castView(view, R.id.dian_huo, "field 'dian_huo'", CheckBox.class);
        dianHuoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.dian_huo();
            }
        });
        view = Utils.findRequiredView(source, R.id.xing_chen, "field 'xing_chen' and method 'xing_chen'");
        target.xing_chen = Utils.castView(view, R.id.xing_chen, "field 'xing_chen'", CheckBox.class);
        xingChenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.xing_chen();
            }
        });
        view = Utils.findRequiredView(source, R.id.everday_xing_chen, "field 'everday_xing_chen' and method 'everday_xing_chen'");
        target.everday_xing_chen = Utils.castView(view, R.id.everday_xing_chen, "field 'everday_xing_chen'", CheckBox.class);
        everdayXingChenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.everday_xing_chen();
            }
        });
        view = Utils.findRequiredView(source, R.id.peng_zhuang, "field 'peng_zhuang' and method 'peng_zhuang'");
        target.peng_zhuang = Utils.castView(view, R.id.peng_zhuang, "field 'peng_zhuang'", CheckBox.class);
        pengZhuangClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.peng_zhuang();
            }
        });
        view = Utils.findRequiredView(source, R.id.huo_dong, "field 'huo_dong' and method 'huo_dong'");
        target.huo_dong = Utils.castView(view, R.id.huo_dong, "field 'huo_dong'", CheckBox.class);
        huoDongClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.huo_dong();
            }
        });
        view = Utils.findRequiredView(source, R.id.yun_wei, "field 'yun_wei' and method 'yun_wei'");
        target.yun_wei = Utils.castView(view, R.id.yun_wei, "field 'yun_wei'", CheckBox.class);
        yunWeiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.yun_wei();
            }
        });
        view = Utils.findRequiredView(source, R.id.gao_jing, "field 'gao_jing' and method 'gao_jing'");
        target.gao_jing = Utils.castView(view, R.id.gao_jing, "field 'gao_jing'", CheckBox.class);
        gaoJingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.gao_jing();
            }
        });
    }

    @Override
    public void unbind() {
        MessageControlActivity target = this.target;
        // A second call throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call hits the guard above.
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.wu_rao = null;
        target.xi_tong = null;
        target.dian_huo = null;
        target.xing_chen = null;
        target.everday_xing_chen = null;
        target.peng_zhuang = null;
        target.huo_dong = null;
        target.yun_wei = null;
        target.gao_jing = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the target activity.
        wuRaoClickView.setOnClickListener(null);
        wuRaoClickView = null;
        xiTongClickView.setOnClickListener(null);
        xiTongClickView = null;
        dianHuoClickView.setOnClickListener(null);
        dianHuoClickView = null;
        xingChenClickView.setOnClickListener(null);
        xingChenClickView = null;
        everdayXingChenClickView.setOnClickListener(null);
        everdayXingChenClickView = null;
        pengZhuangClickView.setOnClickListener(null);
        pengZhuangClickView = null;
        huoDongClickView.setOnClickListener(null);
        huoDongClickView = null;
        yunWeiClickView.setOnClickListener(null);
        yunWeiClickView = null;
        gaoJingClickView.setOnClickListener(null);
        gaoJingClickView = null;
    }

    /**
     * Kept only so unbind can reach the views whose listeners it set.
     */
    private View wuRaoClickView;
    private View xiTongClickView;
    private View dianHuoClickView;
    private View xingChenClickView;
    private View everdayXingChenClickView;
    private View pengZhuangClickView;
    private View huoDongClickView;
    private View yunWeiClickView;
    private View gaoJingClickView;
}
