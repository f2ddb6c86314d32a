/*
 * Posts userPwd together with userMobile and code to the user UPT_PWD endpoint; the empty ResJO
 * means the callback receives no response fields.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class UptPswTask extends BaseTask {
    public UptPswTask(boolean isCache, BodyJO body, MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.POST, UserWebUrl.UPT_PWD, isCache, body, callbackListener, null);
    }

    public static class BodyJO {
        public String userPwd;
        public String userMobile;
        public String code;
    }

    public static final class ResJO {}
}
