/*
 * Fills one service-notification row of the message list from a MessageListEntity. The constructor
 * looks up the row's views once, and bindData, called for each message shown, writes the formatted
 * time, title, text, key-value rows and first button into them. A row may be reused for another
 * message, so every visibility, child list and click listener is set on both branches of each
 * check. That way nothing from the earlier message is left behind.
 */
package com.alretia.tantan.iov.app.activity.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;

/**
 * 服务通知：时间、标题、副标题、内容条目（名称：值）和按钮；按钮打开其链接。
 */
public class VHForServiceNotification {
    /**
     * The whole row, which takes the click that opens the message's link.
     */
    private final View msgItem;
    private final TextView time;
    private final TextView title;
    private final TextView content;
    private final LinearLayout contentList;
    private final TextView button;

    public VHForServiceNotification(View view) {
        msgItem = view.findViewById(R.id.msg_item);
        time = (TextView) view.findViewById(R.id.time);
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
        contentList = (LinearLayout) view.findViewById(R.id.content_list);
        button = (TextView) view.findViewById(R.id.msg_button);
    }

    public void bindData(final Context context, MessageListEntity data) {
        time.setText(TimeUtils.getDate(data.msgTime, "yyyy/MM/dd HH:mm"));
        final MessageContent messageContent = data.msgContent;
        title.setText(messageContent.title);
        // When subTitle is empty, the plain content is shown in its place.
        content.setText(MyTextUtils.isNotEmpty(messageContent.subTitle) ? messageContent.subTitle : messageContent.content);
        // Rows are rebuilt on every bind, since the view may be reused.
        contentList.removeAllViews();
        if (messageContent.contentList != null && !messageContent.contentList.isEmpty()) {
            ViewUtils.visible(contentList);
            for (MessageContent.ContentList row : messageContent.contentList) {
                TextView rowTv = new TextView(context);
                // Each row becomes one plain TextView; for example, title "Fee" and value "12"
                // show as "Fee：12" with the full-width colon.
                rowTv.setText(String.format("%s：%s", row.title, row.value));
                contentList.addView(rowTv);
            }
        } else {
            ViewUtils.gone(contentList);
        }
        // Only the first button is shown.
        if (messageContent.buttonList != null && !messageContent.buttonList.isEmpty()) {
            // Kept final so that the click listener can still read the button's title and link
            // after bindData returns.
            final MessageContent.ButtonList first = messageContent.buttonList.get(0);
            ViewUtils.visible(button);
            button.setText(first.title);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button without a link is still shown, but tapping it does nothing.
                    if (MyTextUtils.isNotEmpty(first.jumpUrl)) {
                        ActivityNav.common().startCommonWebView(context, first.jumpUrl, null);
                    }
                }
            });
        } else {
            ViewUtils.gone(button);
        }
        // A message that carries a link opens it in a web view; others are not clickable.
        if (MyTextUtils.isNotEmpty(messageContent.jumpUrl)) {
            msgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNav.common().startCommonWebView(context, messageContent.jumpUrl, null);
                }
            });
        } else {
            // Clearing the listener matters because a reused row would otherwise still open the
            // link of the message it showed before.
            msgItem.setOnClickListener(null);
        }
    }
}
