/*
 * Carries the data of the star index page: achievement counters for motor driving, sport and
 * energy, a message type, a count, the star value and stone text, the user's tool and stone list,
 * and a login energy amount. Fields and accessors are interleaved. starValue, stone and
 * loginEnergy have only getters, so no method here sets them and they stay null or 0 on a new
 * instance.
 */
package com.alretia.tantan.iov.app.webserver.result.star;

import java.util.ArrayList;

/**
 * 我的明星指数页面数据
 */

public class StarIndex {
    /**
     * These are the two message kinds named for msgType. setMsgType accepts any int and does not
     * check for them.
     */
    public static final int NORMAL_MSG = 1;
    public static final int IMPORT_MSG = 2;
    /**
     * Achievement type codes run from 0 to 6: TYPE_REST is 0 and each later type adds one.
     */
    public final static int TYPE_REST = 0;
    public final static int TYPE_DRVING = 1;// 驾驶成就
    public final static int TYPE_BUS = 2;// 公交成就
    public final static int TYPE_CAR = 3;// 打车成就
    public final static int TYPE_TRACK = 4;// 高铁成就
    public final static int TYPE_WALK = 5;// 走路成就
    public final static int TYPE_RUN = 6;// 跑步成就

    private int acc;// 机动车行驶

    public int getAcc() {
        return acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public int getSport() {
        return sport;
    }

    public void setSport(int sport) {
        this.sport = sport;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    private int sport;// 运动成就
    private int energy;// 我的成就
    private int msgType;

    public int getMstNumber() {
        return mstNumber;
    }

    public void setMstNumber(int mstNumber) {
        this.mstNumber = mstNumber;
    }

    private int mstNumber;

    private String starValue;

    public String getStarValue() {
        return starValue;
    }

    private String stone;

    public String getStone() {
        return stone;
    }

    /**
     * This is null until setUserTool is called.
     */
    private UserTool userTool;

    public UserTool getUserTool() {
        return userTool;
    }

    public void setUserTool(UserTool userTool) {
        this.userTool = userTool;
    }

    /**
     * The setter stores the passed list itself. The field is null until it is called.
     */
    private ArrayList<UserStone> userStoneList;

    public ArrayList<UserStone> getUserStoneList() {
        return userStoneList;
    }

    public void setUserStoneList(ArrayList<UserStone> userStoneList) {
        this.userStoneList = userStoneList;
    }

    /**
     * With no setter, this reads 0 on a new instance.
     */
    private int loginEnergy;

    public int getLoginEnergy() {
        return loginEnergy;
    }
}
