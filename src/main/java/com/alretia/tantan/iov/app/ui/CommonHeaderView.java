/*
 * A configurable title bar with a left area (back text, subtitle or icon), a center title and a
 * right area (icons, text, or text with a button). XML attributes choose the background, title
 * color, title text, back arrow style and which left and right views show. They are applied once
 * in the constructor through the type constants. After that, callers change text, icons and
 * visibility through the setters and display methods, and may append their own views to the center
 * or right containers.
 */
package com.alretia.tantan.iov.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.PageInfo;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.widget.TitleCommonLayout;

public class CommonHeaderView extends RelativeLayout {

    /**
     * Right-area modes, compared to the integer read at styleable index 5, so they must match the
     * values layouts pass for that attribute.
     */
    private static final int RIGHT_TYPE_ICON = 0;
    private static final int RIGHT_TYPE_TEXT = 2;
    private static final int RIGHT_TYPE_ICON_AND_ICON = 1;
    private static final int RIGHT_TYPE_ICON_AND_DOT = 3;
    private static final int RIGHT_TYPE_TEXT_OR_ICON = 4;
    private static final int RIGHT_TYPE_NONE = 5;
    private static final int RIGHT_TYPE_TEXT_AND_ICON = 6;

    View mHeaderView;
    TitleCommonLayout mTitleCommonLayout;
    LinearLayout mHeaderLayout;
    ImageButton mIbLeftIcon;
    TextView mTvLeftTitle;
    TextView mTvLeftSubTitle;
    TextView mHeaderCenterTitle;
    LinearLayout mHeaderRightLayout;

    RightItemView mRightItemView;
    ImageButton mIbRightIcon;
    ImageButton mIbRightSubIcon;
    TextView mTvRightTitle;
    /**
     * Shown only by RIGHT_TYPE_TEXT_AND_ICON; no other mode touches it, so otherwise its
     * visibility is whatever the layout sets.
     */
    ImageButton mRightBnt;
    View mHeaderLine;
    View mHeaderStar;
    View mHeaderLeftLogo;

    public CommonHeaderView(Context context) {
        this(context, null);
    }

    public CommonHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CommonHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View headerView = inflater.inflate(R.layout.common_header_layout, this);
        mHeaderView = headerView.findViewById(R.id.header_view);
        mTitleCommonLayout = (TitleCommonLayout) headerView.findViewById(R.id.common_head_layout);
        mHeaderLayout = (LinearLayout) headerView.findViewById(R.id.header_center_title_layout);
        mIbLeftIcon = (ImageButton) headerView.findViewById(R.id.header_left_icon);
        mTvLeftTitle = (TextView) headerView.findViewById(R.id.header_left_title);
        mTvLeftSubTitle = (TextView) headerView.findViewById(R.id.header_left_sub_title);
        mHeaderCenterTitle = (TextView) headerView.findViewById(R.id.header_center_title);
        mHeaderRightLayout = (LinearLayout) headerView.findViewById(R.id.header_right_title_layout);
        mRightItemView = (RightItemView) headerView.findViewById(R.id.right_item_view);
        mIbRightIcon = (ImageButton) headerView.findViewById(R.id.header_right_icon);
        mIbRightSubIcon = (ImageButton) headerView.findViewById(R.id.header_right_sub_icon);
        mTvRightTitle = (TextView) headerView.findViewById(R.id.header_right_title);
        mRightBnt = (ImageButton) headerView.findViewById(R.id.header_text_right_icon);
        mHeaderLine = headerView.findViewById(R.id.header_line);
        mHeaderStar = headerView.findViewById(R.id.header_star_logo);
        mHeaderLeftLogo = headerView.findViewById(R.id.header_left_logo);

        // Read by index into the CommonHeaderView styleable: 0 background, 1 title, 2 title color,
        // 3 back style, 4 left type, 5 right type.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonHeaderView, defStyle, 0);

        String headerTitle = ta.getString(1);
        // With none of these attributes set, left type 3 (none), back style 0 (gray arrow), right
        // type 5 (none), a transparent background and base_black text give a bar with only the
        // center title.
        int leftType = ta.getInt(4, 3);
        int leftBack = ta.getInt(3, 0);
        int rightType = ta.getInt(5, 5);
        int backGroundColor = ta.getColor(0, getResources().getColor(R.color.transparent));
        int titleColor = ta.getColor(2, getResources().getColor(R.color.base_black));

        // 设置标题背景颜色
        mTitleCommonLayout.setBackgroundColor(backGroundColor);
        // 设置标题字体颜色
        mHeaderCenterTitle.setTextColor(titleColor);
        // 设置标题内容
        mHeaderCenterTitle.setText(headerTitle);

