/*
 * Adds download state and clip metadata to FileInfo. Times and size are longs, both alarm flags
 * start false, and channelId defaults to the string "1".
 */
package com.alretia.tantan.iov.app.webserver.result.car;

import com.alretia.tantan.iov.app.carvideo.carassist.browser.FileInfo;

public class VideoFileInfo extends FileInfo {

    public String downloadPath;
    public boolean isPathSuccess;//是否iotserver真是路径下载成功
    public int pathProgress;//下载进度
    public String id;
    public long startTime;
    public long endTime;
    public String fileName;
    public long fileSize;
    public boolean isGaoJin = false;
    public boolean isTBT = false;
    public String channelId = "1";
}
