/*
 * Shows a car's traffic-violation summary: either the count, fine and score, or a description
 * returned in place of them. setData stores the car id that the supplement button sends to the car
 * recognize screen. It also switches between the two layouts according to the rule's flag.
 */
package com.alretia.tantan.iov.app.dynamic.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarRule;
import com.alretia.tantan.iov.app.webserver.url.WebViewUrl;

public class CarRuleCard extends RelativeLayout {
    private final View detail;
    private final LinearLayout carRuleLayout;
    private final TextView dealNUm;
    private final TextView money;
    private final TextView score;
    private final LinearLayout ruleErrorLayout;
    private final TextView ruleDes;
    private final LinearLayout supplement;

    /**
     * Read when the supplement button is clicked, so it is null if the button is pressed before
     * setData.
     */
    private String mCarId;

    public CarRuleCard(Context context) {
        this(context, null);
    }

    public CarRuleCard(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarRuleCard(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View v = inflater.inflate(R.layout.card_car_rule, this);

        detail = v.findViewById(R.id.detail);
        carRuleLayout = (LinearLayout) v.findViewById(R.id.car_rule_layout);
        dealNUm = (TextView) v.findViewById(R.id.deal_num);
        money = (TextView) v.findViewById(R.id.money);
        score = (TextView) v.findViewById(R.id.score);
        ruleErrorLayout = (LinearLayout) v.findViewById(R.id.rule_error_layout);
        ruleDes = (TextView) v.findViewById(R.id.rule_des);
        supplement = (LinearLayout) v.findViewById(R.id.supplement);

        supplement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constant arguments 1, 0 and null are passed as they stand. Only the car id
                // changes between cards.
                ActivityNav.car().startCarRecognizeActivityForCar(context, 1, mCarId, 0, null);
            }
        });
        detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fixed violation-detail page. Nothing here is tied to the car.
                ActivityNav.common().startCommonWebView(context, WebViewUrl.WEI_ZHANG_DETAIL, null);
            }
        });
    }

    /**
     * A null rule leaves every view as the previous call left it. Otherwise exactly one of the
     * summary and the error layout is shown, and the detail link is visible only together with the
     * summary.
     */
    public void setData(String carId, CarRule rule) {
        mCarId = carId;
        if (rule != null) {
            if (rule.isRuleFlag()) {
                ViewUtils.visible(carRuleLayout, detail);
                ViewUtils.gone(ruleErrorLayout);

                dealNUm.setText(String.valueOf(rule.getDelNumer()));
                money.setText(String.valueOf(rule.getMoney()));
                score.setText(String.valueOf(rule.getScore()));
            } else {
                ViewUtils.gone(carRuleLayout, detail);
                ViewUtils.visible(ruleErrorLayout);

                // In the error state the server's description replaces the three numbers. Those
                // numbers keep any text set earlier, because they are only hidden.
                ruleDes.setText(rule.getRuleDes());
            }
        }
    }
}
