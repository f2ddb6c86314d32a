package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.home.StarBaseActivity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 23: the star game's index and buying a tool with too few star stones. */
public class StarJobTest extends JobBase {
    @Test
    public void indexShowsStonesAndEnergyAndToolNeedsStones() throws Exception {
        logIn("13800000023");
        ActivityNav.home().startStarBaseActivity(RuntimeEnvironment.getApplication());
        StarBaseActivity star = next(StarBaseActivity.class);
        TextView energy = star.findViewById(R.id.energy);
        await(() -> "10".equals(energy.getText().toString()));
        assertEquals("0", ((TextView) star.findViewById(R.id.stone)).getText().toString());
        click(star, R.id.addition);
        Dialog hammer = ShadowDialog.getLatestDialog();
        await(() -> "加速卡".equals(((TextView) hammer.findViewById(R.id.tool_name)).getText().toString()));
        hammer.findViewById(R.id.buy_energy).performClick();
        await(() -> "星石不足，还差 50g".equals(toast()));
    }
}
