package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the backend stand-in runs in-process and the app (ZoomApplication, started by
 * Robolectric before each test) is pointed at it through the tantan.backend setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobBase {
    static long sBackendStart;

    @BeforeClass
    public static void startBackend() throws Exception {
        sBackendStart = System.currentTimeMillis();
        int port = Backend.start(0, Paths.get("stubs/backend/data.json"));
        System.setProperty("tantan.backend", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** The permissions the manifest asks for, granted as on the phone of a user who went through the start. */
    @Before
    public void grant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Waits until no request to the backend is running and the main looper has run their replies. */
    static void settle() throws Exception {
        java.lang.reflect.Field client = com.cc680.http.BackendServerManager.class.getDeclaredField("mClient");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(com.cc680.http.BackendServerManager.getInstance())).dispatcher();
        for (int i = 0; i < 800 && calls.runningCallsCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's singletons outlive Robolectric's application per test: each test starts like a new process. */
    @After
    public void newProcess() throws Exception {
        // Requests still running (a screen's polling) would store their replies in the next test's singletons.
        settle();
        ZoomApplication.isAppOnForeground = false;
        ZoomApplication.isLoginByCodeOrPsw = false;
        // A finished test's screens stay subscribed to the process-wide bus, and would answer the next test's events.
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        for (String name : new String[]{"sys.AppHelper", "data.UserData", "data.CarListData", "data.CityData"}) {
            for (java.lang.reflect.Field field : Class.forName("com.alretia.tantan.iov.app." + name).getDeclaredFields()) {
                if (field.getName().equals("sInstance")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** ButterKnife ignores clicks until a runnable it posted runs; one left on a finished test's looper would block the next test's clicks. */
    @Before
    public void clicksEnabled() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Starts the app from its launcher icon, with the permissions the manifest asks for granted or refused. */
    static ActivityController<? extends Activity> launch(boolean grant) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!grant) {
            shadowOf(app).denyPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Runs the main looper until done holds; the backend's replies come back on other threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, done.getAsBoolean());
    }

    /** The next screen the app starts (waiting for the backend's reply that starts it), checked to be of the given class. */
    static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 800 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) { // a permission request
                intent = null;
            } else if (intent == null) {
                Thread.sleep(25);
            }
        }
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the app started last, brought up as Android would. */
    static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** What a finished screen set as its result, handed back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        Intent asked = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(asked, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The text of the app's last toast (its own toast view). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : ((TextView) toast.getView().findViewById(com.alretia.tantan.R.id.show_drawable_txt)).getText().toString();
    }

    /** Logs a number in by SMS code through the login screens (a new number is registered). */
    static void logIn(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, com.alretia.tantan.R.id.login_account_edit, mobile);
        click(login, com.alretia.tantan.R.id.get_verify_code_btn);
        Activity verify = next(com.alretia.tantan.iov.app.activity.EditVerifyCodeActivity.class);
        await(() -> Backend.lastCode(mobile) != null);
        android.view.ViewGroup code = verify.findViewById(com.alretia.tantan.R.id.verificationcodeview);
        ((TextView) code.getChildAt(1)).setText(Backend.lastCode(mobile));
        started(com.alretia.tantan.iov.app.activity.NewUserNoCarTipActivity.class);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
