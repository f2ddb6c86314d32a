/*
 * Robolectric tests of the car control screens. They check that a car cannot be deleted while a
 * device is bound, that the protect switch works, and that a chosen save duration reaches the
 * device. logInWithCar adds the car through CarWebService directly instead of through the screens,
 * and waits until AppHelper's car list has it. confirm reads and presses the latest app dialog, so
 * a test can assert on each prompt in turn. Each test uses its own number and device so their cars
 * stay apart.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.CarControlActivity;
import com.alretia.tantan.iov.app.activity.CarDeviceInfoActivity;
import com.alretia.tantan.iov.app.activity.CarProtectActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** My car on the car control screen: delete refused while a device is bound, the device unbound, then the car deleted; the protect switch. */
public class CarControlJobTest extends JobBase {
    /** Logs a new number in and adds it a car with a device through the app's own request. */
    static void logInWithCar(String mobile, String plate, String din) throws Exception {
        logIn(mobile);
        settle(); // the login's car list, still on its way, would otherwise overwrite the list with the added car
        CarInfoEntity car = new CarInfoEntity();
        car.setLisence(plate);
        car.setCarFamily("其他");
        car.setModelId("0");
        car.setFirstMile(1200);
        car.setDin(din);
        car.setSn(com.alretia.tantan.iov.app.util.MyRegExUtils.dvcSn(din)); // the SN the app takes from a device's DIN
        CarWebService.getInstance().addCar(true, car, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> cars) {
                // Once the add succeeds, the car list is fetched again; the wait at the end relies
                // on that list showing a car.
                CarWebService.getInstance().getCarLst(true, null);
            }

            // Errors are ignored here; the wait on hasCar is the only check that the add worked.
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });
        await(() -> AppHelper.getInstance().getCarListData().hasCar());
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the app's dialog on top, after pressing its right button ("确定"). */
    static String confirm() throws Exception {
        // Also requiring R.id.content means a showing dialog without that view is not taken.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String content = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        dialog.findViewById(R.id.right_btn).performClick();
        return content;
    }

    @Test
    public void carIsDeletedOnlyAfterItsDeviceIsUnbound() throws Exception {
        logInWithCar("13800000101", "渝A10101", "860000000000101");
        // The controller is kept so the control screen can be paused while the device screen is
        // open and resumed afterwards.
        ActivityController<CarControlActivity> controller = Robolectric.buildActivity(CarControlActivity.class).setup();
        CarControlActivity control = controller.get();
        await(() -> "渝A10101".equals(text(control, R.id.car_license)));
        click(control, R.id.delete_car);
        // While the device is bound, delete only shows this prompt.
        assertEquals("删除车辆前，请先解绑绑定的设备", confirm());

        click(control, R.id.adb_state);
        controller.pause();
        CarDeviceInfoActivity device = next(CarDeviceInfoActivity.class);
        await(() -> text(device, R.id.device_id).contains("860000000000101"));
        // Unbinding goes through a confirm dialog; the device screen then finishes.
        click(device, R.id.delete_device);
        confirm();
        await(device::isFinishing);

        controller.resume();
        // After resuming, the screen must show that no device is bound before delete is tried
        // again.
        await(() -> control.findViewById(R.id.no_bind_tip).isShown());
        click(control, R.id.delete_car);
        // The first dialog asks to confirm the delete; the second reports success, and then the
        // no-car view must show.
        confirm();
        assertEquals("车辆删除成功", confirm());
        assertTrue(control.findViewById(R.id.no_car).isShown());
    }

    @Test
    public void protectSwitchReachesTheBackend() throws Exception {
        logInWithCar("13800000121", "渝A10121", "860000000000121");
        ActivityController<CarProtectActivity> controller = Robolectric.buildActivity(CarProtectActivity.class).setup();
        CarProtectActivity protect = controller.get();
        CheckBox box = protect.findViewById(R.id.protect_switch);
        // The wait ensures no dialog is showing before the switch's starting state is read.
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(box.isChecked());
        box.performClick();
        // Turning protection on must bring back the tip that it will close in 24 hours.
        await(() -> "隐私保护将在24小时后关闭".equals(text(protect, R.id.protect_tip)));
        controller.pause().resume();
        box.setChecked(false);
        await(() -> box.isChecked());
    }

    @Test
    public void saveDurationChosenReachesTheDevice() throws Exception {
        logInWithCar("13800000122", "渝A10122", "860000000000122");
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.alretia.tantan.iov.app.sys.navi.ActivityNav.user().startSaveDurationActivity(from, "2分钟(默认)", false, 2208);
        com.alretia.tantan.iov.app.activity.SaveDurationActivity duration = next(com.alretia.tantan.iov.app.activity.SaveDurationActivity.class);
        click(duration, R.id.button_3);
        // A one-element array lets the callback write the value the loop reads.
        int[] saved = {0};
        // The setting is polled up to 50 times until its videotape value reads 180.
        for (int i = 0; i < 50 && saved[0] != 180; i++) {
            CarWebService.getInstance().yunYanSetting(true, 1, "860000000000122", java.util.Collections.singletonList("videotape"),
                    new MyAppServerCallBack<com.alretia.tantan.iov.app.webserver.task.GetEyeSettingTask.ResJO>() {
                        @Override
                        public void onSucceed(com.alretia.tantan.iov.app.webserver.task.GetEyeSettingTask.ResJO jo) {
                            saved[0] = jo.data == null || jo.data.getVideotape() == null ? 0 : jo.data.getVideotape();
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }

                        @Override
                        public void onFailed(Throwable e) {
                        }
                    });
            await(() -> true);
            // Each round sleeps and then idles the main looper so the request's callback can run
            // before the next check.
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(180, saved[0]);
    }
}
