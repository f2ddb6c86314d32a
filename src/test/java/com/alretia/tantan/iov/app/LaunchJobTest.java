/*
 * Covers starting the app through JobBase.launch, which builds the manifest's launcher activity.
 * The first test launches twice: the first start shows the intro and leads to login, the second
 * goes straight to login, where the environment is switched to release. The second test refuses
 * every requested permission and checks that the splash closes and starts no screen.
 */
package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alretia.tantan.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/** The start from the launcher, the intro pages, the environment switch. */
public class LaunchJobTest extends JobBase {
    @Test
    public void firstStartShowsTheIntroThenLoginLaterStartsGoStraightToLogin() throws Exception {
        launch(true);
        // Moves the main looper's clock on three seconds, so work the splash delays by up to that
        // long runs before the next screen is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        IntroduceActivity intro = next(IntroduceActivity.class);
        ViewPager pages = intro.findViewById(R.id.view_pager);
        // Jumps to the last page, the only one the test expects to show enter.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.enter).getVisibility());
        intro.findViewById(R.id.enter).performClick();
        next(LoginActivity.class);

        // No reset runs between the two launches, so state from the first start carries over and
        // the intro is skipped.
        launch(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoginActivity login = next(LoginActivity.class);
        login.findViewById(R.id.change_env).performClick();
        EnvConfigActivity env = next(EnvConfigActivity.class);
        env.findViewById(R.id.config_release).performClick();
        assertTrue(env.isFinishing());
        assertEquals(com.alretia.tantan.iov.app.config.EnvConfig.RELEASE,
                com.alretia.tantan.iov.app.config.EnvConfig.getEnvType());

    }

    @Test
    public void refusedPermissionsCloseTheSplash() throws Exception {
        Activity splash = launch(false).get();
        // The permission request arrives as a start-for-result intent, whose names are answered
        // below.
        ShadowActivity.IntentForResult ask = shadowOf(splash).getNextStartedActivityForResult();
        String[] asked = ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Sized to the request, so every asked permission is reported denied.
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        shadowOf(splash).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, refused));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        // Drains every started intent; each must be a permission request without a component,
        // never a screen.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
    }
}
