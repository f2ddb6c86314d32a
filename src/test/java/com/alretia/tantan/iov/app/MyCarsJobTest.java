/*
 * Covers the my-cars list, the mileage edit and the car detail, each opened through ActivityNav
 * from a bare activity. Each test logs in its own number, plate and device, because the backend is
 * started once for the class and keeps state between tests. The first test deletes the car and
 * checks both the screen and the cached car list. The second edits the mileage and resumes the
 * list to see the new value. The third opens the detail with no licence data.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.car.CarDetailInfoActivity;
import com.alretia.tantan.iov.app.car.add.MyCarListActivity;
import com.alretia.tantan.iov.app.user.CommonItemUserEditActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My cars: the list shows the car and deletes it; the mileage edited from it; the car's detail. */
public class MyCarsJobTest extends JobBase {
    @Test
    public void myCarListShowsTheCarAndDeletesIt() throws Exception {
        CarControlJobTest.logInWithCar("13800000102", "渝A10102", "860000000000102");
        // A bare activity is only the context ActivityNav starts from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startMyCarLstActivity(from, AppHelper.getInstance().getCarListData().getCurrentCar().getCarId(), null);
        MyCarListActivity cars = next(MyCarListActivity.class);
        await(() -> cars.findViewById(R.id.has_car_layout).isShown());
        click(cars, R.id.delete_car);
        await(() -> cars.findViewById(R.id.no_car_add).isShown());
        // The deletion must also clear the cached car list, not only the screen.
        assertEquals(false, AppHelper.getInstance().getCarListData().hasCar());
    }

    @Test
    public void mileageEditedFromTheListIsTheCarsAndItsDetailShowsTheLicenceState() throws Exception {
        CarControlJobTest.logInWithCar("13800000103", "渝A10103", "860000000000103");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startMyCarLstActivity(from, AppHelper.getInstance().getCarListData().getCurrentCar().getCarId(), null);
        // The controller is kept so the list can be paused and resumed below.
        ActivityController<MyCarListActivity> list = Robolectric.buildActivity(MyCarListActivity.class, started(MyCarListActivity.class)).setup();
        MyCarListActivity cars = list.get();
        await(() -> cars.findViewById(R.id.has_car_layout).isShown());
        click(cars, R.id.car_drive_mile_layout);
        CommonItemUserEditActivity edit = next(CommonItemUserEditActivity.class);
        type(edit, R.id.common_item_input, "5678");
        click(edit, R.id.header_right_title);
        await(edit::isFinishing);
        // Runs the list's pause and resume handling, as when the edit screen closes on top of it.
        list.pause().resume();
        // 5678 is the number typed into the edit screen, now read as the current car's total
        // mileage.
        await(() -> AppHelper.getInstance().getCarListData().getCurrentCar().getTotalMile() == 5678);
        click(cars, R.id.car_info_layout);
        CarDetailInfoActivity detail = next(CarDetailInfoActivity.class);
        // 新车未上牌 is the text for a car with no plate yet.
        assertEquals("新车未上牌", ((TextView) detail.findViewById(R.id.car_plate_text)).getText().toString());
    }

    @Test
    public void detailOfACarWithoutLicenceDataOpens() throws Exception {
        CarControlJobTest.logInWithCar("13800000104", "渝A10104", "860000000000104");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // as the car list opens it for a car whose licence is not yet read
        ActivityNav.car().startCarDetailInfoActivity(from, AppHelper.getInstance().getCarListData().getCurrentCar().getCarId(), null, null);
        CarDetailInfoActivity detail = next(CarDetailInfoActivity.class);
        assertEquals(false, detail.isFinishing());
    }
}
