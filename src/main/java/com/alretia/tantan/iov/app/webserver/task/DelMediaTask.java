package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

/**
 * 删除片段
 */
public class DelMediaTask extends BaseTask {

    /**
     * GET with the clip id. ResJO is empty, so no reply fields are read.
     */
    public DelMediaTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.GET, CarWebUrl.DEL_MEDIA, isAsync, body, callBack, null);
    }


    public static final class ResJO {
    }

    public static final class BodyJO {
        public String id;
    }
}
