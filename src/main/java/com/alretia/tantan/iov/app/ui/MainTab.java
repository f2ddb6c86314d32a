package com.alretia.tantan.iov.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * One tab of the home tab bar: its icon (drawableTop) and title, checked when its page shows.
 * Inside a MainTabBar only one tab is checked at a time.
 */
public class MainTab extends RadioButton {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MainTab tab, boolean isChecked);
    }

    public MainTab(Context context) {
        this(context, null);
    }

    public MainTab(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public MainTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A tab shows no radio circle: only its icon and title.
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        if (listener == null) {
            super.setOnCheckedChangeListener(null);
            return;
        }
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(MainTab.this, isChecked);
            }
        });
    }
}
