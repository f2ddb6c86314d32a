/*
 * Builds the day grid and the year grid off-screen, gives them dates first and trip records after,
 * then lays each out to read its cells back. The day grid is checked for its Sunday-first padding
 * and trip marks, and the year grid for its monthly sums and empty months.
 */
package com.alretia.tantan.iov.app.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The calendars' month arithmetic, as the day and month grids show it. */
@RunWith(RobolectricTestRunner.class)
public class CalendarToolTest {

    private static DateEntity record(int year, int month, int day, double km) {
        DateEntity e = new DateEntity(year, month, day);
        e.totalDistance = km;
        return e;
    }

    /**
     * Measuring 700 px wide with unbounded height and then laying out makes the RecyclerView bind
     * its cells; before that, findViewByPosition finds nothing.
     */
    private static View cell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 700, grid.getMeasuredHeight());
        return grid.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void monthGridStartsOnSundayAndMarksDaysWithTrips() {
        CalendarRecycleView grid = new CalendarRecycleView(RuntimeEnvironment.getApplication());
        grid.initDateList(2019, 6);   // 1 June 2019 is a Saturday
        ArrayList<DateEntity> records = new ArrayList<>();
        records.add(record(2019, 6, 5, 12.5));
        grid.initRecordList(records);

        assertEquals(42, grid.getAdapter().getItemCount());   // 6 days of May, 30 of June, 6 of July
        // Positions 0 to 5 are the May days before Saturday 1 June, with their numbers hidden, so
        // 1 June is position 6 and 5 June, the trip day, is position 10.
        assertEquals(View.GONE, cell(grid, 5).findViewById(R.id.day).getVisibility());
        assertEquals("1", ((TextView) cell(grid, 6).findViewById(R.id.day)).getText().toString());
        assertEquals(View.VISIBLE, cell(grid, 10).findViewById(R.id.record).getVisibility());
        assertEquals(View.GONE, cell(grid, 11).findViewById(R.id.record).getVisibility());

        grid.initDateList(2020, 2);   // a leap February from a Saturday: 6 + 29 days
        // The grid pads to whole weeks: June's 6 + 30 = 36 cells took 6 July days to reach 42,
        // while February's 6 + 29 = 35 cells need none.
        assertEquals(35, grid.getAdapter().getItemCount());
    }

    @Test
    public void yearGridTotalsEachMonthsTrips() {
        CalendarMonthRecycleView<DateEntity> grid = new CalendarMonthRecycleView<>(RuntimeEnvironment.getApplication());
        grid.initDateList(2019);
        ArrayList<DateEntity> records = new ArrayList<>();
        // Day 0 serves here because only a record's year and month place it in the year grid.
        records.add(record(2019, 3, 0, 10.1));
        records.add(record(2019, 3, 0, 0.2));
        records.add(record(2018, 4, 0, 7));
        grid.initRecordList(records);

        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals("3月", ((TextView) cell(grid, 2).findViewById(R.id.month)).getText().toString());
        // Both March 2019 records sum to 10.1 + 0.2 = 10.3 km; April's only record is from 2018,
        // so position 3 shows the no-data text.
        assertEquals("10.3公里", ((TextView) cell(grid, 2).findViewById(R.id.value)).getText().toString());
        assertEquals("本月无数据", ((TextView) cell(grid, 3).findViewById(R.id.value)).getText().toString());
    }
}
