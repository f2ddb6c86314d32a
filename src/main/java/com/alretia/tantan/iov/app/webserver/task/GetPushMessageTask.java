/*
 * Fetches one message by its id with a GET to MESSAGE_VIEW, and types the reply as a
 * MessageListEntity for the callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class GetPushMessageTask extends BaseTask {

    public GetPushMessageTask(boolean isNeedLoading, BodyJO bodyJO, MyAppServerCallBack<MessageListEntity> serverCallBack) {
        super(TaskType.GET, UserWebUrl.MESSAGE_VIEW, isNeedLoading, bodyJO, serverCallBack, null);
    }

    public static class BodyJO {
        /**
         * The only body field; a null id is passed on unchanged.
         */
        public String messageId;
    }
}
