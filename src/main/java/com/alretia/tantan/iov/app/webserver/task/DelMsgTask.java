package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

/**
 * 删除消息
 */
public class DelMsgTask extends BaseTask {

    /**
     * GET with the message id. ResJO is empty, so only the outcome of the call matters.
     */
    public DelMsgTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.GET, UserWebUrl.DEL_MSG, isAsync, body, callBack, null);
    }


    public static final class ResJO {
    }

    public static final class BodyJO {
        /**
         * 消息id
         */
        public String messageId;
    }
}
