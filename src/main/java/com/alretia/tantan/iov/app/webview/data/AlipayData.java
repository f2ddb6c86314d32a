/*
 * Carries the order string for a payment request, in orderStr.
 */
package com.alretia.tantan.iov.app.webview.data;

public class AlipayData {
    public String orderStr;//返回的支付宝订单信息
}
