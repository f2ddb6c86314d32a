/*
 * Requests the user's cash data with a bodiless POST to USER_CASH; the callback is typed to
 * receive a UserCash result, and no processor is attached.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserCash;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class UserCashTask extends BaseTask {
    public UserCashTask(boolean isCache, MyAppServerCallBack<UserCash> callbackListener) {
        super(TaskType.POST, UserWebUrl.USER_CASH, isCache, null, callbackListener, null);
    }
}
