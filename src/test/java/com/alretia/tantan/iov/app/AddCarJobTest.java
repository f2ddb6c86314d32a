/*
 * Robolectric tests of adding a car: the full add-car flow with a device, a device number the
 * backend refuses, the add-car dialog on the car list, and the bind guide's link. Two further
 * checks cover plate provinces and the licence parser without any screens. carForm runs the shared
 * part of the flow, from logging in to the device-type choice, and returns the choice screen for
 * each test to finish. The dialog test borrows CarControlJobTest.logInWithCar to start with a car
 * already added.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.CarAddActivity;
import com.alretia.tantan.iov.app.activity.CarAddSuccessActivity;
import com.alretia.tantan.iov.app.activity.CarDeviceActivity;
import com.alretia.tantan.iov.app.activity.CarDeviceChooseActivity;
import com.alretia.tantan.iov.app.activity.CarDeviceEditActivity;
import com.alretia.tantan.iov.app.activity.NewUserNoCarTipActivity;
import com.alretia.tantan.iov.app.car.AddCarActivity;
import com.alretia.tantan.iov.app.car.BindCarDeviceGuideActivity;
import com.alretia.tantan.iov.app.car.add.MyCarListActivity;
import com.alretia.tantan.iov.app.car.cartype.ChooseCarBrandActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.sys.navi.ActivityNav;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.tantan.iov.app.webview.CommonWebViewActivity;
import com.alretia.tantan.iov.app.widget.FullListHorizontalButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A new user adds a car (plate, brand, mileage) with its device; a device number the backend refuses; a car without a plate. */
public class AddCarJobTest extends JobBase {
    /** From the no-car tip through the add-car form and brand list to the device choice; returns the choice screen. */
    static CarDeviceChooseActivity carForm(String mobile) throws Exception {
        // The flow begins with a logged-in user on the no-car tip screen.
        logIn(mobile);
        NewUserNoCarTipActivity tip = Robolectric.buildActivity(NewUserNoCarTipActivity.class).setup().get();
        click(tip, R.id.add_car);
        CarAddActivity form = next(CarAddActivity.class);
        type(form, R.id.edit_car_plate_text, "A12345");
        ((FullListHorizontalButton) form.findViewById(R.id.car_yi_biao_mile)).mEdit.setText("1200");
        ((CheckBox) form.findViewById(R.id.agree)).setChecked(true);
        click(form, R.id.car_type);
        ChooseCarBrandActivity brands = next(ChooseCarBrandActivity.class);
        ListView list = brands.findViewById(R.id.data_list);
        // The wait is for the brand list to load more than two rows, so the row at position 1
        // exists before it is clicked.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        list.performItemClick(null, 1, 1); // "其他"
        // Handing the brand choice back to the form is what enables its next button, which the
        // assertion checks.
        returnResult(brands, form);
        assertTrue(form.findViewById(R.id.next_btn).isEnabled());
        click(form, R.id.next_btn);
        CarDeviceChooseActivity choose = next(CarDeviceChooseActivity.class);
        // The second radio option is chosen before going on to enter the device.
        click(choose, R.id.radio_2);
        click(choose, R.id.next);
        return choose;
    }

    @Test
    public void newUserAddsACarWithItsDevice() throws Exception {
        CarDeviceChooseActivity choose = carForm("13800000091");
        CarDeviceEditActivity edit = next(CarDeviceEditActivity.class);
        type(edit, R.id.car_device_id, "860000000000091");
        type(edit, R.id.car_device_sn, "SN91");
        click(edit, R.id.save);
        await(edit::isFinishing);
        // The finished device editor's result goes back to the choice screen, which then opens the
        // device screen.
        returnResult(edit, choose);
        CarDeviceActivity device = next(CarDeviceActivity.class);
        ((CheckBox) device.findViewById(R.id.agree)).setChecked(true);
        click(device, R.id.save);
        started(CarAddSuccessActivity.class);
        await(() -> AppHelper.getInstance().getCarListData().hasCar());
        CarInfoEntity car = AppHelper.getInstance().getCarListData().getCurrentCar();
        // The typed plate comes back with the province abbreviation 渝 in front.
        assertEquals("渝A12345", car.getLisence());
        assertEquals("860000000000091", car.getDin());
    }

    @Test
    public void aDeviceNumberTheBackendRefusesIsNotAdded() throws Exception {
        carForm("13800000092");
        CarDeviceEditActivity edit = next(CarDeviceEditActivity.class);
        // A malformed device number must bring up a dialog, keep the editor open and add no car.
        type(edit, R.id.car_device_id, "12-34");
        type(edit, R.id.car_device_sn, "SN92");
        click(edit, R.id.save);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(false, edit.isFinishing());
        assertEquals(false, AppHelper.getInstance().getCarListData().hasCar());
    }

    @Test
    public void addCarDialogChecksThePlateThenGoesOnWithoutOne() throws Exception {
        CarControlJobTest.logInWithCar("13800000093", "渝A10093", "860000000000093");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startMyCarLstActivity(from, AppHelper.getInstance().getCarListData().getCurrentCar().getCarId(), null);
        MyCarListActivity cars = next(MyCarListActivity.class);
        click(cars, R.id.header_right_icon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens on its check step, with the check button shown and the loading step's
        // button hidden.
        assertTrue(dialog.findViewById(R.id.start_valid).isShown());
        assertFalse(dialog.findViewById(R.id.loading_bottom_btn).isShown());
        ((TextView) dialog.findViewById(R.id.edit_car_plate_text)).setText("b20093");
        ((TextView) dialog.findViewById(R.id.edit_car_owner_text)).setText("钱七");
        dialog.findViewById(R.id.start_valid).performClick();
        await(() -> dialog.findViewById(R.id.loading_blue_text).isShown()); // no match: nothing to check the plate against
        // The loading step's button leads back to the check step, which the assertion after the
        // idle confirms.
        dialog.findViewById(R.id.loading_bottom_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        assertTrue(dialog.findViewById(R.id.start_valid).isShown());
        ((CheckBox) dialog.findViewById(R.id.no_plate_check)).setChecked(true);
        ((TextView) dialog.findViewById(R.id.edit_car_owner_text)).setText("钱七");
        dialog.findViewById(R.id.start_valid).performClick();
        started(AddCarActivity.class);
    }

    /** The bind guide's link opens the page of the devices to buy. */
    @Test
    public void bindGuideLinkOpensTheDevicePage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNav.car().startBindCarDeviceGuideForResult(from, 4900, null, null);
        click(next(BindCarDeviceGuideActivity.class), R.id.car_device_guide);
        started(CommonWebViewActivity.class);
    }

    /** A Guangxi address gives the Guangxi plate abbreviation, not the default one. */
    @Test
    public void plateProvinceOfAGuangxiAddressIsGui() {
        assertEquals("桂", com.alretia.tantan.iov.app.data.CityData.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getProvinceShort("广西壮族自治区南宁市"));
    }

    /** An OCR reply without words_result (an error reply) leaves the car as it was instead of crashing. */
    @Test
    public void licenceReplyWithoutWordsIsIgnored() {
        com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity car = new com.alretia.tantan.iov.app.webserver.result.car.RealCarEntity();
        // The parser returns the same object it was given, so the identity check shows the error
        // reply was handled without replacing the car.
        assertTrue(car == com.alretia.tantan.iov.app.ocr.RecognizeService.parseVehicleLicense("{\"error_code\":216201,\"error_msg\":\"image format error\"}", car));
    }
}
