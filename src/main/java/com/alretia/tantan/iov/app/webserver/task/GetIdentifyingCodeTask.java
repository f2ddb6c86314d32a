/*
 * POSTs a code type, a mobile number and a request type to AUTH_CODE. The reply type declares no
 * fields, so nothing in the reply body is mapped onto it.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class GetIdentifyingCodeTask extends BaseTask {

    public GetIdentifyingCodeTask(boolean isNeedLoading, BodyJO bodyJO, MyAppServerCallBack<ResJO> serverCallBack) {
        // No processor is given, so the callback receives the empty ResJO type.
        super(TaskType.POST, UserWebUrl.AUTH_CODE, isNeedLoading, bodyJO, serverCallBack, null);
    }

    public static class BodyJO {
        /**
         * 验证码类型
         */
        public int codeType;
        /**
         * 用户手机号
         */
        public String userMobile;
        /**
         * 验证方式
         */
        public int reqType;

    }

    /**
     * Declares no fields and serves only to type the callback.
     */
    public static final class ResJO {

    }
}
