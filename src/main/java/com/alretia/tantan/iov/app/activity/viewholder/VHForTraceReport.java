/*
 * Fills one trip-report message row from a MessageListEntity. The constructor looks up the views
 * once, and bindData writes the time, title, score and distance line. It then makes every row open
 * the trip report page, whatever the message carries.
 */
package com.alretia.tantan.iov.app.activity.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;

/**
 * 行程报告消息：时间、标题、得分和行程里程；点开为行程报告页。
 */
public class VHForTraceReport {
    private final View msgItem;
    private final TextView time;
    private final TextView title;
    private final TextView content;
    private final TextView value;

    public VHForTraceReport(View view) {
        msgItem = view.findViewById(R.id.msg_item);
        time = (TextView) view.findViewById(R.id.time);
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);
        value = (TextView) view.findViewById(R.id.value);
    }

    public void bindData(final Context context, MessageListEntity data) {
        time.setText(TimeUtils.getDate(data.msgTime, "yyyy/MM/dd HH:mm"));
        final MessageContent messageContent = data.msgContent;
        title.setText(messageContent.title);
        // A score of "86" shows as "86分". An empty score hides the field instead of showing a bare
        // unit.
        if (MyTextUtils.isNotEmpty(messageContent.score)) {
            ViewUtils.visible(value);
            value.setText(String.format("%s分", messageContent.score));
        } else {
            ViewUtils.gone(value);
        }
        // A distance of "12.3" becomes "行驶里程 12.3". Without a distance, the message content is
        // shown instead.
        content.setText(MyTextUtils.isNotEmpty(messageContent.distance)
                ? String.format("行驶里程 %s", messageContent.distance) : messageContent.content);
        // Unlike the other rows, the listener is set unconditionally and no link is checked, so
        // every trip report row is clickable.
        msgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report page is started from an Activity; if the context is any other kind,
                // the tap does nothing.
                if (context instanceof Activity) {
                    ActivityNav.user().startTraceReportActivity((Activity) context);
                }
            }
        });
    }
}
