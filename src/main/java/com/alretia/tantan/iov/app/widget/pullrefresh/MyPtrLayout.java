package com.alretia.tantan.iov.app.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.alretia.tantan.iov.app.widget.pullOnDetail.GroupPullHeadLayout;

/**
 * The pull-down frame (a header and the content under it) that GroupPullHeadLayout's pull checks
 * take as their frame.
 */
public class MyPtrLayout extends GroupPullHeadLayout {

    public MyPtrLayout(Context context) {
        super(context);
    }

    public MyPtrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
