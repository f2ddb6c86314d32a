package com.alretia.tantan.iov.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The right-hand item of a web page's header: either an icon (from a URL or base64 data) or a
 * coloured text, as the page asks; hide() removes it.
 */
public class RightItemView extends FrameLayout {
    private final ImageView mIcon;
    private final TextView mText;

    public RightItemView(Context context) {
        this(context, null);
    }

    public RightItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mIcon = new ImageView(context);
        mIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mIcon, new LayoutParams(size, size, Gravity.CENTER));
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mIcon.setVisibility(GONE);
        mText.setVisibility(GONE);
    }

    /** Shows the picture at url. */
    public void setIcon(String url) {
        show(mIcon);
        ImageLoader.getInstance().displayImage(url, mIcon);
    }

    /** Shows a picture given as base64 data; data that does not decode hides the item. */
    public void setIconBase64(String base64) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            hide();
            return;
        }
        show(mIcon);
        mIcon.setImageBitmap(bitmap);
    }

    /** Shows text; color is a colour string such as "#333333", and an empty or bad one keeps the default. */
    public void setText(String text, String color) {
        show(mText);
        mText.setText(text);
        if (!TextUtils.isEmpty(color)) {
            try {
                mText.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void show(View which) {
        setVisibility(VISIBLE);
        mIcon.setVisibility(which == mIcon ? VISIBLE : GONE);
        mText.setVisibility(which == mText ? VISIBLE : GONE);
    }
}
