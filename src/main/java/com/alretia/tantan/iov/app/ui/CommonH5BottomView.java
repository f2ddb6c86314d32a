/*
 * A bottom toolbar for web pages with back, refresh and close buttons. It starts hidden. display()
 * both sets its visibility and installs the listener that all three buttons forward to. Clicks
 * made before a listener is set do nothing.
 */
package com.alretia.tantan.iov.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.ViewUtils;

public class CommonH5BottomView extends LinearLayout {
    private final View h5BottomView;
    private final ImageView h5Back;
    private final ImageView h5Ref;
    private final ImageView h5Close;

    private H5BottomClickListener mListener;

    public CommonH5BottomView(Context context) {
        this(context, null);
    }

    public CommonH5BottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonH5BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.common_h5_bottom_view, this);

        h5BottomView = view.findViewById(R.id.h5_bottom_layout);
        h5Back = (ImageView) view.findViewById(R.id.h5_back);
        h5Ref = (ImageView) view.findViewById(R.id.h5_ref);
        h5Close = (ImageView) view.findViewById(R.id.h5_close);

        // Hidden at creation, so the bar shows only after display(true, ...).
        ViewUtils.gone(h5BottomView);

        // Each handler reads mListener when clicked, so a later display() call redirects all three
        // buttons at once.
        h5Back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.h5Back();
            }
        });

        h5Ref.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.h5Ref();
            }
        });

        h5Close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.h5Close();
            }
        });
    }


    /**
     * Visibility and listener are set together; passing null makes the buttons no-ops while the
     * bar is still shown.
     */
    public void display(boolean visible, H5BottomClickListener listener) {
        this.mListener = listener;
        h5BottomView.setVisibility(visible ? VISIBLE : GONE);
    }

    public interface H5BottomClickListener {
        /**
         * h5返回
         */
        void h5Back();

        /**
         * h5刷新
         */
        void h5Ref();

        /**
         * h5关闭
         */
        void h5Close();
    }
}
