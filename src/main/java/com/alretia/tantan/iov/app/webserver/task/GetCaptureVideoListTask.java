package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.car.CaptureVideoFileInfo;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class GetCaptureVideoListTask extends BaseTask {

    public GetCaptureVideoListTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, CarWebUrl.CAPTURE_VIDEO_LST, isAsync, body, callBack, null);
    }


    public static class ResJO {
        public VideoLst data;

        /**
         * VideoLst is an inner class, not a static one, so each instance is tied to an enclosing
         * ResJO.
         */
        public class VideoLst {
            /**
             * 是否全部获取完毕
             */
            public int fetchType;

            /**
             * 文件信息
             */
            public ArrayList<CaptureVideoFileInfo> responseDtos;
        }
    }

    public static class BodyJO {
        public String din;
        public String lastRecordId;

    }
}
