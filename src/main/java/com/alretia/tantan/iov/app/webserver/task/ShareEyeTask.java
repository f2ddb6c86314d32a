/*
 * Posts a ShareEyeDto to the car SHARE_EYE endpoint and types the callback with ShareEyeResult, so
 * the reply is delivered as that class; the final null means no post-processor is attached to this
 * task.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.request.ShareEyeDto;
import com.alretia.tantan.iov.app.webserver.result.ShareEyeResult;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class ShareEyeTask extends BaseTask {
    public ShareEyeTask(boolean isCache, ShareEyeDto shareURLRequestDto,
                        MyAppServerCallBack<ShareEyeResult> callbackListener) {
        super(TaskType.POST, CarWebUrl.SHARE_EYE, isCache, shareURLRequestDto, callbackListener,  null);
    }
}
