/*
 * Maps one of three integer tip codes to a fixed Chinese title and explanation, then passes both
 * to DialogUtils.showTipDialog for display; callers pass one of the public constants.
 */
package com.alretia.tantan.iov.app.util;

import android.content.Context;

public class TipDialogUtil {
    /**
     * These values are the switch keys in tip, so each must stay distinct.
     */
    public static final int TIP_RISE_ONE_HUNDRED    = 1;    // 平均油耗说明
    public static final int TIP_CAR_ACC_LOSE        = 2;    // 车辆连接丢失
    public static final int TIP_CAR_ACC_OUT         = 3;    // 设备已拔出

    public static void tip(Context context, int type) {
        String title = "";
        String content = "";

        // An unrecognised type leaves title and content as empty strings, and the dialog is still
        // shown with them.
        switch (type) {
            case TIP_RISE_ONE_HUNDRED:
                title = "平均油耗说明";
                content = "平均油耗是安行使用数据算法进行计算得出，与车辆" +
                        "表显油耗可能会存在一定误差。\n暂时不支持新能源车辆" +
                        "的电耗展示，因此将使用等效平均油耗显示。";
                break;
            case TIP_CAR_ACC_LOSE:
                title = "车辆连接丢失";
                content = "车辆驶入无信号覆盖区域（与设备的运营商相关），车载设备" +
                        "将无法在上报位置信息，当持续信号超过5分钟，将提示车辆连接丢失。";
                break;
            case TIP_CAR_ACC_OUT:
                title = "设备已拔出";
                content = "当安行云魔盒被拔出时，设备将上报拔出告警信息，在此处将显示" +
                        "拔出之前最后的位置。\n（若拔出设备时没有网络信号覆盖，则可能" +
                        "无法识别拔出信息）";
                break;
            default:
                break;
        }

        DialogUtils.showTipDialog(context, title, content);
    }
}
