/*
 * Connects a RemoteLoopFileFragment to its layout: an XRefreshView with a RecyclerView, a loading
 * view with its animation image, a selection menu, an error panel and five clickable views. The
 * constructor fills the fragment's fields and sends clicks to choose, delete, cancel, download and
 * loop_re_connect. unbind nulls those fields and detaches every listener, and it can run only once
 * because target is cleared first.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.alretia.tantan.R;

public class RemoteLoopFileFragment_ViewBinding implements Unbinder {
    private RemoteLoopFileFragment target;

    /**
     * Each of the five view fields keeps one clicked view so that unbind can detach it; for
     * cancel, download and loop_re_connect it is the only reference kept.
     */
    private View view7f0901e1;

    private View view7f09024a;

    private View view7f09010c;

    private View view7f090289;

    private View view7f090457;

    /**
     * Every lookup is required: a missing id, or a view of the wrong class for the AsType calls,
     * throws an exception that names the quoted field or method. Construction then stops, with
     * some fields possibly already set.
     */
    public RemoteLoopFileFragment_ViewBinding(final RemoteLoopFileFragment target, View source) {
        this.target = target;

        View view;
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'mRefresh'", XRefreshView.class);
        target.mLoopVideoList = Utils.findRequiredViewAsType(source, R.id.loop_video_list, "field 'mLoopVideoList'", RecyclerView.class);
        target.loadingView1 = Utils.findRequiredView(source, R.id.loading_view_1, "field 'loadingView1'");
        target.loadAnim1 = Utils.findRequiredViewAsType(source, R.id.load_anim_1, "field 'loadAnim1'", ImageView.class);
        // The choose view both fills a fragment field and carries a click handler, so the fragment
        // can also change its visibility or state directly.
        view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'choose'");
        target.choose = view;
        view7f0901e1 = view;
        // The debouncing listener ignores extra clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choose();
            }
        });
        target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
        target.delete = view;
        view7f09024a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        target.deleteSpace = Utils.findRequiredView(source, R.id.delete_space, "field 'deleteSpace'");
        target.connectError = Utils.findRequiredView(source, R.id.connect_error, "field 'connectError'");
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        view7f09010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.download, "method 'download'");
        view7f090289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.download();
            }
        });
        // The reconnect view is bound only as a click target; the fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.loop_re_connect, "method 'loop_re_connect'");
        view7f090457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loop_re_connect();
            }
        });
    }

    @Override
    public void unbind() {
        RemoteLoopFileFragment target = this.target;
        // Nulling target right after reading it makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mLoopVideoList = null;
        target.loadingView1 = null;
        target.loadAnim1 = null;
        target.choose = null;
        target.menuLayout = null;
        target.delete = null;
        target.deleteSpace = null;
        target.connectError = null;
        target.tip = null;

        // After the fragment's fields are cleared, each listener is removed and the reference
        // dropped, so the old layout holds no handler pointing back at the fragment.
        view7f0901e1.setOnClickListener(null);
        view7f0901e1 = null;
        view7f09024a.setOnClickListener(null);
        view7f09024a = null;
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f090457.setOnClickListener(null);
        view7f090457 = null;
    }
}
