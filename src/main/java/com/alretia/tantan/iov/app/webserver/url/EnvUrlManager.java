/*
 * Configures server hosts from EnvConfig.getGate(), then builds the paths of each URL class. Host
 * setup comes first, then each class's initUrl.
 */
package com.alretia.tantan.iov.app.webserver.url;

import com.alretia.tantan.iov.app.config.EnvConfig;
import com.alretia.tantan.iov.app.util.MyTextUtils;
import com.cc680.http.BackendServerManager;

import java.util.List;

public class EnvUrlManager {

    public static void init() {
        List<String> hostList = EnvConfig.getGate();
        // Indexes 0 to 2 are read with no size check, so the gate list needs at least three
        // entries. An empty entry leaves that setting as it was.
        if (MyTextUtils.isNotEmpty(hostList.get(0))) {
            BackendServerManager.init(hostList.get(0), true);
        }
        if (MyTextUtils.isNotEmpty(hostList.get(1))) {
            BaseUrl.h5Host = hostList.get(1);
        }
        if (MyTextUtils.isNotEmpty(hostList.get(2))) {
            BaseUrl.saleH5Host = hostList.get(2);
        }
        
        // Runs after the host assignments, so any initUrl that reads h5Host or saleH5Host sees the
        // configured value.
        initUrl();
    }

    private static void initUrl() {
        UserWebUrl.initUrl();
        CarWebUrl.initUrl();
        WebViewUrl.initUrl();
        StarWebUrl.initUrl();
        FileUrl.initUrl();
    }
}