        // 设置返回键
        switch (leftBack) {
            // The arrow is a left compound drawable on the left title text, so it shows only when
            // that text is visible; other values keep the layout's drawable.
            case LEFT_BACK_ICON_GRAY:
                mTvLeftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cur_back_arrow, 0, 0, 0);
                break;
            case LEFT_BACK_ICON_WHITE:
                mTvLeftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back, 0, 0, 0);
                break;
        }

        // 设置左边部分
        switch (leftType) {
            // Each left mode shows its views and hides the others, so the result does not depend
            // on layout defaults; unknown values fall to none.
            case LEFT_TYPE_TEXT:
                ViewUtils.visible(mTvLeftTitle);
                ViewUtils.gone(mTvLeftSubTitle, mIbLeftIcon);
                break;
            case LEFT_TYPE_TEXT_AND_TEXT:
                ViewUtils.visible(mTvLeftTitle, mTvLeftSubTitle);
                ViewUtils.gone(mIbLeftIcon);
                break;
            case LEFT_TYPE_ICON:
                ViewUtils.visible(mIbLeftIcon);
                ViewUtils.gone(mTvLeftTitle, mTvLeftSubTitle);
                break;
            case LEFT_TYPE_NONE:
            default:
                ViewUtils.gone(mTvLeftTitle, mTvLeftSubTitle, mIbLeftIcon);
                break;
        }

        // 设置右边部分
        switch (rightType) {
            // Right modes follow the same show-and-hide pattern, but none of them hides mRightBnt.
            case RIGHT_TYPE_ICON:
                ViewUtils.visible(mIbRightIcon);
                ViewUtils.gone(mIbRightSubIcon, mTvRightTitle);
                break;
            case RIGHT_TYPE_ICON_AND_ICON:
                ViewUtils.visible(mIbRightSubIcon, mIbRightIcon);
                ViewUtils.gone(mTvRightTitle);
                break;
            // This mode shows the same views as RIGHT_TYPE_ICON.
            case RIGHT_TYPE_ICON_AND_DOT:
                ViewUtils.visible(mIbRightIcon);
                ViewUtils.gone(mIbRightSubIcon, mTvRightTitle);
                break;
            case RIGHT_TYPE_TEXT: // 右边 文字
                ViewUtils.visible(mTvRightTitle);
                ViewUtils.gone(mIbRightIcon, mIbRightSubIcon);
                break;
            case RIGHT_TYPE_TEXT_AND_ICON:
                ViewUtils.visible(mTvRightTitle, mRightBnt);
                ViewUtils.gone(mIbRightIcon, mIbRightSubIcon);
                break;
            // Both the icon and the text are shown; which one carries content depends on what the
            // caller sets later.
            case RIGHT_TYPE_TEXT_OR_ICON: // 右边 文字或图标
                ViewUtils.visible(mIbRightIcon, mTvRightTitle);
                ViewUtils.gone(mIbRightSubIcon);
                break;
            case RIGHT_TYPE_NONE:
            default:
                ViewUtils.gone(mIbRightIcon, mIbRightSubIcon, mTvRightTitle);
                break;
        }
        ta.recycle();
    }

    /**
     * Left-area modes, compared to the integer at styleable index 4.
     */
    private static final int LEFT_TYPE_TEXT = 0;
    private static final int LEFT_TYPE_TEXT_AND_TEXT = 1;
    private static final int LEFT_TYPE_ICON = 2;
    private static final int LEFT_TYPE_NONE = 3;

    /**
     * Back arrow styles used for styleable index 3 and by setLeftBack; other values leave the
     * drawable unchanged.
     */
    private static final int LEFT_BACK_ICON_GRAY = 0;
    private static final int LEFT_BACK_ICON_WHITE = 1;

    public String getHeaderTitle() {
        return mHeaderCenterTitle.getText().toString();
    }

    /**
     * Added after the views the layout already puts in the right container.
     */
    public void addHeaderRightLayoutView(View view) {
        mHeaderRightLayout.addView(view);
    }

    public void addHeaderLayoutView(View view) {
        mHeaderLayout.addView(view);
    }

    /**
     * Falls back to the back string when there is no page info, its static title value is 0, or
     * its title is empty; otherwise the page title is used.
     */
    public void setHeaderLeftTitle(PageInfo pageInfo) {
        // 设置左标题的文字,如果没有查询到设置则显示返回
        if (pageInfo == null) {
            mTvLeftTitle.setText(R.string.back);
        } else {
            if (pageInfo.getStaticTitle() == 0) {
                mTvLeftTitle.setText(R.string.back);
            } else {
                if (TextUtils.isEmpty(pageInfo.getTitle())) {
                    mTvLeftTitle.setText(R.string.back);
                } else {
                    String title = pageInfo.getTitle();
                    // Titles longer than 5 characters are cut, e.g. a 7-character title shows its
                    // first 5 characters followed by "...".
                    if (title.length() > 5) {
                        title = title.substring(0, 5) + "...";
                    }
                    mTvLeftTitle.setText(title);
                }
            }
        }
    }

    /**
     * 是否启用箭头
     * @param title
     * @param arrow
     */
    public void setHeaderLeftTitle(String title, boolean arrow) {
        // A null or empty title falls back to a fixed back label.
        String handingTitle = title;
        if (TextUtils.isEmpty(handingTitle)) {
            handingTitle = "返回";
        }
        mTvLeftTitle.setText(handingTitle);
        if (!arrow) {
            // Removes all compound drawables, including the arrow set from attributes; passing
            // true leaves the current drawables as they are.
            mTvLeftTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setHeaderLeftSubTitle(String title) {
        mTvLeftSubTitle.setText(title);
    }

    public void setHeaderLeftIcon(int id) {
        mIbLeftIcon.setImageResource(id);
    }

    public void setHeaderRightIcon(int id) {
        mIbRightIcon.setImageResource(id);
    }

    public void setHeaderRightSubIcon(int id) {
        mIbRightSubIcon.setImageResource(id);
    }

    public void setHeaderRightTitle(String title) {
        mTvRightTitle.setText(title);
    }

    /**
     * 自定义颜色
     */
    public void setHeaderRightTitle(String title, int titleColor) {
        mTvRightTitle.setText(title);
        mTvRightTitle.setTextColor(titleColor);
    }

    public void setHeaderTitle(String title) {
        mHeaderCenterTitle.setText(title);
    }

    public void hiddenHeaderRightIcon() {
        ViewUtils.gone(mIbRightIcon);
    }

    public void hiddenHeaderRightTitle() {
        ViewUtils.gone(mTvRightTitle);
    }

    /**
     * 设置标题右边的 文字和图标
     *
     * @param rightTitle
     * @param iconId
     */
    public void setHeaderRightTextAndIcon(String rightTitle, int iconId) {
        mTvRightTitle.setText(rightTitle);
        mRightBnt.setImageResource(iconId);
    }

    /**
     * 隐藏左侧标题、中间标题、右侧图标、底部线条、logo和*
     */
    public void displayHeaderHideAll() {
        // Hides only these views; the left subtitle, left icon, right sub icon and right text keep
        // their current visibility.
        ViewUtils.gone(mTvLeftTitle, mHeaderCenterTitle, mIbRightIcon, mHeaderLine, mHeaderLeftLogo, mHeaderStar);
    }

    /**
     * 是否显示左侧title
     */
    public void displayHeaderLeftTitle(boolean isShowTitle) {
        mTvLeftTitle.setVisibility(isShowTitle ? VISIBLE : GONE);
    }

    /**
     * 是否显示中间title
     */
    public void displayHeaderCenterTitle(boolean isshowTitle) {
        mHeaderCenterTitle.setVisibility(isshowTitle ? VISIBLE : GONE);
    }

    /**
     * 显示右侧icon
     */
    public void displayHeaderRightIcon(boolean isShowIcon, OnClickListener listener) {
        // The wrapper checks the listener at click time, so a null listener leaves a clickable
        // icon that does nothing; each call replaces the previous handler.
        mIbRightIcon.setVisibility(isShowIcon ? VISIBLE : GONE);
        mIbRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    /**
     * 显示标题下面的线条
     */
    public void displayHeaderLine(boolean isshowLine) {
        mHeaderLine.setVisibility(isshowLine ? VISIBLE : GONE);
    }

    public void displayHeaderLogo(boolean isShowLogo) {
        mHeaderLeftLogo.setVisibility(isShowLogo ? VISIBLE : GONE);
    }

    /**
     * 星型标题
     */
    public void displayHeaderStar(boolean isShowStar) {
        mHeaderStar.setVisibility(isShowStar ? VISIBLE : GONE);
    }

    /**
     * 是否隐藏整个标题栏
     */
    public void displayGoneHeader(boolean isGone) {
        // The flag is inverted compared with the other display methods: true hides the whole bar.
        mHeaderView.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置返回键
     */
    public void setLeftBack(int leftBack) {
        // Same mapping as the constructor, so the arrow style can change after inflation.
        switch (leftBack) {
            case LEFT_BACK_ICON_GRAY:
                mTvLeftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cur_back_arrow, 0, 0, 0);
                break;
            case LEFT_BACK_ICON_WHITE:
                mTvLeftTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back, 0, 0, 0);
                break;
        }
    }
}
