/*
 * POSTs to MY_CAR with no body or processor, and types the reply as YiBiaoEntity for the callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.three.YiBiaoEntity;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class MyCarTask extends BaseTask {

    public MyCarTask(boolean isNeedLoading, MyAppServerCallBack<YiBiaoEntity> serverCallBack) {
        super(TaskType.POST, CarWebUrl.MY_CAR, isNeedLoading, null, serverCallBack, null);
    }
}
