package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.tantan.iov.app.car.MapCarStateController;
import com.alretia.tantan.iov.app.dynamic.CarDynamicActivity;
import com.alretia.tantan.iov.app.homepage.HomeActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.tantan.iov.app.webserver.result.cartrace.GpsLatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The car's dynamics, opened from the service tab's page: the car's marker at its last point, the figures of its trip going on and of today, its diary and property cards. */
public class CarDynamicJobTest extends JobBase {
    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void carDynamicsShowTheCarAndItsCards() throws Exception {
        CarControlJobTest.logInWithCar("13800000131", "渝A10131", "860000000000001");
        ActivityNav.home().startHomeActivity(RuntimeEnvironment.getApplication(), true); // as the start opens it for a user with a car
        MineJobTest.tapLink(MineJobTest.servicePage(next(HomeActivity.class)), "车身动态");
        CarDynamicActivity dynamic = next(CarDynamicActivity.class);
        await(() -> "其他".equals(((TextView) dynamic.findViewById(R.id.car_type_name)).getText().toString()));
        // the data file's trip that began 8 minutes before the backend started goes on: its distance is part of today's
        android.view.View panel = dynamic.findViewById(R.id.function_layout);
        await(() -> "行驶中".equals(((TextView) panel.findViewById(R.id.acc)).getText().toString()));
        double trip = Double.parseDouble(((TextView) panel.findViewById(R.id.distance)).getText().toString());
        assertTrue(trip > 0 && trip <= Double.parseDouble(((TextView) dynamic.findViewById(R.id.distance)).getText().toString()));
        // the car's marker stands at the trip's last point, as the backend has it
        String carId = AppHelper.getInstance().getCarListData().getCurrentCar().getCarId();
        java.util.List<GpsLatLng> points = CarOwnerJobBase.<CarDynamicEntity>call(cb -> CarWebService.getInstance().getCarDynamic(false, carId, null, cb)).getGpsInfos();
        GpsLatLng last = ZoomMapUtils.coordinateFromWgs84ToAMap(points.get(points.size() - 1));
        MapCarStateController car = (MapCarStateController) field(field(dynamic, "mCarDynamicController"), "mCarStateController");
        await(() -> car.getCarOverlayItem().getLatLng() != null);
        assertEquals(last.latitude, car.getCarOverlayItem().getLatLng().latitude, 1e-9);
        assertEquals(last.longitude, car.getCarOverlayItem().getLatLng().longitude, 1e-9);
        assertEquals(1, car.getStateType()); // driving, as the reply's acc
        click(dynamic, R.id.diary);
        assertTrue(Double.parseDouble(((TextView) dynamic.findViewById(R.id.yes_distance)).getText().toString()) > 0);
        assertEquals(android.view.View.VISIBLE, dynamic.findViewById(R.id.use_car_diary).getVisibility());
        click(dynamic, R.id.property);
        assertEquals(android.view.View.VISIBLE, dynamic.findViewById(R.id.car_info_card).getVisibility());
        assertEquals(true, ((TextView) dynamic.findViewById(R.id.car_info_card).findViewById(R.id.car_plate_tv)).getText().toString().contains("A10131"));
        assertEquals(android.view.View.GONE, dynamic.findViewById(R.id.use_car_diary).getVisibility());
        click(dynamic, R.id.to_big); // the map leaves its place for the whole screen
    }
}
