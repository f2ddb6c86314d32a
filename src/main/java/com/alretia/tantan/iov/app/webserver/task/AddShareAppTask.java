package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class AddShareAppTask extends BaseTask {

    public AddShareAppTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.GET, UserWebUrl.ADD_SHARE_APP, isAsync, body, callBack, null);
    }

    public static final class ResJO {
        public String shareId;
    }

    public static class BodyJO {
        public int type;//1
        public String shareData;
        public String carId;
        public Long dayTime;

        /**
         * This is the only type constant defined here, and BodyJO.type stays 0 unless a caller
         * assigns it.
         */
        public static final int TYPE_1 = 1;
    }
}
