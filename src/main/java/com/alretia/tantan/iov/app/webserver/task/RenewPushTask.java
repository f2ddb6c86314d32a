/*
 * Sends a GET to RENEW_PUSH with a push channel type and a token. The reply type declares no
 * fields.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;
import com.cc680.http.callback.BaseCallback;

public final class RenewPushTask extends BaseTask {

    /**
     * Takes the library's BaseCallback rather than MyAppServerCallBack, so any BaseCallback typed
     * for ResJO can be passed.
     */
    public RenewPushTask(boolean isNeedLoading, BodyJO bodyJO, BaseCallback<ResJO> serverCallBack) {
        super(TaskType.GET, UserWebUrl.RENEW_PUSH, isNeedLoading, bodyJO, serverCallBack, null);
    }

    public static final class ResJO {

    }

    public static class BodyJO {
        /**
         * 推送渠道类型
         */
        public int pushType;
        /**
         * 推送 token
         */
        public String token;
    }
}
