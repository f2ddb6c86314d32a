/*
 * A tab item view with a label, an icon and a numeric badge. Its label text, label color and icon
 * visibility start from styleable attributes. check() then switches between a blue label with the
 * icon shown and a gray label with the icon hidden, and stores the state that isCheck() returns.
 */
package com.alretia.tantan.iov.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.tantan.R;

public class CheckTab extends RelativeLayout {

    private final TextView tabDes;
    private final ImageView tabIcon;
    private final TextView tabDot;

    boolean mIsCheck = false;

    public CheckTab(Context context) {
        this(context, null);
    }

    public CheckTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.check_tab_layout, this);
        tabDes = (TextView) view.findViewById(R.id.tab_des);
        tabIcon = (ImageView) view.findViewById(R.id.tab_icon);
        tabDot = (TextView) view.findViewById(R.id.tab_dot);


        // Values are read by index into the CheckTab styleable array, so these indices depend on
        // that array's attribute order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CheckTab, defStyle, 0);
        String tabDesString = ta.getString(0);
        // Visibility is taken as a raw View visibility value, VISIBLE by default.
        int iconVisible = ta.getInt(2, View.VISIBLE);
        // Without the attribute, the label uses the same gray as the unchecked state.
        int tabDesColor = ta.getColor(1, getResources().getColor(R.color.gray_7d));
        boolean isCheck = ta.getBoolean(3, false);

        setTabDes(tabDesString);
        setIconVisible(iconVisible);
        setTabDesColor(tabDesColor);
        setTabCheck(isCheck);

        // Recycled only after every read, since the array must not be used once recycled.
        ta.recycle();

    }

    public void setTabDesColor(int color) {
        tabDes.setTextColor(color);
    }

    public void setIconVisible(int visible) {
        tabIcon.setVisibility(visible);
    }

    public void setTabDes(String desString) {
        tabDes.setText(desString);
    }

    public void setTabDot(int dot) {
        // Counts above zero show the number in the badge and anything else hides it; e.g. 3 shows
        // "3" and 0 hides the badge.
        if (dot > 0) {
            tabDot.setVisibility(VISIBLE);
            tabDot.setText(String.valueOf(dot));
        } else tabDot.setVisibility(GONE);
    }

    public void goneTabDot() {
        tabDot.setVisibility(GONE);
    }

    private void setTabCheck(boolean isCheck) {
    }

    public void check(boolean isCheck) {
        // The stored flag only changes through this method.
        mIsCheck = isCheck;
        if (isCheck) {
            setTabDesColor(getResources().getColor(R.color.blue_00a0e9));
            setIconVisible(VISIBLE);
        } else {
            setTabDesColor(getResources().getColor(R.color.gray_7d));
            setIconVisible(View.GONE);
        }
    }

    public boolean isCheck() {
        return mIsCheck;
    }
}
