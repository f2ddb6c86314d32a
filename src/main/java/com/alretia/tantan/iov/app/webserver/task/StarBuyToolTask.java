/*
 * Issues a GET to STAR_BUY_TOOL with the int toolId from BodyJO and delivers the reply to a
 * callback typed as UserTool; the final null argument means no processor is attached to the task.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.star.UserTool;
import com.alretia.tantan.iov.app.webserver.url.StarWebUrl;

public class StarBuyToolTask extends BaseTask {
    public StarBuyToolTask(boolean isCache, BodyJO body,
                           MyAppServerCallBack<UserTool> callbackListener) {
        super(TaskType.GET, StarWebUrl.STAR_BUY_TOOL, isCache, body, callbackListener,  null);
    }

    public static class BodyJO {
        public int toolId;
    }
}
