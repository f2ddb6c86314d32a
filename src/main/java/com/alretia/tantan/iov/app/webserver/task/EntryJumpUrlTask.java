package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class EntryJumpUrlTask extends BaseTask {

    public EntryJumpUrlTask(boolean isAsync, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.GET, CarWebUrl.CHE_XIAN, isAsync, null, callBack, null);
    }

    public static class ResJO {
        public int status;
        public String url;

        /**
         * Returns true only for status 9; every other value, including the default 0, gives false.
         */
        public boolean hasCheXian() {
            return status == 9;
        }
    }
}
