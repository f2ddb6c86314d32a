/*
 * Share content result; its code field decides success.
 */
package com.alretia.tantan.iov.app.webserver.result;

public class ShareData {
    public int code;//0 失败  1 成功
    public String title;
    public String content;
    public String iconUrl;
    public String jumpUrl;

    /**
     * Only code 1 is success; 0 and any other value fail.
     */
    public boolean isSuccess(){
        return code == 1;
    }
}
