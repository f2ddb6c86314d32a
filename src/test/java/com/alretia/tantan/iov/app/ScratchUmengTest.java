package com.alretia.tantan.iov.app;

import android.widget.Toast;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLog;

public class ScratchUmengTest extends CarOwnerJobBase {
    @Test
    public void toasts() throws Exception {
        ShadowLog.stream = System.out;
        ZoomApplication app = (ZoomApplication) org.robolectric.RuntimeEnvironment.getApplication();
        com.alretia.tantan.iov.app.statistics.UMStatisticsUtils.init(app);
        for (int i = 0; i < 120; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(25); }
        System.out.println("TOASTCOUNT " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
    }
}
