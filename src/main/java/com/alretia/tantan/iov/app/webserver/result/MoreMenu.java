/*
 * Data holder for one menu entry: title, icon and link.
 */
package com.alretia.tantan.iov.app.webserver.result;

public class MoreMenu {
    public String title;
    public String icon;//图标
    public String jumpUrl;//url
}
