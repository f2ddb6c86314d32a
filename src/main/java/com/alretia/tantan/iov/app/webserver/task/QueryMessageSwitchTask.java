/*
 * POSTs to QUERY_MESSAGE_SWITCH with a null body, and types the reply as a list of MessageSwitch
 * entries.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.MessageSwitch;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

public class QueryMessageSwitchTask extends BaseTask {
    /**
     * showLoading fills the same BaseTask argument that the other tasks name isNeedLoading.
     */
    public QueryMessageSwitchTask(boolean showLoading, MyAppServerCallBack<ArrayList<MessageSwitch>> serverCallBack) {
        super(TaskType.POST, UserWebUrl.QUERY_MESSAGE_SWITCH, showLoading, null, serverCallBack, null);
    }

    public static class BodyJO {
    }
}
