/*
 * Builds a POST request for one car trace's detail, sent to one of three URL constants depending
 * on the constructor and its flag. The CarTraceDetailDto is the body, and the callback is typed
 * for CarTraceDetailEntity.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDetailDto;
import com.alretia.tantan.iov.app.webserver.result.cartrace.CarTraceDetailEntity;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class GetCarTraceDetailTask extends BaseTask {

    /**
     * isVideo picks the URL: true goes to TRACE_VIDEO and false to TRACE_DETAIL. No processor is
     * supplied, so null reaches BaseTask.
     */
    public GetCarTraceDetailTask(boolean isNeedLoading, boolean isVideo, CarTraceDetailDto carTraceDetailDto, MyAppServerCallBack<CarTraceDetailEntity> myAppServerCallBack) {
        super(TaskType.POST, isVideo ? CarWebUrl.TRACE_VIDEO : CarWebUrl.TRACE_DETAIL, isNeedLoading, carTraceDetailDto, myAppServerCallBack, null);
    }

    /**
     * Goes to TRACE_PIC and always passes true as the loading flag, because this overload takes no
     * flag.
     */
    public GetCarTraceDetailTask(CarTraceDetailDto carTraceDetailDto, MyAppServerCallBack<CarTraceDetailEntity> myAppServerCallBack) {
        super(TaskType.POST, CarWebUrl.TRACE_PIC, true, carTraceDetailDto, myAppServerCallBack, null);
    }
}
