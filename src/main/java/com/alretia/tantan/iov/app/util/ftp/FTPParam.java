/*
 * Holds the FTP connection settings used by FTPConnect: host, port, credentials, a directory path
 * and a file name, all fixed at construction.
 */
package com.alretia.tantan.iov.app.util.ftp;

import android.text.TextUtils;

/**
 * FTP连接参数
 */
public class FTPParam {
    private String hostName;
    /**
     * Kept as text; FTPConnect parses it with Integer.parseInt when it connects.
     */
    private String serverPort;
    private String userName;
    private String password;
    private String dirpath;
    private String filename;

    /**
     * 构造方法传入参数
     */
    public FTPParam(String hostName, String serverPort, String userName, String password, String dirpath,
                    String filename) {
        this.hostName = hostName;
        this.serverPort = serverPort;
        this.userName = userName;
        this.password = password;
        this.dirpath = dirpath;
        this.filename = filename;
    }

    public String getHostName() {
        return hostName;
    }

    public String getServerPort() {
        return serverPort;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getDirpath() {
        return dirpath;
    }

    public String getFilename() {
        return filename;
    }

    /**
     * Requires host, user name and password to be non-null and non-zero-length. serverPort,
     * dirpath and filename are not checked here.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(hostName) &&
                !TextUtils.isEmpty(userName) &&
                !TextUtils.isEmpty(password);
    }
}
