/*
 * Registers a user with a POST to UserWebUrl.REGISTER carrying mobile number, verification code
 * and password. No processor is passed, and the empty ResJO reads nothing back.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class UserRegisterTask extends BaseTask {

    public UserRegisterTask(boolean cancelabled, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.REGISTER,
                cancelabled, bodyJO, callBack, null);
    }

    public static class BodyJO {
        public String userMobile;
        public String code;
        public String userPwd;
    }

    public static final class ResJO {
    }
}
