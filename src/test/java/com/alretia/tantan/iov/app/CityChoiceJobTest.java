/*
 * Both tests drive screens through JobBase helpers (logIn, click, next, await, returnResult,
 * toast). The first walks the area choice from the profile through the province list to the city
 * list, then passes each screen's result back in turn and checks the profile's area hint and the
 * logged-in user's city code. The second opens the star screen, takes a screenshot, saves it and
 * then shares it. tapFirst picks list rows by a test on their entity.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.home.StarBaseActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.util.shot.ShotImagActivity;
import com.alretia.tantan.iov.app.user.MyUserInfoActivity;
import com.alretia.tantan.iov.app.util.city.ChooseCityActivity;
import com.alretia.tantan.iov.app.util.city.ChooseThirdCityActivity;
import com.alretia.tantan.iov.app.util.city.entity.CityProvinceEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profile's area chosen through the province and city lists, saved at the backend; a screenshot saved and shared. */
public class CityChoiceJobTest extends JobBase {
    /** Taps the first row of the list whose entity passes the check. */
    static CityProvinceEntity tapFirst(ListView list, java.util.function.Predicate<CityProvinceEntity> check) {
        // Rows are tried in adapter order, and the first entity that passes is tapped and
        // returned; rows that hold no CityProvinceEntity are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CityProvinceEntity && check.test((CityProvinceEntity) item)) {
                // Firing the list's item click with position and id both i stands in for a tap, so
                // the screen's own item listener runs.
                list.performItemClick(null, i, i);
                return (CityProvinceEntity) item;
            }
        }
        throw new AssertionError("no such row");
    }

    @Test
    public void areaChosenFromTheCityListsIsSaved() throws Exception {
        logIn("13800000027");
        MyUserInfoActivity profile = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
        click(profile, R.id.user_info_area_layout);
        ChooseCityActivity provinces = next(ChooseCityActivity.class);
        // A province with children is chosen so that the city screen opened next has rows to
        // offer.
        tapFirst(provinces.findViewById(R.id.data_list), p -> p.children != null && !p.children.isEmpty());
        ChooseThirdCityActivity cities = next(ChooseThirdCityActivity.class);
        // Only a city with a positive district is taken, since that district is the code checked
        // against the user's city code below.
        CityProvinceEntity city = tapFirst(cities.findViewById(R.id.data_list), c -> c.district > 0);
        // Each screen is awaited until it finishes before its result goes back, first from cities
        // to provinces and then from provinces to the profile.
        await(cities::isFinishing);
        returnResult(cities, provinces);
        await(provinces::isFinishing);
        returnResult(provinces, profile);
        TextView area = profile.findViewById(R.id.user_info_area);
        assertEquals(true, area.getHint().toString().endsWith("-" + city.name));
        assertEquals("", area.getText().toString()); // no text over it: the chosen city (the hint) shows
        assertEquals(city.district, AppHelper.getInstance().getUserData().getLoginUserData().getCityCode());
    }

    @Test
    public void starScreenshotIsSavedAndShared() throws Exception {
        logIn("13800000127");
        ActivityNav.home().startStarBaseActivity(RuntimeEnvironment.getApplication());
        StarBaseActivity star = next(StarBaseActivity.class);
        click(star, R.id.shot);
        ShotImagActivity shot = next(ShotImagActivity.class);
        assertNotNull(((ImageView) shot.findViewById(R.id.shot_img)).getDrawable());
        click(shot, R.id.save);
        assertEquals("已保存到相册 ", toast());
        click(shot, R.id.share);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
