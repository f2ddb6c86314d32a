/*
 * Draws a selection badge in the top-right corner of a RelativeLayout and switches it between two
 * drawables as setChoosed changes the stored state, which isChoosed reports back. Every
 * constructor chains to the three-argument one, so initView runs once per instance and mImageView
 * exists before setChoosed can be called.
 */
package com.alretia.tantan.iov.app.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alretia.tantan.R;

public class PicSelectView extends RelativeLayout {
    private Context mContext;
    private ImageView mImageView;
    private boolean mIsChoosed = false;

    public PicSelectView(Context context) {
        this(context, null);
    }

    public PicSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        mImageView = new ImageView(mContext);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        mImageView.setLayoutParams(layoutParams);
        mImageView.setImageResource(R.drawable.icon_xuanze);
        addView(mImageView);
    }

    /**
     * The flag and the icon change together; a new view starts unselected with the icon_xuanze
     * drawable.
     */
    public void setChoosed(boolean choosed) {
        mIsChoosed = choosed;
        if (choosed) {
            mImageView.setImageResource(R.drawable.icon_xuanzhong);
        } else {
            mImageView.setImageResource(R.drawable.icon_xuanze);
        }
    }

    public boolean isChoosed() {
        return mIsChoosed;
    }
}
