/*
 * Singleton service for the star feature's requests; `init` must be called before `getInstance`.
 * Methods that take arguments copy them into the matching task's `BodyJO`, while the index and
 * tools queries send no body. Every method builds its task with the `require` flag and the
 * caller's callback and hands it to `OkHttpManager`. Results arrive only through the callback,
 * never as return values.
 */
package com.alretia.tantan.iov.app.webserver;

import android.content.Context;

import com.alretia.tantan.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.tantan.iov.app.webserver.result.one.MStarIndex;
import com.alretia.tantan.iov.app.webserver.result.star.EnergyTool;
import com.alretia.tantan.iov.app.webserver.result.star.StarIndex;
import com.alretia.tantan.iov.app.webserver.result.star.UserTool;
import com.alretia.tantan.iov.app.webserver.task.EnergyToMTask;
import com.alretia.tantan.iov.app.webserver.task.HarvestStoneTask;
import com.alretia.tantan.iov.app.webserver.task.MStarIndexTask;
import com.alretia.tantan.iov.app.webserver.task.StarAddStoneTask;
import com.alretia.tantan.iov.app.webserver.task.StarBuyToolTask;
import com.alretia.tantan.iov.app.webserver.task.StarIndexTask;
import com.alretia.tantan.iov.app.webserver.task.StarToolsTask;

import java.util.ArrayList;

/**
 * 点亮星球
 */
public class StarWebService extends WebService {
    /**
     * Stays null until `init` runs, which is why `getInstance` throws before then.
     */
    private static StarWebService sInstance;
    public void getMStarIndex(boolean require,
                              MyAppServerCallBack<MStarIndex> myAppServerCallBack) {
        // Sends no body; the result arrives typed as `MStarIndex`.
        MStarIndexTask mStarIndexTask = new MStarIndexTask(require, myAppServerCallBack);
        OkHttpManager.getInstance().execute(mStarIndexTask);
    }

    public void energyToMTask(boolean require,
                              int machineTime,
                              long stoneEnergy,
                              MyAppServerCallBack<EnergyToMTask.ResJO> myAppServerCallBack) {
        EnergyToMTask.BodyJO bodyJO = new EnergyToMTask.BodyJO();
        // `machineTime` and `stoneEnergy` are copied unchanged into the body, and nothing here
        // checks their range or sign.
        bodyJO.machineTime = machineTime;
        bodyJO.stoneEnergy = stoneEnergy;
        EnergyToMTask energyToMTask = new EnergyToMTask(require, bodyJO, myAppServerCallBack);
        OkHttpManager.getInstance().execute(energyToMTask);
    }

    public void harvestStone(boolean require,
                             long harvestStone,
                             long stone,
                             MyAppServerCallBack<HarvestStoneTask.ResJO> myAppServerCallBack) {
        HarvestStoneTask.BodyJO bodyJO = new HarvestStoneTask.BodyJO();
        // Both counts go into the body exactly as given; the server response comes back as
        // `HarvestStoneTask.ResJO`.
        bodyJO.harvestStone = harvestStone;
        bodyJO.stone = stone;
        HarvestStoneTask harvestStoneTask = new HarvestStoneTask(require, bodyJO, myAppServerCallBack);
        OkHttpManager.getInstance().execute(harvestStoneTask);
    }

    public void getStarIndex(boolean require, MyAppServerCallBack<StarIndex> myAppServerCallBack) {
        // Sends no body; the callback receives a `StarIndex`.
        StarIndexTask starIndexTask = new StarIndexTask(require, myAppServerCallBack);
        OkHttpManager.getInstance().execute(starIndexTask);
    }

    public void getStarTools(boolean require, MyAppServerCallBack<ArrayList<EnergyTool>> myAppServerCallBack) {
        // The callback receives the tool list as an `ArrayList<EnergyTool>`.
        StarToolsTask starToolsTask = new StarToolsTask(require, myAppServerCallBack);
        OkHttpManager.getInstance().execute(starToolsTask);
    }

    public void addStarStone(boolean require,
                             String stoneId,
                             MyAppServerCallBack<StarAddStoneTask.ResJO> myAppServerCallBack) {
        StarAddStoneTask.BodyJO bodyJO = new StarAddStoneTask.BodyJO();
        // The stone id is passed as given, including null, because no check is made.
        bodyJO.stoneId = stoneId;
        StarAddStoneTask starAddStoneTask = new StarAddStoneTask(require, bodyJO, myAppServerCallBack);
        OkHttpManager.getInstance().execute(starAddStoneTask);
    }

    public void buyStarTool(boolean require,
                            int toolId,
                            MyAppServerCallBack<UserTool> myAppServerCallBack) {
        StarBuyToolTask.BodyJO bodyJO = new StarBuyToolTask.BodyJO();
        // The callback receives the bought tool as a `UserTool`, not as the task's own response
        // type.
        bodyJO.toolId = toolId;
        StarBuyToolTask starBuyToolTask = new StarBuyToolTask(require, bodyJO, myAppServerCallBack);
        OkHttpManager.getInstance().execute(starBuyToolTask);
    }

    /**
     * Private, so `init` is the only way to create the instance.
     */
    private StarWebService(Context application) {
        super(application);
    }

    public static void init(Context application) {
        // Uses the application context so the singleton does not keep the caller's Activity;
        // calling `init` again replaces the instance.
        sInstance = new StarWebService(application.getApplicationContext());
    }

    public static StarWebService getInstance() {
        // Fails fast with a `RuntimeException` instead of creating the instance lazily, since a
        // `Context` is required.
        if (sInstance == null) {
            throw new RuntimeException("必须先调用init方法");
        }
        return sInstance;
    }
}
