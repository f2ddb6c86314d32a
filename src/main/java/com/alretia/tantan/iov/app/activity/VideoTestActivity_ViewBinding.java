/*
 * Binds `VideoTestActivity`'s loading views and wires the `no_video` and `has_video` views to the
 * activity's methods of the same names. Both click listeners are `DebouncingOnClickListener`s,
 * which ButterKnife uses to ignore rapid repeat clicks across all bound views. `unbind()` clears
 * the fields and detaches both listeners.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class VideoTestActivity_ViewBinding implements Unbinder {
    private VideoTestActivity target;

    /**
     * The clicked views are kept in fields only so `unbind()` can remove their listeners.
     */
    private View view2131296726;
    private View view2131297154;

    public VideoTestActivity_ViewBinding(VideoTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each `findRequiredView` throws if the id is missing from `source`, and the description
     * string names the field or method in that error.
     */
    public VideoTestActivity_ViewBinding(final VideoTestActivity target, View source) {
        this.target = target;

        target.LoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'LoadingLayout'");
        target.LoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'LoadingView'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.no_video, "method 'no_video'");
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.no_video();
            }
        });
        view = Utils.findRequiredView(source, R.id.has_video, "method 'has_video'");
        view2131297154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.has_video();
            }
        });
    }

    /**
     * Removing the listeners drops their references to `target`, so a view that outlives the
     * activity does not hold it.
     */
    @Override
    public void unbind() {
        VideoTestActivity target = this.target;
        // Prevents a double unbind, since the second call would find null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.LoadingLayout = null;
        target.LoadingView = null;

        view2131296726.setOnClickListener(null);
        view2131296726 = null;
        view2131297154.setOnClickListener(null);
        view2131297154 = null;
    }
}
