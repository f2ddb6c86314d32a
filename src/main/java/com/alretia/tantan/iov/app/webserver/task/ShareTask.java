/*
 * Posts a share request to the car SHARE endpoint, where BodyJO pairs an int type with a
 * ShareRequestData payload; the callback receives a ShareData result, and no post-processor is
 * passed to BaseTask.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.ShareRequestData;
import com.alretia.tantan.iov.app.webserver.result.ShareData;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class ShareTask extends BaseTask {
    public ShareTask(boolean isCache, BodyJO body, MyAppServerCallBack<ShareData> callbackListener) {
        super(TaskType.POST, CarWebUrl.SHARE, isCache, body, callbackListener, null);
    }

    public static class BodyJO {
        public int type;
        public ShareRequestData data;
    }
}
