/*
 * POSTs a pageTime value to CASH_DETAIL and expects back a list of MyMoney records together with a
 * pageTime. Because the reply carries the same field the body sends, a caller can feed the
 * returned value into a following request.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.user.MyMoney;
import com.alretia.tantan.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

public class GetCashDetailListTask extends BaseTask {

    public GetCashDetailListTask(boolean isNeedLoading, BodyJO bodyJO, MyAppServerCallBack<ResJO> serverCallBack) {
        super(TaskType.POST, UserWebUrl.CASH_DETAIL, isNeedLoading, bodyJO, serverCallBack, null);
    }

    public static class BodyJO {
        /**
         * Sent as the request's only field; a null value is passed on unchanged.
         */
        public String pageTime;
    }

    public static class ResJO {
        /**
         * Returned alongside records, with the same name and type as BodyJO.pageTime.
         */
        public String pageTime;
        public ArrayList<MyMoney> records;
    }
}
