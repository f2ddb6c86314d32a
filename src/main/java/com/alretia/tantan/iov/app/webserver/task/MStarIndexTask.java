/*
 * POSTs to M_STAR_INDEX with no body and no processor, and types the reply as MStarIndex for the
 * callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.one.MStarIndex;
import com.alretia.tantan.iov.app.webserver.url.StarWebUrl;

public class MStarIndexTask extends BaseTask {

    public MStarIndexTask(boolean isNeedLoading, MyAppServerCallBack<MStarIndex> serverCallBack) {
        // Only the loading flag and the callback vary between calls.
        super(TaskType.POST, StarWebUrl.M_STAR_INDEX, isNeedLoading, null, serverCallBack, null);
    }
}
