/*
 * Holds wallet amounts as strings plus two int binding statuses; bindAli and bindWx turn those
 * statuses into booleans.
 */
package com.alretia.tantan.iov.app.webserver.result.user;

public class UserCash {

    /** 用户钱包金额 **/
    public String userCash;
    /** 昨日收益 **/
    public String dayMoney;
    /** 累计收益 **/
    public String totalMoney;
    /** 兑换金额 **/
    public String exchange;
    /** 兑换说明 **/
    public String profit;
    /** 绑定支付宝状态（1：绑定） **/
    public int aliBindStatus;
    /** 绑定微信状态（1：绑定） **/
    public int wxBindStatus;
    /** 前端显示文本内容 **/
    public String textContent;

    /**
     * Any value other than exactly 1, including the default 0, counts as unbound.
     */
    public boolean bindAli() {
        return aliBindStatus == 1;
    }

    public boolean bindWx() {
        return wxBindStatus == 1;
    }
}
