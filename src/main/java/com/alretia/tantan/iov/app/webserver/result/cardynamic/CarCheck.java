/*
 * Holds one vehicle's inspection status as plain fields: a button flag, the inspection day, its
 * description, a status flag with a day count, and a tip. Every flag-style field is stored as a
 * raw int, and only the button flag is turned into a boolean when read.
 */
package com.alretia.tantan.iov.app.webserver.result.cardynamic;

public class CarCheck {

    private int checkButton;
    private String checkDay;
    private String checkDes;
    /**年审标记0表示没有的，1表示【距离车辆年审时间还有days天】，
     * 2表示【车辆年审时间已过days天】*/
    private int checkFlag;
    private int days;
    private String tip;

    /**
     * Only a stored 1 reads as true, so 0, the default, or any other stored value reads as false.
     */
    public boolean getCheckButton() {
        return checkButton == 1;
    }

    public void setCheckButton(int checkButton) {
        this.checkButton = checkButton;
    }

    public String getCheckDay() {
        return checkDay;
    }

    public void setCheckDay(String checkDay) {
        this.checkDay = checkDay;
    }

    public String getCheckDes() {
        return checkDes;
    }

    public void setCheckDes(String checkDes) {
        this.checkDes = checkDes;
    }

    public int getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(int checkFlag) {
        this.checkFlag = checkFlag;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
