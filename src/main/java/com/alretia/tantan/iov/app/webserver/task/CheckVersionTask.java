package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class CheckVersionTask extends BaseTask {

    public CheckVersionTask(boolean isAsync, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.CHECK_VERSION, isAsync, null, callBack, null);
    }

    public static final class ResJO {
        public String url;

        /**
         * Returns true for every response, whatever url holds.
         */
        public boolean isUpdate() {
            return true;
        }
    }
}
