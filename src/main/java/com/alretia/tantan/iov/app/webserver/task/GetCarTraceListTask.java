/*
 * Sets up a POST to TRACE_LIST that carries a CarTraceDto body, with the reply typed as
 * CarTraceLstEntity for the callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDto;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceLstEntity;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class GetCarTraceListTask extends BaseTask {

    public GetCarTraceListTask(boolean isNeedLoading, CarTraceDto carTraceDto, MyAppServerCallBack<CarTraceLstEntity> myAppServerCallBack) {
        // The final argument is null, so no processor is handed to BaseTask for this request.
        super(TaskType.POST, CarWebUrl.TRACE_LIST, isNeedLoading, carTraceDto, myAppServerCallBack, null);
    }
}
