/*
 * Launches the app's launcher activity in Robolectric and follows it as far as it goes, then
 * records which screen it reached. The permissions the manifest requests are granted first. Each
 * activity is then built through its full lifecycle and the main looper is run for five seconds.
 * Any activity that screen started becomes the next hop. The last screen's visible texts and app
 * ids are printed depth-first, and its window is drawn into a PNG.
 */
package com.alretia.tantan.iov.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (build/start.sh runs it; its name keeps it out of `mvn test`): launches the manifest's
 * launcher activity as a phone's launcher would, with the permissions the manifest asks for granted as
 * a user would, follows the screens the app opens itself, then prints the screen it reaches (visible
 * texts and ids) and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS is what fills requestedPermissions; the field stays null when the
        // manifest requests none, hence the check below.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        // Null when no activity is declared with the launcher category, in which case the loop
        // body never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Stops after six screens or when a screen starts nothing; a splash that opens a login
        // screen that opens home takes three hops.
        for (int hop = 0; intent != null && hop < 6; hop++) {
            System.out.println("START: opening " + intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Advances the paused main looper's clock so that delayed posts, such as a timer that
            // opens the next screen, run now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Takes one queued start per hop, so only the first screen each activity started is
            // followed.
            intent = shadowOf(app).getNextStartedActivity();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("START: reached " + screen.getClass().getName());
        print(root);
        // createBitmap throws on a zero width or height, so a window that was never laid out still
        // gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Real pixels are drawn only because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: wrote target/start-screen.png");
    }

    /**
     * Walks the tree depth-first and skips an invisible or gone view together with all its
     * children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Resolves only ids in the app's own resource package: 0x7f0a0123 >>> 24 is 0x7f, while
        // framework ids and generated ids give null.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        // A view with text prints as `#id "text"` (or just the quoted text), and another view
        // prints only if it has an app id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + (id == null ? "" : "#" + id + " ") + "\"" + ((TextView) view).getText() + "\"");
        } else if (id != null) {
            System.out.println("  #" + id + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
