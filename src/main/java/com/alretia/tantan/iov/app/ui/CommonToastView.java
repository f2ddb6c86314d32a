/*
 * A toast with a custom layout, centered on screen. show() sets the text and can switch to long
 * duration; showError() shows a fixed network-timeout message with long duration.
 */
package com.alretia.tantan.iov.app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.MyTextUtils;

/**
 * 通用的toast 可以显示图片
 *
 */
public class CommonToastView extends Toast {
    private Context mContext;
    private TextView mToastTv;

    public CommonToastView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public void show(String msg, boolean isLong) {
        // Empty messages show nothing and leave the previous text in place.
        if (MyTextUtils.isEmpty(msg)) {
            return;
        }
        mToastTv.setText(msg);
        // Duration only ever moves to long here, so once a long message or an error has shown,
        // later short calls on the same instance stay long.
        if (isLong)
            setDuration(Toast.LENGTH_LONG);
        show();
    }

    public void showError() {
        // Clears any compound drawables from the text view so the error shows as text only.
        mToastTv.setCompoundDrawables(null, null, null, null);
        mToastTv.setText(mContext.getString(R.string.net_timed_out_retry));
        setDuration(Toast.LENGTH_LONG);
        show();
    }

    private void init() {
        // Inflated without a parent, because the toast takes the view through setView.
        View toast = LayoutInflater.from(mContext).inflate(R.layout.common_toast_view_layout,
                null);
        mToastTv = (TextView) toast.findViewById(R.id.show_drawable_txt);
        setDuration(Toast.LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
        setView(toast);
    }
}
