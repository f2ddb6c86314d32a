package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;

import backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the car-owner job tests (map, trips, reports): the backend stand-in runs in-process; before each
 * test a new user logs in by SMS code and adds a car bound to device 860000000000001, whose trips the data file holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CarOwnerJobBase {
    static final String DIN = "860000000000001";
    private static int sUser = 500;
    static long sBackendStart;

    @BeforeClass
    public static void startBackend() throws Exception {
        sBackendStart = System.currentTimeMillis();
        System.setProperty("tantan.backend", "http://127.0.0.1:" + Backend.start(0, Paths.get("stubs/backend/data.json")) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Before
    public void ownerWithCar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        String mobile = "139000" + (++sUser) + "00";
        CarOwnerJobBase.<com.alretia.tantan.iov.app.webserver.task.GetIdentifyingCodeTask.ResJO>call(cb -> UserWebService.getInstance().getIdentifyingCode(false, mobile, 1, cb));
        CarOwnerJobBase.<com.alretia.tantan.iov.app.webserver.task.UserLoginTask.ResJO>call(cb -> UserWebService.getInstance().loginByCode(false, mobile, Backend.lastCode(mobile), cb));
        CarInfoEntity car = new CarInfoEntity();
        car.setLisence("渝A88888");
        car.setDin(DIN);
        CarOwnerJobBase.<java.util.ArrayList<CarInfoEntity>>call(cb -> CarWebService.getInstance().addCar(false, car, cb));
        // the car list a login asks for may come back after the add: the list of now
        CarOwnerJobBase.<java.util.ArrayList<CarInfoEntity>>call(cb -> CarWebService.getInstance().getCarLst(false, cb));
        assertNotNull(AppHelper.getInstance().getCarListData().getCar(AppHelper.getInstance().getUserId()));
    }

    /** ButterKnife ignores clicks until a runnable it posted runs; one left on a finished test's looper would block the next test's clicks. */
    @Before
    public void clicksEnabled() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** The app's singletons outlive Robolectric's application per test: each test starts like a new process. */
    @After
    public void newProcess() throws Exception {
        ZoomApplication.isAppOnForeground = false;
        ZoomApplication.isLoginByCodeOrPsw = false;
        for (String name : new String[]{"sys.AppHelper", "data.UserData", "data.CarListData", "data.CityData"}) {
            for (java.lang.reflect.Field field : Class.forName("com.alretia.tantan.iov.app." + name).getDeclaredFields()) {
                if (field.getName().equals("sInstance")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Runs a request of the app's web services and waits for its success. */
    static <T> T call(Consumer<MyAppServerCallBack<T>> request) throws InterruptedException {
        Object[] reply = new Object[2];
        request.accept(new MyAppServerCallBack<T>() {
            public void onSucceed(T obj) { reply[0] = obj; reply[1] = "ok"; }
            public void onError(int code, String msg) { reply[1] = "error " + code + " " + msg; }
            public void onFailed(Throwable t) { reply[1] = "failed " + t; }
        });
        await(() -> reply[1] != null);
        assertTrue(String.valueOf(reply[1]), "ok".equals(reply[1]));
        @SuppressWarnings("unchecked") T t = (T) reply[0];
        return t;
    }

    /** Runs the main looper until done holds; the backend's replies come back on other threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The next screen the activity started, checked to be of the given class. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
