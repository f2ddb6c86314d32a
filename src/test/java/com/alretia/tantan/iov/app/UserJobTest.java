/*
 * Runs the user-facing flows through real screens, with helpers for each kind of input they need.
 * These are gesture-pad drawing, row editors, choice dialogs and licence photos. The tests cover a
 * nickname change, adding a driving licence, a password change, the gesture lock, fingerprint
 * unlock and the settings rows. Each flow starts from a fresh login and opens each next screen
 * from what the previous one started. Its results are passed back by hand before the outcome is
 * asserted on the screen, in stored user data or in the backend.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.MessageControlActivity;
import com.alretia.tantan.iov.app.activity.MyMoneyActivity;
import com.alretia.tantan.iov.app.activity.NewUserNoCarTipActivity;
import com.alretia.tantan.iov.app.activity.ProtectActivity;
import com.alretia.tantan.iov.app.activity.ProtectTypeActivity;
import com.alretia.tantan.iov.app.setting.SettingActivity;
import com.alretia.tantan.iov.app.setting.gesture.GestureEditActivity;
import com.alretia.tantan.iov.app.setting.gesture.GestureVerifyActivity;
import com.alretia.tantan.iov.app.setting.gesture.TranceProtectActivity;
import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.car.recognize.CarRecImgActivity;
import com.alretia.tantan.iov.app.car.recognize.CarRecognizeActivity;
import com.alretia.tantan.iov.app.user.AddDriverLicenseActivity;
import com.alretia.tantan.iov.app.user.CommonItemUserEditActivity;
import com.alretia.tantan.iov.app.user.DriverLicenseActivity;
import com.alretia.tantan.iov.app.user.MyUserInfoActivity;
import com.alretia.tantan.iov.app.user.UpdatePswActivity;
import com.alretia.tantan.iov.app.webview.CommonWebViewActivity;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;


/** My profile, the gesture lock, the settings. */
public class UserJobTest extends JobBase {
    /** Draws through the pad's points (0..8, row by row) with a finger. */
    static void draw(Activity screen, int containerId, int... points) {
        // The pad is reached by position: the first child of the container's first child, so a
        // change in the gesture layout breaks this.
        View pad = ((ViewGroup) ((ViewGroup) screen.findViewById(containerId)).getChildAt(0)).getChildAt(0);
        // The grid is a square of three cells on the pad's shorter side. A 900x600 pad gives cells
        // of 200, left 150 and top 0.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float left = (pad.getWidth() - 3 * cell) / 2, top = (pad.getHeight() - 3 * cell) / 2;
        long t = SystemClock.uptimeMillis();
        // Runs points.length + 1 events: DOWN on the first point, MOVE through the rest, then UP
        // repeated on the last. Points 0,1,2 give DOWN@0, MOVE@1, MOVE@2, UP@2. At least one point
        // is needed, or index -1 throws.
        for (int i = 0; i <= points.length; i++) {
            int p = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Aims at the cell's centre at column p % 3 and row p / 3. Point 5 lands at left + 2.5
            // cells and top + 1.5 cells, and all events share one timestamp.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, left + cell * (p % 3 + 0.5f), top + cell * (p / 3 + 0.5f), 0));
        }
        // Runs whatever the pad posted in response to the gesture before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nicknameChangeReachesTheBackendAndTheProfile() throws Exception {
        logIn("13800000011");
        MyUserInfoActivity profile = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
        click(profile, R.id.user_info_name_layout);
        CommonItemUserEditActivity edit = next(CommonItemUserEditActivity.class);
        type(edit, R.id.common_item_input, "abc");
        click(edit, R.id.header_right_title);
        // "abc" has three characters, so the editor stays open and shows the length toast.
        assertEquals("昵称必须超过4个字符", toast());
        // Six characters, so this one passes the length check.
        type(edit, R.id.common_item_input, "驾驶达人小王");
        click(edit, R.id.header_right_title);
        await(edit::isFinishing);
        returnResult(edit, profile);
        // The profile shows the saved nickname as the field's hint, not its text.
        assertEquals("驾驶达人小王", ((TextView) profile.findViewById(R.id.user_info_name)).getHint().toString());
        // The name must also be in the locally stored login user data, not only on screen.
        assertEquals("驾驶达人小王", AppHelper.getInstance().getUserData().getLoginUserData().getUserNickName());
    }

