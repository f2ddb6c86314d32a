/*
 * Lists the coordinate systems the app can name. Each constant stores a string equal to its own
 * constant name, and ofName maps such a string back to the constant.
 */
package com.alretia.tantan.com.zoom.android.util.location;

/**
 * 坐标系统枚举类型定义
 *
 */
public enum CoordinateType {

    /**
     * 百度地图
     */
    BD09_LL("BD09_LL"),

    /**
     * 国测局
     */
    GCJ02_LL("GCJ02_LL"),

    /**
     * GPS 坐标
     */
    WGS84_LL("WGS84_LL"),

    /* 包含街道地址信息的百度坐标 */
    BD09_LL_STREET("BD09_LL_STREET"),
    /* 包含街道地址信息的国测局坐标 */
    GCJ02_LL_STREET("GCJ02_LL_STREET"),

    /* 包含街道地址信息的GPS坐标 */
    WGS84_LL_STREET("WGS84_LL_STREET"),

    WGS84_LL_DISTRICT_STREET("WGS84_LL_DISTRICT_STREET");

    private String mName;

    public String getName() {
        return this.mName;
    }

    /**
     * 通过坐标系统名称获取对应的枚举类
     *
     * @return 枚举类型。可能为 null
     */
    public static CoordinateType ofName(String name) {
        // Matching is exact and case-sensitive, so "bd09_ll" returns null. Unlike valueOf, unknown
        // or null input never throws.
        if (name != null) {
            for (CoordinateType coordinateType : values()) {
                if (name.equals(coordinateType.getName())) {
                    return coordinateType;
                }
            }
        }
        return null;
    }

    private CoordinateType(String name) {
        this.mName = name;
    }
}
