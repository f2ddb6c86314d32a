/*
 * Shows one day's mileage as a bar, with the value printed either above the bar or inside it
 * depending on the bar's height. The constructor inflates the layout, reads the week label and the
 * starting mileage from XML attributes, and displays that mileage. notify stores a height in dp,
 * resizes the bar and sets the value. setMileage then places the label according to that stored
 * height. Clicks on the view are passed to the ItemClickListener if one is registered.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.ViewUtils;

public class WeekMileageView extends LinearLayout {

    private final int mMileage;

    private TextView mMileageTopTv;
    private TextView mWeek;
    private RelativeLayout mMileageBg;
    private LinearLayout mMileageTextInLayout;
    private TextView mMileageText;
    private TextView mMileageUnit;

    private ItemClickListener listener;

    /**
     * Last height in dp given to notify. It stays zero until then, so the mileage set by the
     * constructor appears in the top label.
     */
    private int height;

    public WeekMileageView(Context context) {
        this(context, null);
    }

    public WeekMileageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekMileageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.week_mileage_view_layout, this);
        mMileageTopTv = (TextView) view.findViewById(R.id.mileage_text_top);
        mMileageBg = (RelativeLayout) view.findViewById(R.id.mileage_bg_layout);
        mMileageTextInLayout = (LinearLayout) view.findViewById(R.id.mileage_text_in_layout);
        mMileageText = (TextView) view.findViewById(R.id.mileage_text);
        mMileageUnit = (TextView) view.findViewById(R.id.mileage_unit);
        mWeek = (TextView) view.findViewById(R.id.week);
        // listener is read when the click happens, so setOnItemClickListener can be called after
        // construction.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });

        // Index 1 supplies the week label. Index 0 must be an integer string, otherwise parseInt
        // throws, and a missing attribute gives null, which also throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeekMileageView);
        mWeek.setText(a.getString(1));
        mMileage = Integer.parseInt(a.getString(0));
        a.recycle();
        setMileage(mMileage);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void notify(int heightDp, double mileage) {
        this.height = heightDp;
        // Heights of 10 dp or less leave the bar's layout params unchanged. For example,
        // showDefault passes 7, so the bar keeps its old size but the value is still updated.
        if(this.height > 10) {
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewUtils.dip2px(getContext(), heightDp));
            mMileageBg.setLayoutParams(params);
        }
        setMileage(mileage);
    }

    public void showDefault() {
        notify(7, 0);
    }

    private void setMileage(double mileage) {
        // Bars taller than 30 dp get the value inside. For example, notify(40, 12.5) shows "12.5"
        // in the bar, while notify(20, 12.5) shows "12.5km" above it.
        if(this.height > 30) {
            showIn();
            mMileageText.setText(mileage + "");
        } else {
            showTop();
            mMileageTopTv.setText(mileage + "km");
        }
    }

    /**
     * showTop and showIn each make one label visible and hide the other, so only one is shown at a
     * time.
     */
    private void showTop() {
        ViewUtils.visible(mMileageTopTv);
        ViewUtils.gone(mMileageTextInLayout);
    }

    private void showIn() {
        ViewUtils.visible(mMileageTextInLayout);
        ViewUtils.gone(mMileageTopTv);
    }

    interface ItemClickListener {
        void onClick();
    }
}
