/*
 * Adds download state and server metadata for a captured clip to FileInfo. Times, size and
 * coordinates are strings here, while VideoFileInfo uses longs for times and size.
 */
package com.alretia.tantan.iov.app.webserver.result.car;

import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;

public class CaptureVideoFileInfo extends FileInfo {

    public String downloadPath;
    public boolean isPathSuccess;//是否iotserver真是路径下载成功
    public int pathProgress;//下载进度
    public String id;
    public String startTime;
    public String endTime;
    public String fileName;
    public String fileSize;
    public int channelId;
    public String lat;
    public String lng;

    public int eventCode;
    public int rsType;
    public int mediaType;
    public String thumbnailUrl;
}
