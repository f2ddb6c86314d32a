/*
 * Holds the rule tab's figures: an access flag, deducted points, deducted money, a description and
 * a score, each with a plain getter and setter.
 */
package com.alretia.tantan.iov.app.webserver.result.cardynamic;

/**
 * 驾驶舱tab
 */
public class CarRule {
    /**
     * 权限： 0表示没有的，1表示【开通进入按钮】
     */
    private int ruleFlag;
    /**
     * 扣分数
     */
    private int delNumer;
    /**
     * 扣款金额
     */
    private int money;
    /**
     * 描述
     */
    private String ruleDes;
    /**
     * 分数
     */
    private int score;

    public int getDelNumer() {
        return delNumer;
    }

    public void setDelNumer(int delNumer) {
        this.delNumer = delNumer;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getRuleDes() {
        return ruleDes;
    }

    public void setRuleDes(String ruleDes) {
        this.ruleDes = ruleDes;
    }

    /**
     * The int flag is read as a boolean: 1 enables the entry button, while 0 or any other value
     * reads false.
     */
    public boolean isRuleFlag() {
        return ruleFlag == 1;
    }

    public void setRuleFlag(int ruleFlag) {
        this.ruleFlag = ruleFlag;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
