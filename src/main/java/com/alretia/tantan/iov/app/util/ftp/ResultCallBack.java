/*
 * Callback receiving an FTPCode string and the operation's result value.
 */
package com.alretia.tantan.iov.app.util.ftp;

/**
 * Ftp返回数据回调
 */
public interface ResultCallBack<R> {
    void callBack(String code, R r);
}
