/*
 * Posts BodyJO, holding noteText, a long time and an int useFlag, to ADD_OR_UPDATE_NOTE; ResJO is
 * empty, so no fields are read from the response.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class UptNoteTask extends BaseTask {
    public UptNoteTask(boolean isCache, BodyJO body, MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.POST, CarWebUrl.ADD_OR_UPDATE_NOTE, isCache, body, callbackListener, null);
    }

    public static class BodyJO {
        public String noteText;
        public long time;
        public int useFlag;
    }

    public static final class ResJO {}
}
