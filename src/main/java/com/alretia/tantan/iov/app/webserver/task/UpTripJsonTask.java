/*
 * Posts a batch of sensor records to the user UP_TRIP_JSON endpoint, where BodyJO's list field
 * holds OutUpData entries; the response maps into the empty ResJO and no processor is attached.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.sensor.entity.OutUpData;
import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

public class UpTripJsonTask extends BaseTask {
    public UpTripJsonTask(boolean isCache, BodyJO body, MyAppServerCallBack<ResJO> callbackListener) {
        super(TaskType.POST, UserWebUrl.UP_TRIP_JSON, isCache, body, callbackListener, null);
    }

    public static final class BodyJO {
        public ArrayList<OutUpData> list;
    }

    public static final class ResJO {}
}
