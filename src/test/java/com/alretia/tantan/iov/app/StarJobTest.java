/*
 * Two tests of the star game. The first signs in with a car and opens the star page, which shows
 * 10 energy, 0 stones and 0%. Buying the 加速卡 tool then fails 50 g short of stones. The test
 * harvests the stones the car's trips made from the machine on the home screen's third tab and
 * waits for the star page's poll to show them. It then buys the tool and checks its 72-hour timer
 * and a 50 g charge. The second test, for a user without a car, finds nothing to harvest, adds
 * energy to the machine and harvests the 10 g it yields.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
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

import java.time.Duration;

/** The star game's index, a tool bought with too few star stones, then with the stones the car made driving. */
public class StarJobTest extends JobBase {
    @Test
    public void toolNeedsStonesAndShowsItsTimeOnceBought() throws Exception {
        CarControlJobTest.logInWithCar("13800000023", "渝A10023", "860000000000001");
        ActivityNav.home().startStarBaseActivity(RuntimeEnvironment.getApplication());
        StarBaseActivity star = next(StarBaseActivity.class);
        TextView energy = star.findViewById(R.id.energy);
        await(() -> "10".equals(energy.getText().toString()));
        assertEquals("0", ((TextView) star.findViewById(R.id.stone)).getText().toString());
        assertEquals("0%", ((TextView) star.findViewById(R.id.star_reform_value)).getText().toString());
        click(star, R.id.addition);
        Dialog hammer = ShadowDialog.getLatestDialog();
        await(() -> "加速卡".equals(((TextView) hammer.findViewById(R.id.tool_name)).getText().toString()));
        hammer.findViewById(R.id.buy_energy).performClick();
        // With 0 stones, the shortfall equals the tool's 50 g price, which the later purchase
        // deducts.
        await(() -> "星石不足，还差 50g".equals(toast()));
        // the car's trips made stones in the machine: harvested on the star tab
        ActivityNav.home().startHomeActivity(RuntimeEnvironment.getApplication(), true);
        HomeActivity home = next(HomeActivity.class);
        ((ViewGroup) home.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        TextView stones = home.findViewById(R.id.energy_num);
        // The tab shows 0g before harvesting, so any later amount comes from this harvest.
        await(() -> "0g".equals(stones.getText().toString()));
        click(home, R.id.ji_qi);
        ShadowDialog.getLatestDialog().findViewById(R.id.get_all).performClick();
        // At least two digits with no leading zero, so at least 10 g must be harvested.
        await(() -> stones.getText().toString().matches("[1-9][0-9]+g"));
        int made = Integer.parseInt(stones.getText().toString().replace("g", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the star page's next poll
        // The star page is still the earlier activity. It shows the new stone count only after its
        // own refresh.
        await(() -> String.valueOf(made).equals(((TextView) star.findViewById(R.id.stone)).getText().toString()));
        // The reform percentage must be one tenth of the stones, within 1. For example, 123 g
        // gives an expected 12, and any shown value from 11 to 13 passes.
        assertEquals(made / 10, Integer.parseInt(((TextView) star.findViewById(R.id.star_reform_value)).getText().toString().replace("%", "")), 1);
        click(star, R.id.addition);
        Dialog tool = ShadowDialog.getLatestDialog();
        await(() -> "加速卡".equals(((TextView) tool.findViewById(R.id.tool_name)).getText().toString()));
        tool.findViewById(R.id.buy_energy).performClick();
        // The dialog closes once the purchase goes through. The page's values change only at its
        // next poll, which the idleFor below lets run.
        await(() -> !tool.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TextView time = star.findViewById(R.id.time);
        // Both texts are accepted because the countdown may already have ticked past the first
        // minute.
        await(() -> time.getText().toString().matches("72小时|71小时59分钟")); // the 3 days it lasts
        // The stones drop by exactly the 50 g price.
        assertEquals(String.valueOf(made - 50), ((TextView) star.findViewById(R.id.stone)).getText().toString());
    }

    @Test
    public void machineTurnsEnergyIntoStonesToHarvest() throws Exception {
        // Signed in without a car, so the machine starts with nothing to harvest.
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
        // The toast is read without waiting, so the empty-machine message must appear as soon as
        // the button is clicked.
        assertEquals("当前暂无可收取星石", toast());
        machine.findViewById(R.id.add_energy).performClick();
        // Everything except digits and g is stripped from the label before comparing, so only the
        // 10g amount is checked after energy is added.
        await(() -> "10g".equals(((TextView) machine.findViewById(R.id.can_get_star)).getText().toString().replaceAll("[^0-9g]", "")));
        machine.findViewById(R.id.get_all).performClick();
        await(() -> "10g".equals(stones.getText().toString()));
    }
}
