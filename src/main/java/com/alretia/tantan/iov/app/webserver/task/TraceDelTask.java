/*
 * Posts BodyJO, a din string plus a long time value, to the car TRACE_DEL endpoint; ResJO is
 * empty, so the callback receives no response fields.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class TraceDelTask extends BaseTask {
    public TraceDelTask(boolean isCache, BodyJO body, MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.POST, CarWebUrl.TRACE_DEL, isCache, body, callbackListener, null);
    }

    public static class BodyJO {
        public String din;
        public long time;
    }

    public static final class ResJO {}
}
