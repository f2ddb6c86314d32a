package com.alretia.tantan.iov.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.alretia.tantan.R;
import com.alretia.tantan.iov.app.activity.CloudEyeAllActivity;
import com.alretia.tantan.iov.app.activity.SaveDurationActivity;
import com.alretia.tantan.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.tantan.iov.app.carvideo.carassist.Config;
import com.alretia.tantan.iov.app.carvideo.carassist.jd.JDCarWebSocketClientCallback;
import com.alretia.tantan.iov.app.sys.IntentExtra;
import com.alretia.tantan.iov.app.webview.CommonWebViewActivity;
import com.alretia.tantan.iov.app.webview.data.OpenHttpUrlData;

import dashcam.Dashcam;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Cloud eye against the camera stand-in (stubs/dashcam, started in-process where Config points): on the live view
 * of a car whose device is the camera, a photo taken is synced and downloaded into the phone's capture folder and a
 * video taken is cut on the camera, and a save
 * duration chosen on its screen is the one the camera then reports; a web page's resource on the camera comes over FTP.
 */
public class CloudEyeDashcamTest extends JobBase {
    private static Dashcam sDashcam;
    private static File sClip;
    private static int sFtpPort;

    @BeforeClass
    public static void startDashcam() throws Exception {
        System.setProperty("java.awt.headless", "true");
        File dir = Files.createTempDirectory("dashcam").toFile();
        sClip = new File(dir, "20240101080000.mp4");
        byte[] clip = new byte[4096];
        for (int i = 0; i < clip.length; i++) {
            clip[i] = (byte) i;
        }
        Files.write(sClip.toPath(), clip);
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            sFtpPort = free.getLocalPort();
        }
        sDashcam = Dashcam.start(dir, Config.CAMERA_HOST, Config.CAMERA_HTTP_PORT, Config.CAMERA_WS_PORT, sFtpPort, "860000000000001", "dvr", "dvr");
    }

    @AfterClass
    public static void stopDashcam() throws Exception {
        sDashcam.stop();
    }

    private static void click(View view) throws InterruptedException {
        CarOwnerJobBase.await(() -> true);
        view.performClick();
        CarOwnerJobBase.await(() -> true);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void captureIsDownloadedAndSettingIsReported() throws Exception {
        CarOwnerJobBase.logInWithCar(); // a car whose device is the camera
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudEyeAllActivity.class);
        IntentExtra.setType(intent, CloudEyeAllActivity.TAB_1); // its live view, as the home screen opens it
        CloudEyeAllActivity eye = Robolectric.buildActivity(CloudEyeAllActivity.class, intent).setup().get();
        CarOwnerJobBase.await(eye::isWifiConnect); // the camera on the phone's Wi-Fi is the car's device
        android.widget.ImageView takePicImg = eye.findViewById(R.id.take_pic_img);
        // the live view starts by itself on the camera's preview socket; its buttons light up once it plays
        waitFor(() -> takePicImg.getDrawable() != null && shadowOf(takePicImg.getDrawable()).getCreatedFromResId() == R.drawable.icon_paizhao_nor);
        click(eye.findViewById(R.id.take_pic));
        final File captures = new File(Config.CARDVR_CAPTURE_PATH);
        waitFor(() -> {
            String[] names = captures.list((d, n) -> n.startsWith("F") && n.endsWith(".jpg"));
            return names != null && names.length == 1;
        });

        click(eye.findViewById(R.id.video)); // record
        click(eye.findViewById(R.id.video)); // and stop: the camera cuts the clip
        final File cameraCaptures = new File(sClip.getParentFile(), "capture");
        waitFor(() -> {
            String[] names = cameraCaptures.list((d, n) -> n.endsWith(".mp4"));
            return names != null && names.length == 1;
        });

        final AtomicInteger reported = new AtomicInteger();
        JDCarWebSocketClientCallback callback = new JDCarWebSocketClientCallback() {
            @Override
            public void onDvrSaveTime(int saveTime) {
                reported.set(saveTime);
            }
        };
        CarWebSocketClient.instance().registerCallback(callback);
        intent = new Intent(RuntimeEnvironment.getApplication(), SaveDurationActivity.class);
        IntentExtra.setContent(intent, "2分钟(默认)");
        IntentExtra.setContent(intent, true);
        SaveDurationActivity screen = Robolectric.buildActivity(SaveDurationActivity.class, intent).setup().get();
        ((RadioGroup) screen.findViewById(R.id.radio_group)).check(R.id.button_3);
        waitFor(() -> reported.get() != 0);
        assertEquals(180, reported.get());
    }

    /** A web page's picture of the camera is fetched over FTP at the address and port the page names (util/ftp through WebViewController). */
    @Test
    public void pageResourceComesFromTheCameraOverFtp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class);
        OpenHttpUrlData data = new OpenHttpUrlData();
        data.url = System.getProperty("tantan.backend") + "h5/index.html";
        IntentExtra.setWebViewData(intent, data);
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView web = WebPageJobTest.find(page.getWindow().getDecorView(), WebView.class);
        WebResourceResponse clip = shadowOf(web).getWebViewClient().shouldInterceptRequest(web,
                "ftp://dvr:dvr@" + Config.CAMERA_HOST + ":" + sFtpPort + "/" + sClip.getName());
        byte[] got = CompletableFuture.supplyAsync(() -> {
            try {
                return clip.getData().readAllBytes();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }).get(20, TimeUnit.SECONDS);
        assertArrayEquals(Files.readAllBytes(sClip.toPath()), got);

        // an address that names no user ends the resource's stream at once instead of leaving the request open
        WebResourceResponse noUser = shadowOf(web).getWebViewClient().shouldInterceptRequest(web,
                "ftp://" + Config.CAMERA_HOST + ":" + sFtpPort + "/" + sClip.getName());
        assertEquals(-1, (int) CompletableFuture.supplyAsync(() -> {
            try {
                return noUser.getData().read(new byte[16], 0, 16);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }).get(5, TimeUnit.SECONDS));
    }

    /** The full-screen live view lays the ADAS overlay over the preview in the camera view's container. */
    @Test
    public void fullscreenViewOverlaysThePreview() {
        Activity full = Robolectric.buildActivity(com.alretia.tantan.iov.app.carvideo.carassist.dvr.CameraFullscreenActivity.class).setup().get();
        android.view.ViewGroup container = full.findViewById(R.id.preview_container);
        assertEquals(com.alretia.tantan.iov.app.carvideo.carassist.adas.SVDraw.class, container.getChildAt(1).getClass());
    }
}
