/*
 * Shows a car's journal for yesterday in one of three layouts, chosen by getIsUseCar(): a usage
 * summary with a trip list, a no-use layout with a parking address or stop time, or a message that
 * no car information is available. setData makes exactly one of these layouts visible for each
 * handled code, then fills in its texts. The trip list is drawn by TraceListAdapter through a
 * vertical LinearLayoutManager set up in the constructor.
 */
package com.alretia.tantan.iov.app.dynamic.card;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarJournal;

public class UseCarDiaryCard extends RelativeLayout {
    private final View review;
    private final View noCarInfoLayout;
    private final TextView noCarInfoTip;
    private final View noUseCarLayout;
    private final TextView noUseDes;
    private final TextView noUseTip;
    private final View addressLayout;
    private final TextView address;
    private final TextView gpsTime;
    private final View useCarLayout;
    private final TextView totalCost;
    private final TextView gasNo;
    private final View tip;
    private final RecyclerView traceList;
    private final TextView distance;
    private final TextView duration;
    private final TextView oil;

    private String mCarId;
    private TraceListAdapter mAdapter;

    public UseCarDiaryCard(Context context) {
        this(context, null);
    }

    public UseCarDiaryCard(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UseCarDiaryCard(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View v = inflater.inflate(R.layout.card_use_car_diary, this);

        review = v.findViewById(R.id.review);
        noCarInfoLayout = v.findViewById(R.id.on_car_info_layout);
        noCarInfoTip = (TextView) v.findViewById(R.id.on_car_info_tip);
        noUseCarLayout = v.findViewById(R.id.yes_no_use_car_layout);
        noUseDes = (TextView) v.findViewById(R.id.is_use_des);
        noUseTip = (TextView) v.findViewById(R.id.no_use_car_tip);
        addressLayout = v.findViewById(R.id.address_layout);
        address = (TextView) v.findViewById(R.id.address);
        gpsTime = (TextView) v.findViewById(R.id.gps_time);
        useCarLayout = v.findViewById(R.id.yes_use_car_layout);
        totalCost = (TextView) v.findViewById(R.id.yesterday_total_cost);
        gasNo = (TextView) v.findViewById(R.id.gas_no);
        tip = v.findViewById(R.id.yes_trace_list_tip);
        traceList = (RecyclerView) v.findViewById(R.id.yes_trace_list);
        distance = (TextView) v.findViewById(R.id.yes_distance);
        duration = (TextView) v.findViewById(R.id.yes_duration);
        oil = (TextView) v.findViewById(R.id.yes_oil);

        traceList.setLayoutManager(new LinearLayoutManager(context));

        review.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setData(String carId, CarJournal data) {
        mCarId = carId;
        if (data != null) {
            final int isUseCar = data.getIsUseCar();
            // Codes 0 and 1 both mean the usage summary is shown.
            if (isUseCar == 0 || isUseCar == 1) {
                showUseLayout(data);
            } else if (isUseCar == -1) {
                ViewUtils.visible(noUseCarLayout);
                ViewUtils.gone(noCarInfoLayout, useCarLayout);

                if (MyTextUtils.isEmpty(data.getAddress())) {
                    ViewUtils.visible(noUseTip);
                    noUseDes.setText(data.getIsUseCarDes());
                    noUseTip.setText(data.getStopTime());
                    ViewUtils.gone(addressLayout, gpsTime);
                } else {
                    ViewUtils.gone(noUseTip);
                    ViewUtils.visible(addressLayout, gpsTime);
                    noUseDes.setText(data.getIsUseCarDes());
                    address.setText(data.getAddress());
                    gpsTime.setText(data.getStopTime());
                }
            } else if (isUseCar == -2) {
                ViewUtils.visible(noCarInfoLayout);
                ViewUtils.gone(noUseCarLayout, useCarLayout);

                noCarInfoTip.setText(data.getIsUseCarDes());
            } else if (isUseCar == -3) {
                ViewUtils.gone(noCarInfoLayout, useCarLayout);
                ViewUtils.visible(noUseTip, noUseCarLayout);

                noUseDes.setText(data.getIsUseCarDes());
                noUseTip.setText(data.getStopTime());
                ViewUtils.gone(addressLayout, gpsTime);
            }
        }
    }

    private void showUseLayout(CarJournal carJournal) {
        ViewUtils.visible(useCarLayout);
        ViewUtils.gone(noUseCarLayout, noCarInfoLayout);

        totalCost.setText(String.valueOf(carJournal.getYesFee()));
        // Builds the unit text around the gas number. For example, a gas number of 92 gives
        // "元/92#".
        gasNo.setText("元/" + carJournal.getGasNo() + "#");

        distance.setText(String.valueOf(carJournal.getYesDistance()));
        duration.setText(String.valueOf(carJournal.getYesDuration()));
        oil.setText(String.valueOf(carJournal.getYesOil()));

        // A null or empty trace list hides the tip and clears any earlier adapter. The cast
        // requires this card to be created with an Activity context.
        if (carJournal.getYesTraceList() == null || carJournal.getYesTraceList().isEmpty()) {
            ViewUtils.gone(tip);
            mAdapter = null;
            traceList.setAdapter(null);
        } else {
            ViewUtils.visible(tip);
            mAdapter = new TraceListAdapter((Activity) getContext(), carJournal.getYesTraceList());
            traceList.setAdapter(mAdapter);
        }
    }
}