    /** Opens a row's editor, enters the text and hands it back to the screen. */
    static void edit(Activity screen, int row, String text) throws Exception {
        click(screen, row);
        CommonItemUserEditActivity edit = next(CommonItemUserEditActivity.class);
        type(edit, R.id.common_item_input, text);
        click(edit, R.id.header_right_title);
        // The result is passed back only after the editor finishes, so the screen receives the
        // final text.
        await(edit::isFinishing);
        returnResult(edit, screen);
    }

    /** Picks the first row of the choice dialog the row opens. */
    static void choose(Activity screen, int row) {
        click(screen, row);
        androidx.recyclerview.widget.RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The dialog's list is measured and laid out by hand, because without a layout it has no
        // row views and getChildAt(0) is null.
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.layout).performClick();
    }

    /** A side of the licence photographed (the OCR stand-in recognises nothing) and uploaded from the recognition screen. */
    static void photograph(CarRecognizeActivity recognize, int side) throws Exception {
        click(recognize, side);
        // The camera screen's result, whatever it set, is handed back, and the recognition screen
        // then opens the upload screen.
        Activity camera = next(com.baidu.ocr.ui.camera.CameraActivity.class);
        returnResult(camera, recognize);
        CarRecImgActivity upload = next(CarRecImgActivity.class);
        click(upload, R.id.done);
        await(upload::isFinishing);
        returnResult(upload, recognize);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the upload screen shows the photo from its file
    public void driverLicenceAddedFromItsPhotosReadsBackWithItsDates() throws Exception {
        logIn("13800000016");
        MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        click(money, R.id.header_right_title);
        CommonWebViewActivity page = next(CommonWebViewActivity.class);
        // The page's bridge call asks the app to add a driving licence, which opens the
        // recognition screen.
        WebPageJobTest.call(WebPageJobTest.find(page.getWindow().getDecorView(), WebView.class),
                "{\"type\":\"gozoom_add_drive_license\",\"params\":{\"server_type\":1},\"success\":\"cb1\",\"fail\":\"cb1f\"}");
        CarRecognizeActivity recognize = next(CarRecognizeActivity.class);
        photograph(recognize, R.id.img_front);
        // Both sides must be uploaded before the add screen opens.
        photograph(recognize, R.id.img_back);
        AddDriverLicenseActivity add = next(AddDriverLicenseActivity.class);
        edit(add, R.id.update_driver_license_name, "王小明");
        choose(add, R.id.update_driver_sex);
        edit(add, R.id.update_driver_birthday, "1990-05-04");
        edit(add, R.id.update_driver_ID, "500101199005041234");
        choose(add, R.id.update_driver_license_type);
        edit(add, R.id.update_driver_license_num, "500101199005");
        edit(add, R.id.update_driver_license_valid_period, "2028-08-08");
        click(add, R.id.update_driver_license_time); // the first-issue date, picked on the time picker
        CommonItemUserEditActivity date = next(CommonItemUserEditActivity.class);
        click(date, R.id.edit_clean_btn); // the picker then opens on today
        date.findViewById(R.id.common_item_input).performClick();
        // The confirm button is found by position in the picker's nested layout.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(2).performClick(); // 确定
        click(date, R.id.header_right_title);
        await(date::isFinishing);
        returnResult(date, add);
        click(add, R.id.add);
        await(add::isFinishing);

        // A fresh profile screen reads the saved licence back rather than reusing the add screen's
        // state.
        MyUserInfoActivity profile = Robolectric.buildActivity(MyUserInfoActivity.class).setup().get();
        click(profile, R.id.user_license_layout);
        DriverLicenseActivity licence = next(DriverLicenseActivity.class);
        assertEquals("王小明", ((TextView) licence.findViewById(R.id.update_driver_license_name_tv)).getText().toString());
        // The picker opened on today and was confirmed unchanged, so the first-issue date is today
        // in yyyy-MM-dd.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                ((TextView) licence.findViewById(R.id.update_driver_license_time_tv)).getText().toString());
        assertEquals("2028-08-08", ((TextView) licence.findViewById(R.id.update_driver_license_valid_period_tv)).getText().toString());
    }

    @Test
    public void passwordChangeNeedsTheSmsCodeThenLogsInWithTheNewOne() throws Exception {
        AccountJobTest.registerThenLogIn("13800000015", "secret1");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.change_psw);
        UpdatePswActivity change = next(UpdatePswActivity.class);
        // Only the confirmation field is filled; the new password has to get through without any
        // other password.
        type(change, R.id.update_password_confirm_new_pwd, "secret2");
        click(change, R.id.update_password_submit);
        assertFalse(change.isFinishing()); // no SMS code yet
        click(change, R.id.get_verify_code_btn);
        // Waits until the backend has recorded a code for this number, then types that same code.
        await(() -> Backend.lastCode("13800000015") != null);
        type(change, R.id.verify_code_edit, Backend.lastCode("13800000015"));
        click(change, R.id.update_password_submit);
        await(change::isFinishing);
        settle();
        // Logging out and back in with the new password shows the change was stored by the
        // backend, not only locally.
        AppHelper.getInstance().logout();
        AccountJobTest.logInByPassword("13800000015", "secret2");
        assertTrue(AppHelper.getInstance().existLoginUser());
    }

    @Test
    public void gestureLockIsSetThenClosedOnlyByTheRightGesture() throws Exception {
        logIn("13800000012");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.trance_protect);
        TranceProtectActivity protect = next(TranceProtectActivity.class);
        click(protect, R.id.open_gesture_btn);
        GestureEditActivity edit = next(GestureEditActivity.class);
        // The same path is drawn twice, once to set it and once to confirm it: the top row, then
        // down the right column.
        draw(edit, R.id.gesture_edit_container, 0, 1, 2, 5, 8);
        draw(edit, R.id.gesture_edit_container, 0, 1, 2, 5, 8);
        assertTrue(edit.isFinishing());
        assertEquals("手势密码设置成功", toast());

        click(protect, R.id.open_gesture_btn);
        GestureVerifyActivity verify = next(GestureVerifyActivity.class);
        // A different path, down the left column and one step right, is rejected, and the tip
        // counts down the remaining tries.
        draw(verify, R.id.gesture_container, 0, 3, 6, 7);
        assertEquals("输入错误，还可以再输入4次", ((TextView) verify.findViewById(R.id.text_tip)).getText().toString());
        assertFalse(verify.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the wrong path stays shown a moment
        draw(verify, R.id.gesture_container, 0, 1, 2, 5, 8);
        assertTrue(verify.isFinishing());
        // Resumes the protection screen by hand so that it re-reads the lock state, which the
        // right gesture has closed.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(protect);
        assertFalse(((CheckBox) protect.findViewById(R.id.open_gesture_btn)).isChecked());
    }

    @Test
    public void fingerprintOpensTheProtectedAppAfterARestart() throws Exception {
        AccountJobTest.registerThenLogIn("13800000014", "secret1");
        // Turns on the check box on each of the two protection screens, one after the other.
        Activity protect = Robolectric.buildActivity(ProtectActivity.class).setup().get();
        ((CheckBox) protect.findViewById(R.id.check_btn)).setChecked(true);
        Activity type = Robolectric.buildActivity(ProtectTypeActivity.class).setup().get();
        ((CheckBox) type.findViewById(R.id.check_btn)).setChecked(true);
        // Reports fingerprint hardware with one enrolled fingerprint, so the app can offer a
        // fingerprint check.
        ShadowFingerprintManager finger = org.robolectric.shadow.api.Shadow.extract(type.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);

        ZoomApplication.isLoginByCodeOrPsw = false; // the app started again
        // Building this screen with the login flag cleared shows the fingerprint prompt as the
        // latest dialog.
        Robolectric.buildActivity(NewUserNoCarTipActivity.class).setup();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The successful authentication reaches the app's callback, and idling the looper runs it,
        // which dismisses the prompt.
        finger.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void settingsClearTheCacheAndOpenPushAndProtectPages() throws Exception {
        logIn("13800000013");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.setting_clean_temp_data);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick(); // 立即清除
        // Polls in 100 ms steps until the success toast appears.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the result shows 800 ms later
            return "清除成功".equals(toast());
        });
        // The push row and the protection row must each open their own page.
        click(setting, R.id.setting_push);
        next(MessageControlActivity.class);
        click(setting, R.id.setting_protect);
        next(ProtectActivity.class);
    }
}
