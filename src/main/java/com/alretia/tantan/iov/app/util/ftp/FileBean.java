/*
 * Holds one file's name, path, size and modification time as public fields that its constructor
 * fills once.
 */
package com.alretia.tantan.iov.app.util.ftp;

/**
 * 服务器上的一个文件：名称、完整路径、大小（字节）和修改时间（毫秒）
 */
public class FileBean {
    public String name;
    public String path;
    public long size;
    public long time;

    public FileBean(String name, String path, long size, long time) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.time = time;
    }
}
