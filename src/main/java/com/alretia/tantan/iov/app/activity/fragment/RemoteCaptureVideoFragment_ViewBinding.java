/*
 * Connects a RemoteCaptureVideoFragment to its inflated layout through ButterKnife's Unbinder
 * contract. The constructor looks up each required view in source and stores it in the fragment's
 * fields. It also wires five buttons to the fragment's choose, delete, cancel, download and
 * ca_video_re_connect methods. unbind reverses both steps and works only once per binding, because
 * it nulls target before anything else.
 */
package com.alretia.tantan.iov.app.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class RemoteCaptureVideoFragment_ViewBinding implements Unbinder {
    private RemoteCaptureVideoFragment target;

    /**
     * Each of the five view fields keeps one clicked view so that unbind can later remove its
     * listener.
     */
    private View view7f0901e1;

    private View view7f09024a;

    private View view7f09010c;

    private View view7f090289;

    private View view7f0900ff;

    /**
     * Utils.findRequiredView throws if an id is missing from source, and findRequiredViewAsType
     * also throws if the view has the wrong class. The quoted description goes into the exception
     * message. A layout that lacks any of these ids therefore fails here instead of leaving a null
     * field in the fragment.
     */
    public RemoteCaptureVideoFragment_ViewBinding(final RemoteCaptureVideoFragment target, View source) {
        this.target = target;

        View view;
        target.mCaptureVideoRefresh = Utils.findRequiredViewAsType(source, R.id.scrollView_pull_capture_video, "field 'mCaptureVideoRefresh'", PullToRefreshScrollView.class);
        target.mCaptureVideoList = Utils.findRequiredViewAsType(source, R.id.capture_video_list, "field 'mCaptureVideoList'", RecyclerView.class);
        target.loadingView2 = Utils.findRequiredView(source, R.id.loading_view_2, "field 'loadingView2'");
        target.loadAnim2 = Utils.findRequiredViewAsType(source, R.id.load_anim_2, "field 'loadAnim2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'choose'");
        target.choose = view;
        view7f0901e1 = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls choose once.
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
        // Cancel, download and the reconnect button are click-only bindings: the fragment keeps no
        // field for them, so the matching view field here is the only reference held.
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
        view = Utils.findRequiredView(source, R.id.ca_video_re_connect, "method 'ca_video_re_connect'");
        view7f0900ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ca_video_re_connect();
            }
        });
    }

    @Override
    public void unbind() {
        RemoteCaptureVideoFragment target = this.target;
        // Reading target and then nulling it makes a second unbind throw instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCaptureVideoRefresh = null;
        target.mCaptureVideoList = null;
        target.loadingView2 = null;
        target.loadAnim2 = null;
        target.choose = null;
        target.menuLayout = null;
        target.delete = null;
        target.deleteSpace = null;
        target.connectError = null;
        target.tip = null;

        // Each listener is removed and its view reference dropped, so after unbind neither the
        // fragment nor this binding points into the old layout or its click handlers.
        view7f0901e1.setOnClickListener(null);
        view7f0901e1 = null;
        view7f09024a.setOnClickListener(null);
        view7f09024a = null;
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f0900ff.setOnClickListener(null);
        view7f0900ff = null;
    }
}
