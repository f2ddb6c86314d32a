/*
 * Shows a load-failure page by inflating a fixed layout into itself and binding four of its views
 * with ButterKnife. Every constructor calls init, so the layout and the back-button handler are in
 * place however the view is created. The back button finishes the host only when the view's
 * context is an Activity; otherwise the click does nothing.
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

/**
 * 类描述：加载失败页面. Its back button closes the host Activity.
 */
public class ExceptionLayout extends LinearLayout {

    @BindView(R.id.tip_img)
    ImageView mTipView;

    @BindView(R.id.general_failure_prompt)
    TextView mTextPrompt;

    @BindView(R.id.load_fail_btn)
    Button mFunctionButton;

    @BindView(R.id.load_fail_back_btn)
    Button mBackButton;

    public ExceptionLayout(Context context) {
        super(context);
        init();
    }

    public ExceptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExceptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with no parent, so the layout root's own params are dropped; the MATCH_PARENT
        // params set below take their place.
        View view = inflate(getContext(), R.layout.common_load_page_exception, null);
        // The bound fields stay null until this runs; it must come before mBackButton is used.
        ButterKnife.bind(this, view);
        addView(view);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A context that merely wraps an Activity fails this check, and the click then
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }
}
