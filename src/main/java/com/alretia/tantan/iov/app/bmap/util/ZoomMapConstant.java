/*
 * String tags that label map markers by their role, and three integer marker levels. The levels
 * run -1, 1, 2, so sorting by value puts MARKER_LEVEL_1 lowest and MARKER_LEVEL_3 highest.
 */
package com.alretia.tantan.iov.app.bmap.util;

public class ZoomMapConstant {

	public static final String MARKER_TYPE_LOCATION_POINT = "location_Point";//定位点
	public static final String MARKER_TYPE_START_END_POINT = "start_EndPoint";//起止点
	public static final String MARKER_TYPE_DRIVE_ACTION = "drive_Action";
	public static final String MARKER_TYPE_POP_INFO_WINDOW_NAV = "pop_info_window_nav";
	public static final String MARKER_TYPE_POP_INFO_WINDOW_NO_CLICK = "pop_info_window_no_click";

	//marker 层级
	public static final int MARKER_LEVEL_1 = -1;
	public static final int MARKER_LEVEL_2 = 1;
	public static final int MARKER_LEVEL_3 = 2;

}
