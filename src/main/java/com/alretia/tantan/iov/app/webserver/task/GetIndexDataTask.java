/*
 * POSTs a user id and a car id to INDEX and types the reply as IndexEntity for the callback, with
 * no processor.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.IndexEntity;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class GetIndexDataTask extends BaseTask {
    public GetIndexDataTask(boolean isNeedLoading, BodyJO bodyJO, MyAppServerCallBack<IndexEntity> serverCallBack) {
        super(TaskType.POST, UserWebUrl.INDEX, isNeedLoading, bodyJO, serverCallBack, null);
    }

    public static class BodyJO {
        /**
         * Both ids are plain strings passed through as set; nothing here checks them for null or
         * empty.
         */
        public String userId;
        public String carId;
    }
}
