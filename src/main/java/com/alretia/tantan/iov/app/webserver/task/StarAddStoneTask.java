/*
 * Issues a GET to the star STAR_ADD_STONE endpoint, handing BaseTask a BodyJO that holds the
 * stoneId to send; ResJO declares no fields, so nothing from the response is mapped for the
 * callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.StarWebUrl;

public class StarAddStoneTask extends BaseTask {
    public StarAddStoneTask(boolean isCache, BodyJO body,
                            MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.GET, StarWebUrl.STAR_ADD_STONE, isCache, body, callbackListener,  null);
    }

    public static class BodyJO {
        public String stoneId;
    }

    public static final class ResJO {
    }
}
