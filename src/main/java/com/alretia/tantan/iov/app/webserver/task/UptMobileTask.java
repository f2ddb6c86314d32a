/*
 * Posts a new userMobile together with a code to the user UPT_MOBILE endpoint; ResJO declares no
 * fields, so the callback receives no response data.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class UptMobileTask extends BaseTask {
    public UptMobileTask(boolean isCache, BodyJO bodyJO, MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.POST, UserWebUrl.UPT_MOBILE, isCache, bodyJO, callbackListener, null);
    }

    public static class BodyJO {
        public String userMobile;
        public String code;
    }

    public static final class ResJO {
    }
}
