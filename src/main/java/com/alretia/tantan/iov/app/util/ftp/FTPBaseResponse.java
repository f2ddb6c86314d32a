/*
 * Base response whose integer result field starts at 2.
 */
package com.alretia.tantan.iov.app.util.ftp;

public class FTPBaseResponse {
    public int result = 2;
}
