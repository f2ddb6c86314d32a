/*
 * String status codes for FTP work; FTPConnect carries them as exception messages and hands
 * CODE_SUCCESS to the copy callback.
 */
package com.alretia.tantan.iov.app.util.ftp;

public class FTPCode {
    public static final String CODE_SUCCESS = "0";
    public static final String ERROR_PARAM = "1"; //参数错误
    public static final String ERROR_CONNECT = "2"; //连接认证失败
    public static final String ERROR_LOGIN = "3";
    public static final String ERROR_FILE_LIST = "4";
    public static final String ERROR_FILE_NOT_EXIST = "5";
    public static final String ERROR_FILE_COPY = "6";
    public static final String ERROR_OTHER = "1000";
}
