/*
 * Sends a GET to MESSAGE_INDEX with no body, and types the reply as a list of MessageIndex entries
 * for the callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.three.MessageIndex;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

public class MessageIndexTask extends BaseTask {

    public MessageIndexTask(boolean isNeedLoading, MyAppServerCallBack<ArrayList<MessageIndex>> serverCallBack) {
        super(TaskType.GET, UserWebUrl.MESSAGE_INDEX, isNeedLoading, null, serverCallBack, null);
    }
}
