/*
 * POSTs to TRIP_STATE with no body object and types the reply as UserTripState.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.UserTripState;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class GetTripStateTask extends BaseTask {

    public GetTripStateTask(boolean isNeedLoading, MyAppServerCallBack<UserTripState> serverCallBack) {
        // Both the body and the processor arguments are null; only the loading flag and the
        // callback come from the caller.
        super(TaskType.POST, UserWebUrl.TRIP_STATE, isNeedLoading, null, serverCallBack, null);
    }
}
