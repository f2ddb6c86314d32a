package com.alretia.tantan.iov.app.webserver.result.cardynamic;

/**
 * Raw values carried as CarDynamicEntity.params. The fields are private and have no accessors, so
 * only reflection-based code can set or read them.
 */
public class CarDynamicDto {
    /** 上次点火时间 */
    private Long initOnTime;
    /** 上次熄火时间 */
    private Long initOffTime;
    /** 上次熄火里程 */
    private Integer initOnMile;
    /** 车机时间 s */
    private Long endTime;
    /** 本次点火时长：s */
    private Long startTime;
    /** 里程数 */
    private String distance;
    /** 平均速度 */
    private Double averageSpeed300;
    /** 行驶时长 */
    private Integer durationTotal300;
    /** 300秒里程数 */
    private Double distance300;
    /** 更新间隔 */
    private Long offsetTime;
    /** 平均油耗 */
    private Double oil300;
    /** 300秒平均速度*/
    private Double carSpeed300;
    /** 行驶时长 */
    private String durationTotal;
    /** did */
    private String did;
    /** 车辆当前时间车速 */
    private String carSpeed;
    /** 上次ACC状态 */
    private Integer oldAcc;
}
