/*
 * Connects MessageDetailMapActivity's @BindView fields and @OnClick methods to its views, and
 * undoes that in unbind. The constructor looks up each required view in the source and casts it
 * into the matching field. For clickable views it installs a DebouncingOnClickListener that calls
 * back into the target, and it keeps the view in a field so unbind can remove that listener.
 * unbind may run only once: it clears the target reference and nulls every bound field and
 * listener.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.MapTrafficSwitchButton;

public class MessageDetailMapActivity_ViewBinding implements Unbinder {
    private MessageDetailMapActivity target;

    private View view2131297922;
    private View view2131296629;
    private View view2131296853;
    private View view2131297606;
    private View view2131297151;

    public MessageDetailMapActivity_ViewBinding(MessageDetailMapActivity target) {
        // The window's decor view serves as the source, so lookups cover the whole window, the
        // header included.
        this(target, target.getWindow().getDecorView());
    }

    public MessageDetailMapActivity_ViewBinding(final MessageDetailMapActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing or the view has another type; the
        // quoted text names the field or method in that error.
        target.mMapTrafficBtn = Utils.findRequiredViewAsType(source, R.id.road_condition_cb, "field 'mMapTrafficBtn'", MapTrafficSwitchButton.class);
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
        view2131297922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_location_btn, "field 'car_location_btn' and method 'car_location_btn'");
        target.car_location_btn = Utils.castView(view, R.id.car_location_btn, "field 'car_location_btn'", ImageView.class);
        view2131296629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.car_location_btn();
            }
        });
        // The device button shares the car button's handler, so both center the map on the event
        // point.
        view = Utils.findRequiredView(source, R.id.device, "field 'device' and method 'car_location_btn'");
        target.device = Utils.castView(view, R.id.device, "field 'device'", ImageView.class);
        view2131296853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.car_location_btn();
            }
        });
        view = Utils.findRequiredView(source, R.id.person_location_btn, "field 'person_location_btn' and method 'person_location_btn'");
        target.person_location_btn = Utils.castView(view, R.id.person_location_btn, "field 'person_location_btn'", ImageView.class);
        view2131297606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.person_location_btn();
            }
        });
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTv'", TextView.class);
        // The header icon gets no field, only a click listener that calls delete().
        view = Utils.findRequiredView(source, R.id.header_right_icon, "method 'delete'");
        view2131297151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
    }

    @Override
    public void unbind() {
        MessageDetailMapActivity target = this.target;
        // Clearing target first makes a second unbind throw IllegalStateException at once instead
        // of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapTrafficBtn = null;
        target.share = null;
        target.car_location_btn = null;
        target.device = null;
        target.person_location_btn = null;
        target.mTimeTv = null;
        target.mTitleTv = null;
        target.mContentTv = null;

        // Listeners are detached before the view references are dropped, so the views no longer
        // call back into the activity.
        view2131297922.setOnClickListener(null);
        view2131297922 = null;
        view2131296629.setOnClickListener(null);
        view2131296629 = null;
        view2131296853.setOnClickListener(null);
        view2131296853 = null;
        view2131297606.setOnClickListener(null);
        view2131297606 = null;
        view2131297151.setOnClickListener(null);
        view2131297151 = null;
    }
}
