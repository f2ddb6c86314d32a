/*
 * POSTs a MessageListDto to MESSAGE_LIST and receives a list of MessageListEntity together with a
 * pageTime value.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.MessageListDto;
import com.alretia.tantan.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

public class MessageListTask extends BaseTask {

    public MessageListTask(boolean isNeedLoading, MessageListDto messageListDto, MyAppServerCallBack<ResJO> serverCallBack) {
        super(TaskType.POST, UserWebUrl.MESSAGE_LIST, isNeedLoading, messageListDto, serverCallBack, null);
    }

    public static final class ResJO {
        /**
         * Returned beside lst; a caller can carry it into the next MessageListDto it sends.
         */
        public String pageTime;
        public ArrayList<MessageListEntity> lst;
    }
}
