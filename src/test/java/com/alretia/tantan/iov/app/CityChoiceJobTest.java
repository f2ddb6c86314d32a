package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.user.MyUserInfoActivity;
import com.alretia.tantan.iov.app.util.city.ChooseCityActivity;
import com.alretia.tantan.iov.app.util.city.ChooseThirdCityActivity;
import com.alretia.tantan.iov.app.util.city.entity.CityProvinceEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 27: the profile's area chosen through the province and city lists, saved at the backend. */
public class CityChoiceJobTest extends JobBase {
    /** Taps the first row of the list whose entity passes the check. */
    static CityProvinceEntity tapFirst(ListView list, java.util.function.Predicate<CityProvinceEntity> check) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CityProvinceEntity && check.test((CityProvinceEntity) item)) {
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
        tapFirst(provinces.findViewById(R.id.data_list), p -> p.children != null && !p.children.isEmpty());
        ChooseThirdCityActivity cities = next(ChooseThirdCityActivity.class);
        CityProvinceEntity city = tapFirst(cities.findViewById(R.id.data_list), c -> c.district > 0);
        await(cities::isFinishing);
        returnResult(cities, provinces);
        await(provinces::isFinishing);
        returnResult(provinces, profile);
        assertEquals(true, ((TextView) profile.findViewById(R.id.user_info_area)).getHint().toString().endsWith("-" + city.name));
        assertEquals(city.district, AppHelper.getInstance().getUserData().getLoginUserData().getCityCode());
    }
}
