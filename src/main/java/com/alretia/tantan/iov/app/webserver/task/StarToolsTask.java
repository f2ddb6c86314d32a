/*
 * Requests the energy tool list with a bodiless POST to STAR_TOOLS; the callback is typed to
 * receive an ArrayList of EnergyTool entries, and no processor is attached.
 */
package com.alretia.tantan.iov.app.webserver.task;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.star.EnergyTool;
import com.alretia.tantan.iov.app.webserver.url.StarWebUrl;

import java.util.ArrayList;

public class StarToolsTask extends BaseTask {
    public StarToolsTask(boolean isCache, MyAppServerCallBack<ArrayList<EnergyTool>> callbackListener) {
        super(TaskType.POST, StarWebUrl.STAR_TOOLS, isCache, null, callbackListener, null);
    }
}
