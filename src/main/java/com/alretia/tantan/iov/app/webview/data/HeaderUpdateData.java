/*
 * Payload for header and bar commands: the constants name them, and the title, color, alpha,
 * visibility and style fields carry their values, alongside url and display inherited from
 * JSApiType. RightActions and RightItem extend it with button data, so its constants share one
 * namespace with JSApiType's.
 */
package com.alretia.tantan.iov.app.webview.data;

public class HeaderUpdateData extends JSApiType{
    public static final String GOZOOM_CHANGE_BAR_COLOR = "gozoom_change_bar_color";
    public static final String GOZOOM_CHANGE_NAVBACK_COLOR = "gozoom_change_navback_color";
    public static final String GOZOOM_UPDATE_TITLE = "gozoom_update_title";
    public static final String GOZOOM_CHANGE_BAR_VISIBLE = "gozoom_change_bar_visible";
    public static final String GOZOOM_CHANGE_STATUSBAR_STYLE = "gozoom_change_statusbar_style";
    public static final String GOZOOM_CHANGE_BAR_TINTCOLOR = "gozoom_change_bar_tintcolor";
    public static final String GOZOOM_NAVIGATION_RIGHT_ITEM = "gozoom_navigation_right_item";
    public static final String GOZOOM_DISPLAY = "gozoom_display";
    public static final String GOZOOM_DEFINE_RIGHT_ACTION = "gozoom_define_right_action";

    // 标题
    public String title;
    // new 标题标识
    public String type;
    // 背景色
    public String color;
    /**
     * A double with no range check here; an unset value reads 0.0.
     */
    public double alpha;
    // 是否隐藏
    public boolean visible;
    // 刷新状体栏
    public boolean style;
    // 字体颜色
    public String titleColor;
    // 头部是否可见
    public int cType;
}
