/*
 * Sends a GET to LIVE_STOP with a boxed channel id and no processor. The reply type declares no
 * fields, mirroring HistoryLiveStopTask apart from the URL.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class LiveStopTask extends BaseTask {

    public LiveStopTask(boolean isNeedLoading, BodyJO bodyJO, MyAppServerCallBack<ResJO> serverCallBack) {
        super(TaskType.GET, CarWebUrl.LIVE_STOP, isNeedLoading, bodyJO, serverCallBack, null);
    }

    public static final class ResJO {
    }

    public static final class BodyJO {
        /**
         * 通道id
         */
        public Integer channelId;
    }
}
