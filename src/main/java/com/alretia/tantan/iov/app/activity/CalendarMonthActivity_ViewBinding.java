/*
 * Binds CalendarMonthActivity's recycler view for ButterKnife: the one-argument constructor
 * searches the window's decor view, and unbind() clears the field and may run only once.
 */
package com.alretia.tantan.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.calendar.TouchRecyclerView;

public class CalendarMonthActivity_ViewBinding implements Unbinder {
    private CalendarMonthActivity target;

    public CalendarMonthActivity_ViewBinding(CalendarMonthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CalendarMonthActivity_ViewBinding(CalendarMonthActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a TouchRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", TouchRecyclerView.class);
    }

    @Override
    public void unbind() {
        CalendarMonthActivity target = this.target;
        // target is nulled on the first unbind, so any second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
