/*
 * Finds a city row's address text and dividers, then fills them in. bindData sets the text,
 * removes the compound drawables when the entry has no children, and hides the short divider at
 * the end of a group.
 */
package com.alretia.tantan.iov.app.util.city;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;

public class VHForCity {
    @BindView(R.id.tv_addr)
    TextView mAddrTv;
    @BindView(R.id.short_line)
    View mShortLine;
    @BindView(R.id.long_line)
    View mLongLine;

    public VHForCity(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    public void bindData(String province, boolean isHeadIndex, boolean isHaveChildren) {
        mAddrTv.setText(province);

        if (!isHaveChildren) {
            // Drawables are only ever removed here. That holds up because the adapter inflates a
            // fresh row each time.
            mAddrTv.setCompoundDrawables(null, null, null, null);
        }

        mShortLine.setVisibility(isHeadIndex ? View.GONE : View.VISIBLE);
    }
}
