/*
 * Draws a card with a four-axis radar chart and counts of driving events from a DayJournal. The
 * constructor inflates the layout, binds its views and seeds the radar with every axis at MAX.
 * setData then rescales the radar from the journal's event counts, or shows an evaluating text
 * when the score is not available. It fills the four count labels in both cases.
 */
package com.alretia.tantan.iov.app.car.travel.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.ui.radar.RadarData;
import com.alretia.tantan.iov.app.ui.radar.RadarView;
import com.alretia.tantan.iov.app.util.ViewUtils;
import com.alretia.tantan.iov.app.webserver.result.cartrace.DayJournal;

import java.util.ArrayList;
import java.util.Collections;

public class CarDiaryPointCard extends RelativeLayout {
    @BindView(R.id.radar_view)
    RadarView mRadarView;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.coin)
    TextView coin;
    @BindView(R.id.over_speed)
    TextView overSpeed;
    @BindView(R.id.rapid_deceleration)
    TextView rapidDeceleration;
    @BindView(R.id.rapid_acceleration)
    TextView rapidAcceleration;
    @BindView(R.id.sudden_turn)
    TextView suddenTurn;

    /**
     * Static and rewritten by setData, so its value is shared by all instances; a card built later
     * starts its radar at whatever MAX the last setData left.
     */
    public static float MAX = 50f;

    private final Context mContext;

    public CarDiaryPointCard(Context context) {
        this(context, null);
    }

    public CarDiaryPointCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarDiaryPointCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating into this attaches the layout and returns this card, so the bind below fills
        // this card's @BindView fields.
        View layout = mInflater.inflate(R.layout.card_diary_point, this);
        ButterKnife.bind(layout);

        mRadarView.setMaxValue(MAX);

        ArrayList<Float> data = new ArrayList<>();
        // The four values line up with the labels below by position: acceleration, over speed,
        // deceleration, sharp turn. setData keeps the same order.
        final Float[] datas = {MAX, MAX, MAX, MAX};
        Collections.addAll(data, datas);

        ArrayList<String> vertexText = new ArrayList<>();
        // The padding spaces are part of the label text drawn at each vertex.
        final String[] texts = {"   急加速", "超速", "急减速   ", "急转弯"};
        Collections.addAll(vertexText, texts);

        RadarData mRadarData = new RadarData(data);
        mRadarView.addData(mRadarData);
        mRadarView.setVertexText(vertexText);
    }

    public void setData(boolean isAvaliable, DayJournal data) {
        if (data != null) {

            if (isAvaliable) {
                // The sum sets the chart scale. For example, counts of 2, 1, 2 and 1 give a total
                // of 6, so MAX = 6 / 3 * 5 = 10. The float divisor keeps fractions, so a total of
                // 4 gives about 6.67. A total of 0 falls back to 50.
                int total = data.overSpeedTimes + data.decelerateTimes + data.accelerateTimes + data.sharpTurnTimes;
                if (total == 0) {
                    MAX = 50f;
                } else {
                    MAX = total / 3f * 5f;
                }
                mRadarView.setMaxValue(MAX);

                ArrayList<Float> radarData = new ArrayList<>();
                // Each axis is MAX minus its count, so fewer events draw a longer spoke. Because
                // MAX is at least the total, a non-negative count never drives an axis below 0. In
                // the example above, 2 accelerations give 10 - 2 = 8.
                final Float[] datas = {MAX - data.accelerateTimes, MAX - data.overSpeedTimes, MAX - data.decelerateTimes, MAX - data.sharpTurnTimes};
                Collections.addAll(radarData, datas);

                RadarData mRadarData = new RadarData(radarData);
                // Clearing first makes this call replace the series the constructor or an earlier
                // setData added, instead of stacking another one.
                mRadarView.clearRadarData();
                mRadarView.addData(mRadarData);
                value.setText(data.indexNumber + "");

                ViewUtils.visible(coin);
            } else {
                // When the score is not available, the radar keeps its previous shape and the coin
                // view is hidden; only the labels below change.
                value.setText("评估中");

                ViewUtils.gone(coin);
            }

            overSpeed.setText(data.overSpeedTimes + "");
            rapidDeceleration.setText(data.decelerateTimes + "");
            rapidAcceleration.setText(data.accelerateTimes + "");
            suddenTurn.setText(data.sharpTurnTimes + "");
        }
    }
}
