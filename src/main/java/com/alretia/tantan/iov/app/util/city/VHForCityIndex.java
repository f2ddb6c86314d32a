/*
 * Holds the text view of a letter header row and sets its text.
 */
package com.alretia.tantan.iov.app.util.city;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;

public class VHForCityIndex {
    @BindView(R.id.location_index_tv)
    TextView mIndexTv;

    public VHForCityIndex(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    public void bindData(String indexText) {
        mIndexTv.setText(indexText);
    }

}
