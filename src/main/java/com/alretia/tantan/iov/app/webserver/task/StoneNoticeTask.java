/*
 * Posts without a body to STONE_NOTICE and maps the reply into ResJO, which carries an int notice
 * flag, a message and a float stone amount.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

public class StoneNoticeTask extends BaseTask {
    public StoneNoticeTask(boolean isCache, MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.POST, UserWebUrl.STONE_NOTICE, isCache, null, callbackListener, null);
    }

    public static class ResJO {
        public int isNotice;
        public String msg;
        public float stone;

        /**
         * Returns true only when isNotice is 0; any other value, such as 1, gives false.
         */
        public boolean getIsNotice() {
            return isNotice == 0;
        }
    }
}
