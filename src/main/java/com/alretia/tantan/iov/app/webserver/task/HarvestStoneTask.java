/*
 * POSTs two long values, harvestStone and stone, to HARVEST_STONE. ResJO declares no fields.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.url.StarWebUrl;

public class HarvestStoneTask extends BaseTask {

    public HarvestStoneTask(boolean isNeedLoading, BodyJO bodyJO, MyAppServerCallBack<ResJO> serverCallBack) {
        super(TaskType.POST, StarWebUrl.HARVEST_STONE, isNeedLoading, bodyJO, serverCallBack, null);
    }

    public static final class ResJO {
    }

    /**
     * Both fields are primitive longs, so an unset field is sent as 0.
     */
    public static class BodyJO {
        public long harvestStone;
        public long stone;
    }
}
