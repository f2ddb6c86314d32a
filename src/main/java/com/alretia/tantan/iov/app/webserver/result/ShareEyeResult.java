/*
 * Data holder for a share result: title, description, link and image.
 */
package com.alretia.tantan.iov.app.webserver.result;

public class ShareEyeResult {
    public String title;
    public String description;
    public String url;
    public String imageUrl;
}
