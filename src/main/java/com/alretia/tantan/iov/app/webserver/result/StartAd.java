/*
 * Data holder for one start-up ad's text, picture and link.
 */
package com.alretia.tantan.iov.app.webserver.result;

public class StartAd {
    public String adDesc;
    public String content;
    public String picUrl;
    public String title;
    public String url;
}
