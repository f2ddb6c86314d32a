/*
 * Wires the views of a YiBiaoFragment layout into the fragment's fields and connects four
 * clickable views to fragment methods; unbind undoes both. The constructor looks up every view in
 * the given source view and fails if a required id is missing. It keeps the four click targets in
 * its own fields so that unbind can detach their listeners. unbind may run only once: it clears
 * the target reference first, and a second call throws. After unbind, every bound field on the
 * fragment is null.
 */
package com.alretia.tantan.iov.app.homepage.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.radar.RadarView;
import com.alretia.tantan.iov.app.widget.OffsetScrollView;

public class YiBiaoFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value marks the bindings as already cleared.
     */
    private YiBiaoFragment target;

    /**
     * These four fields hold the views that got click listeners, so unbind can remove exactly the
     * listeners set here; each is assigned once in the constructor.
     */
    private View view7f0907cf;
    private View view7f090139;
    private View view7f090766;
    private View view7f090767;

    /**
     * Each findRequiredView call throws if the id is absent from source, and the quoted text names
     * the field or method in that error message. A click view must be found before its listener
     * can be attached.
     */
    public YiBiaoFragment_ViewBinding(final YiBiaoFragment target, View source) {
        this.target = target;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", OffsetScrollView.class);
        target.carAcc = Utils.findRequiredViewAsType(source, R.id.car_acc, "field 'carAcc'", TextView.class);
        target.deviceTip = Utils.findRequiredViewAsType(source, R.id.device_tip, "field 'deviceTip'", TextView.class);
        target.dianYa = Utils.findRequiredViewAsType(source, R.id.dian_ya, "field 'dianYa'", TextView.class);
        target.driverMile = Utils.findRequiredViewAsType(source, R.id.driver_mile, "field 'driverMile'", TextView.class);
        target.yiBiaoMile = Utils.findRequiredViewAsType(source, R.id.yi_biao_mile, "field 'yiBiaoMile'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.driverMoney = Utils.findRequiredViewAsType(source, R.id.driver_money, "field 'driverMoney'", TextView.class);
        target.pingJunYouHao = Utils.findRequiredViewAsType(source, R.id.ping_jun_you_hao, "field 'pingJunYouHao'", TextView.class);
        target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
        target.fenValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'fenValue'", TextView.class);
        target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mRadarView'", RadarView.class);
        // These are looked up as plain View with no type cast, so any widget type in the layout is
        // accepted for them.
        target.pingJun = Utils.findRequiredView(source, R.id.ping_jun, "field 'pingJun'");
        target.leiJi = Utils.findRequiredView(source, R.id.lei_ji, "field 'leiJi'");
        target.pingJunData = Utils.findRequiredView(source, R.id.ping_jun_data, "field 'pingJunData'");
        target.leiJiDataa = Utils.findRequiredView(source, R.id.lei_ji_data, "field 'leiJiDataa'");
        target.pingJunEmpty = Utils.findRequiredView(source, R.id.ping_jun_empty, "field 'pingJunEmpty'");
        target.leiJiEmpty = Utils.findRequiredView(source, R.id.lei_ji_empty, "field 'leiJiEmpty'");
        target.accEmpty = Utils.findRequiredView(source, R.id.acc_empty, "field 'accEmpty'");
        target.accData = Utils.findRequiredView(source, R.id.acc_data, "field 'accData'");
        target.radarEmpty = Utils.findRequiredView(source, R.id.radar_empty, "field 'radarEmpty'");
        target.radarData = Utils.findRequiredView(source, R.id.radar_data, "field 'radarData'");

        target.no_car = Utils.findRequiredView(source, R.id.no_car, "field 'no_car'");
        target.has_car = Utils.findRequiredView(source, R.id.has_car, "field 'has_car'");

        // This view both fills the useYiBiao field and gets a click handler, which is why its
        // description names both a field and a method.
        View view = Utils.findRequiredView(source, R.id.use_yi_biao, "field 'useYiBiao' and method 'useYiBiao'");
        target.useYiBiao = view;
        view7f0907cf = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables
        // itself on the main thread, so rapid repeated taps do not each call the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.useYiBiao();
            }
        });

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.small_title = Utils.findRequiredViewAsType(source, R.id.small_title, "field 'small_title'", TextView.class);

        // car_control, to_lei_ji and to_ping_jun are bound only for clicks, and the fragment keeps
        // no field for them. The holder fields here are the only references unbind has to reach
        // them.
        view = Utils.findRequiredView(source, R.id.car_control, "method 'carControl'");
        view7f090139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carControl();
            }
        });

        view = Utils.findRequiredView(source, R.id.to_lei_ji, "method 'to_lei_ji'");
        view7f090766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.to_lei_ji();
            }
        });

        view = Utils.findRequiredView(source, R.id.to_ping_jun, "method 'to_ping_jun'");
        view7f090767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.to_ping_jun();
            }
        });
    }

    @Override
    public void unbind() {
        YiBiaoFragment target = this.target;
        // Guards against a second unbind, when every field below would already be null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing anything else means any later unbind call hits the check
        // above.
        this.target = null;

        target.mScrollView = null;
        target.carAcc = null;
        target.deviceTip = null;
        target.dianYa = null;
        target.driverMile = null;
        target.yiBiaoMile = null;
        target.time = null;
        target.money = null;
        target.driverMoney = null;
        target.pingJunYouHao = null;
        target.speed = null;
        target.fenValue = null;
        target.mRadarView = null;
        target.pingJun = null;
        target.leiJi = null;
        target.pingJunData = null;
        target.leiJiDataa = null;
        target.pingJunEmpty = null;
        target.leiJiEmpty = null;
        target.accEmpty = null;
        target.accData = null;
        target.radarEmpty = null;
        target.radarData = null;

        target.no_car = null;
        target.has_car = null;

        target.useYiBiao = null;
        target.title = null;
        target.small_title = null;

        // Listeners are removed before the holder fields are dropped, so these views stop calling
        // into the released fragment. This relies on the constructor having set all four.
        view7f0907cf.setOnClickListener(null);
        view7f0907cf = null;
        view7f090139.setOnClickListener(null);
        view7f090139 = null;
        view7f090766.setOnClickListener(null);
        view7f090766 = null;
        view7f090767.setOnClickListener(null);
        view7f090767 = null;
    }
}
