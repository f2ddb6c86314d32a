/*
 * Signs in with the phone's GPS fix at the first place in PlaceGeocoder's table and opens the
 * offline map screen from settings. It waits for the recommended list to name 杭州市 first, taps that
 * city to download it, then long-presses it and confirms the dialog to delete it. Each await polls
 * the screen until asynchronous work shows, so a step runs only after the previous one has landed.
 * The downloaded section's visibility is checked after each change.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.offlinemap.OfflineMapActivity;
import com.alretia.tantan.iov.app.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** From the settings, the offline map of the city the phone is in is recommended, downloaded and deleted. */
@Config(shadows = PlaceGeocoder.class)
public class OfflineMapJobTest extends JobBase {
    @Test
    public void cityThePhoneIsInIsDownloadedAndDeleted() throws Exception {
        // The fix is set before any screen opens, so the recommendation is for the city at these
        // coordinates. The geocoder shadow gives locality 杭州市 to every place near this point.
        PlaceGeocoder.locate(30.2420, 120.1440);
        logIn("13800000161");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.offline_map);
        OfflineMapActivity offline = next(OfflineMapActivity.class);
        ListView recommend = offline.findViewById(R.id.recommend_map_list);
        await(() -> recommend.getChildCount() > 0);
        View city = recommend.getChildAt(0);
        assertEquals("杭州市", ((TextView) city.findViewById(R.id.name)).getText().toString());
        city.performClick(); // download
        TextView status = city.findViewById(R.id.download_progress_status);
        await(() -> "已下载".equals(status.getText().toString()));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.downloaded_layout).getVisibility());
        city.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // 删除
        await(() -> "杭州市删除成功".equals(toast()));
        assertEquals(View.GONE, offline.findViewById(R.id.downloaded_layout).getVisibility());
    }
}
