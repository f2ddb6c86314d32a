/*
 * Builds a one-row button from the common_btn_with_img layout: an optional left icon, a text label
 * and top and bottom divider lines. All three constructors lead into init, which reads the XML
 * attributes once and applies them. The public setters then change the icon, text, text color and
 * divider visibility on the views that init looked up.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.ViewUtils;

public class WithImageButton extends RelativeLayout {

    private TextView mTextView;
    private ImageView mLeftImage;
    private View mTopLine;
    private View mBottomLine;

    private static final float BUTTON_TEXT_SIZE = 16f;
    public WithImageButton(Context context) {
        this(context, null);
    }

    public WithImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as the parent attaches the layout's children here and returns this
        // view, so the findViewById calls below search inside the button.
        View view = LayoutInflater.from(context).inflate(R.layout.common_btn_with_img, this);
        mLeftImage = view.findViewById(R.id.btn_left_icon);
        mTextView = view.findViewById(R.id.btn_text);
        mTopLine = view.findViewById(R.id.btn_top_line);
        mBottomLine = view.findViewById(R.id.btn_bottom_line);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WithImageButton);
        // The indices are positions within R.styleable.WithImageButton, not attribute ids, so
        // changing that styleable's entries shifts what each read returns.
        String text = typedArray.getString(0);
        int  textColor = typedArray.getColor(5, getResources().getColor(R.color.btn_text_color_white));
        // When an attribute is absent, the top divider is shown, the bottom divider is hidden and
        // the icon is 0, which hides the image view.
        boolean showTopLine = typedArray.getBoolean(4, true);
        boolean showBottomLine = typedArray.getBoolean(3, false);
        int lineColor = typedArray.getColor(2, getResources().getColor(R.color.divider_line));
        int icon = typedArray.getResourceId(1, 0);
        showTopDivider(showTopLine);
        showBottomDivider(showBottomLine);
        if (icon == 0) {
            mLeftImage.setVisibility(View.GONE);
        } else {
            mLeftImage.setImageResource(icon);
        }
        mTextView.setText(text);
        mTextView.setTextColor(textColor);
        // Text size is always fixed at 16 dp here, overriding any size set in the layout file.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, BUTTON_TEXT_SIZE);
        mTopLine.setBackgroundColor(lineColor);
        mBottomLine.setBackgroundColor(lineColor);
        // Recycled last, after every read, since the TypedArray must not be used once it is
        // returned.
        typedArray.recycle();
    }

    public void setLeftIcon(int iconResId) {
        // Also makes the icon visible, undoing the GONE that init sets when no icon attribute was
        // given.
        mLeftImage.setImageResource(iconResId);
        if (!ViewUtils.isVisible(mLeftImage)) {
            ViewUtils.visible(mLeftImage);
        }
    }

    public void setButtonText(String text) {
        mTextView.setText(text);
    }

    public void setButtonTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void showTopDivider(boolean show) {
        if (show) {
            ViewUtils.visible(mTopLine);
        } else {
            ViewUtils.gone(mTopLine);
        }
    }

    public void showBottomDivider(boolean show) {
        if (show) {
            ViewUtils.visible(mBottomLine);
        } else {
            ViewUtils.gone(mBottomLine);
        }
    }
}
