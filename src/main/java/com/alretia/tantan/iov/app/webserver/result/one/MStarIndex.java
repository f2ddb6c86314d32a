/*
 * Plain holder of a user's stone counts, stone energy, car binding flag, license plate and
 * production figures. Every field is public and the class has no logic.
 */
package com.alretia.tantan.iov.app.webserver.result.one;

public class MStarIndex {
    public long stone;
    public long stoneEnergy;
    public int isBind;// 是否已绑定车辆（0否1是）
    public String license;// 车牌号
    public long waitProduceStone;// 待出产石头
    public long lowCarBonTimes;// 低碳出行加成倍数
    public int machineTime;// 显示数据出产片数
    public long canHarvestStone;// 待采集石头数
    public long prExpireStone;// 过期石头(即加成出产与出产石头差)
}
