/*
 * POSTs a boxed channel id to LIVE_PUBLISH and receives data and msg strings. Unlike the history
 * variant it uses POST and sends no time range.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class LivePublishTask extends BaseTask {

    public LivePublishTask(boolean isNeedLoading, BodyJO bodyJO, MyAppServerCallBack<ResJO> serverCallBack) {
        super(TaskType.POST, CarWebUrl.LIVE_PUBLISH, isNeedLoading, bodyJO, serverCallBack, null);
    }

    /**
     * Same shape as HistoryLivePublishTask.ResJO, but declared separately.
     */
    public static final class ResJO {
        public String data;
        public String msg;
    }

    public static final class BodyJO {
        /**
         * 通道id
         */
        public Integer channelId;
    }
}
