/*
 * Shows a day's cost, fuel, distance, duration and speed figures from a DayJournal in eight text
 * views. The constructor inflates the layout into the card and binds the views; setData then
 * writes each figure as plain text.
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
import com.alretia.tantan.iov.app.webserver.result.cartrace.DayJournal;

public class CarDiaryPriceCard extends RelativeLayout {
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.gas_num)
    TextView gasNum;
    @BindView(R.id.mile)
    TextView mile;
    @BindView(R.id.minute)
    TextView minute;
    @BindView(R.id.rise)
    TextView rise;
    @BindView(R.id.rise_one_hundred)
    TextView riseOneHundred;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.high_speed)
    TextView highSpeed;

    private final Context mContext;

    public CarDiaryPriceCard(Context context) {
        this(context, null);
    }

    public CarDiaryPriceCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarDiaryPriceCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout and returns the card, so bind fills the
        // fields declared above.
        View layout = mInflater.inflate(R.layout.card_diary_price, this);
        ButterKnife.bind(layout);
    }

    /**
     * A null journal leaves every view unchanged.
     */
    public void setData(DayJournal data) {
        if (data != null) {
            // Appending "" turns each value into its default string form with no unit or rounding,
            // so a null object field would show as "null".
            cost.setText(data.totalCost + "");
            gasNum.setText(data.gasNo + "");
            mile.setText(data.totalDistance + "");
            minute.setText(data.totalDuration + "");
            rise.setText(data.totalOil + "");
            riseOneHundred.setText(data.hundredOil + "");
            speed.setText(data.averageSpeed + "");
            highSpeed.setText(data.maxSpeed + "");
        }
    }
}
