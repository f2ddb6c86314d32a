/*
 * Posts the two int settings in BodyJO, msgSwitch and msgType, to the user SET_MESSAGE_SWITCH
 * endpoint; the empty ResJO carries no response fields back to the callback, and no processor is
 * attached.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class SetMessageSwitchTask extends BaseTask {
    public SetMessageSwitchTask(boolean isCache, BodyJO body, MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.POST, UserWebUrl.SET_MESSAGE_SWITCH, isCache, body, callbackListener, null);
    }

    public static class BodyJO {
        public int msgSwitch;
        public int msgType;
    }

    public static final class ResJO {}
}
