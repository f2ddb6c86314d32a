/*
 * Compound view that inflates a search bar into itself, optionally replaces its title text with a
 * string read from XML attributes, and forwards taps on the bar to a registered SearchCallback.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.MyTextUtils;

public class SearchLayout extends LinearLayout {

    private SearchCallback mCallback;
    private String text;

    public SearchLayout(Context context) {
        this(context, null);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 0 is the first attribute of the SearchLayout styleable; getString gives null when
        // it is unset, and the title then keeps the layout's default text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchLayout, defStyleAttr, 0);
        this.text = ta.getString(0);

        ta.recycle();

        // Inflating with this as the root attaches the layout and returns this view, so the
        // lookups below search its own children.
        View inflate = inflate(context, R.layout.search_layout, this);

        LinearLayout common_search_layout = (LinearLayout) inflate.findViewById(R.id.common_search_layout);
        TextView title_text = (TextView) inflate.findViewById(R.id.title_text);

        if (MyTextUtils.isNotEmpty(this.text)) {
            title_text.setText(this.text);
        }

        common_search_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before setSearchCallback, or after null was passed to it, do
                // nothing.
                if (mCallback != null) {
                    mCallback.searchClick();
                }
            }
        });
    }

    public void setSearchCallback(SearchCallback callback) {
        mCallback = callback;
    }

    public interface SearchCallback {
        void searchClick();
    }
}
