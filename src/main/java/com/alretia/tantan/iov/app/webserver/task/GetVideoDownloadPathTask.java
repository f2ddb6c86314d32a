/*
 * POSTs a start time, an end time and a channel id to VIDEO_DOWNLOAD_PATH. The reply wraps a
 * single url string.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class GetVideoDownloadPathTask extends BaseTask {
    public static class BodyJO {
        public long startTime;
        public long endTime;
        /**
         * A String here, while GetPicDownloadPathTask uses an int channelId.
         */
        public String channelId;
    }

    public static class ResJO {
        /**
         * One UriS object, not a list as in the picture download reply.
         */
        public UriS data;

        public static class UriS {
            public String url;
        }
    }

    public GetVideoDownloadPathTask(boolean isNeedLoading, BodyJO bodyJo, MyAppServerCallBack<GetVideoDownloadPathTask.ResJO> serverCallBack) {
        super(TaskType.POST, CarWebUrl.VIDEO_DOWNLOAD_PATH, isNeedLoading, bodyJo, serverCallBack, null);
    }
}
