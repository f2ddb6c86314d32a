/*
 * Sends a GET to HISTORY_LIVE_PUBLISH with a channel id, a time range and warnNotifyTag. The reply
 * holds data and msg strings.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class HistoryLivePublishTask extends BaseTask {

    public HistoryLivePublishTask(boolean isNeedLoading, BodyJO bodyJO, MyAppServerCallBack<ResJO> serverCallBack) {
        super(TaskType.GET, CarWebUrl.HISTORY_LIVE_PUBLISH, isNeedLoading, bodyJO, serverCallBack, null);
    }

    public static final class ResJO {
        /**
         * Returned as a plain string; this file does not parse it.
         */
        public String data;
        public String msg;
    }

    public static final class BodyJO {
        /**
         * 通道id
         */
        public int channelId;
        // 开始时间
        public long startTime;
        // 结束时间
        public long endTime;
        /**
         * Sent with the rest of the body; its values are not defined in this file, and it defaults
         * to 0 when left unset.
         */
        public int warnNotifyTag;
    }
}
