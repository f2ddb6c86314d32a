/*
 * Builds the star-feature endpoint paths when EnvUrlManager calls initUrl; the fields stay null
 * before that.
 */
package com.alretia.tantan.iov.app.webserver.url;

public class StarWebUrl extends BaseUrl {

    //机器首页
    public static String M_STAR_INDEX;

    //能量化石
    public static String ENERGY_TO_M;

    //收获星石
    public static String HARVEST_STONE;
    //人物首页
    public static String STAR_INDEX;

    //领取新的道具
    public static String STAR_ADD_STONE;
    //获取道具列表
    public static String STAR_TOOLS;
    //购买道具
    public static String STAR_BUY_TOOL;



    /**
     * Machine endpoints use the star prefix, yolo-star-app-carbon, while the person and tool
     * endpoints use the trace prefix. Example: STAR_TOOLS = zoom-app-trace/star/starTools.
     */
    public static void initUrl() {
        //机器首页
        M_STAR_INDEX = star + "/machine/index";

        //能量化石
        ENERGY_TO_M = star + "/machine/energyToMachine";

        //收获星石
        HARVEST_STONE = star + "/machine/harvestStone";

        //人物首页
        STAR_INDEX = trace + "/star/starIndex";

        //获取道具列表
        STAR_TOOLS = trace + "/star/starTools";

        //购买道具
        STAR_BUY_TOOL = trace + "/star/starBuyTool";

        //领取新的道具
        STAR_ADD_STONE = trace + "/star/starAddStone";
    }
}
