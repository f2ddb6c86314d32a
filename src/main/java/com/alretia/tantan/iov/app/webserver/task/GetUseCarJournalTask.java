/*
 * POSTs a search time and a car id to USE_CAR_JOURNAL, and types the reply as UseCarJournalDto for
 * the callback.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.cartrace.UseCarJournalDto;
import com.alretia.tantan.iov.app.webserver.url.CarWebUrl;

public class GetUseCarJournalTask extends BaseTask {

    public GetUseCarJournalTask(boolean isNeedLoading, BodyJO bodyJO, MyAppServerCallBack<UseCarJournalDto> useCarJournalDtoMyAppServerCallBack) {
        super(TaskType.POST, CarWebUrl.USE_CAR_JOURNAL, isNeedLoading, bodyJO, useCarJournalDtoMyAppServerCallBack, null);
    }

    public static class BodyJO {
        /**
         * A boxed Long rather than a long, so it can be left null instead of defaulting to 0.
         */
        public Long searchTime;
        public String carId;
    }
}
