/*
 * Opens the car-start messages through ActivityNav with type 3, opens the first one on its map
 * detail and deletes it from the header dialog. The detail's result is handed back, and the list
 * must then shrink by one. Then the message control screen's car-start switch is turned off, and a
 * second control screen must load with that switch off.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.MessageActivity;
import com.alretia.tantan.iov.app.activity.MessageControlActivity;
import com.alretia.tantan.iov.app.activity.MessageDetailMapActivity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The car-start messages of the car's device; one opened on the map and deleted; their switch turned off. */
@Config(qualifiers = "w360dp-h2000dp")
public class MessageJobTest extends CarOwnerJobBase {
    @Test
    public void carStartMessageIsShownOnTheMapDeletedAndSwitchedOff() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.user().startMessageActivity(from, 3);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, started(from, MessageActivity.class)).setup().get();
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.list_view)).getRefreshListView();
        await(() -> list.getChildCount() > 0);
        // Taken after the first load, so the check after the deletion compares with the loaded
        // count.
        int count = list.getAdapter().getCount();
        list.getChildAt(0).findViewById(R.id.car_start_item).performClick();
        MessageDetailMapActivity detail = Robolectric.buildActivity(MessageDetailMapActivity.class,
                started(messages, MessageDetailMapActivity.class)).setup().get();
        assertEquals("车辆启动", ((TextView) detail.findViewById(R.id.header_center_title)).getText().toString());
        detail.findViewById(R.id.header_right_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick(); // 删除
        await(() -> {
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
            return title != null && "删除成功".equals(title.getText().toString());
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.left_btn).performClick(); // 返回
        assertEquals(true, detail.isFinishing());
        // Without this the list never gets the detail's result and does not shrink.
        JobBase.returnResult(detail, messages);
        await(() -> list.getAdapter().getCount() == count - 1);

        MessageControlActivity control = Robolectric.buildActivity(MessageControlActivity.class).setup().get();
        CheckBox carStart = control.findViewById(R.id.dian_huo);
        // Waits for the stored checked state to load, so the click turns the switch off instead of
        // toggling a default.
        await(carStart::isChecked);
        carStart.performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the change is sent
        MessageControlActivity again = Robolectric.buildActivity(MessageControlActivity.class).setup().get();
        // xi_tong turning checked shows that the new screen has loaded its state; only then is
        // dian_huo's state meaningful.
        await(((CheckBox) again.findViewById(R.id.xi_tong))::isChecked);
        assertFalse(((CheckBox) again.findViewById(R.id.dian_huo)).isChecked());
    }
}
