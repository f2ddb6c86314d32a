/*
 * POSTs to REPLACE_VAILD_DIN with no body or processor, and the reply type declares no fields.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class ReplaceVaildDinTask extends BaseTask {

    public ReplaceVaildDinTask(boolean isNeedLoading, MyAppServerCallBack<ResJO> callBack) {
        // Only the loading flag and the callback come from the caller.
        super(TaskType.POST, CarWebUrl.REPLACE_VAILD_DIN, isNeedLoading, null, callBack, null);
    }

    public static class ResJO {

    }
}
