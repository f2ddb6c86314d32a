package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alretia.tantan.iov.app.sys.AppHelper;
import com.alretia.tantan.iov.app.webserver.CarWebService;
import com.alretia.tantan.iov.app.webserver.UserWebService;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CarInfoEntity;

import backend.Backend;

import org.junit.Before;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the car-owner job tests (map, trips, reports): the backend stand-in runs in-process; before each
 * test a new user logs in by SMS code and adds a car bound to device 860000000000001, whose trips the data file holds.
 */
public abstract class CarOwnerJobBase extends JobBase {
    static final String DIN = "860000000000001";
    private static int sUser = 500;

    @Before
    public void ownerWithCar() throws Exception {
        logInWithCar();
    }

    /** A new user logged in by SMS code, with a car bound to device DIN. */
    static void logInWithCar() throws Exception {
        String mobile = "139000" + (++sUser) + "00";
        CarOwnerJobBase.<com.alretia.tantan.iov.app.webserver.task.GetIdentifyingCodeTask.ResJO>call(cb -> UserWebService.getInstance().getIdentifyingCode(false, mobile, 1, cb));
        CarOwnerJobBase.<com.alretia.tantan.iov.app.webserver.task.UserLoginTask.ResJO>call(cb -> UserWebService.getInstance().loginByCode(false, mobile, Backend.lastCode(mobile), cb));
        settle(); // the requests the login starts (its car list among them) are in before the car is added
        CarInfoEntity car = new CarInfoEntity();
        car.setLisence("渝A88888");
        car.setDin(DIN);
        CarOwnerJobBase.<java.util.ArrayList<CarInfoEntity>>call(cb -> CarWebService.getInstance().addCar(false, car, cb));
        // the car list a login asks for may come back after the add: the list of now
        CarOwnerJobBase.<java.util.ArrayList<CarInfoEntity>>call(cb -> CarWebService.getInstance().getCarLst(false, cb));
        assertNotNull(AppHelper.getInstance().getCarListData().getCar(AppHelper.getInstance().getUserId()));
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
