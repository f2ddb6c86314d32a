/*
 * Builds one list-row widget: an optional left icon, a title and subtitle, a tips dot, a hint
 * label or an edit field, a right arrow, an optional right checkbox and a divider line beneath.
 * init inflates the row layout into this LinearLayout and looks up the child views. initAttrs then
 * reads the XML attributes into fields and sends each through the matching public setter. Each
 * setter stores its value in a field and applies it to its child view when that view was found, so
 * the fields hold the last value set; setDivideToLeftTitle and getHintText read them back. init
 * must run before initAttrs, because the setters need the child references.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;

/**
 * Composite row that owns its child views; callers configure it through the setters or XML
 * attributes rather than touching the children, except for the public edit field.
 */
public class FullListHorizontalButton extends LinearLayout {

    private LinearLayout mContentArea;
    private Context mContext;
    private int mButtonIconVisibility;
    private ImageView mButtonIcon;
    private float mButtonIconWidth;

    private float mButtonIconHeight;
    private TextView mTitle;
    private TextView mSubTitle;
    private View mTipsDot;

    private TextView mHint;
    /**
     * Public, so outside code can reach the edit field directly; getEditText and
     * addTextChangedListener dereference it with no null check, so they depend on the inflated
     * layout containing the edit view.
     */
    public EditText mEdit;
    private ImageView mArrow;
    private LinearLayout mDivideLayout;
    private CheckBox mRightButtonIcon;
    private View mDivide;

    private int mEditInputType;
    private int mHintTextGravity;
    private float mSubTitleTextSize;
    private float mSubTitleTextPaddingLeft;
    private float mArrowWidth;
    private float mArrowHeight;
    private int mArrowVisibility;
    private Drawable mArrowSrc;
    private int mEditVisibility;
    private int mSubTitleTextVisible;
    private float mArrowMarginLeft;
    private float mArrowMarginRight;
    private float mRightButtonIconWidth;
    private float mRightButtonIconHeight;
    private int mRightButtonIconVisibility;
    private Drawable mRightButtonIconImgRes;
    private int mDivideVisibility;
    private boolean mDivideToLeftOfTitle;

    /**
     * During initAttrs a value of -1 marks that no explicit left padding was given, which switches
     * to the title-aligned computation in setDivideToLeftTitle.
     */
    private float mDividePaddingLeft;
    private float mDividePaddingRight;
    private Drawable mDivideBackground;
    private float mDivideHeight;
    private int mTipsDotVisibility;
    /**
     * Holds the text last passed to a hint setter, which can differ from what the hint view shows
     * when the placeholder branch of setHintText(String, int) runs.
     */
    private CharSequence mHintText;
    private int mHintTextColor;
    private float mHintTextSize;
    private float mHintTextPaddingTop;
    private float mHintTextPaddingBottom;
    private float mHintTextPaddingLeft;
    private float mHintTextPaddingRight;
    private CharSequence mEditText;
    private int mTitleTextColor;
    private float mTitleTextSize;
    private float mTitleTextPaddingLeft;
    private float mTitleTextPaddingRight;
    private int mSubTitleTextColor;
    private float mSubTitleTextPaddingRight;
    private String mSubTitleText;
    private String mTitleText;
    private float mContentPaddingLeft;
    private float mContentPaddingRight;
    private float mContentHeight;
    private Drawable mButtonIconImgRes;

    /**
     * Only inflates; with no AttributeSet there is no initAttrs call, so the children keep what
     * the inflated layout gives them and the fields stay at Java defaults until setters are
     * called.
     */
    public FullListHorizontalButton(Context context) {
        super(context);
        init(context);
    }

