/*
 * Fills a daily trip report card: the time, the title, a highlighted distance, the trip count, the
 * overall score and a six-axis radar of the sub-scores. Tapping the card opens the day trace
 * report for that entry. The radar is cleared and redrawn on each bind, so a reused view shows
 * only the current entry's series.
 */
package com.alretia.tantan.iov.app.activity.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.ui.radar.RadarData;
import com.alretia.tantan.iov.app.ui.radar.RadarView;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageContent;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;

import java.util.ArrayList;
import java.util.Collections;

public class VHForEverydayTraceReport {
    @BindView(R.id.trace_everday_report_item)
    View traceEverdayReportItem;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.trace_count)
    TextView traceCount;

    @BindView(R.id.radarView)
    RadarView mRadarView;

    @BindView(R.id.value)
    TextView value;

    public VHForEverydayTraceReport(View view) {
        ButterKnife.bind(this, view);
    }

    public void bindData(Context context, MessageListEntity data) {
        time.setText(TimeUtils.getDate(data.msgTime, "yyyy/MM/dd HH:mm"));
        MessageContent messageContent = data.msgContent;

        title.setText(messageContent.title);
        // The distance is wrapped in a font tag so only the number is colored. For example,
        // distance 35.2 gives "共计行驶<font color=#40C791>35.2</font>公里".
        distance.setText(Html.fromHtml("共计行驶<font color=#40C791>" +
                messageContent.distance + "</font>公里"));
        // For example, a traceCount of 3 prints as "3段行程".
        traceCount.setText(String.format("%s段行程", messageContent.traceCount));

        // The listener is replaced on every bind and captures this entry.
        traceEverdayReportItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNav.car().startDayTraceReportActivity(context, data);
            }
        });

        // Called with 0 on every bind, before the new series is set.
        mRadarView.animeValue(0);
        setRadarValue(messageContent.phjsScore, messageContent.pljsScore,
                messageContent.dlfxzsScore, messageContent.xsskScore, messageContent.xssdScore,
                messageContent.zylzyScore);
        value.setText(messageContent.score);
    }

    /**
     * Unlike ReportRadarFragment, there is no all-zero check and no empty view. The values are
     * drawn as they are.
     */
    private void setRadarValue(Float phjsScore, Float pljsScore, Float dlfxzsScore,
            Float xsskScore, Float xssdScore, Float zylzyScore) {
        ArrayList<Float> values = new ArrayList<>();
        Collections.addAll(values,
                phjsScore,
                pljsScore, dlfxzsScore, xsskScore, xssdScore, zylzyScore);
        RadarData radarData = new RadarData(values, 0x41b24e);
        // Removes the previous entry's series so series from different entries never stack.
        mRadarView.clearRadarData();
        mRadarView.addData(radarData);
    }
}
