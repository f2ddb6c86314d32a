/*
 * A result or empty-state panel with an icon, a main message and two buttons, filled in by show.
 * showTipLayout is the short form, with only an icon, a message and a second button labelled 返回.
 * The second button always finishes the hosting Activity, while the first uses whatever listener
 * the caller passes.
 */
package com.alretia.tantan.iov.app.widget.custiomDataEmpty;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;

/**
 * 类描述：结果页面
 */

public class ResultLayout extends LinearLayout {

    @BindView(R.id.tip_img)
    public ImageView mTipView;

    @BindView(R.id.no_data_main_prompt)
    public TextView mTextMain;

    @BindView(R.id.no_data_common_btn1)
    public Button mCommonButton1;
    @BindView(R.id.no_data_common_btn2)
    public Button mCommonButton2;

    public ResultLayout(Context context) {
        super(context);
        init();
    }

    public ResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with no root, then given MATCH_PARENT params after addView so the content fills
        // this layout; bind runs on the inflated child so its ids resolve.
        View view = inflate(getContext(), R.layout.common_load_page_result, null);
        ButterKnife.bind(this, view);
        addView(view);
        view.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showTipLayout(int iconRes, String mainText) {
        // Passes no first-button text, so the first button is hidden, and no listener.
        show(iconRes, mainText, null, "返回", null);
    }

    public void show(int iconRes, String mainText, String button1Text, String button2Text, View.OnClickListener onClickListener) {
        // An icon id of 0 makes the image INVISIBLE rather than GONE, so its space stays in the
        // layout; empty text instead collapses the message with GONE.
        if (iconRes != 0) {
            mTipView.setImageResource(iconRes);
            ViewUtils.visible(mTipView);
        } else {
            ViewUtils.invisible(mTipView);
        }
        if (MyTextUtils.isNotBlank(mainText)) {
            ViewUtils.visible(mTextMain);
            mTextMain.setText(mainText);
        } else {
            ViewUtils.gone(mTextMain);
        }
        if (MyTextUtils.isNotBlank(button1Text)) {
            mCommonButton1.setText(button1Text);
        } else {
            ViewUtils.gone(mCommonButton1);
        }
        if (MyTextUtils.isNotBlank(button2Text)) {
            mCommonButton2.setText(button2Text);
        } else {
            ViewUtils.gone(mCommonButton2);
        }
        // A null listener leaves in place any listener set on the first button by an earlier call.
        if (onClickListener != null) {
            mCommonButton1.setOnClickListener(onClickListener);
        }

        mCommonButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // Outside an Activity context, the tap does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