    public FullListHorizontalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttrs(context, attrs);
    }

    public FullListHorizontalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initAttrs(context, attrs);
    }

    public FullListHorizontalButton(Context context, AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
        initAttrs(context, attrs);
    }

    /**
     * Returns the stored hint value, not the hint view's text, so after an empty setHintText it
     * returns the given text rather than the placeholder; a null value gives "".
     */
    public String getHintText() {
        if (mHintText == null) {
            return "";
        } else {
            return mHintText.toString();
        }
    }

    /**
     * Reads the live edit view rather than mEditText, so typed input is included; leading and
     * trailing whitespace is trimmed, e.g. "  abc " gives "abc".
     */
    public String getEditText() {
        return mEdit.getText().toString().trim();
    }

    /**
     * Inflating with attachToRoot true adds the layout's views under this LinearLayout, so the
     * returned view is this row and findViewById searches its children. An id missing from the
     * layout leaves its field null, which is why the setters check their view before use.
     */
    private void init(Context context) {
        mContext = context;
        setBackgroundResource(R.drawable.common_list_item_bg);
        View inflate = LayoutInflater.from(context).inflate(
                R.layout.full_horizontal_button_layout, this, true);
        mContentArea = (LinearLayout) inflate.findViewById(R.id.content_area);
        mButtonIcon = (ImageView) inflate.findViewById(R.id.button_icon);
        mTitle = (TextView) inflate.findViewById(R.id.title);
        mSubTitle = (TextView) inflate.findViewById(R.id.sub_title);
        mTipsDot = inflate.findViewById(R.id.tips_dot);
        mHint = (TextView) inflate.findViewById(R.id.hint);
        mEdit = (EditText) inflate.findViewById(R.id.edit);
        mArrow = (ImageView) inflate.findViewById(R.id.arrow);
        mRightButtonIcon = (CheckBox)inflate.findViewById(R.id.right_button_icon);
        mDivideLayout = (LinearLayout) inflate.findViewById(R.id.divide_area);
        mDivide = inflate.findViewById(R.id.divide_line);
    }

    /**
     * Each attribute is read with a density-scaled default, stored in its field and applied
     * through the same setter callers use. Some values are applied right after reading and the
     * rest after recycle; only fields are used after recycle, so every array read has to stay
     * above it.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // indices refer to R.styleable.FullListHorizontalButton
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FullListHorizontalButton);

        // The fallbacks go through dip2px first.
        mContentHeight = array.getDimension(10, dip2px(50));
        mContentPaddingLeft = array.getDimension(11, dip2px(10));
        mContentPaddingRight = array.getDimension(12, dip2px(10));

        mButtonIconImgRes = array.getDrawable(6);
        setButtonIcon(mButtonIconImgRes);

        mButtonIconWidth = array.getDimension(9, dip2px(29));
        mButtonIconHeight = array.getDimension(7, dip2px(29));
        setButtonIconWidhtAndHeight(mButtonIconWidth, mButtonIconHeight);

        // Default 0 is View.VISIBLE, so the left icon shows unless the layout hides it. It is
        // applied here because the divider computation below reads the icon view's current
        // visibility.
        mButtonIconVisibility = array.getInt(8, 0);
        setButtonIconVisibility(mButtonIconVisibility);

        mRightButtonIconImgRes = array.getDrawable(29);
        setRigthButtonIcon(mRightButtonIconImgRes);

        mRightButtonIconWidth = array.getDimension(32, dip2px(29));
        mRightButtonIconHeight = array.getDimension(30, dip2px(29));
        setRightButtonIconWidhtAndHeight(mRightButtonIconWidth, mRightButtonIconHeight);

        // The right checkbox defaults to GONE, unlike the left icon.
        mRightButtonIconVisibility = array.getInt(31, View.GONE);
        setRightButtonIconVisibility(mRightButtonIconVisibility);

        mTitleText = array.getString(40);
        mTitleTextColor = array.getColor(41, Color.BLACK);
        mTitleTextSize = array.getDimension(44, dip2px(15));
        mTitleTextPaddingLeft = array.getDimension(42, dip2px(10));
        mTitleTextPaddingRight = array.getDimension(43, dip2px(10));

        mSubTitleTextVisible = array.getInt(38, View.GONE);
        mSubTitleText = array.getString(33);
        mSubTitleTextColor = array.getColor(34, Color.BLACK);
        mSubTitleTextSize = array.getDimension(37, dip2px(15));
        mSubTitleTextPaddingLeft = array.getDimension(35, dip2px(10));
        mSubTitleTextPaddingRight = array.getDimension(36, dip2px(10));

        mTipsDotVisibility = array.getInt(39, View.GONE);

        mHintText = array.getString(21);
        mHintTextColor = array.getColor(22, 0xFFBFC0C0);
        mHintTextSize = array.getDimension(28, dip2px(14));
        mHintTextPaddingTop = array.getDimension(27, dip2px(0));
        mHintTextPaddingBottom = array.getDimension(24, dip2px(0));
        mHintTextPaddingLeft = array.getDimension(25, dip2px(10));
        mHintTextPaddingRight = array.getDimension(26, dip2px(10));
        mHintTextGravity = array.getInt(23, Gravity.RIGHT);

        // The edit field defaults to GONE; when the attribute makes it VISIBLE, setEditVisibility
        // later passes the hint view to ViewUtils.gone.
        mEditVisibility = array.getInt(20, View.GONE);
        mEditInputType = array.getInt(19, InputType.TYPE_CLASS_TEXT);

        mArrowVisibility = array.getInt(4, View.VISIBLE);
        mArrowWidth = array.getDimension(5, dip2px(8));
        mArrowHeight = array.getDimension(0, dip2px(13));
        mArrowMarginLeft = array.getDimension(1, dip2px(0));
        mArrowMarginRight = array.getDimension(2, dip2px(0));
        mArrowSrc = array.getDrawable(3);

        mDivideVisibility = array.getInt(18, VISIBLE);
        setDivideVisibility(mDivideVisibility);

        // setDivideHeight raises anything under 1 px to 1, so an explicit 0 still yields a 1-pixel
        // line when the divider view exists.
        mDivideHeight = array.getDimension(14, dip2px(1));
        setDivideHeight(mDivideHeight);

        // -1 is the not-given marker, and only then is the title-aligned flag read. At density 2:
        // content padding left dip2px(10)=20, title padding 20, icon width dip2px(29)=58. With the
        // icon visible the divider's left padding becomes 20+58+20=98 px, with it GONE 40 px, and
        // with the flag false 0. This relies on the content, title and icon values having been
        // read above. A layout that sets exactly -1 px is treated as if it set nothing.
        mDividePaddingLeft = array.getDimension(15, -1);
        if (mDividePaddingLeft == -1) {
            mDivideToLeftOfTitle = array.getBoolean(17, false);
            setDivideToLeftTitle(mDivideToLeftOfTitle);
        }
        mDividePaddingRight = array.getDimension(16, 0);
        // mDividePaddingLeft may have just been overwritten by setDivideToLeftTitle, so the
        // computed value reaches the divider layout rather than -1. This second call is also what
        // applies the right padding, because that padding is read only after the call inside
        // setDivideToLeftTitle, which still saw 0.
        setDividePadding(mDividePaddingLeft, mDividePaddingRight);

        mDivideBackground = array.getDrawable(13);
        setDivideBackaground(mDivideBackground);
        array.recycle();

        // Applied from the stored field after recycle; setContentHeight ignores 0, and since the
        // default is 50 dp a 0 only arrives from an explicit attribute.
        setContentHeight(mContentHeight);
        setContextPadding((int) mContentPaddingLeft, (int) mContentPaddingRight);
        setTitleText(mTitleText);
        setTitleTextColor(mTitleTextColor);
        // getDimension already returns pixels, so sizes go in with COMPLEX_UNIT_PX; the
        // one-argument setTitleTextSize would treat the number as sp and scale it again.
        setTitleTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        setTitlePadding(mTitleTextPaddingLeft, mTitleTextPaddingRight);

        setSubTitleTextVisibility(mSubTitleTextVisible);
        setSubTitleText(mSubTitleText);
        setSubTitleTextColor(mSubTitleTextColor);
        setSubTitleTextSize(TypedValue.COMPLEX_UNIT_PX, mSubTitleTextSize);
        setSubTitlePadding(mSubTitleTextPaddingLeft, mSubTitleTextPaddingRight);

        setTipsDotVisibility(mTipsDotVisibility);
        setHintText(mHintText);
        setHintTextColor(mHintTextColor);
        setHintTextSize(TypedValue.COMPLEX_UNIT_PX, mHintTextSize);
        // The int casts truncate, e.g. a 10.7 px padding becomes 10.
        setHintTextPadding((int) mHintTextPaddingLeft, (int) mHintTextPaddingTop, (int) mHintTextPaddingRight, (int) mHintTextPaddingBottom);
        setHintGravity(mHintTextGravity);

        setEditVisibility(mEditVisibility);
        setEditInputType(mEditInputType);

        setArrowVisibility(mArrowVisibility);
        setArrowWidthAndHeight(mArrowWidth,mArrowHeight);
        setArrowMargin((int) mArrowMarginLeft,(int)mArrowMarginRight);

        // setArrowImg uses the drawable as the arrow's background, not its image source, so a null
        // from the array clears the arrow's background.
        setArrowImg(mArrowSrc);

    }

    /**
     * The arrow gets fresh layout params keeping its current width and height, carrying only the left and right margins.
     * Top and bottom margins are always 0.
     */
    public void setArrowMargin(int mArrowMarginLeft,int mArrowMarginRight){
        this.mArrowMarginLeft = mArrowMarginLeft;
        this.mArrowMarginRight = mArrowMarginRight;
        if (mArrow != null) {
            // The new params copy the arrow's current width and height, so the size set by
            // setArrowWidthAndHeight just before (in initAttrs) survives the replacement; this
            // needs the arrow to already have layout params, which it gets from inflation.
            LayoutParams layoutParams = new LinearLayout.LayoutParams(mArrow.getLayoutParams().width, mArrow.getLayoutParams().height);
            layoutParams.setMargins(mArrowMarginLeft, 0, mArrowMarginRight, 0);
            mArrow.setLayoutParams(layoutParams);
        }
    }

    public void setContentHeight(float height) {
        // A 0 height is ignored and the previous one kept; other values, negatives included, are
        // cast to int and written into the content area's existing layout params, e.g. 100.9
        // becomes 100.
        if (height == 0){
            return;
        }
        mContentHeight = height;
        if (mContentArea != null) {
            mContentArea.getLayoutParams().height = (int) mContentHeight;
        }
    }

    public void setContextPadding(int left, int right) {
        mContentPaddingLeft = left;
        mContentPaddingRight = right;
        if (mContentArea != null) {
            // Only horizontal padding is set; top and bottom are forced to 0.
            mContentArea.setPadding(left, 0, right, 0);
        }
    }

    public void setButtonIcon(Drawable drawable) {
        mButtonIconImgRes = drawable;
        if (mButtonIcon != null) {
            mButtonIcon.setImageDrawable(mButtonIconImgRes);
        }
    }

    public void setRigthButtonIcon(Drawable drawable){
        mRightButtonIconImgRes = drawable;
        if (mRightButtonIcon != null){
            // The drawable becomes the right checkbox's background.
            mRightButtonIcon.setBackground(mRightButtonIconImgRes);
        }
    }

    public void setButtonIcon(int resId) {
        // Resolves the id through the context stored by init; an unknown id throws
        // Resources.NotFoundException.
        mButtonIconImgRes = mContext.getResources().getDrawable(resId);
        if (mButtonIcon != null) {
            mButtonIcon.setImageDrawable(mButtonIconImgRes);
        }
    }

    public void setButtonIcon(Bitmap bm) {
        // Wrapping with the context's resources lets the BitmapDrawable use the display density.
        mButtonIconImgRes = new BitmapDrawable(mContext.getResources(), bm);
        if (mButtonIcon != null) {
            mButtonIcon.setImageDrawable(mButtonIconImgRes);
        }
    }


    /**
     * setDivideToLeftTitle reads mButtonIconWidth, so a later width change does not move the
     * divider until setDivideToLeftTitle is called again.
     */
    public void setButtonIconWidth(float width) {
        mButtonIconWidth = width;
        if (mButtonIcon != null) {
            mButtonIcon.getLayoutParams().width = (int) mButtonIconWidth;
        }
    }

    public void setButtonIconHeight(float height) {
        mButtonIconHeight = height;
        if (mButtonIcon != null) {
            mButtonIcon.getLayoutParams().height = (int) mButtonIconHeight;
        }
    }

    public void setButtonIconWidhtAndHeight(float width, float height) {
        mButtonIconWidth = width;
        mButtonIconHeight = height;
        if (mButtonIcon != null) {
            mButtonIcon.getLayoutParams().width = (int) mButtonIconWidth;
            mButtonIcon.getLayoutParams().height = (int) mButtonIconHeight;
        }
    }

    public void setRightButtonIconWidhtAndHeight(float width, float height){
        mRightButtonIconWidth = width;
        mRightButtonIconHeight = height;
        if (mRightButtonIcon != null){
            mRightButtonIcon.getLayoutParams().width = (int) mRightButtonIconWidth;
            mRightButtonIcon.getLayoutParams().height = (int) mRightButtonIconHeight;
        }
    }

    public void setButtonIconVisibility(int visibility) {
        mButtonIconVisibility = visibility;
        if (mButtonIcon != null) {
            mButtonIcon.setVisibility(mButtonIconVisibility);
        }
    }

    public void setRightButtonIconVisibility(int visibility){
        mRightButtonIconVisibility = visibility;
        if (mRightButtonIcon != null){
            mRightButtonIcon.setVisibility(mRightButtonIconVisibility);
        }
    }

    public void setSubTitleText(String subTitle) {
        mSubTitleText = subTitle;
        if (mSubTitle != null) {
            mSubTitle.setText(mSubTitleText);
        }
    }

    public void setSubTitleTextColor(int color) {
        mSubTitleTextColor = color;
        if (mSubTitle != null) {
            mSubTitle.setTextColor(mSubTitleTextColor);
        }
    }

    /**
     * The first parameter is a TypedValue unit of any kind, whatever its name says; initAttrs
     * passes COMPLEX_UNIT_PX.
     */
    public void setSubTitleTextSize(int complexUnitSp, float textSize) {
        mSubTitleTextSize = textSize;
        if (mSubTitle != null) {
            mSubTitle.setTextSize(complexUnitSp, mSubTitleTextSize);
        }
    }

    public void setSubTitlePadding(float left, float right) {
        mSubTitleTextPaddingLeft = left;
        mSubTitleTextPaddingRight = right;
        if (mSubTitle != null) {
            mSubTitle.setPadding((int) left, 0, (int) right, 0);
        }
    }

    public void setTitleText(String titleText) {
        mTitleText = titleText;
        if (mTitle != null) {
            mTitle.setText(titleText);
        }
    }

    public void setTitleTextColor(int color) {
        mTitleTextColor = color;
        if (mTitle != null) {
            mTitle.setTextColor(mTitleTextColor);
        }
    }

    /**
     * TextView.setTextSize(float) takes sp, so 15 here means 15 sp, unlike the pixel values
     * initAttrs passes to the two-argument form.
     */
    public void setTitleTextSize(float textSize) {
        mTitleTextSize = textSize;
        if (mTitle != null) {
            mTitle.setTextSize(mTitleTextSize);
        }
    }

    public void setTitleTextSize(int complexUnitSp, float textSize) {
        mTitleTextSize = textSize;
        if (mTitle != null) {
            mTitle.setTextSize(complexUnitSp, mTitleTextSize);
        }
    }

    /**
     * The divider offset from setDivideToLeftTitle uses this padding, so changing it later needs
     * another setDivideToLeftTitle call to keep them aligned.
     */
    public void setTitlePadding(float left, float right) {
        mTitleTextPaddingLeft = left;
        mTitleTextPaddingRight = right;
        if (mTitle != null) {
            mTitle.setPadding((int) mTitleTextPaddingLeft, 0, (int) mTitleTextPaddingRight, 0);
        }
    }

    public void setTipsDotVisibility(int tipsDotVisibility) {
        mTipsDotVisibility = tipsDotVisibility;
        if (mTipsDot != null) {
            mTipsDot.setVisibility(mTipsDotVisibility);
        }
    }

    public void setHintText(CharSequence hintText) {
        mHintText = hintText;
        if (mHint != null) {
            mHint.setText(mHintText);
        }
    }

    /**
     * A textColorId of -1 keeps the hint's current color. When MyTextUtils.isNotEmpty rejects the
     * text, the hint shows a fixed placeholder in gray_989aa3 and textColorId is ignored, while
     * mHintText still stores the given text.
     */
    public void setHintText(String text, int textColorId) {
        mHintText = text;
        if (mHint != null) {
            if (MyTextUtils.isNotEmpty(text)) {
                mHint.setText(mHintText);
                if (textColorId != -1) {
                    mHint.setTextColor(getResources().getColor(textColorId));
                }
            } else {
                mHint.setText("请选择");
                mHint.setTextColor(getResources().getColor(R.color.gray_989aa3));
            }
        }
    }

    /**
     * Like setHintText(String, int), except that empty text shows an empty hint instead of the
     * placeholder.
     */
    public void setHintTextNoTip(String text, int textColorId) {
        mHintText = text;
        if (mHint != null) {
            if (MyTextUtils.isNotEmpty(text)) {
                mHint.setText(mHintText);
                if (textColorId != -1) {
                    mHint.setTextColor(getResources().getColor(textColorId));
                }
            } else {
                mHint.setText("");
                mHint.setTextColor(getResources().getColor(R.color.gray_989aa3));
            }
        }
    }

    public void setHintTextPadding(int left, int top, int right, int bottom) {
        mHintTextPaddingLeft = left;
        mHintTextPaddingRight = right;
        mHintTextPaddingTop = top;
        mHintTextPaddingBottom = bottom;
        if (mHint != null) {
            mHint.setPadding((int) mHintTextPaddingLeft, top, (int) mHintTextPaddingRight, bottom);
        }
    }

    /**
     * Takes Gravity flags; initAttrs is its only caller, with Gravity.RIGHT as the default.
     */
    private void setHintGravity(int hintTextGravity) {
        mHintTextGravity = hintTextGravity;
        if (mHint != null) {
            mHint.setGravity(mHintTextGravity);
        }
    }

    public void setHintTextSize(float textSize) {
        mHintTextSize = textSize;
        if (mHint != null) {
            mHint.setTextSize(mHintTextSize);
        }
    }

    public void setHintTextSize(int complexUnitSp, float textSize) {
        mHintTextSize = textSize;
        if (mHint != null) {
            mHint.setTextSize(complexUnitSp, mHintTextSize);
        }
    }

    public void setHintTextColor(int textColor) {
        mHintTextColor = textColor;
        if (mHint != null) {
            mHint.setTextColor(mHintTextColor);
        }
    }

    /**
     * TextView.setText notifies watchers added through addTextChangedListener, so programmatic
     * updates reach them too; mEditText is not updated by typing.
     */
    public void setEditText(CharSequence editText) {
        mEditText = editText;
        if (mEdit != null) {
            mEdit.setText(mEditText);
        }
    }

    public void setArrowImg(Drawable drawable) {
        mArrowSrc = drawable;
        if (mArrow != null) {
            setViewBackground(mArrow, mArrowSrc);
        }
    }

    public void setArrowWidthAndHeight(float width, float height) {
        mArrowWidth = width;
        mArrowHeight = height;
        if (mArrow != null) {
            mArrow.getLayoutParams().width = (int) mArrowWidth;
            mArrow.getLayoutParams().height = (int) mArrowHeight;
        }
    }

    public void setSubTitleTextVisibility(int visibility) {
        mSubTitleTextVisible = visibility;
        if (mSubTitle != null) {
            mSubTitle.setVisibility(mSubTitleTextVisible);
        }
    }

    /**
     * Only VISIBLE touches the hint, passing it to ViewUtils.gone; setting the edit GONE or
     * INVISIBLE leaves the hint view as it is.
     */
    public void setEditVisibility(int visibility) {
        mEditVisibility = visibility;
        if (mEdit != null) {
            mEdit.setVisibility(mEditVisibility);
        }
        if (visibility == View.VISIBLE) {
            ViewUtils.gone(mHint);
        }
    }

    /**
     * The type goes straight to the edit view and is not stored; only initAttrs writes
     * mEditInputType.
     */
    public void setEditInputType(int type) {
        if (mEdit != null) {
            mEdit.setInputType(type);
        }
    }

    public void setArrowVisibility(int visibility) {
        mArrowVisibility = visibility;
        if (mArrow != null) {
            mArrow.setVisibility(mArrowVisibility);
        }
    }


    /**
     * The 1 px floor applies only when the divider view exists, and the cast truncates: 0.4
     * becomes 1, 2.6 becomes 2.
     */
    public void setDivideHeight(float height) {
        mDivideHeight = height;
        if (mDivide != null) {
            if (mDivideHeight < 1) {
                mDivideHeight = 1;
            }
            mDivide.getLayoutParams().height = (int) mDivideHeight;
        }
    }

    public void setDividePadding(float left, float right) {
        mDividePaddingLeft = left;
        mDividePaddingRight = right;
        if (mDivideLayout != null) {
            mDivideLayout.setPadding((int) left, 0, (int) right, 0);
        }
    }

    public void setDivideBackaground(Drawable drawable) {
        mDivideBackground = drawable;
        if (mDivide != null) {
            setViewBackground(mDivide, mDivideBackground);
        }
    }

    /**
     * Computes a left padding that lines the divider up with the title text. It reads the icon
     * view's actual visibility, treats a missing icon view as GONE, and adds the icon width only
     * when the icon takes space (VISIBLE or INVISIBLE). It uses the stored content padding, icon
     * width and title padding, so those must be set first. With false the left padding is 0. The
     * right padding is truncated to int.
     */
    public void setDivideToLeftTitle(boolean divideToLeftTitle) {
        mDivideToLeftOfTitle = divideToLeftTitle;
        if (mDivideToLeftOfTitle) {
            int buttonIconVisibility = GONE;
            if (mButtonIcon != null) {
                buttonIconVisibility = mButtonIcon.getVisibility();
            }
            if (buttonIconVisibility == GONE) {
                mDividePaddingLeft = mContentPaddingLeft + mTitleTextPaddingLeft;
            } else if (buttonIconVisibility == VISIBLE || buttonIconVisibility == INVISIBLE) {
                mDividePaddingLeft = mContentPaddingLeft + mButtonIconWidth + mTitleTextPaddingLeft;
            }
        } else {
            mDividePaddingLeft = 0;
        }
        setDividePadding(mDividePaddingLeft, (int) mDividePaddingRight);
    }

    public void setDivideVisibility(int visibility) {
        mDivideVisibility = visibility;
        if (mDivide != null) {
            mDivide.setVisibility(mDivideVisibility);
        }
    }

    /**
     * View.setBackground exists from API 16 (JELLY_BEAN); older devices use setBackgroundDrawable.
     */
    private void setViewBackground(View view, Drawable background) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(background);
            } else {
                view.setBackgroundDrawable(background);
            }
        }
    }

    /**
     * Multiplies by display density and adds 0.5 before truncating, which rounds positive values:
     * at density 1.5, 29 dp gives 43.5+0.5=44 px and 10 dp gives 15.5, so 15 px. It needs
     * mContext, so it only works after init.
     */
    private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private int px2dip(float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private Drawable getDotDrawable(final int width, final int color) {
        Drawable shape = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Paint p = new Paint();
                p.setAntiAlias(true);
                p.setColor(color);
                canvas.drawCircle(width / 2, width / 2, width / 2, p);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        };
        return shape;
    }

    /**
     * Forwards to the edit field, so the watcher sees both typed input and setEditText calls.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        mEdit.addTextChangedListener(watcher);
    }

}
