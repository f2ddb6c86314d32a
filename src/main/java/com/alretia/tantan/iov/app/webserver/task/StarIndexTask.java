/*
 * Fetches the star index with a GET to STAR_INDEX that sends no body, passing null; the callback
 * is typed to receive a StarIndex result.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.star.StarIndex;
import com.alretia.tantan.iov.app.webserver.url.StarWebUrl;

public class StarIndexTask extends BaseTask {
    public StarIndexTask(boolean isCache, MyAppServerCallBack<StarIndex> callbackListener) {
        super(TaskType.GET, StarWebUrl.STAR_INDEX, isCache, null, callbackListener, null);
    }
}
