/*
 * A custom RelativeLayout that lets the user pick a plate province from tables grouped by letter
 * range, showing one table at a time in a FrameLayout panel. The constructors inflate the layout,
 * bind the views and then build four TableLayouts through one shared TableProducer, starting on
 * the "all" table. Clicks on the four range buttons swap which table sits in the panel.
 * setTextView seeds the producer with the target TextView's current text, rebuilds the "all" table
 * and installs a callback that writes the chosen province back into that TextView. The context
 * must be an Activity, because it is cast to one for every table build.
 */
package com.alretia.tantan.iov.app.car;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;

public class EditCarPlateView extends RelativeLayout {

    /**
     * Single producer shared by every table, the selection callback, the dialog and the check box,
     * so setters here all configure the same instance.
     */
    TableProducer mTableProducer;
    @BindView(R.id.all)
    RadioButton allButton;
    @BindView(R.id.province_panel)
    FrameLayout frameLayout;

    /**
     * Built once in initView; only tableLayout1 is rebuilt later, in setTextView, so the other
     * three keep the state they were built with.
     */
    TableLayout tableLayout1, tableLayout2, tableLayout3, tableLayout4;

    private Context mContext;

    public EditCarPlateView(Context context) {
        super(context);
        mContext = context;
        // Inflated without a parent and attached by addView below; binding must come before
        // initView because initView dereferences allButton and frameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.edit_car_select_plate_fragment, null);
        ButterKnife.bind(this, view);
        initView();
        addView(view);
    }

    public EditCarPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.edit_car_select_plate_fragment, null);
        ButterKnife.bind(this, view);
        initView();
        addView(view);
    }

    /**
     * Each table is built with mContext cast to Activity, so a non-Activity context throws
     * ClassCastException here.
     */
    private void initView() {
        mTableProducer = new TableProducer();
        tableLayout1 = mTableProducer
                .MakeOneTable((Activity) mContext, TableType.ALL);     // 全部
        tableLayout2 = mTableProducer
                .MakeOneTable((Activity) mContext, TableType.AToH);    // A-H
        tableLayout3 = mTableProducer
                .MakeOneTable((Activity) mContext, TableType.IToP);    // I-P
        tableLayout4 = mTableProducer
                .MakeOneTable((Activity) mContext, TableType.QToZ);    // Q-Z
        // Pre-checks the "all" button so the radio state matches tableLayout1, the table added to
        // the panel right after.
        allButton.setChecked(true);
        frameLayout.addView(tableLayout1);
    }

    @OnClick(R.id.all)
    void showAll() {
        // Clearing first keeps exactly one table in the panel; re-adding a table that is still a
        // child would throw IllegalStateException because a view can have only one parent.
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout1);
    }

    @OnClick(R.id.a_h)
    void showaToh() {
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout2);
    }

    @OnClick(R.id.i_p)
    void showiTop() {
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout3);
    }

    @OnClick(R.id.q_z)
    void showqToz() {
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout4);
    }

    public void setTextView(final TextView view) {
        String text = view.getText().toString();
        mTableProducer.setChoose(text);
        // Rebuilt after setChoose so the "all" table reflects the TextView's current text, then
        // swapped into the panel in place of the old instance.
        tableLayout1 = mTableProducer
                .MakeOneTable((Activity) mContext, TableType.ALL);     // 全部
        frameLayout.removeAllViews();
        frameLayout.addView(tableLayout1);
        // The callback captures this TextView, so a later setTextView call redirects selections to
        // the new view.
        TableProducer.TableCallback callback = new TableProducer.TableCallback() {
            @Override
            public void setPlateProvince(String province) {
                view.setText(province);
            }
        };
        mTableProducer.setCallBack(callback);
    }

    public void setDialog(EditCarPlateDialog dialog) {
        mTableProducer.setDialog(dialog);
    }

    public void setCheckBox(CheckBox checkBox) {
        mTableProducer.setCheckBox(checkBox);
    }
}
