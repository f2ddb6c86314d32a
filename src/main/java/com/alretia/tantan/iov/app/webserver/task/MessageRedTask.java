/*
 * Sends a GET with no body to MESSAGE_UNREAD and maps the reply onto a single int.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class MessageRedTask extends BaseTask {

    public MessageRedTask(boolean isNeedLoading, MyAppServerCallBack<ResJO> serverCallBack) {
        super(TaskType.GET, UserWebUrl.MESSAGE_UNREAD, isNeedLoading, null, serverCallBack, null);
    }

    public static final class ResJO {
        public int result;

        /**
         * Returns true only when result equals 1; 0, 2 or any other value gives false.
         */
        public boolean isShow(){
            return result == 1;
        }
    }
}
