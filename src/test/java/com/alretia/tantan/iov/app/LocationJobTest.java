package com.alretia.tantan.iov.app;

import android.view.View;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.LocationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The car's map screen; the data file's last trip began 8 minutes before the backend started, so the car shows driving since then. */
public class LocationJobTest extends CarOwnerJobBase {
    @Test
    public void mapShowsTheCarDrivingSinceItsTripBegan() throws Exception {
        String since = new SimpleDateFormat("HH:mm").format(new Date(sBackendStart - 8 * 60000)) + "-";
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        View driving = screen.findViewById(R.id.driving);
        TextView startTime = screen.findViewById(R.id.start_time);
        await(() -> driving.getVisibility() == View.VISIBLE && since.equals(startTime.getText().toString()));
    }
}
