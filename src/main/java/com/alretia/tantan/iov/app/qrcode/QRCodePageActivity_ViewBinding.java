/*
 * Connects the QR page's layout views and click handlers to the activity's fields and methods, and
 * disconnects them again. The one-argument constructor binds against the window's decor view. The
 * two-argument constructor looks up each view by id, fails at once if a required view is absent,
 * and wires the unbind and save taps. unbind clears the fields and listeners and may run only
 * once.
 */
package com.alretia.tantan.iov.app.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class QRCodePageActivity_ViewBinding implements Unbinder {
    private QRCodePageActivity target;

    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    private View unbindBtnView;
    private View promptTvView;

    public QRCodePageActivity_ViewBinding(QRCodePageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QRCodePageActivity_ViewBinding(final QRCodePageActivity target, View source) {
        this.target = target;

        View view;
        target.mQrcodeLayout = Utils.findRequiredView(source, R.id.qrcode_layout, "field 'mQrcodeLayout'");
        target.mQrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'mQrcodeIv'", ImageView.class);
        target.mQRCodeContentLayout = Utils.findRequiredView(source, R.id.qrcode_content_layout, "field 'mQRCodeContentLayout'");

        target.mCarDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.car_device_id, "field 'mCarDeviceIdTv'", TextView.class);
        target.mCarDeviceSnTv = Utils.findRequiredViewAsType(source, R.id.car_device_sn, "field 'mCarDeviceSnTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.unbind_btn, "method 'unBind'");
        unbindBtnView = view;
        // The debouncing listener drops a rapid repeat tap, so a double tap does not open two
        // dialogs or start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unBind();
            }
        });

        view = Utils.findRequiredView(source, R.id.prompt_tv, "method 'saveImag'");
        promptTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveImag();
            }
        });
    }

    @Override
    public void unbind() {
        QRCodePageActivity target = this.target;
        // A second call fails fast instead of silently clearing a target that is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQrcodeLayout = null;
        target.mQrcodeIv = null;
        target.mQRCodeContentLayout = null;
        target.mCarDeviceIdTv = null;
        target.mCarDeviceSnTv = null;

        unbindBtnView.setOnClickListener(null);
        unbindBtnView = null;
        promptTvView.setOnClickListener(null);
        promptTvView = null;
    }
}
