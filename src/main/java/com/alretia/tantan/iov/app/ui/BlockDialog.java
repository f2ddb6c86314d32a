/*
 * A modal loading dialog centered on screen, showing an image whose background is a frame
 * animation and an optional message. The animation starts in show and stops in dismiss. A back
 * press goes to an optional listener instead of the default cancel. Showing is skipped when the
 * owning activity is finishing.
 */
package com.alretia.tantan.iov.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.ViewUtils;

/**
 * 阻塞对话框
 */
public class BlockDialog extends Dialog {
    Context context;
    TextView mLoadingTextView;
    ImageView loadingV;


    private AnimationDrawable mAnimDrawable;
    OnBackPressedListener mOnBackPressedListener;

    public BlockDialog(Context context) {
        // Touch outside never cancels this form; back still cancels unless a back listener is set.
        this(context, R.layout.dialog_block, R.style.Theme_dialog);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The flag only controls cancelling by touch outside; back press handling is separate.
     */
    public BlockDialog(Context context, boolean cancelable) {
        this(context, R.layout.dialog_block, R.style.Theme_dialog);
        setCanceledOnTouchOutside(cancelable);
    }

    //设置文案
    public BlockDialog(Context context, String content) {
        this(context, R.layout.dialog_block, R.style.Theme_dialog);
        setCanceledOnTouchOutside(false);
        setText(content);
    }

    /**
     * The layout must provide loading_v, whose background is an AnimationDrawable because of the
     * cast below, and progress_dialog_tv.
     */
    public BlockDialog(Context c, int layoutResID, int themeResId) {
        super(c, themeResId);
        this.context = c;
        this.setContentView(layoutResID);

        loadingV = (ImageView) findViewById(R.id.loading_v);
        mLoadingTextView = (TextView) findViewById(R.id.progress_dialog_tv);

        mAnimDrawable = (AnimationDrawable) loadingV.getBackground();


        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;// 居中
        window.setAttributes(wl);
    }


    //设置文案
    public void setText(String content) {
        // A null or empty message hides the text view, so only the animation shows; any other text
        // makes it visible again.
        if (mLoadingTextView != null) {
            mLoadingTextView.setText(content);
            if (content == null || content.isEmpty()) {
                ViewUtils.gone(mLoadingTextView);
            } else {
                ViewUtils.visible(mLoadingTextView);
            }
        }
    }

    private float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void show() {
        // The context is cast to Activity, so this dialog must be built with one; nothing is shown
        // while that activity is finishing.
        if (context != null && !((Activity) context).isFinishing()) {
            super.show();
            if (mAnimDrawable != null) {
                // The running check keeps a repeated show from restarting the animation.
                if (!mAnimDrawable.isRunning())
                    mAnimDrawable.start();
            }
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.mOnBackPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        // With a listener set, back press does not dismiss the dialog; the listener must call
        // dismiss itself if it wants that.
        if (mOnBackPressedListener != null) {
            mOnBackPressedListener.onDialogBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void dismiss() {
        // The animation is stopped after the window goes, so it doesn't keep running while hidden.
        super.dismiss();
        if (mAnimDrawable != null) {
            mAnimDrawable.stop();
        }
    }

    public interface OnBackPressedListener {
        void onDialogBackPressed();
    }
}
