package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.car.add.MyCarListActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 10: my cars: the list shows the car and deletes it. */
public class MyCarsJobTest extends JobBase {
    @Test
    public void myCarListShowsTheCarAndDeletesIt() throws Exception {
        CarControlJobTest.logInWithCar("13800000102", "渝A10102", "860000000000102");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startMyCarLstActivity(from, AppHelper.getInstance().getCarListData().getCurrentCar().getCarId(), null);
        MyCarListActivity cars = next(MyCarListActivity.class);
        await(() -> cars.findViewById(R.id.has_car_layout).isShown());
        click(cars, R.id.delete_car);
        await(() -> cars.findViewById(R.id.no_car_add).isShown());
        assertEquals(false, AppHelper.getInstance().getCarListData().hasCar());
    }
}
