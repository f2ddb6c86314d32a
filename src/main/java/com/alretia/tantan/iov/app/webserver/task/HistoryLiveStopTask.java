/*
 * Sends a GET to HISTORY_LIVE_STOP with only a channel id and no processor. The reply type
 * declares no fields.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class HistoryLiveStopTask extends BaseTask {

    public HistoryLiveStopTask(boolean isNeedLoading, BodyJO bodyJO, MyAppServerCallBack<ResJO> serverCallBack) {
        super(TaskType.GET, CarWebUrl.HISTORY_LIVE_STOP, isNeedLoading, bodyJO, serverCallBack, null);
    }

    public static final class ResJO {
    }

    /**
     * channelId is an Integer here, so it may be left null, unlike the int in
     * HistoryLivePublishTask.BodyJO.
     */
    public static final class BodyJO {
        /**
         * 通道id
         */
        public Integer channelId;
    }
}
