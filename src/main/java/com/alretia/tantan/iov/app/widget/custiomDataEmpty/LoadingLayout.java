/*
 * A loading panel that inflates common_load_page_loading into itself and binds its text and
 * animation views. On show it sets the message and starts the frame animation.
 */
package com.alretia.tantan.iov.app.widget.custiomDataEmpty;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;

/**
 * 类描述：加载中布局
 */

public class LoadingLayout extends LinearLayout {

    @BindView(R.id.tip_text)
    public TextView mTextView;
    @BindView(R.id.load_anim)
    ImageView mLoadAnim;

    private AnimationDrawable mAnimDrawable;

    public LoadingLayout(Context context) {
        super(context);
        init();
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a root, so the layout's own root params are dropped; the MATCH_PARENT
        // params set after addView make it fill this view.
        View view = inflate(getContext(), R.layout.common_load_page_loading, null);
        ButterKnife.bind(this, view);
        addView(view);
        view.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The load_anim view's background must be an AnimationDrawable, otherwise this cast throws
        // during construction.
        mAnimDrawable = (AnimationDrawable) mLoadAnim.getBackground();
    }

    protected void show(String loadText) {
        //加载中
        mTextView.setText(loadText);
        // Skipping start while the animation is already running lets show be called repeatedly
        // just to change the text.
        if (!mAnimDrawable.isRunning()) {
            mAnimDrawable.start();
        }
    }
}
