/*
 * Shows a car's live status: plate, type, photo, total mileage and duration, and a speed or status
 * area chosen by the ACC value. The annotated view fields are bound when the card is created.
 * setData fills them from a CarDynamicEntity, with a final pass that decides what the speed text
 * shows.
 */
package com.alretia.tantan.iov.app.dynamic.card;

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
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicEntity;

public class CarDynamicCard extends RelativeLayout {

    @BindView(R.id.car_plate_tv)
    TextView mCarPlate;// 车牌

    @BindView(R.id.car_type_tv)
    TextView mCarType;

    @BindView(R.id.car_icon)
    ImageView mCarIcon;

    @BindView(R.id.mile_tv)
    TextView mTrackMileTv;// 累计里程

    @BindView(R.id.duration_tv)
    TextView mTrackTimeTv;// 累计时长

    @BindView(R.id.car_speed)
    TextView mCarSpeedTv;// 车速，acc为0时显示GPS时间

    @BindView(R.id.acc_layout)
    LinearLayout mAccDesLayout;

    @BindView(R.id.acc_des)
    TextView mAccDesTv;// acc状态描述

    @BindView(R.id.acc_des_tip)
    TextView mAccDesTip;// acc状态提示

    @BindView(R.id.speed_layout)
    LinearLayout mSpeedLayout; // acc为1时显示

    @BindView(R.id.speed)
    TextView mSpeed;// 车速

    private String mCid;
    private Context mContext;

    public CarDynamicCard(Context context) {
        this(context, null);
    }

    public CarDynamicCard(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CarDynamicCard(final Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        mContext = context;

        View layout = LayoutInflater.from(context).inflate(R.layout.car_dynamic_data_layout, this);
        // inflate with this as an attached root returns this card, so ButterKnife binds the
        // annotated fields of this card against its own children.
        ButterKnife.bind(layout);

    }

    /**
     * Plate and car type keep their previous text when the new value is empty, while mileage,
     * duration and speed fall back to "--".
     */
    public void setData(String cid, CarDynamicEntity data) {
        mCid = cid;

        ImageLoaderHelper.displayAvatar(data.getPicPath(), mCarIcon);

        if(MyTextUtils.isNotEmpty(data.getLicense())) {
            mCarPlate.setText(data.getLicense());
        }
        if(MyTextUtils.isNotEmpty(data.getCarType())) {
            mCarType.setText(data.getCarType());
        }
        if(MyTextUtils.isNotEmpty(data.getDistance())) {
            mTrackMileTv.setText(data.getDistance());
        } else {
            mTrackMileTv.setText("--");
        }

        if(MyTextUtils.isNotEmpty(data.getDurationTotal())) {
            mTrackTimeTv.setText(data.getDurationTotal());
        } else {
            mTrackTimeTv.setText("--");
        }
        if(MyTextUtils.isNotEmpty(data.getCarSpeed())) {
            mCarSpeedTv.setText(data.getCarSpeed());
        } else {
            mCarSpeedTv.setText("--");
        }

        mAccDesTv.setText(data.getAccDes());
        // ACC 0 and 2 show the status area, with black or orange description text respectively.
        // ACC 0 adds the journal stop time, or empty text when there is no journal, and ACC 2 adds
        // the GPS time. ACC 1 shows the speed area with getCarSpeed200. ACC 3 shows the status
        // area in blue with a fixed prompt. Any other value leaves visibility unchanged.
        switch (data.getAcc()) {
            case 0:
                ViewUtils.gone(mSpeedLayout);
                ViewUtils.visible(mAccDesLayout);
                mAccDesTv.setTextColor(getResources().getColor(R.color.base_black));
                if(data.getCarJournal() != null) {
                    mAccDesTip.setText(data.getCarJournal().getStopTime());
                } else {
                    mAccDesTip.setText("");
                }
                break;
            case 1:
                ViewUtils.visible(mSpeedLayout);
                ViewUtils.gone(mAccDesLayout);
                mSpeed.setText(String.valueOf(data.getCarSpeed200()));
                break;
            case 2:
                ViewUtils.gone(mSpeedLayout);
                ViewUtils.visible(mAccDesLayout);
                mAccDesTv.setTextColor(getResources().getColor(R.color.orange_ffa349));
                mAccDesTip.setText(data.getGpsTime());
                break;
            case 3:
                ViewUtils.gone(mSpeedLayout);
                ViewUtils.visible(mAccDesLayout);
                mAccDesTv.setTextColor(getResources().getColor(R.color.blue_00a0e9));
                mAccDesTip.setText("请检查智能终端服务是否过期");
                break;

        }

        // Runs after the switch and overrides the speed text set earlier. With ACC 0 the GPS time
        // replaces it only when non-empty. For any other ACC the raw speed is set even when empty,
        // replacing the "--" placeholder.
        if(data.getAcc() == 0) {
            if(MyTextUtils.isNotEmpty(data.getGpsTime())) {
                mCarSpeedTv.setText(data.getGpsTime());
            }
        } else {
            mCarSpeedTv.setText(data.getCarSpeed());
        }

    }

}
