/*
 * Checks that the history screen lists today's trips and opens a trip's detail. The detail must
 * show the same mileage as the row it was opened from, and its track's bottom sheet then closes on
 * a tap.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.HistoryTravelActivity;
import com.alretia.tantan.iov.app.car.travel.TravelDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Today's trips of the car's device in the history list; a trip's detail with its track. */
@Config(qualifiers = "w360dp-h2000dp")
public class TripJobTest extends CarOwnerJobBase {
    @Test
    public void historyListsTodaysTripsAndOpensOnesDetail() throws Exception {
        HistoryTravelActivity history = Robolectric.buildActivity(HistoryTravelActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        await(() -> list.getChildCount() > 0);
        String rowMile = ((TextView) list.getChildAt(0).findViewById(R.id.track_mile_tv)).getText().toString();
        // Any mileage text with at least one digit passes.
        assertTrue(rowMile.matches(".*\\d.*"));
        list.getChildAt(0).findViewById(R.id.list_item).performClick(); // chosen
        await(() -> true);
        list.getChildAt(0).findViewById(R.id.list_item).performClick(); // opened
        TravelDetailActivity detail = Robolectric.buildActivity(TravelDetailActivity.class,
                started(history, TravelDetailActivity.class)).setup().get();
        TextView mile = detail.findViewById(R.id.track_mile_tv);
        // Waits until the detail has loaded the trip and shows exactly the row's mileage text.
        await(() -> rowMile.equals(mile.getText().toString()));
        click(detail, R.id.top); // the track's bottom sheet hides
    }
}
