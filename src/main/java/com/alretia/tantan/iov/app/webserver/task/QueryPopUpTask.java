/*
 * POSTs to POP_UP with no body or processor, and types the reply as a list of PopUp entries.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.PopUp;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class QueryPopUpTask extends BaseTask {

    public QueryPopUpTask(boolean isNeedLoading, MyAppServerCallBack<ArrayList<PopUp>> serverCallBack) {
        super(TaskType.POST, CarWebUrl.POP_UP, isNeedLoading, null, serverCallBack, null);
    }
}
