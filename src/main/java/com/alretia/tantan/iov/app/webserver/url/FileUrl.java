/*
 * Picks the public and private upload URLs by environment. RELEASE gets one host, and any other
 * EnvConfig type falls to the default branch's test host. Unlike the other URL classes, these are
 * absolute URLs with no BaseUrl prefix.
 */
package com.alretia.tantan.iov.app.webserver.url;

import com.alretia.tantan.iov.app.config.EnvConfig;

public class FileUrl{
    /** 上传(公开文件) */
    public static String UPLOAD_FILE;

    /** 上传(私有文件) */
    public static String UPLOAD_FILE_PRIVATE;

    /** 分享图片上传 */
    public static String UPLOAD_SHARE_FILE;

    public static void initUrl() {
        switch (EnvConfig.getEnvType()) {
            case RELEASE:
                UPLOAD_FILE = "https://file.upload-host.example/fileserver/upload";
                UPLOAD_FILE_PRIVATE = "https://file.upload-host.example/awsfileserver/upload";
                break;
            default:
                UPLOAD_FILE = "http://dev.test-host.example:9001/fileserver/upload";
                UPLOAD_FILE_PRIVATE = "http://dev.test-host.example:9001/awsfileserver/upload";
                break;
        }

        // Set after the switch for every environment, and relative, unlike the two absolute upload
        // URLs.
        UPLOAD_SHARE_FILE = "/zoom-file/awsfileserver/upload";
    }

}
