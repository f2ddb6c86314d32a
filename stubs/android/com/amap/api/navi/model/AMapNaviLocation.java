// Stand-in for the AMap SDK (com.amap.api): a position reported during navigation.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
