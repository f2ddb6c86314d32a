/*
 * Posts a single data string to UserWebUrl.VALIDATE_PAY for payment validation and reads back one
 * result string; no processor is passed.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class ValidatePayTask extends BaseTask {

    public ValidatePayTask(boolean cancelabled, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.VALIDATE_PAY,
                cancelabled, bodyJO, callBack, null);
    }

    public static class BodyJO {
        public String data;
    }

    public static final class ResJO {
        /**
         * Kept as a String, so any meaning of result is decided by the caller.
         */
        public String result;
    }
}
