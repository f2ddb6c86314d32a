/*
 * Bottom pop-up card that shows one push message and lets the user dismiss it. The constructor
 * inflates the card layout into this view and binds its child views. setMsgSwipe then copies an
 * entity's icon, title, time, subtitle and message into those views and makes the card visible.
 * Pressing the close icon removes the saved push entity for the current user id from shared
 * preferences and hides the card again.
 */
package com.alretia.tantan.iov.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.tantan.iov.app.push.model.MessageEntity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.util.AppSharedPreferencesUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;

/**
 * 底部弹出消息view
 */

public class PushMsgView extends RelativeLayout {
    /**
     * Outer container whose visibility shows or hides the whole card; setMsgSwipe makes it visible
     * and the close handler sets it to gone.
     */
    @BindView(R.id.bottom_swipe)
    LinearLayout mSwipeLayout;

    @BindView(R.id.push_msg_layout)
    LinearLayout mPushLayout;

    @BindView(R.id.swipe_icon)
    ImageView mSwipeIcon;//头像

    @BindView(R.id.swipe_title)
    TextView mSwipeTitle;//title

    @BindView(R.id.swipe_time) TextView mSwipeTime;//时间

    @BindView(R.id.swipe_msg) TextView mSwipeMsg;

    @BindView(R.id.swipe_content)
    TextView mSwipeContent;//底部推送内容


    @BindView(R.id.aiche_mes_close)
    ImageView mClose;

    public PushMsgView(Context context) {
        this(context, null);
    }

    public PushMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PushMsgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this view as root attaches the layout's children here, and it has to
        // happen before bind so the annotated ids can be found among them.
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_msg_swipe_layout, this);
        ButterKnife.bind(this, view);
    }

    /**
     * A null entity does nothing, leaving the card in whatever state it already had. Each call
     * replaces the close listener, so the activity passed in the latest call is the one used when
     * clearing preferences.
     */
    public void setMsgSwipe(final Activity activity,MessageEntity msgEntity) {
        if (msgEntity != null) {
            ImageLoaderHelper.displayAvatar(msgEntity.icon, mSwipeIcon);
            mSwipeTitle.setText(msgEntity.title);
            mSwipeTime.setText(msgEntity.time);
            mSwipeMsg.setText(msgEntity.subtitle);
            mSwipeContent.setText(msgEntity.message);
            ViewUtils.visible(mSwipeLayout);

            mPushLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });


            mClose.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The user id is read when the close icon is pressed, not when the message was
                    // shown.
                    AppSharedPreferencesUtils.clearPushEntity(activity, AppHelper.getInstance().getUserId());
                    ViewUtils.gone(mSwipeLayout);
                }
            });
            
        }

    }

}
