package com.alretia.tantan.iov.app.config;

import android.content.Context;

import com.alretia.tantan.iov.app.ZoomApplication;
import com.alretia.tantan.iov.app.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend environments that EnvConfigActivity switches between; the chosen one is kept by
 * SharedPreferencesUtils.putEnvConfig. Every environment's hosts come from one setting that points
 * at this machine: the system property tantan.backend (the backend stand-in's base URL, ending in
 * "/"), by default http://127.0.0.1:18080/. The h5 pages are under "h5/" and the sale pages under
 * "sale/" of it.
 */
public enum EnvConfig {
    DEV, TEST_D_IP, TEST_D_DOMAIN, PRE_RELEASE, PRE_RELEASE_DOMAIN, RELEASE;

    public static final String BACKEND_PROPERTY = "tantan.backend";
    public static final String DEFAULT_BACKEND = "http://127.0.0.1:18080/";

    /** The environment chosen in EnvConfigActivity, TEST_D_IP until one is chosen. */
    public static EnvConfig getEnvType() {
        Context context = ZoomApplication.getInstance();
        if (context == null) {
            return TEST_D_IP;
        }
        try {
            return SharedPreferencesUtils.getEnvConfig(context);
        } catch (IllegalArgumentException e) {
            return TEST_D_IP;
        }
    }

    /** The current environment's gateway, h5 host and sale h5 host, each ending in "/". */
    public static List<String> getGate() {
        String backend = System.getProperty(BACKEND_PROPERTY, DEFAULT_BACKEND);
        if (!backend.endsWith("/")) {
            backend = backend + "/";
        }
        List<String> gate = new ArrayList<>();
        gate.add(backend);
        gate.add(backend + "h5/");
        gate.add(backend + "sale/");
        return gate;
    }
}
