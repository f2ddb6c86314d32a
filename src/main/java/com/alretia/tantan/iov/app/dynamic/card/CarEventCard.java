/*
 * Shows the latest car event, or an empty-state view when there is none, with links to event
 * history and security settings. The constructor inflates the layout and wires the two link rows
 * to open fixed web pages. setData then decides from the event title which of the two states to
 * show and makes the event row open the event's own jump URL.
 */
package com.alretia.tantan.iov.app.dynamic.card;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarEvent;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;
import com.alretia.tantan.iov.app.webview.data.GoZoomDataUtils;

public class CarEventCard extends RelativeLayout {

    private final View history;
    private final LinearLayout eventDetail;
    private final TextView time;
    private final TextView title;
    private final ImageView beta;
    private final TextView content;
    private final View noEvent;
    private final LinearLayout eventSetting;

    private String mCarId;

    public CarEventCard(Context context) {
        this(context, null);
    }

    public CarEventCard(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CarEventCard(final Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        View layout= LayoutInflater.from(context).inflate(R.layout.card_car_event, this);
        history = layout.findViewById(R.id.history);
        eventDetail = (LinearLayout) layout.findViewById(R.id.car_event_detail);
        time = (TextView) layout.findViewById(R.id.time);
        title = (TextView) layout.findViewById(R.id.event_title);
        beta = (ImageView) layout.findViewById(R.id.beta);
        content = (TextView) layout.findViewById(R.id.event_content);
        noEvent = layout.findViewById(R.id.no_event);
        eventSetting = (LinearLayout) layout.findViewById(R.id.event_setting);
        // Both link rows open a common web view with a fixed URL constant and work before setData
        // has been called.
        eventSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNav.common().startCommonWebView(context, WebViewUrl.SECURITY_SET, null);
            }
        });

        history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNav.common().startCommonWebView(context, WebViewUrl.CAR_EVERT_HISTORY, null);
            }
        });
    }

    /**
     * Returns early after storing the id when data is null, leaving the previous state on screen.
     * A non-empty title is what marks an event as present; content and time are not checked.
     */
    public void setData(final Activity activity, String cid, final CarEvent data) {
        mCarId = cid;
        if(data == null) {
            return;
        }

        if(MyTextUtils.isNotEmpty(data.getTitle())) {
            ViewUtils.gone(noEvent);
            ViewUtils.visible(eventDetail);
            time.setText(TimeUtils.getDisplayTime(data.getTime()));
            title.setText(data.getTitle());
            beta.setVisibility(data.isBeta() ? View.VISIBLE : View.GONE);
            content.setText(data.getContent());
            // The event row's listener is replaced on every call and captures this call's activity
            // and data, so a click follows the most recent event.
            eventDetail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoZoomDataUtils.openUrl(activity, data.getJumpUrl(),
                            "jump_mode_normal");
                }
            });
        } else {
            // With an empty title the empty state is shown, and the previous listener on the
            // hidden event row stays in place.
            ViewUtils.visible(noEvent);
            ViewUtils.gone(eventDetail);
        }


    }

}
