/*
 * POSTs a device id and the last record id to VIDEO_LST. The reply wraps a fetch type and a list
 * of VideoFileInfo entries under data.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.VideoFileInfo;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class GetVideoListTask extends BaseTask {
    public static class BodyJO {
        public String din;
        /**
         * Sent as given; a null value is passed on unchanged.
         */
        public String lastRecordId;
    }

    public static class ResJO {
        /**
         * VideoLst is an inner, non-static class, so each instance belongs to an enclosing ResJO.
         */
        public class VideoLst {
            /**
             * Returned with the list; this file does not read it.
             */
            public int fetchType;
            public ArrayList<VideoFileInfo> responseDtos;
        }

        public VideoLst data;
    }

    public GetVideoListTask(boolean isNeedLoading, BodyJO bodyJo, MyAppServerCallBack<ResJO> serverCallBack) {
        super(TaskType.POST, CarWebUrl.VIDEO_LST, isNeedLoading, bodyJo, serverCallBack, null);
    }
}
