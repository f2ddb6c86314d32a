/*
 * Carries a single param string; no parsing or checks here.
 */
package com.alretia.tantan.iov.app.webview.data;

public class ParamData {
    public String param;
}
