/*
 * Deletes a trip from its detail screen and checks that it has gone from both the history list and
 * the backend. Today's trips are read from the backend first, and the newest trip's start time is
 * kept. History is then opened, and its first row is chosen and opened. The trip is deleted on the
 * detail screen through two dialogs, and the detail's result is handed back to history. Finally
 * the remaining rows are checked against the start time, and the backend is asked again.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.HistoryTravelActivity;
import com.alretia.tantan.iov.app.car.travel.TravelDetailActivity;
import com.alretia.tantan.iov.app.util.TimeUtils;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDto;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDtoByDays;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceLstEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.TraceShowDetailEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A trip deleted from its detail (its own backend, as the delete changes the data file's trips) leaves the history list and the backend. */
@Config(qualifiers = "w360dp-h2000dp")
public class TripDeleteJobTest extends CarOwnerJobBase {
    @Test
    public void aDeletedTripIsGoneFromTheListAndTheBackend() throws Exception {
        // Needs at least one trip today; with none, get(0) throws before any screen opens.
        long deleted = todaysTrips().get(0).getAccOnTime();
        // Formatted the way a row shows its start, so a row can be matched by its text, to the
        // minute.
        String begin = TimeUtils.getDate(deleted, "MM月dd日 HH:mm");
        HistoryTravelActivity history = Robolectric.buildActivity(HistoryTravelActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerview);
        // The list is expected to be newest first like the backend, so its first row must be the
        // trip just read.
        await(() -> list.getChildCount() > 0 && begin.equals(beginOfRow(list, 0)));
        list.getChildAt(0).findViewById(R.id.list_item).performClick(); // chosen
        list.getChildAt(0).findViewById(R.id.list_item).performClick(); // opened
        Intent opened = started(history, TravelDetailActivity.class);
        TravelDetailActivity detail = Robolectric.buildActivity(TravelDetailActivity.class, opened).setup().get();
        detail.findViewById(R.id.header_right_icon).performClick(); // its binding wires the delete there
        // The text is asserted before the press, so a different dialog fails the test instead of
        // being confirmed.
        pressRight("行程一旦删除将不能再恢复，你确定删除本条行程吗？");
        pressRight("行程已经删除成功");
        assertTrue(detail.isFinishing());
        // The two activities were built separately, so the detail's result code and intent are
        // handed to history by hand; this runs history's onActivityResult as a real return would.
        shadowOf(history).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

        View noData = history.findViewById(R.id.loading_no_data);
        // Loading must be over first, so rows from before the reload are not read; the empty view
        // covers the case where the deleted trip was the only one.
        await(() -> history.findViewById(R.id.loading_view).getVisibility() == View.GONE
                && (noData.getVisibility() == View.VISIBLE || list.getVisibility() == View.VISIBLE && !begin.equals(beginOfRow(list, 0))));
        // Only the rows laid out as children are checked; the tall screen qualifier on the class
        // lets more of them be laid out.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            assertNotEquals(begin, beginOfRow(list, i));
        }
        // Checks the backend directly, apart from anything the screen shows.
        for (TraceShowDetailEntity trip : todaysTrips()) {
            assertNotEquals(deleted, trip.getAccOnTime());
        }
    }

    private static String beginOfRow(RecyclerView list, int row) {
        // The row index counts laid-out children, not adapter positions.
        return ((TextView) list.getChildAt(row).findViewById(R.id.begin_time_tv)).getText().toString();
    }

    /** Presses the right button of the app's dialog that shows the given text. */
    private static void pressRight(String content) throws Exception {
        // Waits for a showing dialog that uses the app's dialog layout, one that has a content
        // view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.right_btn).performClick();
    }

    /** Today's trips of the car as the backend lists them, newest first. */
    private static List<TraceShowDetailEntity> todaysTrips() throws Exception {
        CarTraceDto today = new CarTraceDto();
        today.startTime = TimeUtils.currentStartTime();
        today.endTime = TimeUtils.currentEndTime();
        // A one-slot array because the anonymous callback can only write into an effectively final
        // local.
        Object[] reply = new Object[1];
        CarWebService.getInstance().getCarTravelLst(true, today, new MyAppServerCallBack<CarTraceLstEntity>() {
            public void onSucceed(CarTraceLstEntity days) { reply[0] = days; }
            public void onError(int code, String msg) { reply[0] = "error " + code; }
            public void onFailed(Throwable t) { reply[0] = t; }
        });
        await(() -> reply[0] != null);
        List<TraceShowDetailEntity> trips = new ArrayList<>();
        // An error reply is a String and a failure is a Throwable, so this cast throws and the
        // test fails with that reply.
        for (CarTraceDtoByDays day : ((CarTraceLstEntity) reply[0]).getResTraceDtoByDays()) {
            trips.addAll(day.getTraceDtos());
        }
        return trips;
    }
}
