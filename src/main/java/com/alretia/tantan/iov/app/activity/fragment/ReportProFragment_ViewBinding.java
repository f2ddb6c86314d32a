/*
 * Binds ReportProFragment's six ReportProgressV bars, its error and loading views and the
 * load_anim image from the inflated layout. It also routes clicks on the refresh view to the
 * fragment's refresh method. unbind undoes all of this once.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.widget.ReportProgressV;

public class ReportProFragment_ViewBinding implements Unbinder {
    private ReportProFragment target;

    private View view7f0905ee;

    /**
     * Each required lookup throws, with the quoted description in its message, if the id is
     * missing or the view is not the expected class. A layout change that drops or retypes one of
     * these views therefore fails at bind time.
     */
    public ReportProFragment_ViewBinding(final ReportProFragment target, View source) {
        this.target = target;

        View view;
        target.phjsP = Utils.findRequiredViewAsType(source, R.id.phjs, "field 'phjsP'", ReportProgressV.class);
        target.zylzyP = Utils.findRequiredViewAsType(source, R.id.zylzy, "field 'zylzyP'", ReportProgressV.class);
        target.pljsP = Utils.findRequiredViewAsType(source, R.id.pljs, "field 'pljsP'", ReportProgressV.class);
        target.xssdP = Utils.findRequiredViewAsType(source, R.id.xssd, "field 'xssdP'", ReportProgressV.class);
        target.jssjP = Utils.findRequiredViewAsType(source, R.id.jssj, "field 'jssjP'", ReportProgressV.class);
        target.dlfxzsP = Utils.findRequiredViewAsType(source, R.id.dlfxzs, "field 'dlfxzsP'", ReportProgressV.class);
        target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loadAnim = Utils.findRequiredViewAsType(source, R.id.load_anim, "field 'loadAnim'", ImageView.class);
        // The refresh view is kept only in view7f0905ee, since the fragment has no field for it.
        // The debouncing listener ignores repeat taps until it re-enables itself on the main
        // thread, so one quick double tap starts one reload.
        view = Utils.findRequiredView(source, R.id.refresh, "method 'refresh'");
        view7f0905ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh();
            }
        });
    }

    @Override
    public void unbind() {
        ReportProFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw, while the listener on
        // view7f0905ee is still removed on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phjsP = null;
        target.zylzyP = null;
        target.pljsP = null;
        target.xssdP = null;
        target.jssjP = null;
        target.dlfxzsP = null;
        target.error_layout = null;
        target.loading = null;
        target.loadAnim = null;

        view7f0905ee.setOnClickListener(null);
        view7f0905ee = null;
    }
}
