/*
 * POSTs to MINE_BANNER with no body, and the reply wraps a list of MineBanner entries.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.three.MineBanner;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

public class MineBannerTask extends BaseTask {
    public MineBannerTask(boolean isNeedLoading, MyAppServerCallBack<ResJO> serverCallBack) {
        super(TaskType.POST, UserWebUrl.MINE_BANNER, isNeedLoading, null, serverCallBack, null);
    }

    public static class ResJO {
        /**
         * Mapped from the reply; it may be null if the reply has no list.
         */
        public ArrayList<MineBanner> list;
    }
}
