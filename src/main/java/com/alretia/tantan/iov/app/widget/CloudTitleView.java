/*
 * Builds an icon tab with a label that can be switched between a default look and a selected look.
 * The constructor inflates a layout into the view itself and binds its three child views. It then
 * reads the label text, an icon type from 1 to 5 and a checked flag from styled attributes. The
 * icon type is kept as the image view's tag, and check reads that tag back to pick the selected or
 * default drawable for the same type. The tag must therefore be set before check first runs.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.ViewUtils;

public class CloudTitleView extends RelativeLayout {

    @BindView(R.id.img)
    ImageView mImageView;
    @BindView(R.id.txt)
    TextView mTextView;
    @BindView(R.id.view)
    View view;

    /**
     * Holds the last state passed to check, including the one applied from attributes during
     * construction.
     */
    private boolean isCheck = false;

    public CloudTitleView(Context context) {
        this(context, null);
    }

    public boolean isCheck() {
        return isCheck;
    }

    public CloudTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudTitleView(Context context,
                          AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View itemView = LayoutInflater.from(context).inflate(R.layout.cloud_title_view, this);
        // Inflating with this as root makes itemView the view itself, so the bind fills the
        // annotated fields from the children just added; they are null before this line.
        ButterKnife.bind(itemView);

        // styleable indices: 0 = checked flag, 1 = icon type, 2 = label text
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CloudTitleView, defStyleAttr, 0);
        String text = typedArray.getString(2);
        mTextView.setText(text);

        // A missing attribute gives type 1; a value outside 1 to 5 is still stored as the tag but
        // leaves no drawable set.
        int img = typedArray.getInt(1, 1);
        mImageView.setTag(img);
        switch (img) {
            case 1:
                mImageView.setImageResource(R.drawable.icon_yunyan_default);
                break;
            case 2:
                mImageView.setImageResource(R.drawable.icon_tf_default);
                break;
            case 3:
                mImageView.setImageResource(R.drawable.icon_yukuyun);
                break;
            case 4:
                mImageView.setImageResource(R.drawable.icon_shezhi_default);
                break;
            case 5:
                mImageView.setImageResource(R.drawable.icon_yuluyun_default);
                break;
        }

        boolean check = typedArray.getBoolean(0, false);
        typedArray.recycle();
        // Called last so the tag already holds the icon type, and the initial state goes through
        // the same path as later calls.
        check(check);
    }

    public void check(boolean check) {
        isCheck = check;
        if (check) {
            ViewUtils.invisible(mTextView);
            view.setBackgroundResource(R.drawable.bg_icon_selected);
            // The tag holds the boxed type from the constructor; for type 2 a selected call shows
            // icon_tf3 and an unselected call shows icon_tf_default.
            int img = (int) mImageView.getTag();
            switch (img) {
                case 1:
                    mImageView.setImageResource(R.drawable.icon_shikuang3);
                    break;
                case 2:
                    mImageView.setImageResource(R.drawable.icon_tf3);
                    break;
                case 3:
                    mImageView.setImageResource(R.drawable.icon_yukuyun3);
                    break;
                case 4:
                    mImageView.setImageResource(R.drawable.icon_shezhi3);
                    break;
                case 5:
                    mImageView.setImageResource(R.drawable.icon_bendi3);
                    break;
            }
        } else {
            ViewUtils.visible(mTextView);
            // Resource id 0 removes the background set in the selected branch.
            view.setBackgroundResource(0);
            int img = (int) mImageView.getTag();
            switch (img) {
                case 1:
                    mImageView.setImageResource(R.drawable.icon_yunyan_default);
                    break;
                case 2:
                    mImageView.setImageResource(R.drawable.icon_tf_default);
                    break;
                case 3:
                    mImageView.setImageResource(R.drawable.icon_yukuyun);
                    break;
                case 4:
                    mImageView.setImageResource(R.drawable.icon_shezhi_default);
                    break;
                case 5:
                    mImageView.setImageResource(R.drawable.icon_yuluyun_default);
                    break;
            }
        }
    }
}
