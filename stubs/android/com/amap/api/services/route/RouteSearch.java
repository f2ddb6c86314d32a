// Stand-in for the AMap SDK (com.amap.api): route search; the code only declares one, so it holds nothing.
package com.amap.api.services.route;

public class RouteSearch {
}
