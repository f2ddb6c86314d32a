package com.alretia.tantan.iov.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.util.TraceFilter;

import java.util.ArrayList;

/**
 * Tries the native track filter: the button smooths a short sample track with it, compares the
 * result with the raw track, and shows both.
 */
public class JniTestActivity extends Activity {
    Button button2;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jni_test);
        ButterKnife.bind(this);
    }

    void onViewClicked() {
        ArrayList<TraceFilter.LL> raw = sampleTrack();
        TraceFilter traceFilter = new TraceFilter();
        ArrayList<TraceFilter.LL> smooth = traceFilter.kalman(sampleTrack());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < raw.size(); i++) {
            text.append(String.format("%.6f,%.6f -> %.6f,%.6f\n", raw.get(i).lat, raw.get(i).lng,
                    smooth.get(i).lat, smooth.get(i).lng));
        }
        text.append("same track: ").append(traceFilter.curve(smooth, raw));
        textView.setText(text);
    }

    /** A few points along a street, a second apart (epoch milliseconds, as a trip's points carry), with some GPS scatter. */
    private static ArrayList<TraceFilter.LL> sampleTrack() {
        double[][] points = {{29.61055, 106.514128}, {29.610518, 106.514072}, {29.610602, 106.514231},
                {29.610571, 106.514305}, {29.610655, 106.514362}, {29.610630, 106.514449}};
        ArrayList<TraceFilter.LL> list = new ArrayList<>();
        for (int i = 0; i < points.length; i++) {
            TraceFilter.LL p = new TraceFilter.LL();
            p.lat = points[i][0];
            p.lng = points[i][1];
            p.ts = 1546300800000L + 1000L * i;
            list.add(p);
        }
        return list;
    }
}
