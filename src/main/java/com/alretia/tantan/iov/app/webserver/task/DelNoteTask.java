package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class DelNoteTask extends BaseTask {

    /**
     * POST where the note is identified only by its time value. The reply has no fields.
     */
    public DelNoteTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, CarWebUrl.DELETE_NOTE, isAsync, body, callBack, null);
    }


    public static final class ResJO {
    }

    public static class BodyJO {
        /**
         * 时间
         */
        public long time;

    }
}
