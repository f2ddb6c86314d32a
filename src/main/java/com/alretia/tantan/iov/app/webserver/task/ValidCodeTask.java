/*
 * Verifies a code for a mobile number by POST to UserWebUrl.VALID_CODE; reqType selects the
 * purpose. The response returns a code string and a boolean result, with no processor.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public final class ValidCodeTask extends BaseTask {

    public ValidCodeTask(boolean cancelabled, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.VALID_CODE,
                cancelabled, bodyJO, callBack, null);
    }

    public static class BodyJO {
        public String code;
        public String userMobile;
        /**
         * Stays 0 if the caller never sets it, a value outside the two listed purposes.
         */
        public int reqType; //验证码类型 1登录 2修改个人信息
    }

    public static final class ResJO {
        public String code;
        public boolean result;
    }
}
