/*
 * Asks for picture download URLs with a GET to PIC_DOWNLOAD_PATH, using a channel id and a shoot
 * time as the body object. The reply holds a status and a list of url wrappers.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class GetPicDownloadPathTask extends BaseTask {

    public static class BodyJO {
        public int channelId;
        /**
         * A long, while channelId is an int; no unit is fixed in this file.
         */
        public long shootTime;
    }

    public static class ResJO {
        public int status;
        /**
         * Each UriS entry wraps one url string.
         */
        public ArrayList<UriS> data;

        public static class UriS {
            public String url;
        }
    }

    public GetPicDownloadPathTask(boolean isNeedLoading, BodyJO bodyJo, MyAppServerCallBack<ResJO> serverCallBack) {
        super(TaskType.GET, CarWebUrl.PIC_DOWNLOAD_PATH, isNeedLoading, bodyJo, serverCallBack, null);
    }
}
