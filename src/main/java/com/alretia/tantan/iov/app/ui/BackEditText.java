/*
 * An edit text that tells a listener about the back key before the input method handles it, while
 * still letting the normal back handling run.
 */
package com.alretia.tantan.iov.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class BackEditText extends AppCompatEditText {

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public interface BackListener {
        void back(TextView view);
    }

    private BackListener listener;

    public void setBackListener(BackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release fires the callback, so one back press gives one call and not two.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (this.listener != null)
                this.listener.back(this);
        }
        // Returning false leaves the event unconsumed, so the input method and the rest of key
        // dispatch still handle back as usual.
        return false;
    }
}
