/*
 * Shows a gauge with a LogicView, a percentage label and an image that rotates, all driven by one
 * fraction passed as text to setStarValue. The constructor posts a task that shows "0" after 500
 * ms. Any earlier explicit call cancels that task, and isInit records that one of the two has
 * already happened.
 */
package com.alretia.tantan.iov.app.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.tantan.R;

public class PView extends RelativeLayout {
    @BindView(R.id.logic_view)
    LogicView mLogicView;
    @BindView(R.id.star_value)
    TextView mStarValue;
    @BindView(R.id.poi)
    ImageView mPoi;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so construction must
     * happen on a thread that has one, normally the UI thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mInitRunnable = new Runnable() {
        @Override
        public void run() {
            isInit = true;
            setStarValue("0");
        }
    };

    private boolean isInit = false;

    public PView(Context context) {
        this(context, null);
    }

    public PView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.p_view, this);
        ButterKnife.bind(view);

        mHandler.postDelayed(mInitRunnable, 500);
    }

    /**
     * Expects a decimal string such as "0.75"; Float.valueOf throws NumberFormatException for
     * non-numeric text and NullPointerException for null.
     */
    public void setStarValue(String logic) {
        if (!isInit) {
            mHandler.removeCallbacks(mInitRunnable);
            isInit = true;
        }

        float v = Float.valueOf(logic);

        // The cast truncates: "0.756" gives "75%".
        String value = String.format("%s%%", (int) (v * 100));
        mStarValue.setText(value);

        // Maps 0..1 onto 0..180 with no clamping, so 1.2 gives 216.
        int attr = (int) (180 * v);

        mLogicView.setValue(attr);

        // Pivots at the bottom centre so the image swings about its base. Before layout, width and
        // height are 0.
        mPoi.setPivotX(mPoi.getWidth() / 2);
        mPoi.setPivotY(mPoi.getHeight());

        // Traced: 0.25 gives 45 - 86 = -41, 0.75 gives 135 - 92 = 43, and exactly 0.5 gives 0.
        if (v < 0.5f) {
            mPoi.setRotation(attr - 86);
        } else if (v > 0.5f) {
            mPoi.setRotation(attr - 92);
        } else {
            mPoi.setRotation(0);
        }
    }
}
