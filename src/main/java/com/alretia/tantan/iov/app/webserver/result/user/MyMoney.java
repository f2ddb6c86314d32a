/*
 * Holds one balance change: its amount, the balances before and after as strings, a timestamp, a
 * remark and several int type codes.
 */
package com.alretia.tantan.iov.app.webserver.result.user;

public class MyMoney {
    public String changeMoney;

    public int changeType; // 操作类型

    public long insertTimestamp;  // 数据插入时间戳

    public String newCash;   // 变动后余额

    public int newChangeType;

    public String oldCash;   // 变动前余额

    public int operateType;  // 操作状态

    public int payType;  // 支付类型

    public String remark;   // 备注
}
