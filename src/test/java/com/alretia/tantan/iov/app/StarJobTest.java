package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.NewUserNoCarTipActivity;
import com.alretia.tantan.iov.app.home.StarBaseActivity;
import com.alretia.tantan.iov.app.homepage.HomeActivity;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;

import org.junit.Test;
import org.robolectric.Robolectric;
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

    @Test
    public void machineTurnsEnergyIntoStonesToHarvest() throws Exception {
        logIn("13800000123");
        ActivityNav.home().startStarBaseActivity(RuntimeEnvironment.getApplication());
        TextView energy = next(StarBaseActivity.class).findViewById(R.id.energy);
        await(() -> "10".equals(energy.getText().toString()));
        click(Robolectric.buildActivity(NewUserNoCarTipActivity.class).setup().get(), R.id.not_add_car);
        HomeActivity home = next(HomeActivity.class);
        ((ViewGroup) home.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        TextView stones = home.findViewById(R.id.energy_num);
        await(() -> "0g".equals(stones.getText().toString()));
        click(home, R.id.ji_qi);
        Dialog machine = ShadowDialog.getLatestDialog();
        machine.findViewById(R.id.get_all).performClick();
        assertEquals("当前暂无可收取星石", toast());
        machine.findViewById(R.id.add_energy).performClick();
        await(() -> "10g".equals(((TextView) machine.findViewById(R.id.can_get_star)).getText().toString().replaceAll("[^0-9g]", "")));
        machine.findViewById(R.id.get_all).performClick();
        await(() -> "10g".equals(stones.getText().toString()));
    }
}
