package com.alretia.tantan.iov.app.carvideo.carassist;

import android.os.Environment;

import java.io.File;

/**
 * The in-car camera's address and the phone folders its files go to. The address is a setting
 * (system property "dashcam.host", ports "dashcam.http.port" and "dashcam.ws.port") that points
 * at this machine unless it is given.
 */
public class Config {
    public static final String CAMERA_HOST = System.getProperty("dashcam.host", "127.0.0.1");
    public static final int CAMERA_HTTP_PORT = Integer.getInteger("dashcam.http.port", 8128);
    /**
     * The control socket shares the port CameraView opens its preview on.
     */
    public static final int CAMERA_WS_PORT = Integer.getInteger("dashcam.ws.port", 8129);

    public static final String CARDVR_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/CarDVR";
    public static final String CARDVR_CAPTURE_PATH = CARDVR_PATH + "/capture";
    public static final String CARDVR_LOCK_PATH = CARDVR_PATH + "/lock";
    public static final String CARDVR_DOWNLOAD = CARDVR_PATH + "/download";

    public static void mkDirs() {
        new File(CARDVR_CAPTURE_PATH).mkdirs();
        new File(CARDVR_LOCK_PATH).mkdirs();
        new File(CARDVR_DOWNLOAD).mkdirs();
    }
}
