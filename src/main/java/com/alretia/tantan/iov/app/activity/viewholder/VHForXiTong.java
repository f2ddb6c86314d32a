/*
 * Fills one system-message row from a MessageListEntity with the time, title and text. The
 * constructor looks up the views once, and bindData sets them for each message shown and makes the
 * row open the message link when there is one.
 */
package com.alretia.tantan.iov.app.activity.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;

/**
 * 系统消息：时间、标题和正文；带链接的消息点开为网页。
 */
public class VHForXiTong {
    private final View msgItem;
    private final TextView time;
    private final TextView title;
    private final TextView content;

    public VHForXiTong(View view) {
        msgItem = view.findViewById(R.id.msg_item);
        time = (TextView) view.findViewById(R.id.time);
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
    }

    public void bindData(final Context context, MessageListEntity data) {
        time.setText(TimeUtils.getDate(data.msgTime, "yyyy/MM/dd HH:mm"));
        final MessageContent messageContent = data.msgContent;
        title.setText(messageContent.title);
        // The body text is shown as it is, with no subtitle or fallback.
        content.setText(messageContent.content);
        // A message that carries a link opens it in a web view; others are not clickable.
        if (MyTextUtils.isNotEmpty(messageContent.jumpUrl)) {
            msgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNav.common().startCommonWebView(context, messageContent.jumpUrl, null);
                }
            });
        } else {
            // Clearing the listener keeps a reused row from opening an earlier message's link.
            msgItem.setOnClickListener(null);
        }
    }
}
