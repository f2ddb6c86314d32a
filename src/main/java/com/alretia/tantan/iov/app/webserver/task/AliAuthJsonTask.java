package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class AliAuthJsonTask extends BaseTask {

    /**
     * POST with no body. The response carries the auth string in authStr.
     */
    public AliAuthJsonTask(boolean isAsync, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.ALI_AUTH_JSON, isAsync, null, callBack, null);
    }


    public static final class ResJO {
        public String authStr;
    }
}
