/*
 * POSTs to START_AD with no body or processor, and types the reply as a list of StartAd entries.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.StartAd;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class QueryStartAdTask extends BaseTask {

    public QueryStartAdTask(boolean isNeedLoading, MyAppServerCallBack<ArrayList<StartAd>> serverCallBack) {
        super(TaskType.POST, CarWebUrl.START_AD, isNeedLoading, null, serverCallBack, null);
    }
}
