/*
 * Drives the home screens through Robolectric against the backend that JobBase starts once per
 * class. One test logs in a new number, skips adding a car on the tip screen and clicks each
 * bottom tab in turn, checking which fragment becomes visible. Another serves a popup page from a
 * local HTTP server and checks the headers of the request that reaches it. The third logs in an
 * owner with a car, checks the plate and engine text on the card home, and then taps through to
 * the car's dynamics.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.NewUserNoCarTipActivity;
import com.alretia.tantan.iov.app.dynamic.CarDynamicActivity;
import com.alretia.tantan.iov.app.home.MainActivity;
import com.alretia.tantan.iov.app.homepage.HomeActivity;
import com.alretia.tantan.iov.app.homepage.fragment.MessageFragment;
import com.alretia.tantan.iov.app.homepage.fragment.MineFragment;
import com.alretia.tantan.iov.app.homepage.fragment.NewYiBiaoFragment;
import com.alretia.tantan.iov.app.homepage.fragment.ServiceFragment;
import com.alretia.tantan.iov.app.homepage.fragment.StarFragment;
import com.alretia.tantan.iov.app.util.AdUtils;
import com.alretia.tantan.iov.app.webserver.result.PopUp;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Home and its tabs, reached from the no-car tip a new user sees; the card home of a user with a car. */
public class HomeJobTest extends JobBase {
    @Test
    public void newUserSkipsAddingACarAndGoesThroughHomeTabs() throws Exception {
        logIn("13800000081");
        // logIn only consumes the tip screen's start intent, so the screen itself is built here.
        NewUserNoCarTipActivity tip = org.robolectric.Robolectric.buildActivity(NewUserNoCarTipActivity.class).setup().get();
        click(tip, R.id.not_add_car);
        HomeActivity home = next(HomeActivity.class);
        ViewGroup tabs = home.findViewById(R.id.main_tab);
        // pages[i] must match the i-th child of main_tab; if the tabs in the layout are reordered,
        // this array has to follow.
        Class<?>[] pages = {NewYiBiaoFragment.class, MessageFragment.class, StarFragment.class, ServiceFragment.class, MineFragment.class};
        for (int i = 0; i < pages.length; i++) {
            tabs.getChildAt(i).performClick();
            // Runs the fragment transaction the click queued, so the visibility check below sees
            // the new tab.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Fragment shown = null;
            // The last visible fragment wins; if none is visible, shown stays null and the
            // assertion fails with that null.
            for (Fragment f : home.getFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown = f;
                }
            }
            assertEquals(pages[i], shown == null ? null : shown.getClass());
        }
        // After the loop the last tab, Mine, is the current one.
        assertTrue(home.findViewById(R.id.home_content).isShown());
    }

    /** A popup ad's page on a host that is not the app's gets no login token with its request. */
    @Test
    public void popUpPageOnAnotherHostGetsNoLoginToken() throws Exception {
        logIn("13800000083");
        // Port 0 lets the system pick a free port, which the URL below reads back from
        // getAddress().
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A copy-on-write list, because the handler adds from the server's threads while await
        // reads it on the test thread.
        List<Headers> asked = new CopyOnWriteArrayList<>();
        other.createContext("/", exchange -> {
            asked.add(exchange.getRequestHeaders());
            exchange.sendResponseHeaders(200, 0);
            exchange.close();
        });
        other.start();
        try {
            PopUp popUp = new PopUp();
            popUp.popUpId = "p1";
            popUp.url = "http://127.0.0.1:" + other.getAddress().getPort() + "/ad.html";
            AdUtils.savePopAd(RuntimeEnvironment.getApplication(), "home", popUp, AdUtils.LAUNCH);
            await(() -> !asked.isEmpty());
            // Only the first request is checked.
            assertFalse(asked.get(0).containsKey("x-access-token"));
        } finally {
            // Stopped in finally so the server does not outlive a failing assertion.
            other.stop(0);
        }
    }

    @Test
    public void cardHomeShowsTheChosenCarAndOpensItsDynamics() throws Exception {
        CarControlJobTest.logInWithCar("13800000082", "渝A10082", "860000000000082");
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle lets the car and status replies be applied before the texts are read; 已熄火 is the
        // engine-off state the backend's data gives this car.
        settle();
        assertEquals("渝A10082", ((TextView) main.findViewById(R.id.home_main_car)).getText().toString());
        assertEquals("已熄火", ((TextView) main.findViewById(R.id.acc_des)).getText().toString());
        click(main, R.id.car_status_layout);
        started(CarDynamicActivity.class);
    }
}
