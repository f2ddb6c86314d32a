/*
 * Sends a bodiless POST to the user USER_LIVE endpoint; its ResJO declares no fields, so the
 * callback receives no response data.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class StatLiveTask extends BaseTask {
    public StatLiveTask(boolean isCache, MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.POST, UserWebUrl.USER_LIVE, isCache, null, callbackListener, null);
    }

    public static final class ResJO {}
}
