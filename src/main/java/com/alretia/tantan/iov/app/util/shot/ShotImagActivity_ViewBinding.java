/*
 * Connects ShotImagActivity's views to its fields and click handlers. The constructor looks up the
 * image, bottom bar, cancel, save and share views in the given root and stores the image and bar
 * in the activity's fields. Each tap is routed through a debouncing listener to img, cancel,
 * saveImg or share. The binding keeps its own references to the four clickable views so that
 * unbind can detach their listeners and clear the activity's fields.
 */
package com.alretia.tantan.iov.app.util.shot;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class ShotImagActivity_ViewBinding implements Unbinder {
    private ShotImagActivity target;

    private View shotImgView;
    private View cancelView;
    private View saveView;
    private View shareView;

    public ShotImagActivity_ViewBinding(ShotImagActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ShotImagActivity_ViewBinding(final ShotImagActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, citing the description string, if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.shot_img, "field 'mShotImg' and method 'img'");
        target.mShotImg = Utils.castView(view, R.id.shot_img, "field 'mShotImg'", ImageView.class);
        shotImgView = view;
        // A debouncing listener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img();
            }
        });
        // The bottom bar only gets a field and no listener; its taps are not routed anywhere.
        target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'saveImg'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    public void unbind() {
        ShotImagActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShotImg = null;
        target.bottomLayout = null;

        shotImgView.setOnClickListener(null);
        shotImgView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
