/*
 * A fragment form of the province picker. onCreateView inflates the layout, binds the panel and
 * buttons, builds four letter-range tables through a fresh TableProducer and shows the "all"
 * table. The range buttons swap which table occupies the panel. setTextView only installs a
 * callback that writes the selected province into the given TextView. Unlike the view form, it
 * does not seed the producer with the TextView's current text or rebuild any table.
 */
package com.alretia.tantan.iov.app.car;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.tantan.R;

public class EditCarSelectPlateFragment extends Fragment {
    private TableProducer mTableProducer;
    @BindView(R.id.all)
    RadioButton allButton;
    @BindView(R.id.province_panel)
    FrameLayout frameLayout;

    private TableLayout tableLayout1, tableLayout2, tableLayout3, tableLayout4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.edit_car_select_plate_fragment, null, false);
        ButterKnife.bind(this, view);
        // A new producer is created on every onCreateView, so a callback set before the view was
        // recreated is not carried over.
        mTableProducer = new TableProducer();
        tableLayout1 = mTableProducer
                .MakeOneTable(getActivity(), TableType.ALL);     // 全部
        tableLayout2 = mTableProducer
                .MakeOneTable(getActivity(), TableType.AToH);    // A-H
        tableLayout3 = mTableProducer
                .MakeOneTable(getActivity(), TableType.IToP);    // I-P
        tableLayout4 = mTableProducer
                .MakeOneTable(getActivity(), TableType.QToZ);    // Q-Z
        // Keeps the radio selection in step with tableLayout1, the table shown first.
        allButton.setChecked(true);
        frameLayout.addView(tableLayout1);
        return view;
    }

    @OnClick(R.id.all)
    void showAll() {
        // Clearing first leaves only one table in the panel and avoids adding a view that already
        // has a parent.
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

    /**
     * Only valid after onCreateView; before that mTableProducer is still null and this call throws
     * NullPointerException.
     */
    public void setTextView(final TextView view) {
        TableProducer.TableCallback callback = new TableProducer.TableCallback() {
            @Override
            public void setPlateProvince(String province) {
                view.setText(province);
            }
        };
        mTableProducer.setCallBack(callback);
    }
}
