/*
 * Binds the scan-result text view into the activity and clears it on unbind. The one-argument form
 * uses the window's decor view as the search root. A missing view fails at bind time, and a second
 * unbind throws.
 */
package com.alretia.tantan.iov.app.qrcode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.tantan.R;

public class QRCodeScanResultActivity_ViewBinding implements Unbinder {
    private QRCodeScanResultActivity target;

    public QRCodeScanResultActivity_ViewBinding(QRCodeScanResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QRCodeScanResultActivity_ViewBinding(QRCodeScanResultActivity target, View source) {
        this.target = target;


        target.mScanResultTv = Utils.findRequiredViewAsType(source, R.id.scan_result_tv, "field 'mScanResultTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Checking and nulling the target first makes a repeated unbind fail instead of touching a
        // released activity.
        QRCodeScanResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScanResultTv = null;

    }
}
